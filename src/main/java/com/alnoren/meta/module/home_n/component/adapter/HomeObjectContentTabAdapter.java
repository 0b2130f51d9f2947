/*
 * Binds each tab entry to its row view and styles it by the entry's select flag. The owning
 * fragment toggles those flags and calls notifyDataSetChanged, so every row is rebound with the
 * new state. Because rows are reused, both branches reset every styled property.
 */
package com.alnoren.meta.module.home_n.component.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHomeObjectContentTabBinding;
import com.alnoren.meta.module.home_n.component.bean.HomeObjectTabContentBean;

import java.util.List;

/**
 * @description HomeObjectContentTabAdapter 作品详情tab adapter
 */
public class HomeObjectContentTabAdapter extends BaseQuickAdapter<HomeObjectTabContentBean.ContentBean, BaseViewHolder> {

    public HomeObjectContentTabAdapter(List<HomeObjectTabContentBean.ContentBean> list) {
        super(R.layout.item_home_object_content_tab, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeObjectTabContentBean.ContentBean item) {
        // DataBindingUtil.bind returns the binding for the recycled itemView's layout, giving
        // typed access to its text and line views.
        ItemHomeObjectContentTabBinding mBinding = DataBindingUtil.bind(helper.itemView);
        mBinding.tv.setText(item.getName());
        // Selected gives 16sp bold text in text_ffffff with the underline shown; unselected gives
        // 14sp normal text in text_ffffff_t20 with the underline gone. Setting all four properties
        // in each branch keeps a reused row from carrying the old state.
        if (item.isSelect()) {
            mBinding.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mBinding.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_ffffff));
            mBinding.vLine.setVisibility(View.VISIBLE);
        } else {
            mBinding.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mBinding.tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mBinding.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_ffffff_t20));
            mBinding.vLine.setVisibility(View.GONE);
        }
    }
}
