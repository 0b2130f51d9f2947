/*
 * Binds each user to a row showing avatar, nickname and introduction. The follow button is only
 * registered as a clickable child view. The screen that owns the adapter must set a child-click
 * listener to react to it, because row clicks and child clicks are reported separately.
 */
package com.alnoren.meta.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.bean.UserInfoBean;

import java.util.List;

public class HomeAttentionUserAdapter extends BaseQuickAdapter<UserInfoBean,BaseViewHolder> {
    public HomeAttentionUserAdapter(List<UserInfoBean> data) {
        super(R.layout.item_home_attention_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        ImgUtils.loadLogo(mContext,item.getPhoto(),(ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_intro,item.getIntroduce());

        helper.addOnClickListener(R.id.tv_follow);
    }
}
