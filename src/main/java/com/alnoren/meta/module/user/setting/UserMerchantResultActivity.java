/*
 * Shows the user's identity application as returned by identifyApplyResult: name, ID number, note,
 * the three images and a status hint. The submit screen opens it after a successful submission,
 * and it fetches once each time it is created, sending an empty JSON map. The status string
 * decides which hint text and result image appear.
 */
package com.alnoren.meta.module.user.setting;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserMerchantApplyResultBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.bean.UserMerchantApplyResultBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UserMerchantResultActivity extends AbsBaseLoadActivity {
    private ActUserMerchantApplyResultBinding mBinding;

    /**
     * Takes no extras, because the screen loads its own data.
     */
    public static void open(Activity context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserMerchantResultActivity.class);
        context.startActivity(intent);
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

        // Fetches after the layout and title are set up, since setView writes into the binding.
        getData();
    }

    private void init() {

    }

    private void getData() {
        Map<String, Object> objectMap = new HashMap<>();
        Call<BaseResponseModel<UserMerchantApplyResultBean>> load = RetrofitUtils.createApi(UserApiServer.class).
                identifyApplyResult(StringUtils.getJsonToString(objectMap));

        // The loading dialog shown here is hidden in onFinish.
        showLoadingDialog();

        load.enqueue(new BaseResponseModelCallBack<UserMerchantApplyResultBean>(this) {
            @Override
            protected void onSuccess(UserMerchantApplyResultBean bean, String SuccessMsg) {
                setView(bean);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The field titles are set here in code rather than left to the layout. The three images load
     * from the URLs the server returned.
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

        // Status "1" or "3" shows the passed hint and the ok image. For "4" the code changes
        // neither the hint nor the image. Any other value, including null, shows the waiting hint
        // and the default result image.
        if ("1".equals(bean.getStatus()) || "3".equals(bean.getStatus())) {
            mBinding.tvHint.setText("认证已通过");
            mBinding.ivResult.setBackgroundResource(R.mipmap.user_merchant_result_ok);
        } else if ("4".equals(bean.getStatus())) {

        } else {
            mBinding.tvHint.setText("您的申请平台已收到，请耐心等待审核");
            mBinding.ivResult.setBackgroundResource(R.mipmap.user_merchant_result);
        }
    }

}
