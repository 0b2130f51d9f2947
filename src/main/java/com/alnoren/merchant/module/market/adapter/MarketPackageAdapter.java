/*
 * Binds package listings into item_package: cover image, name, price, a status badge and a nested
 * horizontal list of the package's collections.
 */
package com.alnoren.merchant.module.market.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.market.bean.MarketPackageBean;

import java.util.List;

public class MarketPackageAdapter extends BaseQuickAdapter<MarketPackageBean, BaseViewHolder> {


    public MarketPackageAdapter(List<MarketPackageBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketPackageBean item) {
        ImgUtils.loadImg(mContext, item.getImageUrl(), helper.getView(R.id.tv_imageUrl));
        // equals is called on the status, so it must be non-null; status "2" hides the overlay and
        // badge, and any other value shows them.
        if (item.getStatus().equals("2")) {
            helper.setGone(R.id.v_status, false);
            helper.setGone(R.id.tv_status, false);
        } else {
            helper.setGone(R.id.v_status, true);
            helper.setGone(R.id.tv_status, true);
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getPrice());
        // Each bind builds a new image adapter and a horizontal layout manager for the nested
        // list, so a recycled row never keeps the previous package's collections.
        MarketPackageImageAdapter marketPackageImageAdapter = new MarketPackageImageAdapter(item.getCollectionList());
        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
        rv.setAdapter(marketPackageImageAdapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

    }
}
