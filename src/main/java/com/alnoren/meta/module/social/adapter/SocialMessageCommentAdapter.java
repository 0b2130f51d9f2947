/*
 * Renders comment notifications in one of two shapes, chosen by whether the message carries parent
 * comment content. A comment on a post shows the post's first picture if there is one, then the
 * comment and the post text. A reply to a comment hides the picture and shows the reply prefixed
 * by the social_comment_re text and the replied user's name. In that case the parent comment
 * appears where the post text would go.
 */
package com.alnoren.meta.module.social.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialMessageBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.List;

public class SocialMessageCommentAdapter extends BaseQuickAdapter<SocialMessageBean, BaseViewHolder> {
    public SocialMessageCommentAdapter(List<SocialMessageBean> data) {
        super(R.layout.item_social_message_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialMessageBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));

        // Null or empty parent content selects the post-comment shape.
        if (TextUtils.isEmpty(item.getParentForumCommentContent())) {
            if (CollectionUtil.isEmpty(item.getPictureList())) {
                helper.setGone(R.id.iv_pic, false);
            } else {
                helper.setGone(R.id.iv_pic, true);
                // get(0) is reached only when the list is non-empty.
                ImgUtils.loadImg(mContext, item.getPictureList().get(0).getFirstAddress(), (ImageView) helper.getView(R.id.iv_pic));
            }

            helper.setText(R.id.tv_comment, item.getForumCommentContent());
            helper.setText(R.id.tv_content, item.getForumPostContent());
        } else {
            // The picture is hidden explicitly in this branch as well, because rows are recycled
            // and a row bound by the other branch may still show one.
            helper.setGone(R.id.iv_pic, false);

            helper.setText(R.id.tv_comment, Html.fromHtml("<font color='#999999'> "
                    + mContext.getString(R.string.social_comment_re)
                    + " </font>" + "<font color='#78ACFF'>" + item.getParentUserName() + "："
                    + "</font>" + "<font color='#333333'>" + item.getForumCommentContent()
                    + "</font>"));
            helper.setText(R.id.tv_content, item.getParentForumCommentContent());
        }
    }
}
