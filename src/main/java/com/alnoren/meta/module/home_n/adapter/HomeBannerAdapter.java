/*
 * Binds each banner item's image, name and remark. The ll_root container is shown only when the
 * name is non-empty and is hidden (GONE) otherwise.
 */
package com.alnoren.meta.module.home_n.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.bean.BannerBean;

import java.util.List;

public class HomeBannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public HomeBannerAdapter(List<BannerBean> data) {
        super(R.layout.layout_home_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        ImgUtils.loadImg(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getName());
        helper.setText(R.id.tv_remark, item.getRemark());
        // setGone shows the view when its flag is true, so an item with an empty name hides
        // ll_root.
        helper.setGone(R.id.ll_root, !TextUtils.isEmpty(item.getName()));
    }
}
