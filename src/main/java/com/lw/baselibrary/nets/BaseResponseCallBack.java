/*
 * Base Retrofit callback that turns a BaseResponseModel answer into onSuccess or onReqFailure,
 * then onFinish. An HTTP error or missing body is reported like a network failure. A
 * session-expired code first clears the login and opens the login screen, rate-limited across all
 * callbacks through a static timestamp, and then fails with the server's error. Nothing is
 * reported once the starting Activity is finishing, nor when a cancelled call fails, and in those
 * cases onFinish is skipped too.
 */
package com.lw.baselibrary.nets;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lw.baselibrary.R;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.utils.LogUtil;
import com.lw.baselibrary.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调：解析 {@link BaseResponseModel}（{@link BaseResponseModelCallBack}、
 * {@link BaseResponseListCallBack}）
 * <ul>
 * <li>code "200"：{@link #onSuccess(Object, String)}</li>
 * <li>code "401"（登录失效）：清除登录信息、打开登录界面，再 {@link #onReqFailure(String, String)}</li>
 * <li>其他：{@link #onReqFailure(String, String)}，默认提示 errorInfo</li>
 * <li>网络异常：{@link #onReqFailure(String, String)}（"NET_ERROR"），请求被取消时不回调</li>
 * </ul>
 * 最后总是 {@link #onFinish()}。发起请求的界面结束后不再回调。
 *
 * @param <M> 返回体
 * @param <D> 返回体的 data
 */
public abstract class BaseResponseCallBack<M extends BaseResponseModel<D>, D> implements Callback<M> {

    /** 网络异常（请求没有到达服务器或没有正确返回） */
    private static final String NET_ERROR = "NET_ERROR";

    /** 多个请求同时发现登录失效时，只打开一次登录界面 */
    private static final long RELOGIN_INTERVAL = 2000;
    /**
     * Last time the login screen was opened, in elapsedRealtime milliseconds; 0 means never.
     */
    private static long sLastReLogin;

    private final Context context;

    BaseResponseCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<M> call, Response<M> response) {
        if (isContextGone()) {
            return;
        }
        try {
            M model = response.body();
            // Without a body there is no code to read, so this is reported as NET_ERROR like a
            // failed connection.
            if (!response.isSuccessful() || model == null) {
                LogUtil.e("response " + response.code() + " " + call.request().url());
                onReqFailure(NET_ERROR, netErrorMsg());
            } else if (BaseResponseModel.SUCCESS.equals(model.getCode())) {
                // On success, the server's errorInfo is passed as the message.
                onSuccess(model.getData(), model.getErrorInfo());
            } else if (BaseResponseModel.SESSION_GONE.equals(model.getCode())) {
                onSessionGone();
                onReqFailure(model.getErrorCode(), model.getErrorInfo());
            } else {
                onReqFailure(model.getErrorCode(), model.getErrorInfo());
            }
        } finally {
            // The finally block makes onFinish run even when onSuccess or onReqFailure throws.
            onFinish();
        }
    }

    @Override
    public void onFailure(Call<M> call, Throwable t) {
        // Returning here also skips onFinish, so callers get no finish callback for a cancelled or
        // abandoned call.
        if (call.isCanceled() || isContextGone()) {
            return;
        }
        LogUtil.e("request failed: " + t);
        try {
            onReqFailure(NET_ERROR, netErrorMsg());
        } finally {
            onFinish();
        }
    }

    /**
     * 请求成功
     *
     * @param data       数据
     * @param SucMessage 服务器的说明
     */
    protected abstract void onSuccess(D data, String SucMessage);

    /**
     * 请求失败（服务器拒绝、登录失效或网络异常），默认提示错误信息：界面上用提示框，其他情况用 Toast
     */
    protected void onReqFailure(String errorCode, String errorMessage) {
        // Nothing is shown without a context or message; an Activity gets a dialog, and any other
        // context gets a toast.
        if (context == null || TextUtils.isEmpty(errorMessage)) {
            return;
        }
        if (context instanceof Activity) {
            UITipDialog.showFail(context, errorMessage);
        } else {
            ToastUtil.show(context, errorMessage);
        }
    }

    /**
     * 请求结束（成功、失败都会调用）
     */
    protected abstract void onFinish();

    /**
     * 发起请求的界面已经结束：不再回调
     */
    private boolean isContextGone() {
        // Only Activity contexts can be gone; with any other context every answer is delivered.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    private String netErrorMsg() {
        return context == null ? "网络异常" : context.getString(R.string.base_net_error);
    }

    /**
     * 登录失效：清除登录信息，打开登录界面
     */
    private static void onSessionGone() {
        SPUtilHelper.logOutClear();
        long now = SystemClock.elapsedRealtime();
        // Example: two requests get session-expired answers 500 ms apart. Both clear the login,
        // but only the first opens the login screen. The field is used without a lock, and
        // callbacks arrive on the main thread through the RetrofitUtils executor.
        if (sLastReLogin != 0 && now - sLastReLogin < RELOGIN_INTERVAL) {
            return;
        }
        sLastReLogin = now;
        SPUtilHelper.openLogin(true);
    }
}
