/*
 * Fills each selectable library moment row with its cover image and name. It registers the cover
 * image as a child click target, so taps on the cover reach the adapter's item-child click
 * listener.
 */
package com.alnoren.meta.module.home.challenge.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;

import java.util.List;

public class HomeChallengeMomentSelectAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public HomeChallengeMomentSelectAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_home_challenge_moment_select, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LibraryMomentBean momentBeanListBean) {
        ImgUtils.loadImg(mContext, momentBeanListBean.getCoverFileUrl(), (ImageView) baseViewHolder.getView(R.id.iv));
        baseViewHolder.setText(R.id.tv, momentBeanListBean.getName());
        // This has to be called for each bound row, because the registration is made per view
        // holder.
        baseViewHolder.addOnClickListener(R.id.iv);
    }
}
