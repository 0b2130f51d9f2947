/*
 * Runs phone sign-up: it checks the form, asks the server for an SMS code, and posts the
 * registration. On success it signs in with the same mobile and password, then saves the user id
 * and token and logs in to chat before opening the main screen. So signUp, signInUser,
 * signInSuccess and loginTIM form one chain, each step started from the success callback of the
 * one before. The protocol and privacy links load their text from server config by key. The
 * send-code presenter reports back through the SendCodeInterface callbacks at the end of the
 * class.
 */
package com.alnoren.meta.module.user.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.enums.ECodeBizType;
import com.lw.baselibrary.interfaces.SendCodeInterface;
import com.lw.baselibrary.interfaces.SendPhoneCodePresenter;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.AppUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActSignUpBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.sign.bean.UserSignInBean;
import com.alnoren.meta.module.user.sign.bean.UserSignUpBean;
import com.alnoren.meta.socket.SocketManager;
import com.alnoren.meta.util.ChatHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SignUpActivity extends AbsBaseLoadActivity implements SendCodeInterface {
    private ActSignUpBinding mBinding;
    /**
     * Starts false and is flipped by the agree icon, so the user must tap it once before
     * check("all") lets the form through.
     */
    private boolean agreeFlag;
    /**
     * Created in init; its progress and result come back through StartSend, EndSend, CodeSuccess
     * and CodeFailed.
     */
    private SendPhoneCodePresenter codePresenter;

    public static void open(Context content) {
        if (content == null) return;
        Intent intent = new Intent(content, SignUpActivity.class);
        content.startActivity(intent);
    }


    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_sign_up, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initListener();
    }


    private void init() {
        codePresenter = new SendPhoneCodePresenter(this);
        // Both password fields start masked, and the mobile field gets a phone keypad.
        mBinding.edtPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.edtRePassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.edtMobile.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.tvProtocol.setText("《" + getString(R.string.app_name) + "注册协议" + "》");
    }


    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
        // Sending a code validates only the mobile ("code" mode) and requests a registration-type
        // SMS code for the trimmed number.
        mBinding.edtCode.getSendCodeBtn().setOnClickListener(v -> {
            if (check("code")) {
                String mobileStr = mBinding.edtMobile.getText().trim();
                codePresenter.sendMobileCode(SignUpActivity.this, mobileStr, ECodeBizType.C_REG_MOBILE.getCode(), "");

            }
        });
        // Mirrors the show/hide state of the password field onto the confirm field, so both stay
        // revealed or masked together.
        mBinding.edtPassword.setVisibleListener(isVisible -> {
            mBinding.edtRePassword.setInputType(isVisible);
        });

        mBinding.ivAgree.setOnClickListener(v -> {
            agreeFlag = !agreeFlag;
            mBinding.ivAgree.setImageResource(agreeFlag ? R.mipmap.sign_agree : R.mipmap.sign_no_agree);
        });

        mBinding.tvProtocol.setOnClickListener(v -> {
            // Each link fetches its document by config key, and configList opens it under the
            // given title.
            configList(getString(R.string.app_name) + "注册协议", "registered_agreement_textarea");
        });

        mBinding.tvYs.setOnClickListener(v -> {
            configList("隐私条款", "privacy_agreement_textarea");
        });

        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check("all")) {
                signUp();

            }

        });


    }

    /**
     * "code" mode checks only that the mobile is non-blank; any other mode returns true once that
     * passes. "all" runs the remaining checks in order and stops at the first failure with a tip
     * dialog. For example, "abcde" fails the length check, "abcdef" fails the letter-and-digit
     * check, and "abc123" with a different confirm entry fails the match check.
     */
    private boolean check(String requestCode) {
        if (TextUtils.isEmpty(mBinding.edtMobile.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "请输入手机号码");
            return false;
        } else if ("all".equals(requestCode)) {
            if (TextUtils.isEmpty(mBinding.edtCode.getText().trim())) {
                UITipDialog.showInfoNoIcon(this, "请输入验证码");
                return false;
            } else if (mBinding.edtPassword.getText().length() < 6) {
                UITipDialog.showInfoNoIcon(this, getString(R.string.activity_find_password_format_hint));
                return false;
            } else if (!isLetterDigit(mBinding.edtPassword.getText())) {
                UITipDialog.showInfoNoIcon(this, "密码必须由字母和数字组成");
                return false;
            } else if (TextUtils.isEmpty(mBinding.edtPassword.getText().trim())) {
                UITipDialog.showInfoNoIcon(this, "请输入密码");
                return false;
            } else if (TextUtils.isEmpty(mBinding.edtRePassword.getText().trim())) {
                UITipDialog.showInfoNoIcon(this, "请确认密码");
                return false;
            }else if(!mBinding.edtRePassword.getText().trim().equals(mBinding.edtPassword.getText().trim())){
                UITipDialog.showInfoNoIcon(this, "两次输入的密码不相同");
                return false;
            } else if (!agreeFlag) {
                UITipDialog.showInfoNoIcon(this, "请阅读并同意条款");
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Sends the mobile, password, code and invite code as typed, without trimming, as a JSON
     * string. A successful response only triggers signInUser; the returned sign-up data is not
     * used.
     */
    private void signUp() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mBinding.edtMobile.getText());
        map.put("loginPwd", mBinding.edtPassword.getText());
        map.put("smsCode", mBinding.edtCode.getText());
        map.put("inviteCode", mBinding.edtInviteCode.getText());
        Call<BaseResponseModel<UserSignUpBean>> call = RetrofitUtils.createApi(UserApiServer.class)
                .signUp(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserSignUpBean>(this) {
            @Override
            protected void onSuccess(UserSignUpBean data, String SucMessage) {
                ToastUtil.show(SignUpActivity.this, getString(R.string.register_succ));
                signInUser();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * Asks the server for the system parameters stored under key, and if any come back, opens the
     * first entry's value as page content under title.
     */
    private void configList(String title, String key) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class)
                .configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {

            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMessage) {
                // A null or empty list ends here quietly, so no page opens, but onFinish still
                // dismisses the loading dialog.
                if (data == null || data.isEmpty())
                    return;
                CdRouteHelper.openWebViewActivityForContent(title, data.get(0).getValue());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * Logs in with the mobile and password just registered, using client type "c", so the user
     * never has to sign in by hand after registering.
     */
    private void signInUser() {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", mBinding.edtMobile.getText());
        params.put("loginPwd", mBinding.edtPassword.getText());
        params.put("clientType", "c");
        Call<BaseResponseModel<UserSignInBean>> mCall = RetrofitUtils.createApi(UserApiServer.class)
                .signIn(StringUtils.getJsonToString(params));
        showLoadingDialog();
        mCall.enqueue(new BaseResponseModelCallBack<UserSignInBean>(this) {
            @Override
            protected void onSuccess(UserSignInBean data, String sucMessage) {
                // The trimmed mobile is stored as the login name, and the sign-in event is posted
                // before the chat login starts.
                SPUtilHelper.saveUserLoginName(mBinding.edtMobile.getText().trim());
                EventBus.getDefault().post(new EventBean().setTag("user_sign_in_suc"));
                signInSuccess(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * The socket is started, and the user id and token are stored, before the chat login begins.
     */
    private void signInSuccess(UserSignInBean data) {
        //登录社交
        SocketManager.call();
        SPUtilHelper.saveUserId(data.getUserId());
        SPUtilHelper.saveUserToken(data.getToken());
        loginTIM();

    }

    /**
     * Several callbacks below dismiss the loading dialog, so it closes whichever way the chat
     * login ends.
     */
    private void loginTIM() {
        ChatHelper.login(new ChatHelper.ChatPrepareCallBack() {
            @Override
            public void start() {
                showLoadingDialog();

            }

            @Override
            public void success() {
                disMissLoading();
                //登录成功进入首页
                MainActivity.open(SignUpActivity.this);
                EventBus.getDefault().post(new EventBean().setTag("user_sign_in_suc_socket"));

            }

            @Override
            public void failed(String moduleCode, String errMsg) {
                disMissLoading();
                ToastUtil.show(SignUpActivity.this, errMsg);

            }

            @Override
            public void finish() {
                disMissLoading();
            }
        });

    }

    /**
     * 字母和数字
     */

    public static boolean isLetterDigit(String sequence) {
        // Returns true only when the string holds at least one digit and at least one letter;
        // other characters are ignored. For example, "abc123" gives true, "123456" gives false,
        // and "ab_12" gives true. Character.isLetter also accepts non-Latin letters.
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < sequence.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(sequence.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(sequence.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        return isDigit && isLetter;

    }


    @Override
    public void CodeSuccess(String data) {
        // Starts a 60-second countdown on the send-code button and adds it to the inherited
        // subscription container.
        mSubscription.add(AppUtils.startCodeDown(60, mBinding.edtCode.getSendCodeBtn()));


    }

    @Override
    public void CodeFailed(String Code, String error) {
        showToast(error);
    }

    @Override
    public void StartSend() {
        showLoadingDialog();

    }

    @Override
    public void EndSend() {
        disMissLoading();

    }

    @Override
    protected boolean canLoadTopTitleView() {
        // No shared title bar is added; the layout's own flBack button handles going back.
        return false;
    }
}
