/*
 * Shows the outcome of a withdrawal from a WithdrawResultBean passed in the intent. A success
 * result shows a panel with the account logo, bank name, number and amount; a failure shows a
 * panel with the reason. A second boolean extra marks agent withdrawals, whose amount is shown
 * without the yuan suffix and under a different type label. The confirm button only closes the
 * screen, whatever its text.
 */
package com.alnoren.meta.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActWithdarwResultBinding;
import com.alnoren.meta.module.user.account.bean.WithdrawResultBean;

/**
 * 提现结果
 */
public class WithdrawResultActivity extends AbsBaseLoadActivity {
    private ActWithdarwResultBinding mBinding;

    private WithdrawResultBean mBean;
    private boolean isAgent;

    /**
     * init reads the bean and flag back under the same two keys; the bean goes into the intent as
     * a Serializable extra.
     */
    public static void open(Context mContext, WithdrawResultBean bean, boolean isAgent) {
        if (null == mContext) return;
        Intent intent = new Intent(mContext, WithdrawResultActivity.class);
        intent.putExtra("dataSign", bean);
        intent.putExtra("dataSign2", isAgent);
        mContext.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_withdarw_result, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("提现详情");
        init();
        initListener();
        setView();
    }

    private void init() {
        mBean = (WithdrawResultBean) getIntent().getSerializableExtra("dataSign");
        // The flag defaults to false when the extra is missing.
        isAgent = getIntent().getBooleanExtra("dataSign2", false);
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            finish();
        });
    }

    private void setView() {
        // Without a bean neither panel is made visible and the button keeps the text from the
        // layout.
        if (mBean == null) {
            return;
        }



        if (mBean.isSuc()) {
            mBinding.flSuc.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setText("返回");

            ImgUtils.loadImg(this, mBean.getBankLogo(), mBinding.ivLogo);
            mBinding.tvName.setText(mBean.getBank() + "(" + mBean.getNumber() + ")");

            // isAgent affects only the success panel: the amount is shown bare, with no "元"
            // suffix.
            if (isAgent) {
                mBinding.tvAmount.setText(mBean.getAmount());
                mBinding.tvType.setText("提现幸福豆");
            } else {
                mBinding.tvAmount.setText(mBean.getAmount() + "元");
            }

        } else {
            mBinding.flFail.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setText("重新提现");

            mBinding.tvReason.setText(mBean.getReason());
        }
    }
}
