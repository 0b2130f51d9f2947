/*
 * Binds follow notifications: who acted, when, whether they followed or unfollowed, and a button
 * showing the viewer's current relation to them. The button is registered as a child click so the
 * host receives its taps.
 */
package com.alnoren.meta.module.social.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialMessageBean;

import java.util.List;

public class SocialMessageFollowAdapter extends BaseQuickAdapter<SocialMessageBean, BaseViewHolder> {
    public SocialMessageFollowAdapter(List<SocialMessageBean> data) {
        super(R.layout.item_social_message_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialMessageBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));

        // A type of "1" labels the row as a new follow. Any other non-empty type labels it as an
        // unfollow. An empty type clears the label.
        if (!TextUtils.isEmpty(item.getTypeNote())) {
            if ("1".equals(item.getTypeNote())) {
                helper.setText(R.id.tv_type, "关注了你");
            } else {
                helper.setText(R.id.tv_type, "取消了关注");
            }
        } else {
            // Clearing the label when the type is empty stops a recycled row from showing the
            // previous row's text.
            helper.setText(R.id.tv_type, "");
        }

        // Uses the same mapping as the fans list: "0" gives the solid follow label in white, and
        // any other non-empty flag gives the outlined followed label in the accent color.
        if (!TextUtils.isEmpty(item.getRelationFlag())) {
            if ("0".equals(item.getRelationFlag())) {
                helper.setText(R.id.tv_follow, "关注");
                helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.white));
                helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_solid);
            } else {
                helper.setText(R.id.tv_follow, "已关注");
                helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.colorAccent));
                helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_strok);
            }
        }

        // tv_follow taps reach the adapter's item child click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_follow);
    }
}
