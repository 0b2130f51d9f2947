/*
 * Binds the content slots of the create-package screen. A slot without a thumbnail is drawn as the
 * add button, and a slot with one shows the image and a delete button. Clicks on both views go to
 * the adapter's child click listener.
 */
package com.alnoren.meta.module.library.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryPackageContentBean;

import java.util.List;

/**
 * description: 仓库-创建套装-内容
 */
public class LibraryPackageContentAdapter extends BaseQuickAdapter<LibraryPackageContentBean, BaseViewHolder> {

    public LibraryPackageContentAdapter(List<LibraryPackageContentBean> data) {
        super(R.layout.item_library_moment_content, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LibraryPackageContentBean item) {

        ImageView ivIcon = helper.getView(R.id.iv);
        //是否添加按钮
        if (TextUtils.isEmpty(item.getThumb())) {
            // An empty or null thumbnail marks the add slot, so the type and delete icons are
            // hidden and the add icon is centered instead of cropped.
            helper.setGone(R.id.iv_type, false);
            helper.setGone(R.id.iv_delete, false);

            ivIcon.setImageResource(R.mipmap.library_moment_create_add);
            ivIcon.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            helper.setGone(R.id.iv_delete, true);

            ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImgUtils.loadImg(mContext, item.getThumb(), ivIcon);

        }

        // Both listeners are registered on every row, so the receiving listener has to tell the
        // add slot from a filled one, for example by checking the item's thumbnail.
        helper.addOnClickListener(R.id.iv);
        helper.addOnClickListener(R.id.iv_delete);

    }


}
