/*
 * Shows search results as an avatar and nickname, drawing the checked user's avatar larger than
 * the rest.
 */
package com.alnoren.meta.module.social.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.bean.HomeKolBean;

import java.util.List;

public class SocialPubSearchAdapter extends BaseQuickAdapter<HomeKolBean, BaseViewHolder> {
    public SocialPubSearchAdapter(List<HomeKolBean> list) {
        super(R.layout.item_social_pub_search, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeKolBean item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_avatar).getLayoutParams();
        // Both branches set the size because view holders are reused; without the else, a cell
        // that was once checked would keep the 65dp avatar after being unchecked.
        if (item.isCheck()) {
            layoutParams.height = DisplayHelper.dp2px(mContext, 65);
            layoutParams.width = DisplayHelper.dp2px(mContext, 65);
        } else {
            layoutParams.height = DisplayHelper.dp2px(mContext, 55);
            layoutParams.width = DisplayHelper.dp2px(mContext, 55);
        }
        // The changed params are set back on the view so the new size applies before the logo
        // loads; toggling the check needs a rebind to resize.
        helper.getView(R.id.iv_avatar).setLayoutParams(layoutParams);
        ImgUtils.loadLogo(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());
    }
}
