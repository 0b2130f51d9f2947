/*
 * Binds one account bill entry per row: its note, a signed amount, the creation time and a remark
 * that is shown only for CNY entries.
 */
package com.alnoren.meta.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.bean.UserBillBean;

import java.util.List;

public class UserBillAdapter extends BaseQuickAdapter<UserBillBean, BaseViewHolder> {

    public UserBillAdapter(List<UserBillBean> data) {
        super(R.layout.item_user_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBillBean item) {
        helper.setText(R.id.tv_bizNote, item.getBizNote());
        // An amount that contains "-" is shown as it is; any other gets a "+" prefix, so "12.50"
        // becomes "+12.50" and "-3" stays "-3".
        helper.setText(R.id.tv_transAmount, item.getTransAmount().contains("-") ? item.getTransAmount() : "+" + item.getTransAmount());
        helper.setText(R.id.tv_createDatetime, DateUtil.formatLongData(Long.valueOf(item.getCreateDatetime())));

        // Non-CNY rows set an empty remark so that a recycled row does not keep the text of an
        // earlier CNY entry.
        if ("CNY".equals(item.getCurrency())) {
            helper.setText(R.id.tv_remark, item.getRemark());
        } else {
            helper.setText(R.id.tv_remark, "");
        }
    }
}
