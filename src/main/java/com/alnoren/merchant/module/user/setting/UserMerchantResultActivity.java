/*
 * Displays a submitted real-name verification read-only: a headline that depends on status, plus
 * the name, ID number, note and three photos fetched from the server. open() passes the status in
 * the "dataSign" extra. init sets the headline from it before getData's asynchronous request fills
 * the rest through setView.
 */
package com.alnoren.merchant.module.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActUserMerchantApplyResultBinding;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.setting.bean.UserMerchantApplyResultBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 实名认证
 */
public class UserMerchantResultActivity extends AbsBaseLoadActivity {


    private ActUserMerchantApplyResultBinding mBinding;
    private String status;


    public static void open(Activity activity, String status) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UserMerchantResultActivity.class);
        intent.putExtra("dataSign", status);
        activity.startActivity(intent);
    }


    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_merchant_apply_result, null, false);
        return mBinding.getRoot();
    }


    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("实名认证");
        init();
        getData();
    }

    private void init() {
        status = getIntent().getStringExtra("dataSign");
        // Only status "1" reads as approved. Any other value, including the "2" sent after a new
        // submission, shows the waiting-for-review text.
        if ("1".equals(status)) {
            mBinding.tvHint.setText("认证已通过");
        } else {
            mBinding.tvHint.setText("您的申请平台已收到，请耐心等待审核");
        }
    }


    /**
     * Posts an empty JSON body to the same result endpoint that the apply form uses for prefill,
     * and hands the returned bean to setView.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        Call<BaseResponseModel<UserMerchantApplyResultBean>> getCall = RetrofitUtils.createApi(UserApiServer.class).identifyApplyResult(StringUtils.getJsonToString(map));
        showLoadingDialog();
        getCall.enqueue(new BaseResponseModelCallBack<UserMerchantApplyResultBean>(UserMerchantResultActivity.this) {
            @Override
            protected void onSuccess(UserMerchantApplyResultBean data, String SucMsg) {
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Field titles are set in code next to their values, and the three photos load from their
     * remote URLs.
     */
    private void setView(UserMerchantApplyResultBean bean) {
        mBinding.tvNameTitle.setText("姓名");
        mBinding.tvIdTitle.setText("证件号码");
        mBinding.tvName.setText(bean.getRealName());
        mBinding.tvId.setText(bean.getIdNo());
        mBinding.tvNote.setText(bean.getApplyNote());
        ImgUtils.loadImg(this, bean.getFrontImage(), mBinding.ivFront);
        ImgUtils.loadImg(this, bean.getBackImage(), mBinding.ivBack);
        ImgUtils.loadImg(this, bean.getFaceImage(), mBinding.ivHold);
    }
}
