package com.lw.baselibrary.interfaces;

/**
 * 拍照 / 相册选图的结果（{@link com.lw.baselibrary.utils.CameraHelper}）
 */
public interface CameraPhotoListener {

    /**
     * @param requestCode  请求码
     * @param localImgPath 图片的本地路径
     */
    void onPhotoSuccessful(int requestCode, String localImgPath);

    void onPhotoFailure(int requestCode, String errMsg);

    /** 没有相机 / 存储权限 */
    void noPermissions(int requestCode);
}
