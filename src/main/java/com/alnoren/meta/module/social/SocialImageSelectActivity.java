/*
 * A chooser that offers camera and album. It either hands the choice to CameraHelper or forwards
 * to a picker screen, and returns a captured photo path to its caller. launchImg and launchVideo
 * start it for a result with a limit, a tag and a type string: "0" for images or "1" for video.
 * initVar reads these plus optional flags and builds cameraHelper with that type, and activity and
 * permission results are routed back to cameraHelper, whose callbacks set the result and close.
 * Album taps, after any needed permission request, open the image or video picker and close this
 * screen. When openQRCode is set, both taps only post a string event and close instead.
 */
package com.alnoren.meta.module.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.interfaces.CameraPhotoListener;
import com.lw.baselibrary.utils.CameraHelper;
import com.lw.baselibrary.utils.PermissionHelper;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.DialogSocialPubBinding;
import com.alnoren.meta.selector.SelectorVideoActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class SocialImageSelectActivity extends Activity implements CameraPhotoListener {
    private DialogSocialPubBinding mBinding;
    private boolean isSplit = false;

    /**
     * Type "0" makes startAlbum open the image picker. launchVideo passes "1" plus a size limit
     * for the video picker.
     */
    public static void launchImg(Activity mActivity, int requestCode, String openTag, int maxLimit) {
        if (mActivity == null) {
            return;
        }
        Intent mIntent = new Intent(mActivity, SocialImageSelectActivity.class);
        mIntent.putExtra("dataSign", maxLimit);
        mIntent.putExtra("dataSign2", openTag);
        mIntent.putExtra("dataSign3", "0");
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    public static void launchVideo(Activity mActivity, int requestCode, String openTag, int maxLimit, int sizeLimit) {
        if (mActivity == null) {
            return;
        }
        Intent mIntent = new Intent(mActivity, SocialImageSelectActivity.class);
        mIntent.putExtra("dataSign", maxLimit);
        mIntent.putExtra("dataSign2", openTag);
        mIntent.putExtra("dataSign3", "1");
        mIntent.putExtra("dataSign4", sizeLimit);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    private String resultTag;
    private String cameraType;
    private int maxLimit;
    private int sizeLimit;
    public static final String staticPath = "ogc_pic";
    /**
     * This is the folder under external storage that saveImageToGallery writes into.
     */
    public static final String IMAGE_URL = "/ogc/" + "ocoin" + "/";
    private CameraHelper cameraHelper;
    /**
     * The showType values that initVar reads.
     */
    public static final int SHOWPIC = 1;
    public static final int SHOWALBUM = 2;
    /**
     * Camera and both storage permissions are requested together before the album opens.
     */
    private String[] needLocationPermissions = new String[]{
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private PermissionHelper mPreHelper;

    /**
     * When true, the camera and album buttons post a string event and close instead of capturing
     * or picking.
     */
    public boolean openQRCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.dialog_social_pub);
        // init must run first so mPreHelper exists. initVar can run after initLayout because the
        // click listeners only touch cameraHelper when tapped.
        init();
        initLayout();
        initVar();
    }

    private void init() {
        mPreHelper = new PermissionHelper(this);
    }

    private void initVar() {
        if (getIntent() != null) {
            // Defaults are 9 items and a size limit of 0, and the two flags keep their current
            // field values when absent. With no intent at all, the fields keep their initial
            // values and cameraType stays null.
            maxLimit = getIntent().getIntExtra("dataSign", 9);
            resultTag = getIntent().getStringExtra("dataSign2");
            cameraType = getIntent().getStringExtra("dataSign3");
            sizeLimit = getIntent().getIntExtra("dataSign4", 0);
            isSplit = getIntent().getBooleanExtra("isSplit", isSplit);
            openQRCode = getIntent().getBooleanExtra("openQRCode", openQRCode);
            int showType = getIntent().getIntExtra("showType", 0);
            // showType 1 shows only the camera button and 2 only the album button. Any other
            // value, including the absent default 0, shows both.
            switch (showType) {
                case SHOWPIC:
                    mBinding.tvCamera.setVisibility(View.VISIBLE);
                    mBinding.tvAlbum.setVisibility(View.GONE);
                    break;
                case SHOWALBUM:
                    mBinding.tvCamera.setVisibility(View.GONE);
                    mBinding.tvAlbum.setVisibility(View.VISIBLE);
                    break;
                default:
                    mBinding.tvCamera.setVisibility(View.VISIBLE);
                    mBinding.tvAlbum.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            mBinding.tvCamera.setVisibility(View.VISIBLE);
            mBinding.tvAlbum.setVisibility(View.VISIBLE);
        }
        // cameraHelper gets this activity as its listener, so its outcomes arrive in
        // onPhotoSuccessful, onPhotoFailure and noPermissions.
        cameraHelper = new CameraHelper(this, this, cameraType);
        cameraHelper.setSplit(isSplit);
    }

    protected void initLayout() {
        mBinding.tvCamera.setOnClickListener(v -> {
            if (openQRCode) {
                EventBus.getDefault().post("ImageSelect-capture");
                finish();
            } else {
                cameraHelper.startCamera();
            }
        });
        mBinding.tvAlbum.setOnClickListener(v -> {
            if (openQRCode) {
                EventBus.getDefault().post("ImageSelect-album");
                finish();
            } else {
                // Permission is requested only when CameraHelper reports that it is needed. The
                // album then opens from the grant callback, while a denial shows a toast and
                // leaves this screen open.
                if (CameraHelper.isNeedRequestPremission()) {
                    requestPermissions();
                } else {
                    startAlbum();
                }
            }
        });
        mBinding.tvCancel.setOnClickListener(v -> {
            finish();
        });
        // Tapping the empty area closes the chooser, the same as cancel.
        mBinding.emptyView.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to cameraHelper unfiltered, since the camera flow it
        // starts reports back here.
        cameraHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        cameraHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraHelper != null) {
            // cameraHelper can still be null if the screen is destroyed before initVar ran.
            cameraHelper.clear();
        }
    }

    @Override
    public void onPhotoSuccessful(int requestCode, String localImgPath) {
        // The captured path goes back to the caller under the imgSelect extra with RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent().putExtra("imgSelect", localImgPath));
        finish();
    }

    @Override
    public void onPhotoFailure(int requestCode, String errMsg) {
        // A failure always closes the chooser. A toast appears only when a message is given.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.show(this, errMsg);
        }
        finish();
    }

    @Override
    public void noPermissions(int requestCode) {
        // Unlike a failure, missing permission leaves the chooser open.
        ToastUtil.show(this, getString(R.string.no_camera_permission));
    }

    /**
     * Static helper that writes bmp as a full-quality JPEG, named by the current milliseconds,
     * under IMAGE_URL, with mkdirs creating any missing parent folders. A write exception is only
     * printed, and the method still goes on to register the file with MediaStore and the media
     * scanner.
     */
    public static void saveImageToGallery(Context mContext, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), IMAGE_URL);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        try {
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        mContext.sendBroadcast(intent);
    }

    private void requestPermissions() {
        mPreHelper.requestPermissions(new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                startAlbum();
            }

            @Override
            public void doAfterDenied(String... permission) {
                ToastUtil.show(SocialImageSelectActivity.this, getString(R.string.common_permission_ask));
            }
        }, needLocationPermissions);
    }

    private void startAlbum() {
        // Any cameraType other than "0", including null, opens the video picker. The chooser
        // closes either way once the picker has been started.
        if ("0".equals(cameraType)) {
            SocialImageActivity.open(this, resultTag, maxLimit);
        } else {
            SelectorVideoActivity.open(this, resultTag, maxLimit, sizeLimit);
        }
        finish();
    }

}
