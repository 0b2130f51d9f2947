/*
 * Binds the collections of a package into item_market_package_moment rows, reading cover, name and
 * level straight from MarketMomentBean rather than from a nested detail object.
 */
package com.alnoren.meta.module.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class MarketPackageMomentAdapter extends BaseQuickAdapter<MarketMomentBean, BaseViewHolder> {
    public MarketPackageMomentAdapter(List<MarketMomentBean> data) {
        super(R.layout.item_market_package_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMomentBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getName());
        // The label text is the dictionary value for this level under "collection.leveltype".
        // MomentLevelUtil then styles the same view from the raw level, so text and background
        // always come from one value.
        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level),item.getLevelType());

    }
}
