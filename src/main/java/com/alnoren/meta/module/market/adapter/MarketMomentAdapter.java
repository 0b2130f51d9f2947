/*
 * Binds fixed-price market listings into the item_moment card: cover image, name, a file-type icon
 * and the level label with its level-specific background, all read from the listing's collection
 * details. Unlike the auction adapters it reads those details without a null check, so each item
 * must carry them.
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

public class MarketMomentAdapter extends BaseQuickAdapter<MarketMomentOnePriceBean, BaseViewHolder> {

    public MarketMomentAdapter(List<MarketMomentOnePriceBean> list) {
        super(R.layout.item_moment, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMomentOnePriceBean item) {
        ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getCollectionDetailRes().getName());
        // BaseQuickAdapter.setGone shows the view when its flag is true, so type "0" hides the
        // icon while "1", "2" and any other value show the music, video or fallback icon.
        if ("0".equals(item.getCollectionDetailRes().getFileType())) {
            helper.setGone(R.id.iv_type, false);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.home_image);
        } else if ("1".equals(item.getCollectionDetailRes().getFileType())) {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.home_music);
        } else if ("2".equals(item.getCollectionDetailRes().getFileType())) {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.home_video);
        } else {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.home_3d);
        }
        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());
    }
}
