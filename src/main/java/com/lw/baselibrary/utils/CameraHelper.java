/*
 * Takes a photo or video, or picks one from the gallery, and turns the result into a local file
 * path for a CameraPhotoListener. startCamera and startAlbum first check runtime permissions; when
 * any are missing they request them, and onRequestPermissionsResult maps the answer back to CAMERA
 * or ALBUM and opens the camera or gallery. onActivityResult then resolves a path from the
 * camera's output file, the returned Uri or a thumbnail, optionally sends images through the
 * system crop screen, and reports success or failure under the request code. The host Activity
 * must forward both result methods, and clear drops the Activity and listener so that success and
 * fail report nothing afterwards.
 */
package com.lw.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.lw.baselibrary.R;
import com.lw.baselibrary.interfaces.CameraPhotoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选择，得到本地文件路径（回调 {@link CameraPhotoListener}）。
 * 界面把 onActivityResult、onRequestPermissionsResult 转给它，销毁时调用 {@link #clear()}。
 * 拍照的文件通过 FileProvider（authority：包名 + ".fileprovider"）交给相机；没有配置时取相机返回的缩略图。
 */
public class CameraHelper {

    /** 拍照 */
    public static final int CAMERA = 0x2101;
    /** 相册 */
    public static final int ALBUM = 0x2102;
    /** 裁剪 */
    public static final int CROP = 0x2103;
    /**
     * Permission request codes are kept apart from the result codes, so onRequestPermissionsResult
     * and onActivityResult can each ignore codes that are not theirs.
     */
    private static final int PERMISSION_CAMERA = 0x2104;
    private static final int PERMISSION_ALBUM = 0x2105;

    /** 图片 */
    public static final String TYPE_IMAGE = "0";
    /** 视频 */
    public static final String TYPE_VIDEO = "1";

    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] ALBUM_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Activity mActivity;
    private CameraPhotoListener mListener;
    private final String mCameraType;
    /** 选择后是否裁剪 */
    private boolean isSplit;
    /** 拍照保存的文件 */
    private File mCameraFile;
    /** 裁剪保存的文件 */
    private File mCropFile;
    /** 裁剪前的路径（不能裁剪时直接返回） */
    private String mBeforeCropPath;

    /**
     * @param cameraType "0" 图片（默认）、"1" 视频
     */
    public CameraHelper(Activity activity, CameraPhotoListener listener, String cameraType) {
        this.mActivity = activity;
        this.mListener = listener;
        // Any value other than TYPE_VIDEO, including an empty one, is handled as an image.
        this.mCameraType = TextUtils.isEmpty(cameraType) ? TYPE_IMAGE : cameraType;
    }

    public void setSplit(boolean split) {
        isSplit = split;
    }

    /**
     * 是否需要运行时申请权限（Android 6.0 起）
     */
    public static boolean isNeedRequestPremission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 拍照（视频类型时录像）
     */
    public void startCamera() {
        if (mActivity == null) {
            return;
        }
        // Below Android 6.0 permissions are granted at install, so the check is skipped.
        if (isNeedRequestPremission() && !PermissionHelper.hasPermissions(mActivity, CAMERA_PERMISSIONS)) {
            ActivityCompat.requestPermissions(mActivity, CAMERA_PERMISSIONS, PERMISSION_CAMERA);
            return;
        }
        openCamera();
    }

    /**
     * 从相册选择（视频类型时选视频）
     */
    public void startAlbum() {
        if (mActivity == null) {
            return;
        }
        if (isNeedRequestPremission() && !PermissionHelper.hasPermissions(mActivity, ALBUM_PERMISSIONS)) {
            ActivityCompat.requestPermissions(mActivity, ALBUM_PERMISSIONS, PERMISSION_ALBUM);
            return;
        }
        openAlbum();
    }

    private void openCamera() {
        boolean video = TYPE_VIDEO.equals(mCameraType);
        // Video capture gets no output file, so its result is read from the Uri the recorder
        // returns.
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (!video) {
            // The full-size photo goes to this file through a FileProvider Uri, with grant flags
            // so the camera app may write it.
            mCameraFile = newFile("camera", ".jpg");
            Uri uri = fileUri(mCameraFile);
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // 没有 FileProvider：相机只返回缩略图
                mCameraFile = null;
            }
        }
        // A device with no app for the intent gets a failure callback instead of a crash.
        try {
            mActivity.startActivityForResult(intent, CAMERA);
        } catch (ActivityNotFoundException e) {
            fail(CAMERA, mActivity.getString(R.string.base_no_camera));
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(TYPE_VIDEO.equals(mCameraType) ? "video/*" : "image/*");
        try {
            mActivity.startActivityForResult(intent, ALBUM);
        } catch (ActivityNotFoundException e) {
            fail(ALBUM, mActivity.getString(R.string.base_no_album));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host can forward every result here.
        if (mActivity == null || (requestCode != CAMERA && requestCode != ALBUM && requestCode != CROP)) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled crop still reports success under CROP, with the uncropped image; any
            // other cancellation fails with an empty message.
            if (requestCode == CROP && !TextUtils.isEmpty(mBeforeCropPath)) {
                success(CROP, mBeforeCropPath);
            } else {
                fail(requestCode, "");
            }
            return;
        }
        String path = null;
        if (requestCode == CAMERA) {
            path = cameraResultPath(data);
        } else if (requestCode == ALBUM) {
            path = data == null ? null : uriToPath(data.getData());
        } else {
            // A crop output that is missing or empty falls back to the image chosen before
            // cropping.
            path = mCropFile != null && mCropFile.exists() && mCropFile.length() > 0 ? mCropFile.getAbsolutePath() : mBeforeCropPath;
        }
        if (TextUtils.isEmpty(path)) {
            fail(requestCode, mActivity.getString(R.string.base_pic_fail));
            return;
        }
        // Only images are cropped, and never twice; when startCrop returns false, the image is
        // reported uncropped under its original code.
        if (requestCode != CROP && isSplit && !TYPE_VIDEO.equals(mCameraType) && startCrop(path)) {
            return;
        }
        success(requestCode, path);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_CAMERA && requestCode != PERMISSION_ALBUM) {
            return;
        }
        // An empty grantResults array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        int code = requestCode == PERMISSION_CAMERA ? CAMERA : ALBUM;
        if (!granted) {
            if (mListener != null) {
                mListener.noPermissions(code);
            }
            return;
        }
        if (code == CAMERA) {
            openCamera();
        } else {
            openAlbum();
        }
    }

    /**
     * 不再回调
     */
    public void clear() {
        mListener = null;
        mActivity = null;
    }

    private String cameraResultPath(Intent data) {
        // The file must exist and be non-empty. It is null when no FileProvider was available, and
        // then the camera's returned Uri or its "data" thumbnail is used.
        if (mCameraFile != null && mCameraFile.exists() && mCameraFile.length() > 0) {
            return mCameraFile.getAbsolutePath();
        }
        if (data == null) {
            return null;
        }
        if (data.getData() != null) {
            return uriToPath(data.getData());
        }
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        if (thumbnail instanceof Bitmap) {
            // The thumbnail is written out as a JPEG so the listener still receives a file path.
            File file = newFile("camera", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                LogUtil.e("camera thumbnail: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 选择结果的 Uri 转为本地文件路径：文件 Uri 直接取路径，内容 Uri 先查媒体库的路径，查不到时复制到缓存目录
     */
    private String uriToPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // file Uris already hold a path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = mActivity.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // The media store path is used only if the file can be read directly;
                    // otherwise the content is copied.
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("query " + uri + ": " + e.getMessage());
        }
        String type = resolver.getType(uri);
        // The copy's suffix follows the MIME type: .mp4 for video types, and .jpg for anything
        // else, including an unknown type.
        File file = newFile("album", type != null && type.startsWith("video") ? ".mp4" : ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("copy " + uri + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * 打开系统裁剪；没有裁剪界面或没有 FileProvider 时返回 false
     */
    private boolean startCrop(String path) {
        // getUriForFile throws for files outside the provider's configured paths, so such a
        // gallery image is returned uncropped.
        Uri source = fileUri(new File(path));
        if (source == null) {
            return false;
        }
        mBeforeCropPath = path;
        mCropFile = newFile("crop", ".jpg");
        Uri output = fileUri(mCropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 ask for a square crop; return-data false makes the crop screen
        // write to EXTRA_OUTPUT instead of returning a bitmap.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // resolveActivity returns null when no installed app handles the crop action.
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return false;
        }
        mActivity.startActivityForResult(intent, CROP);
        return true;
    }

    private Uri fileUri(File file) {
        try {
            // The authority must match the declared provider, which is the package name plus
            // ".fileprovider"; any failure yields null.
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            return null;
        }
    }

    private File newFile(String dirName, String suffix) {
        // The external cache is preferred; the internal cache is used when external storage is not
        // available.
        File base = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        File dir = new File(base, dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.e("cannot create " + dir);
        }
        // Files are named by current milliseconds under per-purpose folders such as camera, album
        // and crop.
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    private void success(int requestCode, String path) {
        // These listener checks make every callback a no-op after clear.
        if (mListener != null) {
            mListener.onPhotoSuccessful(requestCode, path);
        }
    }

    private void fail(int requestCode, String msg) {
        if (mListener != null) {
            mListener.onPhotoFailure(requestCode, msg);
        }
    }
}
