/*
 * Binds one follower per row: avatar, nickname, the time of the relation, and a follow button
 * whose text, color and background show whether the viewer follows back. The button's taps are
 * registered as child clicks, so the hosting screen handles them.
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
import com.alnoren.meta.module.social.bean.SocialFansBean;

import java.util.List;

public class SocialFansAdapter extends BaseQuickAdapter<SocialFansBean, BaseViewHolder> {
    public SocialFansAdapter(List<SocialFansBean> data) {
        super(R.layout.item_social_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialFansBean item) {
        // Avatar and name come from the nested user object and are only written when it is
        // present.
        if (item.getUser() != null) {
            ImgUtils.loadLogo(mContext, item.getUser().getPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.getUser().getNickname());
        }

        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));

        // A flag of "0" shows the solid follow label. Any other non-empty flag shows the outlined
        // followed label. An empty flag shows the not-followed style, as "0" does.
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
        } else {
            // The empty case still restyles the button in full, because rows are recycled and a
            // followed-style button from an earlier row would otherwise remain.
            helper.setText(R.id.tv_follow, "关注");
            helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_solid);
        }

        // Registers tv_follow so its taps reach the adapter's item child click listener instead of
        // the row click.
        helper.addOnClickListener(R.id.tv_follow);
    }
}
