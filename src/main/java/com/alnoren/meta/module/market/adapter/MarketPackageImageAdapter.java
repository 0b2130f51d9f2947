/*
 * Child adapter behind the horizontal strip inside each MarketPackageAdapter row; each entry only
 * loads its collection's cover URL into the iv image view, and it binds nothing else.
 */
package com.alnoren.meta.module.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.bean.MarketMomentBean;

import java.util.List;

public class MarketPackageImageAdapter extends BaseQuickAdapter<MarketMomentBean, BaseViewHolder> {
    public MarketPackageImageAdapter(List<MarketMomentBean> data) {
        super(R.layout.item_market_package_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMomentBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), helper.getView(R.id.iv));
    }
}
