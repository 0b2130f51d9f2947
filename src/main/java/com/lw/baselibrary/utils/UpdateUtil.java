/*
 * Decides whether an update is forced, and opens a download address in another app. It shows a
 * toast when the address is empty or when starting the view intent throws.
 */
package com.lw.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lw.baselibrary.R;

/**
 * 版本更新
 */
public class UpdateUtil {

    /**
     * 是否强制更新："1" 为强制
     */
    public static boolean isForceUpload(String forceUpdate) {
        // TextUtils.equals handles null, so null or any value other than exactly "1" means the
        // update is optional.
        return TextUtils.equals("1", forceUpdate);
    }

    /**
     * 用浏览器打开下载地址
     */
    public static void startWeb(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(activity, activity.getString(R.string.base_update_url_empty));
            return;
        }
        // Any exception from building or starting the intent, including ActivityNotFoundException
        // when no app can view the URI, ends in the "no browser" toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(activity, activity.getString(R.string.base_no_browser));
        }
    }
}
