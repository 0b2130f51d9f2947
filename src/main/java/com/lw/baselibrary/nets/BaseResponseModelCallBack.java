package com.lw.baselibrary.nets;

import android.content.Context;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调：解析 {@link BaseResponseModel}
 * <ul>
 * <li>code "200"：{@link #onSuccess(Object, String)}</li>
 * <li>code "401"（登录失效）：清除登录信息、打开登录界面，再 {@link #onReqFailure(String, String)}</li>
 * <li>其他：{@link #onReqFailure(String, String)}，默认提示 errorInfo</li>
 * <li>网络异常：{@link #onReqFailure(String, String)}（"NET_ERROR"），请求被取消时不回调</li>
 * </ul>
 * 最后总是 {@link #onFinish()}。发起请求的界面结束后不再回调。
 */
public abstract class BaseResponseModelCallBack<T> implements Callback<BaseResponseModel<T>> {

    private final Context context;

    public BaseResponseModelCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<BaseResponseModel<T>> call, Response<BaseResponseModel<T>> response) {
        if (CallBackHelper.isContextGone(context)) {
            return;
        }
        try {
            BaseResponseModel<T> model = response.body();
            if (!response.isSuccessful() || model == null) {
                LogUtil.e("response " + response.code() + " " + call.request().url());
                onReqFailure(CallBackHelper.NET_ERROR, CallBackHelper.netErrorMsg(context));
            } else if (BaseResponseModel.SUCCESS.equals(model.getCode())) {
                onSuccess(model.getData(), model.getErrorInfo());
            } else if (BaseResponseModel.SESSION_GONE.equals(model.getCode())) {
                CallBackHelper.onSessionGone();
                onReqFailure(model.getErrorCode(), model.getErrorInfo());
            } else {
                onReqFailure(model.getErrorCode(), model.getErrorInfo());
            }
        } finally {
            onFinish();
        }
    }

    @Override
    public void onFailure(Call<BaseResponseModel<T>> call, Throwable t) {
        if (call.isCanceled() || CallBackHelper.isContextGone(context)) {
            return;
        }
        LogUtil.e("request failed: " + t);
        try {
            onReqFailure(CallBackHelper.NET_ERROR, CallBackHelper.netErrorMsg(context));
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
    protected abstract void onSuccess(T data, String SucMessage);

    /**
     * 请求失败（服务器拒绝、登录失效或网络异常），默认提示错误信息
     */
    protected void onReqFailure(String errorCode, String errorMessage) {
        CallBackHelper.showFailure(context, errorMessage);
    }

    /**
     * 请求结束（成功、失败都会调用）
     */
    protected abstract void onFinish();
}
