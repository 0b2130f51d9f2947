/*
 * Polls the payment status of an order after an Alipay or WeChat payment. open passes the order
 * code, biz type, account type and amount as extras; afterCreate shows the pay channel and amount,
 * then starts the CountDownView, and each tick requests the status. Status "1" stops the
 * countdown, posts pay_suc_finish and closes; a non-empty status other than "0" stops polling and
 * shows a failure state; when the countdown ends the page closes without posting anything.
 */
package com.alnoren.meta.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActMarketPayDeatilBinding;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.view.CountDownView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MarketPayResultActivity extends AbsBaseLoadActivity {

    private ActMarketPayDeatilBinding mBinding;
    private String bizCode;
    private String bizType;
    private String accountType;
    private String amount;

    public static void open(Context context, String bizCode, String bizType,String accountType,String amount) {

        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketPayResultActivity.class);

        // These extras keys must match those read back in init.
        intent.putExtra("dataSign", bizCode);
        intent.putExtra("dataSign2", bizType);
        intent.putExtra("dataSign3", accountType);
        intent.putExtra("dataSign4", amount);

        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_pay_deatil, null, false);

        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {

        init();
        initListener();
        // The countdown starts only after initListener has attached its listener, so the first
        // tick already triggers a status request.
        mBinding.countDownView.startCountDown();


    }

    private void init() {
        bizCode = getIntent().getStringExtra("dataSign");
        bizType= getIntent().getStringExtra("dataSign2");
        accountType= getIntent().getStringExtra("dataSign3");
        amount= getIntent().getStringExtra("dataSign4");

        //accountType 1支付宝，其他微信
        if ("1".equals(accountType)){
            mBinding.iv.setImageResource(R.mipmap.wears_pay_ali);
            mBinding.tvTpe.setText("支付宝");
        }else {
            mBinding.iv.setImageResource(R.mipmap.wears_pay_wechat);
            mBinding.tvTpe.setText("微信");
        }

        mBinding.tvAmount.setText(amount+"元");

    }

    private void initListener() {
        mBinding.countDownView.setOnCountDownListener(new CountDownView.OnCountDownListener() {
            @Override
            public void countDownChanged(int leftTime) {
                // Every tick sends a new status request, so the polling rate follows the
                // countdown's tick interval.
                getPayResult();
            }

            @Override
            public void countDownFinished() {
                // On timeout the page closes without posting pay_suc_finish, so the checkout
                // screen stays open.
                mBinding.countDownView.stopCountDdwn();
                finish();
            }
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            // The completion event is posted only when the button shows that label. The failure
            // state sets a different label, so tapping it there just closes the page.
            if ("返回".equals(mBinding.btnConfirm.getText().toString())){
                EventBus.getDefault().post(new EventBean().setTag("pay_suc_finish"));
            }
            finish();
        });

    }




    private void getPayResult() {
        Map<String, String> map = new HashMap<>();
        map.put("bizCode", bizCode);
        map.put("bizType", bizType);

        Call<BaseResponseModel<String>> call = RetrofitUtils.createApi(MarketApiServer.class).getPayResult(StringUtils.getJsonToString(map));

        call.enqueue(new BaseResponseModelCallBack<String>(MarketPayResultActivity.this) {
            @Override
            protected void onSuccess(String status, String msg) {

                // An empty status is ignored, and the next tick polls again.
                if (TextUtils.isEmpty(status)){
                    return;
                }
                //0支付中，1支付成功，其他支付失败
               if ( "0".equals(status)){
                   // 支付中，等待下次轮询
               }else if ( "1".equals(status)){

                    // The countdown is stopped before finishing so no further ticks fire status
                    // requests.
                    mBinding.countDownView.stopCountDdwn();

                   EventBus.getDefault().post(new EventBean().setTag("pay_suc_finish"));
                   finish();
               }else {
                   // Failure stops polling and swaps the countdown for the result icon, the result
                   // texts and the button.
                   mBinding.countDownView.stopCountDdwn();
                   mBinding.countDownView.setVisibility(View.GONE);
                   mBinding.ivResult.setVisibility(View.VISIBLE);
                   mBinding.tvResult.setText("支付失败");
                   mBinding.tvInfo.setText("网络错误");
                   mBinding.btnConfirm.setText("支付");
                   mBinding.btnConfirm.setVisibility(View.VISIBLE);


               }
            }

            @Override
            protected void onReqFailure(String code, String msg) {
                super.onReqFailure(code, msg);

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
