/*
 * Binds data-dictionary entries as chips in the item_market_filter layout, labelled with each
 * entry's value and styled by its checked flag.
 */
package com.alnoren.meta.module.market.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.model.DataDictionary;
import com.alnoren.meta.R;

import java.util.List;

public class MarketFilterAdapter extends BaseQuickAdapter<DataDictionary, BaseViewHolder> {

    public MarketFilterAdapter(List<DataDictionary> list) {
        super(R.layout.item_market_filter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataDictionary item) {
        helper.setText(R.id.tv, item.getValue());
        // Checked and unchecked entries each set their own color and background, so a reused chip
        // always shows its current state.
        if (item.isCheck()) {
            helper.setTextColor(R.id.tv, Color.parseColor("#FF4F4F"));
            helper.setBackgroundRes(R.id.tv, R.drawable.shape_market_filter_bg_select);
        } else {
            helper.setTextColor(R.id.tv, Color.parseColor("#676772"));
            helper.setBackgroundRes(R.id.tv, R.drawable.shape_market_filter_bg);
        }
    }
}
