/*
 * Runs the registration screen: mobile number, SMS code, password with confirmation, optional
 * invite code and an agreement toggle. The send-code button checks only the mobile field, then
 * asks SendPhoneCodePresenter to send the code. The presenter reports back through the
 * SendCodeInterface methods here, which show and hide loading and start a 60-second countdown.
 * Confirm runs the full check and posts the sign-up; on success the activity signs in with the
 * same mobile and password, stores the id and token, starts the websocket and logs into chat,
 * which opens MainActivity. The two agreement links fetch their text by key and show it in a web
 * view.
 */
package com.alnoren.merchant.module.user.sign;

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
import com.alnoren.merchant.MainActivity;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemParameterModel;
import com.alnoren.merchant.databinding.ActSignUpBinding;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.sign.bean.UserSignInBean;
import com.alnoren.merchant.module.user.sign.bean.UserSignUpBean;
import com.alnoren.merchant.socket.SocketManager;
import com.alnoren.merchant.util.ChatHelper;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SignUpActivity extends AbsBaseLoadActivity implements SendCodeInterface {

    /**
     * Starts false, so the user must tap the agreement icon once before check("all") can pass.
     */
    private boolean agreeFlag;//是否同意
    /**
     * Built in init with this activity as the SendCodeInterface that receives its callbacks; the
     * send-code listener uses it, so init must run before any tap.
     */
    private SendPhoneCodePresenter codePresenter;
    private ActSignUpBinding mBinding;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SignUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        // Inflated without a parent; the root is returned for the base activity to host.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_sign_up, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected boolean canLoadTopTitleView() {
        // No top title bar is shown; flBack provides the back action instead.
        return false;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init creates codePresenter before initListener installs the listeners that use it.
        init();
        initListener();
    }


    private void init() {
        codePresenter = new SendPhoneCodePresenter(this);
        mBinding.edtPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.edtRePassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.edtMobile.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // Wraps the app name in 《 》 as the agreement link text.
        mBinding.tvProtocol.setText("《" + getString(R.string.app_name) + "注册协议》");
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());

        mBinding.edtCode.getSendCodeBtn().setOnClickListener(v -> {
            if (check("code")) {
                String mobile = mBinding.edtMobile.getText().trim();
                // Sends the trimmed mobile with the C_REG_MOBILE business type and an empty final
                // argument.
                codePresenter.sendMobileCode(SignUpActivity.this, mobile, ECodeBizType.C_REG_MOBILE.getCode(), "");
            }
        });

        // The password field's visibility toggle is mirrored onto the confirm field, so both show
        // or hide together.
        mBinding.edtPassword.setVisibleListener(isVisible -> mBinding.edtRePassword.setInputType(isVisible));

        //协议
        mBinding.ivAgree.setOnClickListener(v -> {
            // Each tap flips the flag and swaps the icon to match.
            agreeFlag = !agreeFlag;
            mBinding.ivAgree.setImageResource(agreeFlag ? R.mipmap.sign_agree : R.mipmap.sign_no_agree);
        });
        //跳转到注册协议详情页
        mBinding.tvProtocol.setOnClickListener(v -> configList(getString(R.string.app_name) + "注册协议","registered_agreement_textarea"));

        //跳转隐私条款
        mBinding.tvYs.setOnClickListener(v -> configList("隐私条款","privacy_agreement_textarea"));

        //提交
        mBinding.btnConfirm.setOnClickListener(v -> {
            // Registration is posted only after every rule in check("all") passes.
            if (check("all")) {
                signUp();
            }
        });

    }

    /**
     * With "code" only the mobile field is checked; with "all" the rules run in order and the
     * first failure shows a dialog and returns false. For example, "abcdef" passes the 6-character
     * length rule but fails the letter-and-digit rule.
     */
    private boolean check(String type) {
        if (TextUtils.isEmpty(mBinding.edtMobile.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "请输入手机号码");
            return false;
        } else if (type.equals("all") && TextUtils.isEmpty(mBinding.edtCode.getText().trim())){
            UITipDialog.showInfoNoIcon(this, "请输入验证码");
            return false;
        } else if (type.equals("all") && mBinding.edtPassword.getText().length() < 6) {
            UITipDialog.showInfoNoIcon(this, getString(R.string.activity_find_password_format_hint));
            return false;
        } else if (type.equals("all") && !isLetterDigit(mBinding.edtPassword.getText())){
            UITipDialog.showInfoNoIcon(this, "密码必须由字母和数字组成");
            return false;
        } else if (type.equals("all") && TextUtils.isEmpty(mBinding.edtPassword.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "请输入密码");
            return false;
        } else if (type.equals("all") && TextUtils.isEmpty(mBinding.edtRePassword.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "请确认密码");
            return false;
        } else if (type.equals("all") && !mBinding.edtRePassword.getText().trim().equals(mBinding.edtPassword.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "两次输入的密码不相同");
            return false;
        } else if (type.equals("all") && !agreeFlag) {
            UITipDialog.showInfoNoIcon(this, "请阅读并同意条款");
            return false;
        }
        return true;
    }


    /**
     * Mobile, password, SMS code and invite code are sent as typed; the invite code may be empty.
     */
    private void signUp() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mBinding.edtMobile.getText());
        params.put("loginPwd", mBinding.edtPassword.getText());
        params.put("smsCode", mBinding.edtCode.getText());
        params.put("inviteCode", mBinding.edtInviteCode.getText());
        Call<BaseResponseModel<UserSignUpBean>> userCall = RetrofitUtils.createApi(UserApiServer.class).signUp(StringUtils.getJsonToString(params));
        showLoadingDialog();
        userCall.enqueue(new BaseResponseModelCallBack<UserSignUpBean>(this) {
            @Override
            protected void onSuccess(UserSignUpBean data, String SucMessage) {
                ToastUtil.show(SignUpActivity.this, getString(R.string.register_succ));

                // Logs in right away with the same mobile and password, so the user does not have
                // to sign in again.
                signInUser();

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The key chooses which agreement text the server returns; the first item's value becomes the
     * web view content, and an empty or null list opens nothing.
     */
    private void configList(String title,String key) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("key",key);

        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {

            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMessage) {
                if (data == null || data.isEmpty()){
                    return;
                }

                CdRouteHelper.openWebViewActivityForContent(title,data.get(0).getValue());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }




    /**
     * Uses clientType "c" and, on success, saves the trimmed mobile as the login name before
     * signInSuccess runs.
     */
    private void signInUser() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", mBinding.edtMobile.getText());
        params.put("loginPwd", mBinding.edtPassword.getText());
        params.put("clientType", "c");
        Call<BaseResponseModel<UserSignInBean>> userCall = RetrofitUtils.createApi(UserApiServer.class).signIn(StringUtils.getJsonToString(params));
        showLoadingDialog();
        userCall.enqueue(new BaseResponseModelCallBack<UserSignInBean>(this) {
            @Override
            protected void onSuccess(UserSignInBean data, String SucMessage) {
                SPUtilHelper.saveUserLoginName(mBinding.edtMobile.getText().trim());
                signInSuccess(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The websocket is started, then the user id and token are stored, and only then does the chat
     * login begin.
     */
    private void signInSuccess(UserSignInBean signInBean) {
        //连接websocket
        SocketManager.call();
        SPUtilHelper.saveUserId(signInBean.getUserId());
        SPUtilHelper.saveUserToken(signInBean.getToken());
        loginTIM();
    }


    /**
     * Loading is shown on start and hidden on every outcome; on success MainActivity opens and
     * "user_sign_in_suc" is posted, but this screen is not finished here; on failure the message
     * is shown as a toast.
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
                MainActivity.open(SignUpActivity.this);
                EventBus.getDefault().post(new EventBean().setTag("user_sign_in_suc"));
            }

            @Override
            public void failed(String code, String msg) {
                disMissLoading();
                ToastUtil.show(SignUpActivity.this,msg);
            }

            @Override
            public void finish() {
                disMissLoading();
            }
        });
    }


    /**
     * Returns true only when the string holds at least one digit and at least one letter; other
     * characters are ignored. So "a1!" is true, while "abc!!!" and "123456" are false.
     * Character.isLetter also counts non-Latin letters, so "密码1" passes.
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit = false; // 定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) { // 用i循环从字符串中取值
            if (Character.isDigit(str.charAt(i))) { // 调用Character对象中的isDigit方法
                isDigit = true; // 确定是数字
            } else if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        boolean isRight = isDigit && isLetter;
        return isRight;
    }


    /**
     * 验证码成功
     *
     * @param info
     */
    @Override
    public void CodeSuccess(String info) {
        // Starts a 60-second countdown on the send-code button and keeps its subscription in
        // mSubscription, which the base class holds.
        mSubscription.add(AppUtils.startCodeDown(60, mBinding.edtCode.getSendCodeBtn()));
    }

    /**
     * 验证码失败
     *
     * @param code, info
     */
    @Override
    public void CodeFailed(String code, String info) {
        // Shows the failure text from the presenter as a toast.
        showToast(info);
    }

    @Override
    public void StartSend() {
        // Shows the loading dialog while the presenter's send request is in flight.
        showLoadingDialog();
    }

    @Override
    public void EndSend() {
        // Hides the loading dialog once the presenter's send request ends.
        disMissLoading();
    }
}
