/*
 * Read-only detail of one bill entry: open passes the UserBillBean as a serializable extra, init
 * reads it back, and setView copies its fields into the layout.
 */
package com.alnoren.merchant.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.DateUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActUserAccountBillBinding;
import com.alnoren.merchant.module.user.bean.UserBillBean;

/**
 * 账单详情
 */
public class UserAccountBillDetailActivity extends AbsBaseLoadActivity {

    private ActUserAccountBillBinding mBinding;

    private UserBillBean bean;


    public static void open(Context pContext, UserBillBean pBean) {
        if (pContext == null) {
            return;
        }
        Intent mIntent = new Intent(pContext, UserAccountBillDetailActivity.class);
        mIntent.putExtra("dataSign", pBean);
        pContext.startActivity(mIntent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_account_bill, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle pSavedInstanceState) {
        setActTitle("明细详情");
        init();
        setView();
    }

    private void init() {
        // The cast relies on the bean having been stored as a Serializable under "dataSign" by
        // open.
        bean = (UserBillBean) getIntent().getSerializableExtra("dataSign");
    }

    private void setView() {
        mBinding.tvBizNote.setText(bean.getBizNote());
        // Amounts without a minus sign get a "+" prefix, so "50.00" shows as "+50.00" and "-30.00"
        // is left unchanged.
        mBinding.tvTransAmount.setText(bean.getTransAmount().contains("-") ? bean.getTransAmount() : "+" + bean.getTransAmount());
        mBinding.tvPreAmount.setText(bean.getPreAmount());
        mBinding.tvPostAmount.setText(bean.getPostAmount());
        // createDatetime must be a numeric string, since Long.valueOf throws NumberFormatException
        // on anything else.
        mBinding.tvCreateDatetime.setText(DateUtil.formatLongData(Long.valueOf(bean.getCreateDatetime())));
        mBinding.tvRemark.setText(bean.getRemark());
    }
}
