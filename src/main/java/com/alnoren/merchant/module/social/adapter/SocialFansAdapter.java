/*
 * Binds follower rows: avatar and name when a user is attached, the time, and a follow button. The
 * button is filled "关注" when not followed and outlined "已关注" otherwise, and taps on it reach the
 * adapter's child-click listener.
 */
package com.alnoren.merchant.module.social.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.social.bean.SocialFansBean;

import java.util.List;

public class SocialFansAdapter extends BaseQuickAdapter<SocialFansBean, BaseViewHolder> {

    public SocialFansAdapter(List<SocialFansBean> data) {
        super(R.layout.item_social_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialFansBean item) {
        // With no user, the avatar and name keep whatever a previous binding set.
        if (item.getUser() != null) {
            ImgUtils.loadLogo(mContext, item.getUser().getPhoto(), helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.getUser().getNickname());

        }
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));

        if (!TextUtils.isEmpty(item.getRelationFlag())) {
            // Flag "0" means not followed; any other non-empty value uses the outlined style. An
            // empty flag leaves the button as it was last bound.
            if (item.getRelationFlag().equals("0")) {
                helper.setText(R.id.tv_follow, "关注");
                helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_solid);
            } else {
                helper.setText(R.id.tv_follow, "已关注");
                helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.colorAccent));
                helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_strok);

            }
        }

        helper.addOnClickListener(R.id.tv_follow);
    }
}
