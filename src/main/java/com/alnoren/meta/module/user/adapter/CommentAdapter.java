/*
 * Fills each comment-log row from a CommentBean with avatar, name, formatted time, the comment
 * text and the text of the commented post. It registers the post text as a child click target, so
 * taps on it reach the list's child-click listener separately from whole-row taps.
 */
package com.alnoren.meta.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.bean.CommentBean;

import java.util.List;

/**
 * 评论记录：头像、昵称、时间、评论及所评论的动态；点击内容与点击整行一样打开动态
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.item_social_message_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));
        // The picture slot in the layout is always hidden, so only the post's text stands in for
        // the post.
        helper.setGone(R.id.iv_pic, false);
        helper.setText(R.id.tv_comment, item.getForumCommentContent());
        helper.setText(R.id.tv_content, item.getForumPostContent());
        // Without this call, taps on tv_content would not be delivered to the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_content);
    }
}
