/*
 * Renders one reply in a comment thread as a single styled line of text, picking one of two
 * formats by comparing the reply's parent id with the thread's top-level comment id.
 */
package com.alnoren.meta.module.social.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SubForumCommentListBean;

import java.util.List;

public class SocialCommentItemAdapter extends BaseQuickAdapter<SubForumCommentListBean, BaseViewHolder> {
    /**
     * Id of the top-level comment whose replies this list shows; it is set once in the
     * constructor.
     */
    private String parentId;

    public SocialCommentItemAdapter(List<SubForumCommentListBean> data, String parentId) {
        super(R.layout.item_social_detail_comment_re, data);
        this.parentId = parentId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubForumCommentListBean item) {
        // A reply whose parentId equals the top comment's id renders as "name：content". A reply to
        // another reply inserts the social_comment_re text and that reply's user name, giving
        // "name social_comment_re other：content".
        if (item.getParentId().equals(parentId)) {
            helper.setText(R.id.tv_comment, Html.fromHtml("<font color='#33FFFFFF'>" + item.getUserName() + "：" + "</font>" +
                    "<font color='#FFFFFF'>" + item.getContent() + "</font>"));
        } else {
            helper.setText(R.id.tv_comment, Html.fromHtml("<font color='#33FFFFFF'>" + item.getUserName() + "</font>" +
                    "<font color='#33FFFFFF'> " + mContext.getString(R.string.social_comment_re) + " </font>" +
                    "<font color='#33FFFFFF'>" + item.getParentUserName() + "：" + "</font>" +
                    "<font color='#FFFFFF'>" + item.getContent() + "</font>"));
        }
    }
}
