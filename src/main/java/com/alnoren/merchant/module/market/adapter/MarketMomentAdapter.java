/*
 * Binds fixed-price collection items into item_moment, filling only the cover, name, a file-type
 * icon and the level tag, without touching the price or auction views.
 */
package com.alnoren.merchant.module.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.List;

public class MarketMomentAdapter extends BaseQuickAdapter<MarketMomentOnePriceBean, BaseViewHolder> {

    public MarketMomentAdapter(List<MarketMomentOnePriceBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMomentOnePriceBean item) {
        // Collection details are read without a check, so every item must carry them with non-null
        // fileType and levelType.
        ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getCollectionDetailRes().getName());

        // Type "0" hides the icon but still sets the image background; "1" and "2" show music and
        // video, and any other value falls to the 3D icon.
        if (item.getCollectionDetailRes().getFileType().equals("0")) {
            helper.setGone(R.id.iv_type, false);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.home_image);
        } else if (item.getCollectionDetailRes().getFileType().equals("1")) {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.home_music);
        } else if (item.getCollectionDetailRes().getFileType().equals("2")) {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.home_video);
        } else {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.home_3d);
        }

        // The label text comes from the "collection.leveltype" dictionary entry and its background
        // from MomentLevelUtil, both keyed by levelType.
        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());

    }
}
