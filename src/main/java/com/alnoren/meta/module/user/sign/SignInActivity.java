/*
 * Login screen that checks the account and password, signs in through UserApiServer, and saves the
 * returned token and user id along with the typed account. It then calls SocketManager.call() and
 * closes. The "dataSign" extra decides the rest. With "page_action_login", the socket is closed on
 * entry, a successful login also signs in to chat through ChatHelper before opening MainActivity,
 * and Back posts EventFinishAll and opens MainActivity. With any other value the screen just
 * finishes. On creation it also fetches the app config to show the login logo.
 */
package com.alnoren.meta.module.user.sign;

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
import com.lw.baselibrary.model.eventmodels.EventFinishAll;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.LogUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActSignInBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.sign.bean.UserSignInBean;
import com.alnoren.meta.socket.SocketManager;
import com.alnoren.meta.util.ChatHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SignInActivity extends BaseActivity {

    private ActSignInBinding mBinding;
    private boolean agreeFlag;
    /**
     * Copy of the "dataSign" extra; "page_action_login" is the only value given special handling.
     */
    private String moveAction;

    public static void open(Context context, String data) {
        if (context == null) return;
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("dataSign", data);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_sign_in);
        init();
        initEditInputType();
        initListener();
        getConfig();
    }

    private void init() {
        // Without an intent, moveAction stays null and every page_action_login branch is skipped.
        if (getIntent() == null) return;
        moveAction = getIntent().getStringExtra("dataSign");
        if ("page_action_login".equals(moveAction)) {
            // The close is guarded because getInstance may return null here.
            SocketManager manager = SocketManager.getInstance();
            if (manager != null) {
                manager.closeConnect();
            }
        }
    }

    private void initEditInputType() {
        mBinding.edtUsername.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);//显示数字和字母
        mBinding.edtPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            checkInputAndLogin();
        });
        mBinding.tvForget.setOnClickListener(v -> {
            SignForgotActivity.open(this, "1");
        });

        mBinding.tvToSignUp.setOnClickListener(v -> {
            SignUpActivity.open(this);
        });

        // The logo opens the build-type screen only while LogUtil.isDeBug is set.
        if (LogUtil.isDeBug) {
            mBinding.ivLogo.setOnClickListener(v -> {
                AppBuildTypeActivity.open(this);
            });
        }
    }

    /**
     * Looks up one system parameter by key and opens a web view titled title with the first
     * entry's value. A null or empty list opens nothing.
     */
    private void configList(String title, String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", key);

        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> list, String SucMessage) {
                if (list == null || list.isEmpty()) return;
                CdRouteHelper.openWebViewActivityForContent(title, list.get(0).getValue());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Stops at the first failure: the account must be non-blank and the trimmed password at least
     * 6 characters, e.g. " abc12 " trims to 5 and is rejected. Unlike the reset screen, there is
     * no letter-and-digit rule here.
     */
    private void checkInputAndLogin() {
        if (TextUtils.isEmpty(mBinding.edtUsername.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, getString(R.string.user_mobile_hint));
        } else if (mBinding.edtPassword.getText().trim().length() < 6) {
            UITipDialog.showInfoNoIcon(this, getString(R.string.user_password_format_hint));
        } else {
            signInUser();
        }
    }

    private void signInUser() {

        HashMap<String, String> map = new HashMap<>();
        // Account and password are sent untrimmed, though validation and the saved login name use
        // trimmed text.
        map.put("loginName", mBinding.edtUsername.getText().toString());
        map.put("loginPwd", mBinding.edtPassword.getText().toString());
        map.put("clientType", "c"); //客户端类型，c=客户

        Call<BaseResponseModel<UserSignInBean>> call = RetrofitUtils.createApi(UserApiServer.class).signIn(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserSignInBean>(this) {
            @Override
            protected void onSuccess(UserSignInBean data, String SucMessage) {
                // The "user_sign_in_suc" event is posted before loginSuccessNext stores the token
                // and user id.
                SPUtilHelper.saveUserLoginName(mBinding.edtUsername.getText().toString().trim());
                EventBus.getDefault().post(new EventBean().setTag("user_sign_in_suc"));
                loginSuccessNext(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Stores the session, then classifies the trimmed account: an email address is saved as the
     * email and anything else as the phone number. SocketManager.call() runs after the token is
     * saved. The screen finishes right after open(), which only starts the chat login in
     * page_action_login mode, so MainActivity is opened later from that callback.
     */
    public void loginSuccessNext(UserSignInBean data) {
        SPUtilHelper.saveUserToken(data.getToken());
        SPUtilHelper.saveUserId(data.getUserId());
        if (StringUtils.isEmail(mBinding.edtUsername.getText().trim())) {
            SPUtilHelper.saveUserEmail(mBinding.edtUsername.getText().trim());
        } else {
            SPUtilHelper.saveUserPhoneNum(mBinding.edtUsername.getText().trim());
        }
        SocketManager.call();
        open();
        finish();
    }

    private void open() {
        if ("page_action_login".equals(moveAction)) {
            loginTIM();
        }
    }

    private void loginTIM() {
        ChatHelper.login(new ChatHelper.ChatPrepareCallBack() {
            @Override
            public void start() {
                showLoadingDialog();
            }

            @Override
            public void success() {
                // Only a successful chat login opens MainActivity and posts
                // "user_sign_in_suc_socket"; a failure shows the tip and opens nothing.
                disMissLoading();
                MainActivity.open(SignInActivity.this);
                EventBus.getDefault().post(new EventBean().setTag("user_sign_in_suc_socket"));

            }

            @Override
            public void failed(String code, String tip) {
                disMissLoading();
                ToastUtil.show(SignInActivity.this, tip);
            }

            @Override
            public void finish() {
                disMissLoading();
            }
        });
    }

    /**
     * Fetches the "app_config" parameters to show the login logo. addCall registers the call with
     * the base activity, and a null result leaves the current logo in place.
     */
    private void getConfig() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "app_config");
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call =
                RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if (data == null) return;
                ImgUtils.loadImg(SignInActivity.this, data.getLogin_logo(), mBinding.ivLogo);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if ("page_action_login".equals(moveAction)) {
            SocketManager.getInstance().closeConnect();
            EventBus.getDefault().post(new EventFinishAll());
            MainActivity.open(this);
        } else {
            finish();
        }
    }

}
