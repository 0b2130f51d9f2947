package com.alnoren.meta.util.oss;

/**
 * Callbacks for a single upload. onProgress receives a percentage from 0 to 100.
 */
public interface OssUpLoadListener {
    /**
     * 成功
     *
     * @param fileName 阿里云存储中的文件名
     */
    void onSuccess(String fileName);

    /**
     * 失败
     *
     * @param error 错误信息
     */
    void onFal(String error);


    void onProgress(int progress);
}
