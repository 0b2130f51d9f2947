/*
 * Runs the login screen: it checks the username and password fields, posts them to the sign-in
 * endpoint, and on success stores the token, user id, login name and either an email or a phone
 * number. It then starts the websocket and closes itself. When the "dataSign" extra is true, it
 * first starts a chat login, and a successful chat login opens MainActivity. On creation it also
 * fetches the app config so the server's login logo replaces the default image.
 */
package com.alnoren.merchant.module.user.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.activitys.AppBuildTypeActivity;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.LogUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.MainActivity;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.bean.SystemParameterModel;
import com.alnoren.merchant.databinding.ActSignInBinding;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.sign.bean.UserSignInBean;
import com.alnoren.merchant.socket.SocketManager;
import com.alnoren.merchant.util.ChatHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SignInActivity extends BaseActivity {

    private boolean agreeFlag;//是否同意
    /**
     * Read from the "dataSign" extra; only when true does a successful login start the chat login
     * that opens MainActivity, otherwise the screen just closes.
     */
    private boolean canOpenMain;
    private ActSignInBinding mBinding;

    /**
     * A null context is silently ignored; the boolean travels as the "dataSign" extra and becomes
     * canOpenMain.
     */
    public static void open(Context context,boolean dataSign){
        if (context == null){
            return;
        }
        Intent intent = new Intent(context,SignInActivity.class);
        intent.putExtra("dataSign",dataSign);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the init steps below, since each of them reads or wires
        // views through mBinding.
        mBinding = DataBindingUtil.setContentView(this,R.layout.act_sign_in);
        init();
        initEditInputType();
        initListener();
        getConfig();
    }

    private void init() {
        // Without an intent canOpenMain keeps its default of false.
        if (getIntent() == null){
            return;
        }

        canOpenMain = getIntent().getBooleanExtra("dataSign",false);
    }

    private void initEditInputType() {
        mBinding.edtUsername.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        // The password variation makes the field mask its characters.
        mBinding.edtPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> checkInputAndLogin());

        mBinding.tvForget.setOnClickListener(v -> SignForgotActivity.open(this,"1"));

        mBinding.tvToSignUp.setOnClickListener(v -> SignUpActivity.open(this));



        //Ui测试入口
        if (LogUtil.isDeBug){
            // Only in debug builds does tapping the logo open the build-type screen.
            mBinding.ivLogo.setOnClickListener(v -> AppBuildTypeActivity.open(this));
        }
    }


    /**
     * Posts the key as JSON and opens a web view titled with the given title, using the first
     * returned item's value as its content; a null or empty list opens nothing.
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
     * Checks run in order and stop at the first failure: the trimmed username must be non-empty,
     * then the trimmed password needs at least 6 characters, so "  abc12 " trims to 5 characters
     * and is rejected.
     */
    private void checkInputAndLogin() {
        if(TextUtils.isEmpty(mBinding.edtUsername.getText().trim())){
            UITipDialog.showInfoNoIcon(this, getString(R.string.user_mobile_hint));
        }
        else if(mBinding.edtPassword.getText().trim().length() < 6){
            UITipDialog.showInfoNoIcon(this, getString(R.string.user_password_format_hint));
        }
        else{
            signInUser();
        }
    }

    private void signInUser(){

        // The login name and password are sent as typed, untrimmed, even though validation trimmed
        // them.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", mBinding.edtUsername.getText().toString());
        params.put("loginPwd", mBinding.edtPassword.getText().toString());
        params.put("clientType", "c");
        Call<BaseResponseModel<UserSignInBean>> userCall = RetrofitUtils.createApi(UserApiServer.class).signIn(StringUtils.getJsonToString(params));
        showLoadingDialog();
        userCall.enqueue(new BaseResponseModelCallBack<UserSignInBean>(this) {
            @Override
            protected void onSuccess(UserSignInBean data, String SucMessage) {
                // The trimmed name is saved before the token, so it is stored even if
                // loginSuccessNext fails partway.
                SPUtilHelper.saveUserLoginName(mBinding.edtUsername.getText().toString().trim());
                loginSuccessNext(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }

        });
    }


    public void loginSuccessNext(UserSignInBean signInBean) {
        SPUtilHelper.saveUserToken(signInBean.getToken());
        SPUtilHelper.saveUserId(signInBean.getUserId());
        if (StringUtils.isEmail(mBinding.edtUsername.getText().trim())){
            SPUtilHelper.saveUserEmail(mBinding.edtUsername.getText().trim());
        }else {
            SPUtilHelper.saveUserPhoneNum(mBinding.edtUsername.getText().trim());
        }

        //连接websocket
        SocketManager.call();
        // Chat login runs only when the screen was opened with dataSign true.
        if (canOpenMain){
            loginTIM();
        }
        // Finishes immediately, without waiting for the chat login callbacks to arrive.
        finish();
    }


    /**
     * The start callback shows the loading dialog and every other callback hides it; on success
     * MainActivity opens and a "user_sign_in_suc" event is posted for subscribers, and on failure
     * the server message is shown as a toast.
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
                MainActivity.open(SignInActivity.this);
                EventBus.getDefault().post(new EventBean().setTag("user_sign_in_suc"));
            }

            @Override
            public void failed(String code, String msg) {
                disMissLoading();
                ToastUtil.show(SignInActivity.this,msg);
            }

            @Override
            public void finish() {
                disMissLoading();
            }
        });
    }


    /**
     * Requests the "app_config" parameter set; addCall hands the call to the base activity. On
     * success login_logo is loaded into ivLogo, and null data leaves the default logo.
     */
    private void getConfig() {
        Map<String,Object> params = new HashMap<>();
        params.put("type","app_config");

        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if (data == null){
                    return;
                }

                ImgUtils.loadImg(SignInActivity.this,data.getLogin_logo(),mBinding.ivLogo);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }




    /**
     * Back simply finishes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
