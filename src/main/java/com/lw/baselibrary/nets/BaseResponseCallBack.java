package com.lw.baselibrary.nets;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lw.baselibrary.R;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.utils.ToastUtil;

/**
 * What {@link BaseResponseModelCallBack} and {@link BaseResponseListCallBack} share.
 */
class CallBackHelper {

    /** 网络异常（请求没有到达服务器或没有正确返回） */
    static final String NET_ERROR = "NET_ERROR";

    /** 多个请求同时发现登录失效时，只打开一次登录界面 */
    private static final long RELOGIN_INTERVAL = 2000;
    private static long sLastReLogin;

    /**
     * 发起请求的界面已经结束：不再回调
     */
    static boolean isContextGone(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * 登录失效：清除登录信息，打开登录界面
     */
    static void onSessionGone() {
        SPUtilHelper.logOutClear();
        long now = SystemClock.elapsedRealtime();
        if (sLastReLogin != 0 && now - sLastReLogin < RELOGIN_INTERVAL) {
            return;
        }
        sLastReLogin = now;
        SPUtilHelper.openLogin(true);
    }

    static String netErrorMsg(Context context) {
        return context == null ? "网络异常" : context.getString(R.string.base_net_error);
    }

    /**
     * 失败提示：界面上用提示框，其他情况用 Toast
     */
    static void showFailure(Context context, String errorMsg) {
        if (context == null || TextUtils.isEmpty(errorMsg)) {
            return;
        }
        if (context instanceof Activity) {
            UITipDialog.showFail(context, errorMsg);
        } else {
            ToastUtil.show(context, errorMsg);
        }
    }
}
