/*
 * Draws one indicator bar per banner entry, giving the entry whose select flag is set one rounded
 * drawable and every other entry the second one.
 */
package com.alnoren.meta.module.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home_n.bean.BannerIndicatorBean;

import java.util.List;

public class MarketIndicatorAdapter extends BaseQuickAdapter<BannerIndicatorBean, BaseViewHolder> {

    public MarketIndicatorAdapter(List<BannerIndicatorBean> list) {
        super(R.layout.item_home_banner_indicator, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerIndicatorBean item) {
        helper.setBackgroundRes(R.id.v, item.isSelect() ? R.drawable.shape_corner_f0dac3_r4 : R.drawable.shape_corner_302f35_r4);
    }

}
