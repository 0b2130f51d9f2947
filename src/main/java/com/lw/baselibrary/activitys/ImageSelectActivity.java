/*
 * Shows a picker screen and hands the camera or album work to CameraHelper, which reports back
 * through the CameraPhotoListener callbacks implemented here. launch passes the crop flag in
 * EXTRA_SPLIT, and onCreate gives it to the helper and wires the camera, album and two dismiss
 * targets. Activity results and permission results go on to the helper. A successful photo ends
 * the screen with RESULT_OK and the path under RESULT_PATH, and onDestroy calls the helper's
 * clear.
 */
package com.lw.baselibrary.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lw.baselibrary.R;
import com.lw.baselibrary.interfaces.CameraPhotoListener;
import com.lw.baselibrary.utils.CameraHelper;
import com.lw.baselibrary.utils.ToastUtil;

/**
 * 选择图片：拍照或相册。选好后以 RESULT_OK 返回，图片路径在 extra "imgSelect"。
 * <pre>
 * ImageSelectActivity.launch(activity, requestCode);
 * // onActivityResult: data.getStringExtra(ImageSelectActivity.RESULT_PATH)
 * </pre>
 */
public class ImageSelectActivity extends Activity implements CameraPhotoListener {

    /** 返回的图片路径 */
    public static final String RESULT_PATH = "imgSelect";
    /** 选择后是否裁剪 */
    public static final String EXTRA_SPLIT = "isSplit";

    /**
     * Created in onCreate; the forwarding methods rely on that having run.
     */
    private CameraHelper mCameraHelper;

    public static void launch(Activity activity, int requestCode) {
        launch(activity, requestCode, false);
    }

    public static void launch(Activity activity, int requestCode, boolean isSplit) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(EXTRA_SPLIT, isSplit);
        // The caller's requestCode comes back in its onActivityResult, where RESULT_PATH holds the
        // chosen path.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        mCameraHelper = new CameraHelper(this, this, CameraHelper.TYPE_IMAGE);
        mCameraHelper.setSplit(getIntent().getBooleanExtra(EXTRA_SPLIT, false));

        findViewById(R.id.base_select_camera).setOnClickListener(v -> mCameraHelper.startCamera());
        findViewById(R.id.base_select_album).setOnClickListener(v -> mCameraHelper.startAlbum());
        findViewById(R.id.base_select_cancel).setOnClickListener(v -> finish());
        // Both the cancel button and the empty area close without setting a result, so the caller
        // gets RESULT_CANCELED.
        findViewById(R.id.base_select_empty).setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper sees the result of whatever it started.
        mCameraHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCameraHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraHelper != null) {
            mCameraHelper.clear();
        }
    }

    @Override
    public void onPhotoSuccessful(int requestCode, String localImgPath) {
        // The result is set before finish so that the caller receives it.
        setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, localImgPath));
        finish();
    }

    /**
     * 取消（没有信息）时留在选择界面，可以重新选择
     */
    @Override
    public void onPhotoFailure(int requestCode, String errMsg) {
        // An empty message shows no toast, and since finish is not called the user can pick again.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.show(this, errMsg);
        }
    }

    @Override
    public void noPermissions(int requestCode) {
        ToastUtil.show(this, getString(R.string.base_no_permission));
    }
}
