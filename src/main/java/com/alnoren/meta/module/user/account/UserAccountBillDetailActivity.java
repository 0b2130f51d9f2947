/*
 * Shows one bill entry handed over by the list screens: open puts the UserBillBean under
 * "dataSign", init reads it back with getSerializableExtra, and setView fills the fields only when
 * a bean is present.
 */
package com.alnoren.meta.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.DateUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserAccountBillBinding;
import com.alnoren.meta.module.user.bean.UserBillBean;

/**
 * 账户明细详情
 */
public class UserAccountBillDetailActivity extends AbsBaseLoadActivity {

    private ActUserAccountBillBinding mBinding;

    private UserBillBean bean;

    public static void open(Context context, UserBillBean bean) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, UserAccountBillDetailActivity.class);
        intent.putExtra("dataSign", bean);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_account_bill, null, false);

        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {

        setActTitle("明细详情");

        init();

        // With no bean, the layout stays unfilled instead of failing.
        if (bean != null) {
            setView();
        }
    }

    private void init() {

        // Reads the bean under the same "dataSign" key that open writes; the result is null if the
        // extra is missing.
        bean = (UserBillBean) getIntent().getSerializableExtra("dataSign");
    }

    /**
     * A transAmount with no minus sign gets a plus, so "10.00" shows as "+10.00" and "-5.00" stays
     * as is. createDatetime is parsed with Long.valueOf before DateUtil formats it. transAmount
     * must therefore be non-null and createDatetime a numeric string, or this method throws.
     */
    private void setView() {

        //类型
        mBinding.tvBizNote.setText(bean.getBizNote());
        //交易数量
        mBinding.tvTransAmount.setText(bean.getTransAmount().contains("-") ? bean.getTransAmount() : "+" + bean.getTransAmount());
        //交易前余额
        mBinding.tvPreAmount.setText(bean.getPreAmount());
        //交易后余额
        mBinding.tvPostAmount.setText(bean.getPostAmount());
        //时间
        mBinding.tvCreateDatetime.setText(DateUtil.formatLongData(Long.valueOf(bean.getCreateDatetime())));
        //描述
        mBinding.tvRemark.setText(bean.getRemark());
    }
}
