/*
 * Renders one tag chip per HomeWaresTagBean using two text views. "font" tags fill tv1 and "back"
 * tags fill tv2. Any other type, which HomeWaresAdapter uses for the quantity, fills tv1 with a
 * fixed label and tv2 with the count plus a suffix.
 */
package com.alnoren.merchant.module.home_n.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ItemHomeTagBinding;
import com.alnoren.merchant.module.home_n.bean.HomeWaresTagBean;

import java.util.List;

public class HomeWaresTagAdapter extends BaseQuickAdapter<HomeWaresTagBean, BaseViewHolder> {

    public HomeWaresTagAdapter(List<HomeWaresTagBean> data) {
        super(R.layout.item_home_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWaresTagBean item) {
        ItemHomeTagBinding binding = DataBindingUtil.bind(helper.itemView);

        // Both views are hidden first because holders are recycled and may still show the layout
        // of a different tag type.
        binding.tv1.setVisibility(View.GONE);
        binding.tv2.setVisibility(View.GONE);
        if ("font".equals(item.getType())) {
            binding.tv1.setVisibility(View.VISIBLE);
            binding.tv1.setText(item.getTag());

        } else if ("back".equals(item.getType())) {
            binding.tv2.setVisibility(View.VISIBLE);
            binding.tv2.setText(item.getTag());

        } else {
            binding.tv1.setVisibility(View.VISIBLE);
            binding.tv1.setText("限量");
            binding.tv2.setVisibility(View.VISIBLE);
            binding.tv2.setText(item.getTag() + "份");
        }
    }
}
