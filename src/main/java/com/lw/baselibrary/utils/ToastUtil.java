/*
 * Keeps one static Toast so that each new message cancels the one still showing before it appears.
 */
package com.lw.baselibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast：同一时间只显示一个，新的替换旧的
 */
public class ToastUtil {

    private static Toast sToast;

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context is used, so the static field never holds on to an Activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
