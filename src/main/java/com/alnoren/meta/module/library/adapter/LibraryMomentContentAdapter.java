/*
 * Binds the media slots of a moment being created. A slot with an empty path is the add tile. A
 * filled slot loads a local image for types "0" and "2", or shows an audio placeholder for "1",
 * with a matching type badge and a delete button.
 */
package com.alnoren.meta.module.library.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentContentBean;

import java.util.List;

public class LibraryMomentContentAdapter extends BaseQuickAdapter<LibraryMomentContentBean, BaseViewHolder> {

    public LibraryMomentContentAdapter(List<LibraryMomentContentBean> data) {
        super(R.layout.item_library_moment_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryMomentContentBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // TextUtils.isEmpty treats null and "" alike, so either one turns the slot into the
        // centred add icon with no badge and no delete button.
        if (TextUtils.isEmpty(item.getPath())) {
            helper.setGone(R.id.iv_type, false);
            helper.setGone(R.id.iv_delete, false);
            iv.setImageResource(R.mipmap.library_moment_create_add);
            iv.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            helper.setGone(R.id.iv_delete, true);
            // The scale type is set in both branches because a recycled view could otherwise keep
            // CENTER from an earlier add tile.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if ("0".equals(item.getType())) {
                ImgUtils.loadLocalImage(mContext, item.getPath(), iv);
                helper.setGone(R.id.iv_type, false);
            } else if ("1".equals(item.getType())) {
                iv.setImageResource(R.mipmap.moment_audio_bg);
                helper.setGone(R.id.iv_type, true);
                helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
            } else if ("2".equals(item.getType())) {
                ImgUtils.loadLocalImage(mContext, item.getPath(), iv);
                helper.setGone(R.id.iv_type, true);
                helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
            }
        }

        // Both child clicks are registered on every row, including the add tile, whose delete icon
        // is hidden.
        helper.addOnClickListener(R.id.iv);
        helper.addOnClickListener(R.id.iv_delete);
    }

}
