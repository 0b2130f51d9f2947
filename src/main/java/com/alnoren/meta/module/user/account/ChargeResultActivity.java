/*
 * Shows the outcome of a top-up payment: a success layout when the type extra is "1", otherwise a
 * failure layout, with the passed reason text in both cases. Confirm just closes the screen.
 */
package com.alnoren.meta.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActChargeResultBinding;

public class ChargeResultActivity extends AbsBaseLoadActivity {

    /**
     * Type goes in "dataSign" and reason in "dataSign2". Callers pass "1" for success and "0" for
     * failure.
     */
    public static void open(Context context, String type, String reason) {
        if (context == null) return;
        Intent intent = new Intent(context, ChargeResultActivity.class);
        intent.putExtra("dataSign", type);
        intent.putExtra("dataSign2", reason);
        context.startActivity(intent);
    }

    private ActChargeResultBinding mBinding;
    private String type;
    private String reason;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_charge_result, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initListener();
        setView();
    }

    private void init() {
        type = getIntent().getStringExtra("dataSign");
        reason = getIntent().getStringExtra("dataSign2");

    }

    private void initListener() {
        // Closes only this screen. When the payment succeeded, the charge screen has already
        // finished.
        mBinding.btnConfirm.setOnClickListener(v -> finish());

    }

    private void setView() {
        // Any type other than "1", including a null or missing extra, shows the failure layout.
        if ("1".equals(type)) {
            setActTitle("支付成功");
            mBinding.ivResult.setBackgroundResource(R.mipmap.charge_suc);
            mBinding.tvResult.setText("恭喜您");
            mBinding.tvReason.setText(reason);
        } else {
            setActTitle("支付失败");
            mBinding.ivResult.setBackgroundResource(R.mipmap.charge_fail);
            mBinding.tvResult.setText("交易失败");
            mBinding.tvReason.setText(reason);
        }
    }

}
