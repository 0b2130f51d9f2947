/*
 * Lists users from SocialDetailBean's nested user-info type, each with an avatar, a name and a
 * formatted point time.
 */
package com.alnoren.meta.module.social.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialDetailBean;

import java.util.List;

public class SocialLikeUserAdapter extends BaseQuickAdapter<SocialDetailBean.SocialUserInfoBean, BaseViewHolder> {
    public SocialLikeUserAdapter(List<SocialDetailBean.SocialUserInfoBean> data) {
        super(R.layout.item_social_like_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialDetailBean.SocialUserInfoBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getUserName());
        // getPointTime returns a string that Long.valueOf parses before formatting, so a
        // non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_time, DateUtil.formatLongData(Long.valueOf(item.getPointTime())));
    }
}
