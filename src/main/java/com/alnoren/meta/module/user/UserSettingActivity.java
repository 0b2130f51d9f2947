/*
 * Shows the account settings screen and drives the flows started from it. Each time the screen
 * resumes it fetches the user profile and fills in the masked phone number, the payment-password
 * label and the real-name status. Most rows just open another screen, but the real-name row picks
 * its target from the fetched status. The about and account-cancellation rows first load content
 * from the server. An image result with request code 100 is uploaded, saved as the user's photo,
 * and the profile is then fetched again. Confirm runs the logout chain: registration-id request,
 * socket close, IM logout, local session clear, then a broadcast finish event and a return to the
 * main screen.
 */
package com.alnoren.meta.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventFinishAll;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.ArticleTypeBean;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActUserSetBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserInfoBean;
import com.alnoren.meta.module.user.message.interfaces.TXIMCallBack;
import com.alnoren.meta.module.user.setting.UserAddressActivity;
import com.alnoren.meta.module.user.setting.UserBankCardActivity;
import com.alnoren.meta.module.user.setting.UserMerchantApplyActivity;
import com.alnoren.meta.module.user.setting.UserMerchantResultActivity;
import com.alnoren.meta.module.user.setting.UserPhoneActivity;
import com.alnoren.meta.module.user.setting.UserTradePwdActivity;
import com.alnoren.meta.module.user.sign.SignForgotActivity;
import com.alnoren.meta.socket.SocketManager;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.TXIMImpl;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UserSettingActivity extends AbsBaseLoadActivity {

    /**
     * A null context makes this a no-op instead of throwing.
     */
    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    private ActUserSetBinding mBinding;


    @Override
    public View addMainView() {
        // The binding is inflated without a parent, and its root is returned for the base activity
        // to host.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_set, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("设置");
        // Gives the title bar the page background color so it matches the settings page.
        mBaseBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.page_bg_22212B));
        init();
        initListener();
    }

    private void init() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched on every resume, not once in afterCreate, so changes made on the
        // sub-screens show up on return.
        getUser_2();
    }

    private void initListener() {
        // Taps are ignored until the first profile fetch sets mBean. Status "0" and "3" open the
        // apply screen with the status passed along, and "1" and "2" open the result screen. Any
        // other value does nothing.
        mBinding.llRealName.setOnClickListener(v -> {
            if (mBean == null) return;
            if (TextUtils.equals(mBean.getIdentifyStatus(), "0")) {
                UserMerchantApplyActivity.open(this, mBean.getIdentifyStatus());
            } else if (TextUtils.equals(mBean.getIdentifyStatus(), "1")) {
                UserMerchantResultActivity.open(this);
            } else if (TextUtils.equals(mBean.getIdentifyStatus(), "2")) {
                UserMerchantResultActivity.open(this);
            } else if (TextUtils.equals(mBean.getIdentifyStatus(), "3")) {
                UserMerchantApplyActivity.open(this, mBean.getIdentifyStatus());
            }
        });
        mBinding.llPhone.setOnClickListener(v -> UserPhoneActivity.open(this));
        mBinding.llPwd.setOnClickListener(v -> SignForgotActivity.open(this, "2"));
        mBinding.llPwdTrade.setOnClickListener(v -> UserTradePwdActivity.open(this));
        mBinding.llAddress.setOnClickListener(v -> UserAddressActivity.open(this, false));
        mBinding.llBank.setOnClickListener(v -> UserBankCardActivity.open(this, false));
        // The about page needs an article type id, so the row fetches it before opening anything.
        mBinding.llAbout.setOnClickListener(v -> getArticleTypeId());
        // The row's own label becomes the page title, and the body is the config value stored
        // under the cancellation key.
        mBinding.llLogoff.setOnClickListener(view -> configList(mBinding.tvLogoff.getText().toString(), "cancellation_account_textarea"));
        // Starts the logout chain: getRegistrationId, then logoutIM, then logout.
        mBinding.btnConfirm.setOnClickListener(v -> getRegistrationId());

    }

    /**
     * Latest fetched profile. It stays null until a fetch succeeds, and a null response keeps the
     * previous value.
     */
    private UserInfoBean mBean;

    /**
     * Posts an empty JSON object as the request body. The loading dialog shown here is dismissed
     * in onFinish.
     */
    private void getUser_2() {
        Map<String, Object> map = new HashMap<>();

        String json = StringUtils.getJsonToString(map);

        Call<BaseResponseModel<UserInfoBean>> call = RetrofitUtils.createApi(UserApiServer.class).getUserInfo(json);

        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<UserInfoBean>(this) {
            @Override
            protected void onSuccess(UserInfoBean result, String msg) {
                // A null result leaves both mBean and the displayed values as they were.
                if (result == null) return;

                mBean = result;
                setView(result);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //设置界面参数
    private void setView(UserInfoBean bean) {
        // Takes characters at index 3 to 6 as the part to hide, so "13812345678" yields "1234" and
        // shows "138****5678". The mobile must be non-null and at least 7 characters long, or
        // substring throws.
        String pcMobile = bean.getMobile().substring(3, 7);
        mBinding.tvMobile.setText(bean.getMobile().replace(pcMobile, "****"));

        // The label comes from the locally stored flag, not from the fetched bean.
        if (SPUtilHelper.isTradepwdFlag()) {
            mBinding.tvPwdTrade.setText("重置支付密码");
        } else {
            mBinding.tvPwdTrade.setText("设置支付密码");
        }

        // Maps the identify status to text. An unmatched status leaves the previous text in place.
        if (TextUtils.equals(bean.getIdentifyStatus(), "0")) {
            mBinding.tvRealName.setText("待实名");
        } else if (TextUtils.equals(bean.getIdentifyStatus(), "1")) {
            mBinding.tvRealName.setText(bean.getRealName());
        } else if (TextUtils.equals(bean.getIdentifyStatus(), "2")) {
            mBinding.tvRealName.setText("实名中");
        } else if (TextUtils.equals(bean.getIdentifyStatus(), "3")) {
            mBinding.tvRealName.setText("认证失败，请重试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 100 with RESULT_OK and non-null data. The image path arrives
        // in the "imgSelect" extra.
        if (resultCode == RESULT_OK && data != null && requestCode == 100) {//头像

            String imgSelect = data.getStringExtra("imgSelect");
            uploadPic(imgSelect);
        }
    }

    /**
     * Wraps the single path in a list for the list uploader. The loading dialog opened here stays
     * up through modify and is closed either by modify's onFinish or by onError.
     */
    private void uploadPic(String result) {
        List<String> listPath = new ArrayList<>();
        listPath.add(result);
        List<String> picUrlList = new ArrayList<>();

        showLoadingDialog();
        OSSHelper ossHelper = new OSSHelper(this);
        ossHelper.upLoadListPic(listPath, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int size, String loadUrl) {
                // Collects each uploaded URL in order. Only the first one is used.
                picUrlList.add(loadUrl);
            }

            @Override
            public void onSuccess() {
                modify(picUrlList.get(0));

            }

            @Override
            public void onError(String error) {
                disMissLoading();
            }
        });
    }

    /**
     * Saves the photo URL against the stored user id. On success it refetches the profile so
     * setView and mBean reflect the change.
     */
    private void modify(String pic) {

        Map<String, Object> map = new HashMap<>();
        map.put("id", SPUtilHelper.getUserId());
        map.put("photo", pic);

        String json = StringUtils.getJsonToString(map);

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).userEdit(json);

        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String msg) {
                getUser_2();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Sends the registrationId field and ignores the success payload. The chain continues from
     * onFinish into logoutIM.
     */
    private void getRegistrationId() {
        Map<String, Object> map = new HashMap<>();
        map.put("registrationId", "");

        String json = StringUtils.getJsonToString(map);

        Call<BaseResponseModel<String>> call = RetrofitUtils.createApi(AppApiServer.class).getRegistrationId(json);

        call.enqueue(new BaseResponseModelCallBack<String>(this) {

            @Override
            protected void onSuccess(String data, String msg) {

            }

            @Override
            protected void onFinish() {
                logoutIM();
            }
        });
    }

    private void logoutIM() {
        // Closes the socket first, then logs out of IM. Both IM callbacks call logout, so an IM
        // failure still clears the local session.
        SocketManager.getInstance().closeConnect();
        TXIMImpl.logout(new TXIMCallBack() {
            @Override
            public void onSuccess() {
                logout();
            }

            @Override
            public void onError(int code, String desc) {
                logout();
            }
        });
    }

    /**
     * Clears the stored login data before posting EventFinishAll, so screens reacting to the event
     * see a logged-out state. MainActivity is opened afterwards.
     */
    private void logout() {
        SocketManager.getInstance().closeConnect();
        SPUtilHelper.logOutClear();
        // 发消息退出登录
        EventBus.getDefault().post(new EventFinishAll());
        MainActivity.open(this);
    }


    /**
     * Requests article types with status "1" and location "2" and opens the about page with the
     * first result's id. An empty list closes the dialog and opens nothing.
     */
    private void getArticleTypeId() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", "1");
        map.put("location", "2");
        Call<BaseResponseListModel<ArticleTypeBean>> call = RetrofitUtils.createApi(AppApiServer.class).getArticleTypeList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ArticleTypeBean>(this) {

            @Override
            protected void onSuccess(List<ArticleTypeBean> result, String msg) {
                if (CollectionUtil.isEmpty(result)) return;

                UserAboutActivity.open(UserSettingActivity.this, result.get(0).getId());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Looks up system parameters by key and shows the first value as web content under the given
     * title. An empty result opens nothing.
     */
    private void configList(String title, String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);

        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));

        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {

            @Override
            protected void onSuccess(List<SystemParameterModel> result, String msg) {

                if (CollectionUtil.isEmpty(result)) return;
                CdRouteHelper.openWebViewActivityForContent(title, result.get(0).getValue());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
