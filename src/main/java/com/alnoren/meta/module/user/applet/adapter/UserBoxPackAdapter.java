/*
 * Binds each MarketMomentBean to an item_user_box_pack row, showing its cover image and one
 * tappable child view.
 */
package com.alnoren.meta.module.user.applet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.bean.MarketMomentBean;

import java.util.List;

public class UserBoxPackAdapter extends BaseQuickAdapter<MarketMomentBean, BaseViewHolder> {
    public UserBoxPackAdapter(List<MarketMomentBean> data) {
        super(R.layout.item_user_box_pack, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMomentBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), helper.getView(R.id.iv));
        // Registers tv_get as a child click target, so taps reach the adapter's item-child click
        // listener with this row's position instead of the whole-row listener.
        helper.addOnClickListener(R.id.tv_get);
    }
}
