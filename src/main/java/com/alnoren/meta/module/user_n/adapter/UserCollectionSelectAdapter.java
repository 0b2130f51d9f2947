/*
 * Binds a collection item into the challenge-moment selection layout, showing its cover and name.
 * The cover image is registered as a child-click target, so taps on it reach the host's
 * child-click listener rather than the row-click listener.
 */
package com.alnoren.meta.module.user_n.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;

import java.util.List;

public class UserCollectionSelectAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public UserCollectionSelectAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_home_challenge_moment_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryMomentBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), (ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, item.getName());
        holder.addOnClickListener(R.id.iv);
    }
}
