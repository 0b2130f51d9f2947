/*
 * Binds the collections revealed when a package is opened. Each row reads cover, name and level
 * from the item's nested collection detail, and the item's isAniSuc flag decides whether the ll1
 * container is visible.
 */
package com.alnoren.meta.module.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.module.market.bean.MarketPackageMomentBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class MarketPackageOpenAdapter extends BaseQuickAdapter<MarketPackageMomentBean.CollectionPackDetailList, BaseViewHolder> {
    public MarketPackageOpenAdapter(List<MarketPackageMomentBean.CollectionPackDetailList> data) {
        super(R.layout.item_market_package_open, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketPackageMomentBean.CollectionPackDetailList item) {
        // setVisible hides with INVISIBLE rather than GONE, so ll1 keeps its space while isAniSuc
        // is false and the row size does not change when the flag flips.
        helper.setVisible(R.id.ll1, item.isAniSuc());
        ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getCollectionDetailRes().getName());
        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level),item.getCollectionDetailRes().getLevelType());
        // Level type "0" hides iv_type. Any other level, null included, shows it, which keys the
        // icon to the level rather than the file type.
        if ("0".equals(item.getCollectionDetailRes().getLevelType())) {
            helper.setGone(R.id.iv_type, false);
        } else {
            helper.setGone(R.id.iv_type, true);
        }

    }
}
