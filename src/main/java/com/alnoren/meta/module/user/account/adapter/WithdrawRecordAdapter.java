package com.alnoren.meta.module.user.account.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.account.bean.WithdrawRecordBean;

import java.util.List;

/**
 * 提现记录
 * A row per withdraw application: receiving account, amount, fee, state and apply time.
 */
public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder> {

    public WithdrawRecordAdapter(List<WithdrawRecordBean> data) {
        super(R.layout.item_user_withdraw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordBean item) {
        // The account shows as "bank(number)", or the bank alone when no number came back.
        String account = TextUtils.isEmpty(item.getBankName()) ? "提现" : item.getBankName();
        if (!TextUtils.isEmpty(item.getBankcardNumber())) {
            account = account + "(" + item.getBankcardNumber() + ")";
        }
        helper.setText(R.id.tv_name, account);
        helper.setText(R.id.tv_amount, "-" + item.getAmount() + "元");
        helper.setText(R.id.tv_fee, "手续费：¥" + (TextUtils.isEmpty(item.getFee()) ? "0" : item.getFee()));
        helper.setText(R.id.tv_status, item.getStatusName());
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getApplyDatetime()));
        // The approval note is shown only when the application was refused with a note.
        boolean refused = "2".equals(item.getStatus()) && !TextUtils.isEmpty(item.getApproveNote());
        helper.setGone(R.id.tv_approveNote, refused);
        if (refused) {
            helper.setText(R.id.tv_approveNote, item.getApproveNote());
        }
    }
}
