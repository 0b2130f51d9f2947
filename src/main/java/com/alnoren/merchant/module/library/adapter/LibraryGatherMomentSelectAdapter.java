/*
 * Binds each collectible chosen for a bundle to a row of item_gather_moment, showing its cover,
 * name, level tag, remaining quantity and a sale-status chip. Each row also shows a delete icon,
 * and taps on it reach the adapter's child click listener, which the screen can use to take the
 * item out.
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
 * 说明：选拍品适配器 - 套装的时候的选拍品
 */
public class LibraryGatherMomentSelectAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public LibraryGatherMomentSelectAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_gather_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryMomentBean item) {
        //拍品图
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), holder.getView(R.id.iv));
        //拍品名
        holder.setText(R.id.tv, item.getName());
        //拍品等级
        holder.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, (TextView) holder.getView(R.id.tv_level), item.getLevelType());
        //拍品数量
        holder.setText(R.id.tv_realCount, "数量：" + item.getRemainQuantity());
        //状态
        if(item.getStatus().equals("2")){
            // Only statuses "2" and "1" write the chip, and each sets its label and background
            // drawable together so the two stay matched.
            holder.setText(R.id.tv_status, "出售中");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_library_gather_status_csz);
        }else if(item.getStatus().equals("1")){
            holder.setText(R.id.tv_status, "未开售");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_library_gather_status);
        }
        //删除
        holder.setGone(R.id.iv_delete, true);
        // Registering the icon id makes the library send its taps to the item child click listener
        // along with this row's position.
        holder.addOnClickListener(R.id.iv_delete);
    }

}
