/*
 * Renders one tag chip for the home item tag strip, choosing which of two text views to show from
 * the tag's type. "font" tags fill tv1 only, "back" tags fill tv2 only, and any other type, such
 * as the quantity tag built by HomeWaresAdapter, shows its title in tv1 and its value in tv2.
 */
package com.alnoren.meta.module.home_n.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHomeTagBinding;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;

import java.util.List;

public class HomeWaresTagAdapter extends BaseQuickAdapter<HomeWaresTagBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HomeWaresTagBean item) {
        ItemHomeTagBinding mBinding = DataBindingUtil.bind(helper.itemView);

        // Both views are hidden first because the holder may have shown a different tag type
        // before.
        mBinding.tv1.setVisibility(View.GONE);
        mBinding.tv2.setVisibility(View.GONE);

        if ("font".equals(item.getType())) {
            mBinding.tv1.setVisibility(View.VISIBLE);
            mBinding.tv1.setText(item.getTag());
        } else if ("back".equals(item.getType())) {
            mBinding.tv2.setVisibility(View.VISIBLE);
            mBinding.tv2.setText(item.getTag());
        } else {
            mBinding.tv1.setVisibility(View.VISIBLE);
            mBinding.tv1.setText(item.getTagTitle());
            mBinding.tv2.setVisibility(View.VISIBLE);
            mBinding.tv2.setText(item.getTag());
        }
    }

    public HomeWaresTagAdapter(List<HomeWaresTagBean> data) {
        super(R.layout.item_home_tag, data);
    }
}
