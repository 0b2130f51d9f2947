/*
 * Binds each package bean to an item_package card showing a cover image, a status overlay, name,
 * price and a horizontal strip of the package's moments. The strip is a nested RecyclerView driven
 * by MarketPackageImageAdapter.
 */
package com.alnoren.meta.module.library.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryPackageBean;
import com.alnoren.meta.module.market.adapter.MarketPackageImageAdapter;

import java.util.List;

/**
 * 仓库-套装
 */
public class LibraryPackageAdapter extends BaseQuickAdapter<LibraryPackageBean, BaseViewHolder> {
    public LibraryPackageAdapter(List<LibraryPackageBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryPackageBean item) {
        ImgUtils.loadImg(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.tv_imageUrl));
        // Status "2" hides the overlay view and its label. Any other status shows both, with text
        // for "3" (sold out) and "4" (delisted), while other values leave the label text as it
        // was.
        if ("2".equals(item.getStatus())) {
            //隐藏
            helper.setGone(R.id.v_status, false);
            helper.setGone(R.id.tv_status, false);
        } else {
            //显示
            helper.setGone(R.id.v_status, true);
            helper.setGone(R.id.tv_status, true);
            /*状态 3已售完，4已下架*/
            if ("3".equals(item.getStatus())) {
                helper.setText(R.id.tv_status, "已售完");
            } else if ("4".equals(item.getStatus())) {
                helper.setText(R.id.tv_status, "已下架");
            }
        }

        //名字
        helper.setText(R.id.tv_name, item.getName());
        //价格
        helper.setText(R.id.tv_price, item.getPrice());

        //时刻列表
        MarketPackageImageAdapter adapter = new MarketPackageImageAdapter(item.getCollectionList());
        // A new adapter and a horizontal LinearLayoutManager are attached on each bind, so the
        // nested list always shows the current item's collection list.
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
    }


}
