/*
 * Fills each like-log row from a LikeBean with avatar, name, formatted time and the liked post's
 * text. The post line collapses when that text is empty, and the picture slot is always hidden.
 */
package com.alnoren.meta.module.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.bean.LikeBean;

import java.util.List;

/**
 * 点赞记录：头像、昵称、时间和被赞的动态内容
 */
public class LikeAdapter extends BaseQuickAdapter<LikeBean, BaseViewHolder> {
    public LikeAdapter(List<LikeBean> data) {
        super(R.layout.item_social_message_like, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));
        helper.setGone(R.id.iv_pic, false);
        helper.setText(R.id.tv_content, item.getForumPostContent());
        // TextUtils.isEmpty covers both null and "", so either value makes the content line GONE
        // instead of leaving a blank gap; any other text keeps it visible.
        helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getForumPostContent()));
    }
}
