/*
 * Binds package listings into item_package rows with an image, a status overlay, a name and a
 * price. Each row also fills a horizontal nested RecyclerView with the package's collection
 * covers, using MarketPackageImageAdapter.
 */
package com.alnoren.meta.module.market.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.bean.MarketPackageBean;

import java.util.List;

public class MarketPackageAdapter extends BaseQuickAdapter<MarketPackageBean, BaseViewHolder> {
    public MarketPackageAdapter(List<MarketPackageBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketPackageBean item) {
        ImgUtils.loadImg(mContext, item.getImageUrl(), helper.getView(R.id.tv_imageUrl));
        // Status "2" shows both v_status and tv_status. Every other status, null included, hides
        // both.
        if ("2".equals(item.getStatus())) {
            helper.setGone(R.id.v_status, false);
            helper.setGone(R.id.tv_status, false);
        } else {
            helper.setGone(R.id.v_status, true);
            helper.setGone(R.id.tv_status, true);
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getPrice());
        // A new child adapter and LinearLayoutManager are made on every bind and replace those on
        // the recycled RecyclerView, so the strip always shows the current item's collection list.
        MarketPackageImageAdapter adapter = new MarketPackageImageAdapter(item.getCollectionList());
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }
}
