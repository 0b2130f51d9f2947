/*
 * Wraps runtime permission requests for one Activity. requestPermissions stores the listener and
 * the permission array. If every permission is already granted it reports success at once;
 * otherwise it asks the system with REQUEST_CODE. The Activity must forward its
 * onRequestPermissionsResult to handleRequestPermissionsResult, which reads the stored listener
 * and reports either granted or denied permissions. Only the latest request is kept, so a second
 * request made before the result arrives replaces the first listener.
 */
package com.lw.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：界面在 onRequestPermissionsResult 中调用 {@link #handleRequestPermissionsResult}
 */
public class PermissionHelper {

    public static final int REQUEST_CODE = 0x1f0;

    private final Activity mActivity;
    private PermissionListener mListener;
    private String[] mPermissions;

    public interface PermissionListener {
        /** 权限都已获得 */
        void doAfterGrand(String... permission);

        /** 有权限被拒绝 */
        void doAfterDenied(String... permission);
    }

    public PermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 权限都已获得
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty array skips the loop and counts as all granted, so requesting nothing calls
        // doAfterGrand with an empty array.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限：都已获得时直接回调 doAfterGrand，否则向系统申请
     */
    public void requestPermissions(PermissionListener listener, String... permissions) {
        mListener = listener;
        mPermissions = permissions;
        if (hasPermissions(mActivity, permissions)) {
            if (listener != null) {
                listener.doAfterGrand(permissions);
            }
            return;
        }
        ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
    }

    /**
     * 处理申请结果
     */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or arriving when no listener is set, are ignored.
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A name with no matching entry in grantResults is counted as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Example: names camera and audio with results granted and denied give
        // doAfterDenied(audio). A result with no names at all goes to doAfterDenied with the array
        // stored in mPermissions.
        if (denied.isEmpty() && permissions.length > 0) {
            mListener.doAfterGrand(permissions);
        } else {
            mListener.doAfterDenied(denied.isEmpty() ? mPermissions : denied.toArray(new String[0]));
        }
    }
}
