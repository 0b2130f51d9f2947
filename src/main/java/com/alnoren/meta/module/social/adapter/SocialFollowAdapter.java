/*
 * Lists followed users by filling avatar, nickname and introduction from the nested target-user
 * object, and passes follow-button taps to the host as child clicks.
 */
package com.alnoren.meta.module.social.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialFollowBean;

import java.util.List;

public class SocialFollowAdapter extends BaseQuickAdapter<SocialFollowBean, BaseViewHolder> {
    public SocialFollowAdapter(List<SocialFollowBean> data) {
        super(R.layout.item_social_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialFollowBean item) {
        // All three fields come from getToUserInfo(), so they are only written when that object is
        // non-null.
        if (item.getToUserInfo()!=null) {
            ImgUtils.loadLogo(mContext, item.getToUserInfo().getPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.getToUserInfo().getNickname());
            helper.setText(R.id.tv_intro, item.getToUserInfo().getIntroduce());
        }

        helper.addOnClickListener(R.id.tv_follow);
    }
}
