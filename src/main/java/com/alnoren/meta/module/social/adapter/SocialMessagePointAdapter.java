/*
 * Binds point notifications with the acting user's avatar, name and time, a thumbnail of the
 * post's first picture when there is one, and the post text. Views that would be empty are hidden.
 */
package com.alnoren.meta.module.social.adapter;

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

public class SocialMessagePointAdapter extends BaseQuickAdapter<SocialMessageBean, BaseViewHolder> {
    public SocialMessagePointAdapter(List<SocialMessageBean> data) {
        super(R.layout.item_social_message_like, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialMessageBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));

        // A null or empty picture list hides the thumbnail; otherwise only the first picture is
        // loaded.
        if (CollectionUtil.isEmpty(item.getPictureList())) {
            helper.setGone(R.id.iv_pic, false);
        } else {
            helper.setGone(R.id.iv_pic, true);
            ImgUtils.loadImg(mContext, item.getPictureList().get(0).getFirstAddress(), (ImageView) helper.getView(R.id.iv_pic));
        }

        helper.setText(R.id.tv_content, item.getForumPostContent());
        // setGone(true) shows the view, so the text view is hidden only when the post content is
        // null or empty and then takes no space.
        helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getForumPostContent()));
    }
}
