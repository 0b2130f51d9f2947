/*
 * Sends an SMS verification code request and reports its progress to a SendCodeInterface.
 * StartSend runs before the call is queued, then CodeSuccess or CodeFailed, then EndSend from the
 * response callback. Only one call is tracked: starting another cancels the previous one, and
 * clear cancels the current one and drops the listener.
 */
package com.lw.baselibrary.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.lw.baselibrary.R;
import com.lw.baselibrary.api.BaseApiServer;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 发送短信验证码：结果回调给 {@link SendCodeInterface}（界面在 CodeSuccess 中开始 60 秒倒计时，
 * 见 {@link com.lw.baselibrary.utils.AppUtils#startCodeDown}）。界面销毁时调用 {@link #clear()}。
 */
public class SendPhoneCodePresenter {

    private SendCodeInterface mListener;
    private Call<BaseResponseModel<IsSuccessModes>> mCall;

    public SendPhoneCodePresenter(SendCodeInterface listener) {
        this.mListener = listener;
    }

    /**
     * 向手机号发送验证码
     *
     * @param phone       手机号
     * @param bizType     业务类型 {@link com.lw.baselibrary.enums.ECodeBizType#getCode()}
     * @param countryCode 国家区号（可为空）
     */
    public void sendMobileCode(Context context, String phone, String bizType, String countryCode) {
        // An empty phone number fails at once with an empty error code and a localized prompt;
        // StartSend and EndSend are not called in this case.
        if (TextUtils.isEmpty(phone)) {
            if (mListener != null) {
                mListener.CodeFailed("", context.getString(R.string.base_input_phone));
            }
            return;
        }
        request(context, phone, bizType, countryCode);
    }

    /**
     * 发送验证码（业务类型由调用的界面给出，如收款方式的 "802050"）
     */
    public void sendCode(Context context, String loginName, String bizType, String countryCode) {
        // Delegates unchanged, using loginName as the mobile number.
        sendMobileCode(context, loginName, bizType, countryCode);
    }

    private void request(Context context, String phone, String bizType, String countryCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("bizType", bizType);
        // countryCode is sent only when it is non-empty.
        if (!TextUtils.isEmpty(countryCode)) {
            map.put("countryCode", countryCode);
        }
        // Cancelling the older call keeps one request in flight; BaseResponseCallBack skips its
        // callbacks when a cancelled call fails.
        if (mCall != null) {
            mCall.cancel();
        }
        mCall = RetrofitUtils.createApi(BaseApiServer.class).sendSmsCode(StringUtils.getJsonToString(map));
        if (mListener != null) {
            mListener.StartSend();
        }
        mCall.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(context) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // Each callback reads mListener at the moment it runs, so after clear() a late
                // answer reaches nobody.
                if (mListener != null) {
                    mListener.CodeSuccess(context.getString(R.string.base_code_sent));
                }
            }

            @Override
            protected void onReqFailure(String errorCode, String errorMessage) {
                if (mListener != null) {
                    mListener.CodeFailed(errorCode, errorMessage);
                }
            }

            @Override
            protected void onFinish() {
                if (mListener != null) {
                    mListener.EndSend();
                }
            }
        });
    }

    /**
     * 取消请求，不再回调
     */
    public void clear() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
        mListener = null;
    }
}
