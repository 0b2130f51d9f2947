/*
 * Binds fixed-price listings into item_moment rows. The nested collection detail supplies the
 * cover, name, file type and level, and the listing itself supplies the price. The level label
 * text comes from the data dictionary under "collection.leveltype", and MomentLevelUtil styles its
 * background from the same level value.
 */
package com.alnoren.meta.module.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class MarketMomentPageAdapter extends BaseQuickAdapter<MarketMomentOnePriceBean, BaseViewHolder> {
    public MarketMomentPageAdapter(List<MarketMomentOnePriceBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMomentOnePriceBean item) {
        ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getCollectionDetailRes().getName());
        // File type "0" hides iv_type, and "1" shows it with the music badge. Any other value,
        // including null, falls to the else branch and shows the video badge.
        if ("0".equals(item.getCollectionDetailRes().getFileType())) {//0.图片 1.音乐 2.视频
            helper.setGone(R.id.iv_type, false);
        } else if ("1".equals(item.getCollectionDetailRes().getFileType())) {//0.图片 1.音乐 2.视频
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        } else {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }
        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level),item.getCollectionDetailRes().getLevelType());
        // ll_price is made visible on every bind before the price text is set.
        helper.setGone(R.id.ll_price, true);
        helper.setText(R.id.tv_price, item.getPrice());

    }
}
