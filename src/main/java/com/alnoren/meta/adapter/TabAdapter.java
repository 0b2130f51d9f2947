/*
 * Renders TabBean items as text tabs with an indicator view. The selected tab gets larger, bold,
 * opaque white text and a visible indicator. The others get smaller, normal-weight, translucent
 * white text.
 */
package com.alnoren.meta.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.bean.TabBean;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    /**
     * Background resource for the v_line indicator. It is fixed at construction, either the
     * default shape or the caller's id, and is applied to every item.
     */
    private int drawableId;

    public TabAdapter(List<TabBean> data) {
        super(R.layout.item_tab, data);
        drawableId = R.drawable.shape_tab_ind_bg;
    }

    public TabAdapter(List<TabBean> data, int drawableId) {
        super(R.layout.item_tab, data);
        this.drawableId = drawableId;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean item) {
        helper.setText(R.id.tv, item.getName());
        TextView textView = helper.getView(R.id.tv);
        // Each branch resets colour, size and typeface together, because a recycled holder would
        // otherwise keep the other state's styling.
        if (item.isSelect()) {
            textView.setTextColor(Color.parseColor("#ffffffff"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(Color.parseColor("#ccffffff"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Indicator visibility follows the selection. The background is reapplied on every bind,
        // whether or not the indicator is shown.
        helper.setVisible(R.id.v_line, item.isSelect());
        helper.setBackgroundRes(R.id.v_line, drawableId);
    }
}
