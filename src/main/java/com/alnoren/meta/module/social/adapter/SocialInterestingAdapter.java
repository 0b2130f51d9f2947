/*
 * Binds suggested users with avatar, nickname and introduction, and passes follow-button taps to
 * the host as child clicks.
 */
package com.alnoren.meta.module.social.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialInterestingBean;

import java.util.List;

public class SocialInterestingAdapter extends BaseQuickAdapter<SocialInterestingBean, BaseViewHolder> {
    public SocialInterestingAdapter(List<SocialInterestingBean> data) {
        super(R.layout.item_social_interesting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialInterestingBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_intro, item.getIntroduce());

        // The button is always set to the solid follow style, whatever the item holds. Restyling
        // it on every bind also clears any other look left on a recycled row.
        helper.setText(R.id.tv_follow, "关注");
        helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.white));
        helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_solid);

        helper.addOnClickListener(R.id.tv_follow);
    }
}
