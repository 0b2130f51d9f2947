/*
 * Renders preview thumbnails from local image paths and outlines the selected one.
 */
package com.alnoren.meta.module.social.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialPreviewItemBean;

import java.util.List;

public class SocialPreviewAdapter extends BaseQuickAdapter<SocialPreviewItemBean, BaseViewHolder> {
    public SocialPreviewAdapter(List<SocialPreviewItemBean> list) {
        super(R.layout.item_social_preview, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialPreviewItemBean item) {
        // Resource 0 clears the background, so a recycled cell that is no longer selected loses
        // the outline. The selected flag is read only here, so callers must rebind after changing
        // it.
        helper.setBackgroundRes(R.id.fl_root, item.isSelect() ? R.drawable.shape_social_preview_select : 0);
        ImgUtils.loadLocalImage(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv));
    }
}
