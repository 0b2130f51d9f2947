/*
 * Binds each HomeKolBean to a row that shows only its avatar and nickname. No child views are
 * registered for clicks here, so only row-level item clicks are available.
 */
package com.alnoren.meta.module.social.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.bean.HomeKolBean;

import java.util.List;

public class SocialKolAdapter extends BaseQuickAdapter<HomeKolBean, BaseViewHolder> {
    public SocialKolAdapter(List<HomeKolBean> datas) {
        super(R.layout.item_social_kol, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeKolBean item) {
        ImgUtils.loadLogo(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());
    }
}
