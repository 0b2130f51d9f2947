/*
 * Binds each collectible in a bundle's read-only detail list to one row of
 * item_gather_moment_detail. Each row shows the cover, name, a media-type badge, a level tag and
 * the remaining quantity. The base adapter calls convert once for each row it binds, and every one
 * of these views is written on every bind.
 */
package com.alnoren.merchant.module.library.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.List;

/**
 * 说明：选拍品适配器 - 套装的时候的详情
 */
public class LibraryGatherMomentDetailAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public LibraryGatherMomentDetailAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_library_gather_moment_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryMomentBean item) {
        //拍品图
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), holder.getView(R.id.iv));
        //拍品名
        holder.setText(R.id.tv, item.getName());
        //拍品类型
        if(item.getFileType().equals("0")){
            // File type "0" removes the badge, "1" shows the music icon, and any other value falls
            // through to the video icon. In this library, setGone with true shows the view and
            // with false removes it from layout.
            holder.setGone(R.id.iv_type, false);
        }else if(item.getFileType().equals("1")){
            holder.setGone(R.id.iv_type, true);
            holder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        }else{
            holder.setGone(R.id.iv_type, true);
            holder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }
        //拍品等级
        holder.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, (TextView) holder.getView(R.id.tv_level), item.getLevelType());
        //拍品数量
        holder.setText(R.id.tv_realCount, "数量：" + item.getRemainQuantity());
    }

}
