/*
 * Static helpers for package information, activity liveness, the SMS code button countdown and
 * opening the dialer. A missing package is caught and falls back to an empty string or 0. The
 * countdown is an RxJava stream whose Disposable the caller must keep and dispose when the screen
 * goes away.
 */
package com.lw.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lw.baselibrary.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 应用信息与常用操作
 */
public class AppUtils {

    /** 渠道名在 AndroidManifest 的 meta-data 中的名字 */
    private static final String CHANNEL_META_NAME = "CHANNEL";

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 版本名
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty string when the package info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is deprecated on newer API levels but still read here; the result is 0 when
        // the info is missing.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 渠道名：manifest 中 meta-data "CHANNEL" 的值，没有时为空
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get(CHANNEL_META_NAME);
                if (channel != null) {
                    // meta-data values may be stored as numbers, so toString is used rather than a
                    // string getter.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("channel name: " + e.getMessage());
        }
        return "";
    }

    /**
     * 界面是否还在（没有结束、没有销毁）
     */
    public static boolean isActivityExist(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so on older devices a non-finishing Activity counts
        // as alive.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    /**
     * 验证码按钮倒计时：按钮不可点击并显示剩余秒数，结束后恢复
     *
     * @param count 秒数
     * @param btn   发送按钮（TextView 时显示秒数）
     * @return 倒计时，界面销毁时 dispose
     */
    public static Disposable startCodeDown(final int count, final View btn) {
        // Example with count 60: ticks 0 to 60 arrive one second apart, starting at once, and map
        // to 60 down to 0. The button shows 60 immediately and is reset at 60 seconds when 0
        // arrives.
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(count + 1)
                .map(tick -> count - tick)
                .doOnSubscribe(disposable -> btn.setEnabled(false))
                .doOnDispose(() -> resetCodeBtn(btn))
                .subscribe(left -> {
                    if (left > 0) {
                        btn.setEnabled(false);
                        if (btn instanceof TextView) {
                            ((TextView) btn).setText(btn.getContext().getString(R.string.base_code_down, left));
                        }
                    } else {
                        resetCodeBtn(btn);
                    }
                }, throwable -> resetCodeBtn(btn));
    }

    /**
     * 倒计时结束：按钮可点击，文字为 "重新发送"
     */
    private static void resetCodeBtn(View btn) {
        btn.setEnabled(true);
        if (btn instanceof TextView) {
            ((TextView) btn).setText(btn.getContext().getString(R.string.base_code_resend));
        }
    }

    /**
     * 打开拨号界面
     */
    public static void callPhonePage(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer and needs no call permission; the number is trimmed
        // first.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
