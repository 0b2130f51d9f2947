/*
 * Binds bid rows with a selection marker, an own-bid tag, the bidder's avatar and nickname, the
 * collection name and the price string as given.
 */
package com.alnoren.meta.module.library.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBidBean;

import java.util.List;

public class LibraryMomentBidAdapter extends BaseQuickAdapter<LibraryMomentBidBean, BaseViewHolder> {

    public LibraryMomentBidAdapter(List<LibraryMomentBidBean> data) {
        super(R.layout.item_library_moment_bid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryMomentBidBean item) {
        // v_select is shown while the bean is selected, and tv_isOneself only when getIsOneself()
        // equals "1"; null or any other value hides it.
        helper.setGone(R.id.v_select, item.isSelect());
        helper.setGone(R.id.tv_isOneself, "1".equals(item.getIsOneself()) ? true : false);
        // getUser() is dereferenced here and on the next line, so every bid needs a user.
        ImgUtils.loadLogo(mContext, item.getUser().getPhoto(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getUser().getNickname());
        helper.setText(R.id.tv_moment, item.getCollectionName());
        helper.setText(R.id.tv_price, item.getPrice());
    }

}
