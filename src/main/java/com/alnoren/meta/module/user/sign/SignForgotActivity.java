/*
 * Screen for resetting a login password with an SMS code, in a mode chosen by the "dataSign"
 * extra. In mode "1" the user types the phone number; in mode "2" the mobile field shows the
 * stored login name masked and locked. Both the send-code and confirm buttons run check first.
 * Code requests go through SendPhoneCodePresenter, which reports back through the
 * SendCodeInterface callbacks. The real number is kept in the phone field, because the visible
 * text in mode "2" is masked.
 */
package com.alnoren.meta.module.user.sign;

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
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.AppUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActSignForgetBinding;
import com.alnoren.meta.module.user.api.UserApiServer;

import java.util.HashMap;

import retrofit2.Call;

public class SignForgotActivity extends AbsBaseLoadActivity implements SendCodeInterface {

    private ActSignForgetBinding mBinding;
    private SendPhoneCodePresenter codePresenter;
    /**
     * Defaults to "1" but is overwritten in init by the extra; only "1" and "2" are branched on.
     */
    private String UPDATE_TYPE = "1";
    /**
     * Number sent with both the code request and the reset request. In mode "2" it is set once in
     * init; in mode "1" it is re-read from the field before each request.
     */
    String phone;

    /**
     * A null context does nothing; data becomes the mode string.
     */
    public static void open(Context context, String data) {
        if (context == null) return;
        Intent intent = new Intent(context, SignForgotActivity.class);
        intent.putExtra("dataSign", data);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_sign_forget, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("忘记密码");
        init();
        initListener();
    }

    private void init() {
        codePresenter = new SendPhoneCodePresenter(this);

        mBinding.edtPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.edtRePassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Mode "2" needs a stored name of at least seven characters for the masking, e.g.
        // "13812345678" is shown as "138****5678".
        UPDATE_TYPE = getIntent().getStringExtra("dataSign");
        if ("2".equals(UPDATE_TYPE)) {
            phone = SPUtilHelper.getUserLoginName();
            mBinding.edtMobile.getEditText()
                    .setText(phone.substring(0, 3) + "****" + phone.substring(7));
            // Not focusable, so the masked text can't be edited and the stored number stays the
            // one that is sent.
            mBinding.edtMobile.getEditText().setFocusable(false);
            setActTitle("修改登录密码");
        }
    }

    private void initListener() {
        // Sending a code needs only a non-empty mobile field. FORGET_LOGINPWD is the business type
        // in both modes.
        mBinding.edtCode.getSendCodeBtn().setOnClickListener(v -> {
            if (check("code")) {
                if ("1".equals(UPDATE_TYPE)) {
                    phone = mBinding.edtMobile.getText().trim();
                }
                codePresenter.sendMobileCode(this,
                        phone,
                        ECodeBizType.FORGET_LOGINPWD.getCode(),
                        "");
            }
        });

        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check("all")) {
                forget();
            }
        });
    }

    /**
     * Shows the tip for the first rule that fails and returns false. Type "code" checks only the
     * mobile field; "all" also checks the code and both passwords. In mode "2" the field holds
     * masked text, so the mobile check passes.
     */
    private boolean check(String type) {
        if (TextUtils.isEmpty(mBinding.edtMobile.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "请输入手机号码");
            return false;
        }
        if ("all".equals(type)) {
            if (TextUtils.isEmpty(mBinding.edtCode.getText().trim())) {
                UITipDialog.showInfoNoIcon(this, "请输入验证码");
                return false;
            }

            // Length is tested before emptiness, so an empty password gets the format hint rather
            // than "请输入密码"; e.g. "abc12" (5 chars) fails here.
            if (mBinding.edtPassword.getText().length() < 6) {
                UITipDialog.showInfoNoIcon(this, getString(R.string.activity_find_password_format_hint));
                return false;
            }
            if (!SignUpActivity.isLetterDigit(mBinding.edtPassword.getText())) {
                UITipDialog.showInfoNoIcon(this, "密码必须由字母和数字组成");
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

            // Compared after trimming, while forget sends the untrimmed password.
            if (!mBinding.edtRePassword.getText()
                    .trim()
                    .equals(mBinding.edtPassword.getText().trim())) {
                UITipDialog.showInfoNoIcon(this, "两次输入的密码不相同");
                return false;
            }
        }

        return true;
    }

    /**
     * Sends mobile, userKind "C", the SMS code and the new password as one JSON string. The
     * loading dialog shown here is closed in onFinish.
     */
    private void forget() {
        if ("1".equals(UPDATE_TYPE)) {
            phone = mBinding.edtMobile.getText().trim();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("userKind", "C");
        map.put("smsCaptcha", mBinding.edtCode.getText());
        map.put("loginPwd", mBinding.edtPassword.getText());

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).forget(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                ToastUtil.show(SignForgotActivity.this, "密码重置成功");
                SignForgotActivity.this.finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public void CodeSuccess(String SucMessage) {
        // Starts a 60-second countdown on the send button and adds the returned subscription to
        // mSubscription.
        mSubscription.add(AppUtils.startCodeDown(60, mBinding.edtCode.getSendCodeBtn()));
    }

    @Override
    public void CodeFailed(String errCode, String errMessage) {
        showToast(errMessage);
    }

    @Override
    public void StartSend() {
        showLoadingDialog();
    }

    @Override
    public void EndSend() {
        disMissLoading();
    }

}
