/*
 * Binds related users into cells one third of the screen wide, each with an avatar, name,
 * introduction and confirm button.
 */
package com.alnoren.meta.module.social.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialDetailBean;

import java.util.List;

public class SocialRelationAdapter extends BaseQuickAdapter<SocialDetailBean.RelationBean, BaseViewHolder> {
    public SocialRelationAdapter(List<SocialDetailBean.RelationBean> list) {
        super(R.layout.item_social_relation, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialDetailBean.RelationBean item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_root).getLayoutParams();
        // Only the width is set, and the height stays as the layout defines it; integer division
        // makes a 1080px screen give 360px cells.
        layoutParams.width = DisplayHelper.getScreenWidth(mContext) / 3;
        helper.getView(R.id.ll_root).setLayoutParams(layoutParams);
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_intro, item.getIntroduce());
        // Confirm taps go to the adapter's item child click listener, separate from taps on the
        // whole cell, and are registered again on every bind.
        helper.addOnClickListener(R.id.btn_confirm);
    }
}
