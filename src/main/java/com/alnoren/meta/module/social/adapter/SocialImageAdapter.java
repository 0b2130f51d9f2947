/*
 * Shows local images as square grid cells, each with a selection mark drawn from the item's check
 * flag.
 */
package com.alnoren.meta.module.social.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialImageBean;

import java.util.List;

public class SocialImageAdapter extends BaseQuickAdapter<SocialImageBean, BaseViewHolder> {

    public SocialImageAdapter(List<SocialImageBean> data) {
        super(R.layout.item_social_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialImageBean item) {
        // The cell side is a quarter of the screen width after 7dp is taken off. For example, a
        // 1080px screen at density 3 gives (1080 - 21) / 4 = 264px with integer division. Width
        // and height both get this value, so every cell is square.
        int width = (DisplayHelper.getScreenWidth(mContext) - DisplayHelper.dp2px(mContext, 7)) / 4;
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_root).getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        helper.getView(R.id.ll_root).setLayoutParams(layoutParams);

        // The mark is set on both branches, so a recycled cell never keeps the previous image's
        // selection state.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.iv_check, R.mipmap.social_image_select);
        } else {
            helper.setBackgroundRes(R.id.iv_check, R.mipmap.social_image_select_un);
        }

        ImgUtils.loadLocalImage(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv_image));
    }
}
