/*
 * Screen where the user sets or resets a numeric payment password after SMS verification. init
 * labels the button from the stored trade-password flag and fills a masked, read-only mobile
 * field. The send-code button checks only the mobile field, then asks SendPhoneCodePresenter for a
 * code; its StartSend, EndSend, CodeSuccess and CodeFailed callbacks drive the loading dialog, a
 * countdown or a toast. The confirm button runs the full check, then posts id, mobile, password
 * and code. onDestroy broadcasts on EventBus whether the password was set or the screen closed
 * without it.
 */
package com.alnoren.meta.module.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.enums.ECodeBizType;
import com.lw.baselibrary.interfaces.SendCodeInterface;
import com.lw.baselibrary.interfaces.SendPhoneCodePresenter;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.AppUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserTradePwdBinding;
import com.alnoren.meta.module.user.api.UserApiServer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 类描述：支付密码
 */
public class UserTradePwdActivity extends AbsBaseLoadActivity implements SendCodeInterface {

    private ActUserTradePwdBinding mBinding;
    /**
     * Created in init and used by the send-code handler; cleared and nulled in onDestroy.
     */
    private SendPhoneCodePresenter codePresenter;
    /**
     * Becomes true only in the request's onSuccess, and onDestroy reads it to choose which event
     * tag to post.
     */
    private boolean isSetSuccess = false;

    /**
     * A null context is ignored and no screen is opened.
     */
    public static void open(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, UserTradePwdActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_trade_pwd, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must run before initListener, because the send-code handler calls codePresenter,
        // which init creates.
        setActTitle("支付密码");
        init();
        initListener();
    }

    private void init() {
        codePresenter = new SendPhoneCodePresenter(this);
        // The stored flag tells whether a password already exists, so the same screen serves as
        // both first set and reset.
        if (SPUtilHelper.isTradepwdFlag()) {
            mBinding.btnConfirm.setText("重置支付密码");
        } else {
            mBinding.btnConfirm.setText("设置支付密码");
        }
        if (!TextUtils.isEmpty(SPUtilHelper.getUserLoginName())) {
            // Characters 3 to 6 of the login name are masked, e.g. "13812345678" gives substring
            // "1234" and shows "138****5678". Making the field non-focusable stops edits, and the
            // send-code handler reads the stored login name rather than this field.
            mBinding.edtMobile.getEditText().setText(SPUtilHelper.getUserLoginName().replace(SPUtilHelper.getUserLoginName().substring(3, 7), "****"));
            mBinding.edtMobile.getEditText().setFocusable(false);
        }
        // Numeric keyboard with hidden digits for both password fields.
        mBinding.edtPassword.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mBinding.edtRePassword.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    private void initListener() {

        //发送验证码
        mBinding.edtCode.getSendCodeBtn().setOnClickListener(v -> {
            // "code" makes check test only that the mobile field is filled, so a code can be
            // requested before the password fields are filled in.
            if (check("code")) {
                String mPhone = SPUtilHelper.getUserLoginName();
                // The same business type is sent whether the password is being set or reset.
                String mZoon = ECodeBizType.BIND_TRADEPWD.getCode();
                codePresenter.sendMobileCode(this, mPhone, mZoon, "");
            }
        });

        //设置支付密码
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check("all")) {
                tradePwd();
            }
        });

    }

    /**
     * With "all" it also checks code, password length, password, confirmation and match; any other
     * value checks only the mobile field. The first rule that fails shows a dialog and returns
     * false. The length test comes before the empty test, so an empty password gets the format
     * hint, while six spaces pass length and then fail on "请输入密码".
     */
    private boolean check(String edtType) {
        if (TextUtils.isEmpty(mBinding.edtMobile.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "请输入手机号码");
            return false;
        }
        if ("all".equals(edtType)) {
            if (TextUtils.isEmpty(mBinding.edtCode.getText().trim())) {
                UITipDialog.showInfoNoIcon(this, "请输入验证码");
                return false;
            }
            if (mBinding.edtPassword.getText().length() < 6) {
                UITipDialog.showInfoNoIcon(this, getString(R.string.activity_find_password_format_hint));
                return false;
            }
            if (TextUtils.isEmpty(mBinding.edtPassword.getText().trim())) {
                UITipDialog.showInfoNoIcon(this, "请输入密码");
                return false;
            }
            if (TextUtils.isEmpty(mBinding.edtRePassword.getText().trim())) {
                UITipDialog.showInfoNoIcon(this, "请确认密码");
                return false;
            }
            // Both values are trimmed before comparison, so "123456 " matches "123456".
            if (!mBinding.edtRePassword.getText().trim().equals(mBinding.edtPassword.getText().trim())) {
                UITipDialog.showInfoNoIcon(this, "两次输入的密码不相同");
                return false;
            }
        }
        return true;
    }

    private void tradePwd() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", SPUtilHelper.getUserId());
        map.put("mobile", SPUtilHelper.getUserLoginName());
        // The confirmation text is sent untrimmed; check has already matched its trimmed form to
        // the password.
        map.put("tradePwd", mBinding.edtRePassword.getText());
        map.put("smsCaptcha", mBinding.edtCode.getText());
        // The map is turned into a JSON string, and that string is the body passed to
        // bindTradePwd.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).bindTradePwd(StringUtils.getJsonToString(map));
        // Shown before enqueue; the callback's onFinish dismisses it.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // The flag is read before it is updated, which tells a reset apart from a first
                // set; only a first set stores the flag as true.
                if (SPUtilHelper.isTradepwdFlag()) {
                    ToastUtil.show(UserTradePwdActivity.this, "重置成功");
                } else {
                    SPUtilHelper.saveisTradepwdFlag(true);
                    ToastUtil.show(UserTradePwdActivity.this, "设置成功");
                }
                // Set before finish, so the onDestroy that follows posts "trade_pwd_set".
                isSetSuccess = true;
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    @Override
    public void CodeSuccess(String message) {
        // Starts a 60-second countdown on the send button; the returned subscription is kept in
        // mSubscription.
        mSubscription.add(AppUtils.startCodeDown(60, mBinding.edtCode.getSendCodeBtn()));
    }

    @Override
    public void CodeFailed(String code, String message) {
        showToast(message);
    }

    /**
     * StartSend and EndSend bracket the code request with the loading dialog.
     */
    @Override
    public void StartSend() {
        showLoadingDialog();
    }

    @Override
    public void EndSend() {
        disMissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because codePresenter is nulled after its first clear.
        if (codePresenter != null) {
            codePresenter.clear();
            codePresenter = null;
        }
        // Posted on every destroy, so listeners learn the outcome even when the user backs out.
        EventBus.getDefault().post(new EventBean().setTag(isSetSuccess ? "trade_pwd_set" : "trade_pwd_cancel"));
    }
}
