/*
 * Binds user list rows from UserInfoBean: avatar, nickname, introduction, and a follow button
 * whose text, color and background come from relationFlag. Every branch sets all three button
 * properties, so a recycled row never keeps an earlier item's button state. Taps on tv_follow are
 * registered as child clicks, which leaves the follow request to the screen that owns the adapter.
 */
package com.alnoren.merchant.module.social.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.user.bean.UserInfoBean;

import java.util.List;

public class SocialUserListAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {
    public SocialUserListAdapter(List<UserInfoBean> data) {
        super(R.layout.item_social_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserInfoBean item) {
        ImgUtils.loadLogo(mContext, item.getPhoto(), (ImageView) baseViewHolder.getView(R.id.iv_avatar));
        baseViewHolder.setText(R.id.tv_name, item.getNickname());
        baseViewHolder.setText(R.id.tv_intro, item.getIntroduce());

        // "0" means not followed and shows the solid 关注 button. Any other non-empty value shows
        // the outlined 已关注 state. An empty flag shows the 关注 style, as "0" does.
        if (!TextUtils.isEmpty(item.getRelationFlag())) {
            if (item.getRelationFlag().equals("0")) {
                baseViewHolder.setText(R.id.tv_follow, "关注");
                baseViewHolder.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.white));
                baseViewHolder.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_solid);
            } else {
                baseViewHolder.setText(R.id.tv_follow, "已关注");
                baseViewHolder.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.colorAccent));
                baseViewHolder.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_strok);
            }
        } else {
            baseViewHolder.setText(R.id.tv_follow, "关注");
            baseViewHolder.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.white));
            baseViewHolder.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_solid);
        }

        // The registration is repeated on every bind, so each row's tv_follow reports its taps,
        // with that row's position, to the adapter's child-click listener.
        baseViewHolder.addOnClickListener(R.id.tv_follow);

    }
}
