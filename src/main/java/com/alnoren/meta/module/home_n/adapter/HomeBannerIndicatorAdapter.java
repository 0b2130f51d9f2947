/*
 * Draws one indicator dot per bean. The selected dot gets one rounded background and every other
 * dot gets another, so moving the highlight means changing the isSelect flags and binding the
 * items again.
 */
package com.alnoren.meta.module.home_n.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home_n.bean.BannerIndicatorBean;

import java.util.List;

public class HomeBannerIndicatorAdapter extends BaseQuickAdapter<BannerIndicatorBean, BaseViewHolder> {


    public HomeBannerIndicatorAdapter(List<BannerIndicatorBean> data) {
        super(R.layout.item_home_banner_indicator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerIndicatorBean item) {
        helper.setBackgroundRes(R.id.v, item.isSelect() ? R.drawable.shape_corner_ffffff_r4 : R.drawable.shape_corner_4e5156_r4);
    }

}
