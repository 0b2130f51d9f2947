/*
 * Lays out square tiles for a publish grid, showing either a publish marker or a local picture for
 * each item depending on its pub flag.
 */
package com.alnoren.meta.module.social.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialPubBean;

import java.util.List;

public class SocialPubAdapter extends BaseQuickAdapter<SocialPubBean, BaseViewHolder> {
    public SocialPubAdapter(List<SocialPubBean> list) {
        super(R.layout.item_social_pub, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialPubBean item) {
        // The side is a third of the screen width less 20dp, so three tiles share a row; at 1080px
        // and density 3 that gives 340px.
        int wid = (DisplayHelper.getScreenWidth(mContext) - DisplayHelper.dp2px(mContext, 20)) / 3;
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_root).getLayoutParams();
        layoutParams.width = wid;
        layoutParams.height = wid;
        helper.getView(R.id.ll_root).setLayoutParams(layoutParams);
        if (item.isPub()) {
            // Here setGone takes a visible flag: a pub item shows the marker and hides the
            // picture, and other items do the reverse, while the picture is loaded either way.
            helper.setGone(R.id.fl_pub, true);
            helper.setGone(R.id.iv_pic, false);
        } else {
            helper.setGone(R.id.fl_pub, false);
            helper.setGone(R.id.iv_pic, true);
        }
        ImgUtils.loadLocalImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_pic));
    }
}
