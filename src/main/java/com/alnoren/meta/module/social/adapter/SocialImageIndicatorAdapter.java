/*
 * Draws a row of indicator dots, giving each a light or dark background from the item's isLight
 * flag. The adapter keeps no state of its own, so the highlighted dot changes only through the
 * items' flags and a refresh.
 */
package com.alnoren.meta.module.social.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialImageIndicatorBean;

import java.util.List;

public class SocialImageIndicatorAdapter extends BaseQuickAdapter<SocialImageIndicatorBean, BaseViewHolder> {

    public SocialImageIndicatorAdapter(List<SocialImageIndicatorBean> data) {
        super(R.layout.item_social_image_inndicator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialImageIndicatorBean item) {
        if (item.isLight()) {
            helper.setBackgroundRes(R.id.v_indicator, R.drawable.shape_social_image_indicator_light);
        } else {
            helper.setBackgroundRes(R.id.v_indicator, R.drawable.shape_social_image_indicator_dark);
        }
    }
}
