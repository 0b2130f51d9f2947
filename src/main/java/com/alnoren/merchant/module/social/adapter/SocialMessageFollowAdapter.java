/*
 * Binds follow-notification rows. Each SocialMessageBean fills the avatar, the name, the formatted
 * time, an action label taken from typeNote and a follow button taken from relationFlag. Taps on
 * the button are handled by whoever owns the adapter.
 */
package com.alnoren.merchant.module.social.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.social.bean.SocialMessageBean;

import java.util.List;

public class SocialMessageFollowAdapter extends BaseQuickAdapter<SocialMessageBean, BaseViewHolder> {
    public SocialMessageFollowAdapter(List<SocialMessageBean> data) {
        super(R.layout.item_social_message_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SocialMessageBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) baseViewHolder.getView(R.id.iv_avatar));
        baseViewHolder.setText(R.id.tv_name, item.getUserName());
        baseViewHolder.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));

        // An empty typeNote clears tv_type. Only "1" reads as a follow; any other non-empty value
        // shows the unfollow text.
        if (!TextUtils.isEmpty(item.getTypeNote())) {
            if (item.getTypeNote().equals("1")) {
                baseViewHolder.setText(R.id.tv_type, "关注了你");
            } else {
                baseViewHolder.setText(R.id.tv_type, "取消了关注");
            }
        } else {
            baseViewHolder.setText(R.id.tv_type, "");
        }

        // "0" means the viewer does not follow this user, which gives the solid 关注 button with
        // white text. Any other non-empty value gives the outlined 已关注 button in the accent color.
        // An empty relationFlag sets nothing here, so tv_follow keeps whatever text, color and
        // background it was last given, which on a recycled row is the earlier item's.
        if (!TextUtils.isEmpty(item.getRelationFlag())) {
            if (item.getRelationFlag().equals("0")) {
                baseViewHolder.setText(R.id.tv_follow, "关注");
                baseViewHolder.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.white));
                baseViewHolder.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_solid);
            }
            else {
                baseViewHolder.setText(R.id.tv_follow, "已关注");
                baseViewHolder.setTextColor(R.id.tv_follow, ContextCompat.getColor(mContext, R.color.colorAccent));
                baseViewHolder.setBackgroundRes(R.id.tv_follow, R.drawable.shape_social_btn_strok);
            }
        }

        // Registering tv_follow as a child-click target sends its taps to the adapter's
        // OnItemChildClickListener, along with the row position, rather than to the item click
        // listener.
        baseViewHolder.addOnClickListener(R.id.tv_follow);
    }
}
