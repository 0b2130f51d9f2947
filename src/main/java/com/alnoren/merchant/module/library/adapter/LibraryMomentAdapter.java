/*
 * Binds each library collectible to a row of item_moment with its cover, name, media-type badge,
 * level tag, info block, remaining quantity and a coloured status text. The level text comes from
 * the data dictionary under collection.leveltype, and its background comes from MomentLevelUtil.
 * Both are keyed by the item's level type.
 */
package com.alnoren.merchant.module.library.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.List;

/**
 * 说明：拍品适配器
 */
public class LibraryMomentAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public LibraryMomentAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryMomentBean item) {
        //拍品图
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), holder.getView(R.id.iv));
        //拍品名
        holder.setText(R.id.tv, item.getName());
        //拍品类型
        if(item.getFileType().equals("0")){
            // Type "0" removes the badge, "1" uses the music icon, and every other value uses the
            // video icon.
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
        //信息展示
        holder.setGone(R.id.ll_info, true);
        //拍品数量
        holder.setText(R.id.tv_realCount, "数量：" + item.getRemainQuantity());
        //状态
        if(item.getStatus().equals("0")){
            // Statuses "0", "1", "2" and "4" each set a label and its colour in the same branch.
            // Statuses "0" and "4" share the text_FF6464 colour.
            holder.setText(R.id.tv_status, "导入中");
            holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.text_FF6464));
        }else if(item.getStatus().equals("1")){
            holder.setText(R.id.tv_status, "未开售");
            holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.text_4290FF));
        }else if(item.getStatus().equals("2")){
            holder.setText(R.id.tv_status, "售卖中");
            holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.text_17A854));
        }else if(item.getStatus().equals("4")){
            holder.setText(R.id.tv_status, "锁定中");
            holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.text_FF6464));
        }
    }

}
