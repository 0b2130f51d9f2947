/*
 * Binds marked packages into item_package rows from the nested MarketPackageBean. It shows the
 * image, name and price, shows or hides a status overlay, and builds a horizontal nested list of
 * the package's moments through MarketPackageImageAdapter.
 */
package com.alnoren.meta.module.user.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.adapter.MarketPackageImageAdapter;
import com.alnoren.meta.module.market.bean.MarketPackageBean;
import com.alnoren.meta.module.user.bean.MyCollectionPageBean;

import java.util.List;

/**
 * 收藏的卡包，内容取自 getCollectionPackDetailRes()，画法同市场的卡包列表
 */
public class MyCollectionPageAdapter extends BaseQuickAdapter<MyCollectionPageBean, BaseViewHolder> {
    public MyCollectionPageAdapter(List<MyCollectionPageBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionPageBean item) {
        MarketPackageBean pack = item.getCollectionPackDetailRes();
        if (pack == null) {
            return;
        }
        ImgUtils.loadImg(mContext, pack.getImageUrl(), helper.getView(R.id.tv_imageUrl));
        // 状态 "2" 不显示状态遮罩
        if ("2".equals(pack.getStatus())) {
            helper.setGone(R.id.v_status, false);
            helper.setGone(R.id.tv_status, false);
        } else {
            // Any status other than "2", including null, shows both the overlay view and the
            // status text.
            helper.setGone(R.id.v_status, true);
            helper.setGone(R.id.tv_status, true);
        }
        helper.setText(R.id.tv_name, pack.getName());
        helper.setText(R.id.tv_price, pack.getPrice());

        // A new adapter and layout manager are created on each bind. A recycled row's nested list
        // is therefore replaced rather than updated, and it shows exactly this package's
        // collection list.
        MarketPackageImageAdapter adapter = new MarketPackageImageAdapter(pack.getCollectionList());
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }
}
