/*
 * Binds the collections revealed when a package is opened into item_market_package_open: cover,
 * name, level tag, a type icon, and a block whose visibility follows the item's isAniSuc flag.
 */
package com.alnoren.merchant.module.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.module.market.bean.MarketPackageMomentBean;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.List;

public class MarketPackageOpenAdapter extends BaseQuickAdapter<MarketPackageMomentBean.CollectionPackDetailList, BaseViewHolder> {


    public MarketPackageOpenAdapter(List<MarketPackageMomentBean.CollectionPackDetailList> data) {
        super(R.layout.item_market_package_open, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MarketPackageMomentBean.CollectionPackDetailList item) {
        // setVisible with false leaves ll1 invisible rather than gone, so each row keeps its size
        // whether the flag is set or not.
        helper.setVisible(R.id.ll1, item.isAniSuc());

        ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getCollectionDetailRes().getName());
        // Label text comes from the "collection.leveltype" dictionary and its background from
        // MomentLevelUtil, both keyed by levelType.
        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());

        // The type icon here follows levelType, not fileType: level "0" hides it and any other
        // level shows it; levelType must be non-null.
        if (item.getCollectionDetailRes().getLevelType().equals("0")) {
            helper.setGone(R.id.iv_type, false);
        } else {
            helper.setGone(R.id.iv_type, true);
        }


    }
}
