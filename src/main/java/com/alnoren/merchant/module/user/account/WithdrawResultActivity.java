/*
 * Shows the outcome of a withdrawal described by a WithdrawResultBean in the "dataSign" extra,
 * with an agent flag in "dataSign2". afterCreate runs init() before setView() because setView()
 * reads the fields that init() fills from the intent. The success branch shows the account and
 * amount, and the failure branch shows the reason.
 */
package com.alnoren.merchant.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActWithdarwResultBinding;
import com.alnoren.merchant.module.user.account.bean.WithdrawResultBean;

public class WithdrawResultActivity extends AbsBaseLoadActivity {

    private ActWithdarwResultBinding mBinding;
    private WithdrawResultBean mBean;
    /**
     * When true, the amount is shown without the yuan suffix and a different type label is set.
     */
    private boolean isAgent;

    public static void open(Context context, WithdrawResultBean bean, boolean isAgent) {
        if (context == null) return;
        Intent starter = new Intent(context, WithdrawResultActivity.class);
        starter.putExtra("dataSign", bean);
        starter.putExtra("dataSign2", isAgent);
        context.startActivity(starter);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_withdarw_result,null,false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle bundle) {
        setActTitle("提现详情");
        init();
        initListener();
        setView();
    }

    private void init(){
        mBean = (WithdrawResultBean) getIntent().getSerializableExtra("dataSign");
        // Defaults to false when the extra is missing.
        isAgent = getIntent().getBooleanExtra("dataSign2", false);
    }

    private void initListener(){
        // The button only closes the screen, whatever label setView() gives it.
        mBinding.btnConfirm.setOnClickListener(view -> {
            finish();
        });
    }

    private void setView(){
        // With no bean, neither the success panel nor the failure panel is made visible.
        if (mBean == null) return;
        if (mBean.isSuc()){
            mBinding.flSuc.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setText("返回");
            ImgUtils.loadImg(this, mBean.getBankLogo(), mBinding.ivLogo);
            // Shows the bank name with the number in brackets, exactly as the bean carries it.
            mBinding.tvName.setText(mBean.getBank()+"("+mBean.getNumber()+")");
            if (isAgent){
                mBinding.tvAmount.setText(mBean.getAmount());
                mBinding.tvType.setText("提现幸福豆");
            }else {
                mBinding.tvAmount.setText(mBean.getAmount()+"元");
            }

        }else {
            mBinding.flFail.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setText("重新提现");
            mBinding.tvReason.setText(mBean.getReason());
        }
    }
}
