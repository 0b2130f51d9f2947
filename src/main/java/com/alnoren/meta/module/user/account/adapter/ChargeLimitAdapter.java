package com.alnoren.meta.module.user.account.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.account.bean.ChargeLimitBean;

import java.util.List;

/**
 * 充值-预设金额
 * Each cell shows one preset from the "charge.amount" dictionary. Taps go to the child-click
 * listener (the cell's own view), where ChargeActivity keeps exactly one preset selected.
 */
public class ChargeLimitAdapter extends BaseQuickAdapter<ChargeLimitBean, BaseViewHolder> {

    public ChargeLimitAdapter(List<ChargeLimitBean> data) {
        super(R.layout.item_charge_limit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeLimitBean item) {
        helper.setText(R.id.tv_amount, item.getValue() + "元");
        // Both states are written, so a recycled cell never keeps the previous highlight.
        TextView tvAmount = helper.getView(R.id.tv_amount);
        if (item.isSelect()) {
            tvAmount.setBackgroundColor(Color.parseColor("#FFFF453B"));
            tvAmount.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            tvAmount.setBackgroundColor(Color.parseColor("#FF232128"));
            tvAmount.setTextColor(Color.parseColor("#FFCCCCCC"));
        }
        helper.addOnClickListener(R.id.tv_amount);
    }
}
