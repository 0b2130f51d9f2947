/*
 * Shows the amount and method of a pending external payment and polls the server until it settles.
 * The launching screen supplies the order code, bizType, method code and amount as extras. Each
 * time the countdown view finishes, getPayResult runs once; "0" restarts the countdown so polling
 * repeats, "1" posts pay_suc_finish and closes, and any other value switches to a failure layout.
 * The confirm button always closes the screen, and it also posts pay_suc_finish when its text is
 * "返回".
 */
package com.alnoren.merchant.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActMarketPayDeatilBinding;
import com.alnoren.merchant.module.market.api.MarketApiServer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MarketPayResultActivity extends AbsBaseLoadActivity {
    private String bizCode;
    private String bizType;
    private String accountType;
    private String amount;

    /**
     * A null context does nothing; the four extra keys are read back in init.
     */
    public static void open(Context mContext, String bizCode, String bizType, String accountType, String amount) {
        if (mContext == null) {
            return;
        }
        Intent mIntent = new Intent(mContext, MarketPayResultActivity.class);
        mIntent.putExtra("dataSign", bizCode);
        mIntent.putExtra("dataSign2", bizType);
        mIntent.putExtra("dataSign3", accountType);
        mIntent.putExtra("dataSign4", amount);
        mContext.startActivity(mIntent);
    }

    private ActMarketPayDeatilBinding mBinding;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_pay_deatil, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init and the countdown listener must be in place before the countdown starts, because
        // its completion triggers the first query.
        init();
        initListener();
        mBinding.countDownView.startCountDown();
    }

    private void init() {
        bizCode = getIntent().getStringExtra("dataSign");
        bizType = getIntent().getStringExtra("dataSign2");
        accountType = getIntent().getStringExtra("dataSign3");
        amount = getIntent().getStringExtra("dataSign4");
        /**
         * 1--支付宝支付
         * 其他--微信支付
         */

        if ("1".equals(accountType)) {
            mBinding.iv.setImageResource(R.mipmap.wears_pay_ali);
            mBinding.tvTpe.setText("支付宝");
        } else {
            mBinding.iv.setImageResource(R.mipmap.wears_pay_wechat);
            mBinding.tvTpe.setText("微信");
        }
        // The amount string is shown as passed, followed by "元".
        mBinding.tvAmount.setText(amount + "元");
    }

    private void initListener() {
        // Each completed countdown stops the view and sends exactly one status query; only a "0"
        // reply starts the next cycle.
        mBinding.countDownView.setOnCountDownListener(() -> {
            mBinding.countDownView.stopCountDdwn();
            getPayResult();
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            // The completion event is posted only when the button reads "返回"; after a failure the
            // button reads "支付", so tapping it just closes this screen.
            if ("返回".equals(mBinding.btnConfirm.getText().toString())) {
                EventBus.getDefault().post(new EventBean().setTag("pay_suc_finish"));
            }
            finish();
        });
    }

    /**
     * 获取结果
     */
    private void getPayResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("bizCode", bizCode);
        map.put("bizType", bizType);
        RetrofitUtils.createApi(MarketApiServer.class).getPayResult(
                StringUtils.getJsonToString(map)
        ).enqueue(new BaseResponseModelCallBack<String>(this) {
            @Override
            protected void onSuccess(String data, String msg) {
                // 0=待支付，1=成功，其他=失败
                if (TextUtils.isEmpty(data)) {
                    // An empty reply returns without restarting the countdown, so polling stops
                    // and the screen stays unchanged.
                    return;
                }
                if ("0".equals(data)) {
                    //待支付，重新倒计时后再查询
                    mBinding.countDownView.startCountDown();
                } else if ("1".equals(data)) {
                    mBinding.countDownView.stopCountDdwn();
                    EventBus.getDefault().post(new EventBean().setTag("pay_suc_finish"));
                    finish();
                } else {
                    mBinding.countDownView.stopCountDdwn();
                    //失败
                    mBinding.countDownView.setVisibility(View.GONE);
                    mBinding.ivResult.setVisibility(View.VISIBLE);
                    mBinding.tvResult.setText("支付失败");
                    mBinding.tvInfo.setText("网络错误");
                    mBinding.btnConfirm.setText("支付");
                    mBinding.btnConfirm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
