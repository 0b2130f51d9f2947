/*
 * Settings screen for the signed-in user. Each resume refetches the profile into mBean and redraws
 * the phone, pay-password and verification rows, while row taps open the matching sub-screens. The
 * verification row picks an apply or result screen from identifyStatus. The about row first
 * fetches article categories and opens the first one. Logout closes the socket and signs out of
 * IM, then clears stored login data, broadcasts EventFinishAll and opens MainActivity. An image
 * returned under request code 100 is uploaded through OSSHelper, saved as the user photo and
 * followed by another profile fetch.
 */
package com.alnoren.merchant.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventFinishAll;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.MainActivity;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.ArticleTypeBean;
import com.alnoren.merchant.databinding.ActUserSetBinding;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserInfoBean;
import com.alnoren.merchant.module.user.message.interfaces.TXIMCallBack;
import com.alnoren.merchant.module.user.setting.UserAddressActivity;
import com.alnoren.merchant.module.user.setting.UserBankCardActivity;
import com.alnoren.merchant.module.user.setting.UserMerchantApplyActivity;
import com.alnoren.merchant.module.user.setting.UserMerchantResultActivity;
import com.alnoren.merchant.module.user.setting.UserPhoneActivity;
import com.alnoren.merchant.module.user.setting.UserTradePwdActivity;
import com.alnoren.merchant.module.user.sign.SignForgotActivity;
import com.alnoren.merchant.socket.SocketManager;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.TXIMImpl;
import com.alnoren.merchant.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UserSettingActivity extends AbsBaseLoadActivity {

    private ActUserSetBinding mBinding;

    /**
     * Stays null until the first profile response arrives, so verification taps are ignored until
     * then.
     */
    private UserInfoBean mBean;

    public static void open(final Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_set, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("设置");
        mBaseBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.page_bg_22212B));
        init();
        initListener();
    }

    /**
     * Refetching on every resume picks up changes made in the sub-screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUser_2();
    }

    private void init() {

    }

    private void initListener() {


        //实名认证
        mBinding.llRealName.setOnClickListener(v -> {
            if (mBean == null) return;
            // Statuses "0" and "3" lead to the apply screen, "1" and "2" to the result screen; any
            // other value does nothing.
            if (TextUtils.equals(mBean.getIdentifyStatus(), "0")) {
                UserMerchantApplyActivity.open(this, mBean.getIdentifyStatus());
            } else if (TextUtils.equals(mBean.getIdentifyStatus(), "1")) {
                UserMerchantResultActivity.open(this, mBean.getIdentifyStatus());
            } else if (TextUtils.equals(mBean.getIdentifyStatus(), "2")) {
                UserMerchantResultActivity.open(this, mBean.getIdentifyStatus());
            } else if (TextUtils.equals(mBean.getIdentifyStatus(), "3")) {
                UserMerchantApplyActivity.open(this, mBean.getIdentifyStatus());
            }
        });
        //手机号
        mBinding.llPhone.setOnClickListener(v -> {
            UserPhoneActivity.open(this);
        });
        //重置密码
        mBinding.llPwd.setOnClickListener(v -> {
            SignForgotActivity.open(this, "2");
        });
        //重置支付密码
        mBinding.llPwdTrade.setOnClickListener(v -> {
            UserTradePwdActivity.open(this);
        });
        //地址管理
        mBinding.llAddress.setOnClickListener(v -> {
            UserAddressActivity.open(this, false);
        });
        //银行卡
        mBinding.llBank.setOnClickListener(v -> {
            UserBankCardActivity.open(this, false);
        });
        //关于我们
        mBinding.llAbout.setOnClickListener(v -> {
            getArticleTypeId();
        });
        //退出
        mBinding.btnConfirm.setOnClickListener(v -> {
            logoutIM();
        });
    }

    /**
     * Sends an empty JSON map. A null payload leaves mBean and the displayed rows unchanged.
     */
    private void getUser_2() {
        Map<String, Object> map = new HashMap<>();
        Call<BaseResponseModel<UserInfoBean>> call = RetrofitUtils.createApi(UserApiServer.class).getUserInfo(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserInfoBean>(this) {
            @Override
            protected void onSuccess(UserInfoBean data, String SucMessage) {
                if (data == null) {
                    return;
                }
                mBean = data;
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView(UserInfoBean data) {
        // Keeps the first three characters and everything from index 7 onward, so 13812345678
        // shows as 138****5678; the mobile string needs at least seven characters.
        mBinding.tvMobile.setText(data.getMobile().substring(0, 3) + "****" + data.getMobile().substring(7));
        // The label comes from the stored trade-password flag, not from this response.
        if (SPUtilHelper.isTradepwdFlag()) {
            mBinding.tvPwdTrade.setText("重置支付密码");
        } else {
            mBinding.tvPwdTrade.setText("设置支付密码");
        }

        // A status outside "0" to "3" leaves whatever text the row already had.
        if (TextUtils.equals(data.getIdentifyStatus(), "0")) {
            mBinding.tvRealName.setText("待实名");
        } else if (TextUtils.equals(data.getIdentifyStatus(), "1")) {
            mBinding.tvRealName.setText(data.getRealName());
        } else if (TextUtils.equals(data.getIdentifyStatus(), "2")) {
            mBinding.tvRealName.setText("实名中");
        } else if (TextUtils.equals(data.getIdentifyStatus(), "3")) {
            mBinding.tvRealName.setText("认证失败，请重试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                uploadPic(data.getStringExtra("imgSelect"));
            }
        }
    }

    /**
     * The loading dialog stays up across both the upload and the profile edit. onError hides it on
     * failure; otherwise modify's onFinish does. urls gathers each reported address, and only the
     * first is saved, matching the single path sent.
     */
    private void uploadPic(String path) {
        List<String> imgList = new ArrayList<>();
        imgList.add(path);

        List<String> urls = new ArrayList<>();

        showLoadingDialog();
        OSSHelper ossHelper = new OSSHelper(this);
        ossHelper.upLoadListPic(imgList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int position, String url) {
                urls.add(url);
            }

            @Override
            public void onSuccess() {
                modify(urls.get(0));
            }

            @Override
            public void onError(String errorMsg) {
                disMissLoading();
            }
        });
    }

    /**
     * Saves the photo against the stored user id; on success the profile is fetched again, and
     * that fetch shows its own loading dialog.
     */
    private void modify(String photo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SPUtilHelper.getUserId());
        map.put("photo", photo);

        RetrofitUtils.createApi(UserApiServer.class).userEdit(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                getUser_2();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 退出
     */
    private void logoutIM() {
        // IM success and IM error both continue to logout, so a failed IM sign-out still ends the
        // local session.
        SocketManager.getInstance().closeConnect();
        TXIMImpl.logout(new TXIMCallBack() {
            @Override
            public void onSuccess() {
                logout();
            }

            @Override
            public void onError(int i, String s) {
                logout();
            }
        });
    }

    /**
     * 退出
     */
    private void logout() {
        // Stored login data is cleared before EventFinishAll is posted and MainActivity opened, so
        // anything that reads login state afterwards finds it cleared.
        SocketManager.getInstance().closeConnect();

        SPUtilHelper.logOutClear();

        EventBus.getDefault().post(new EventFinishAll());

        MainActivity.open(this);
    }

    /**
     * 获取关于我们的文章分类
     */
    private void getArticleTypeId() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", "1");
        map.put("location", "2");

        Call<BaseResponseListModel<ArticleTypeBean>> call = RetrofitUtils.createApi(AppApiServer.class).getArticleTypeList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ArticleTypeBean>(this) {
            @Override
            protected void onSuccess(List<ArticleTypeBean> data, String SucMessage) {
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }
                UserAboutActivity.open(UserSettingActivity.this, data.get(0).getId());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


}
