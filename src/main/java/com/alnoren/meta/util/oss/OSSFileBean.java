/*
 * Describes one file for OSSHelper.upLoad: its local path, the type code that decides how the
 * uploaded object name is built, and a key that is handed back unchanged in onChange so the caller
 * can match each returned URL to its own field.
 */
package com.alnoren.meta.util.oss;

public class OSSFileBean {
    /**
     * 本地文件路径
     */
    private String localPath;
    /**
     * 上传成功后在回调中原样返回的字段名
     */
    private String upLoadKey;
    /**
     * 文件类型 图片音频等类型 {@link OSSHelper#IMAGE} 等
     */
    private String fileType;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUpLoadKey() {
        return upLoadKey;
    }

    public void setUpLoadKey(String upLoadKey) {
        this.upLoadKey = upLoadKey;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Defaults the type to OSSHelper.IMAGE, so the image naming rule (with the width and height
     * text) applies.
     */
    public OSSFileBean(String localPath, String upLoadKey) {
        this.localPath = localPath;
        this.upLoadKey = upLoadKey;
        this.fileType = OSSHelper.IMAGE;
    }

    public OSSFileBean(String localPath, String upLoadKey, String fileType) {
        this.localPath = localPath;
        this.upLoadKey = upLoadKey;
        this.fileType = fileType;
    }
}
