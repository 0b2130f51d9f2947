/*
 * Drives a grid of media slots for a collectible being created. A slot with an empty path shows
 * the add placeholder, while a filled slot shows a preview, a type badge and a delete icon. Taps
 * on the image and on the delete icon are both reported to the adapter's child click listener, so
 * the screen tells picking from removing by view id.
 */
package com.alnoren.merchant.module.library.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.library.bean.LibraryMomentContentBean;

import java.util.List;

/**
 * 说明：图册适配器
 */
public class LibraryMomentContentAdapter extends BaseQuickAdapter<LibraryMomentContentBean, BaseViewHolder> {

    public LibraryMomentContentAdapter(List<LibraryMomentContentBean> data) {
        super(R.layout.item_library_moment_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryMomentContentBean item) {
        //初始化
        ImageView iv = holder.getView(R.id.iv);
        // TextUtils.isEmpty treats null and "" alike, so either one marks the placeholder slot.
        // CENTER keeps the add icon at its natural size.
        if(TextUtils.isEmpty(item.getPath())){
            holder.setGone(R.id.iv_type, false);
            holder.setGone(R.id.iv_delete, false);
            iv.setImageResource(R.mipmap.library_moment_create_add);
            iv.setScaleType(ImageView.ScaleType.CENTER);
        }else{
            holder.setGone(R.id.iv_delete, true);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if(item.getType().equals("0")){
                ImgUtils.loadLocalImage(mContext, item.getPath(), iv);
                holder.setGone(R.id.iv_type, false);
            }else if(item.getType().equals("1")){
                // Type "1" loads no file; a fixed background image stands in and the music badge
                // marks it. Type "0" and all other types load the path as a local image.
                iv.setImageResource(R.mipmap.moment_audio_bg);
                holder.setGone(R.id.iv_type, true);
                holder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
            }else{
                ImgUtils.loadLocalImage(mContext, item.getPath(), iv);
                holder.setGone(R.id.iv_type, true);
                holder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
            }
        }

        holder.addOnClickListener(R.id.iv);
        holder.addOnClickListener(R.id.iv_delete);
    }
}
