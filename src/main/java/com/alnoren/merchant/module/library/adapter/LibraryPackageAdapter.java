/*
 * Binds each package row in a list. It loads the cover image and shows or hides a status badge
 * according to the status code. It then fills in the name and price, and nests a horizontal list
 * of the package's collection items through MarketPackageImageAdapter.
 */
package com.alnoren.merchant.module.library.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.library.bean.LibraryPackageBean;
import com.alnoren.merchant.module.market.adapter.MarketPackageImageAdapter;

import java.util.List;

public class LibraryPackageAdapter extends BaseQuickAdapter<LibraryPackageBean, BaseViewHolder> {
    public LibraryPackageAdapter(List<LibraryPackageBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LibraryPackageBean item) {
        ImgUtils.loadImg(mContext, item.getImageUrl(), (ImageView) baseViewHolder.getView(R.id.tv_imageUrl));
        // Status must be non-null, since equals is called on it. Code "2" hides the badge and its
        // overlay view. Any other code shows both, and "3" and "4" also set the sold-out and
        // removed-from-sale labels.
        if (item.getStatus().equals("2")) {
            baseViewHolder.setGone(R.id.v_status, false);
            baseViewHolder.setGone(R.id.tv_status, false);
        } else {
            baseViewHolder.setGone(R.id.v_status, true);
            baseViewHolder.setGone(R.id.tv_status, true);
            if (item.getStatus().equals("3")) {
                baseViewHolder.setText(R.id.tv_status,"已售完");
            } else if (item.getStatus().equals("4")) {
                baseViewHolder.setText(R.id.tv_status,"已下架");
            }
        }
        baseViewHolder.setText(R.id.tv_name, item.getName());
        baseViewHolder.setText(R.id.tv_price, item.getPrice());
        // Each bind sets a fresh nested adapter and layout manager, so a recycled row never keeps
        // the previous item's collection list.
        MarketPackageImageAdapter adapter = new MarketPackageImageAdapter(item.getCollectionList());
        RecyclerView rv = baseViewHolder.getView(R.id.rv);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }
}
