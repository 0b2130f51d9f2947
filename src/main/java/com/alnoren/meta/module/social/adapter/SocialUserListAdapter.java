/*
 * Lists users with avatar, name and introduction plus a follow button whose text, color and
 * background reflect the user's relation flag. Taps on the button go to the adapter's child click
 * listener.
 */
package com.alnoren.meta.module.social.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.bean.UserInfoBean;

import java.util.List;

public class SocialUserListAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {
    public SocialUserListAdapter(List<UserInfoBean> list) {
        super(R.layout.item_social_user_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        ImgUtils.loadLogo(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_intro, item.getIntroduce());
        // The button is restyled on every bind; an empty or null flag shows the not-followed style.
        if (!TextUtils.isEmpty(item.getRelationFlag())) {
            if ("0".equals(item.getRelationFlag())) {//0未关注 其他已关注
                helper.setText(R.id.tv_follow, "关注");
                // setTextColor needs a resolved color value, so the resource id goes through
                // ContextCompat first.
                helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_solid);
            } else {
                // Any non-empty flag other than "0", such as "1" or "2", is drawn in the followed
                // style.
                helper.setText(R.id.tv_follow, "已关注");
                helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.colorAccent));
                helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_strok);
            }
        } else {
            // This repeats the "0" branch, so the two not-followed styles must be changed
            // together.
            helper.setText(R.id.tv_follow, "关注");
            helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_solid);
        }
        // The adapter never changes the flag itself, so after a follow tap the owner must update
        // the bean and rebind for the button to change.
        helper.addOnClickListener(R.id.tv_follow);
    }
}
