/*
 * Fills content cells for composing a post: an item with no picture shows an add placeholder,
 * while one with a picture shows it cropped with a delete button.
 */
package com.alnoren.meta.module.social.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialPubBean;

import java.util.List;

public class SocialPubAdapter2 extends BaseQuickAdapter<SocialPubBean, BaseViewHolder> {
    public SocialPubAdapter2(List<SocialPubBean> list) {
        super(R.layout.item_social_pub_content, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialPubBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        // Null and empty paths both count as the add slot, which hides delete so it cannot be
        // tapped there and centers the placeholder icon uncropped.
        if (TextUtils.isEmpty(item.getPic())) {
            helper.setGone(R.id.iv_delete, false);
            imageView.setImageResource(R.mipmap.library_moment_create_add);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            helper.setGone(R.id.iv_delete, true);
            ImgUtils.loadLocalImage(mContext, item.getPic(), imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Delete taps reach the adapter's item child click listener rather than the item click
        // listener.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
