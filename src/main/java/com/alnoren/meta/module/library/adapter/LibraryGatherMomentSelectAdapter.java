/*
 * Shows already chosen moments in the same item_gather_moment layout as the selectable list, but
 * without a check mark and with a delete button on every row. The owner of the adapter learns of
 * delete taps through its item-child click listener.
 */
package com.alnoren.meta.module.library.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class LibraryGatherMomentSelectAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public LibraryGatherMomentSelectAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_gather_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryMomentBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), (ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, item.getName());
        holder.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext,holder.getView(R.id.tv_level),item.getLevelType());
        holder.setText(R.id.tv_realCount, "数量：" + item.getRemainQuantity());

        // Only status "2" (出售中) and "1" (未开售) write the badge; the text and drawable are set
        // together so they stay matched.
        if ("2".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "出售中");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_library_gather_status_csz);
        } else if ("1".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "未开售");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_library_gather_status);
        }

        // Passing true makes iv_delete visible, and addOnClickListener routes its taps, with the
        // row position, to the adapter's item-child click listener.
        holder.setGone(R.id.iv_delete, true);
        holder.addOnClickListener(R.id.iv_delete);
    }

}
