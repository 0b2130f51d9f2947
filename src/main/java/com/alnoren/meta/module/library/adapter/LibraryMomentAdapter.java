/*
 * Binds the user's moments into item_moment rows. Each row gets the cover, name, a media-type
 * badge from fileType, the level label, the info block with remaining count and a coloured status
 * word. Badge and info visibility are rewritten on each bind, so recycled rows reflect the current
 * item.
 */
package com.alnoren.meta.module.library.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class LibraryMomentAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public LibraryMomentAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryMomentBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), (ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, item.getName());

        // Type "0" hides the badge, "1" shows the music icon, and every other value falls through
        // to the video icon.
        if ("0".equals(item.getFileType())) {
            holder.setGone(R.id.iv_type, false);
        } else if ("1".equals(item.getFileType())) {
            holder.setGone(R.id.iv_type, true);
            holder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        } else {
            holder.setGone(R.id.iv_type, true);
            holder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }

        holder.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext,holder.getView(R.id.tv_level),item.getLevelType());
        // True here shows ll_info; this adapter always displays it.
        holder.setGone(R.id.ll_info, true);
        holder.setText(R.id.tv_realCount, "数量：" + item.getRemainQuantity());

        // Each status maps to a word and a colour resource. "0" 导入中 and "4" 锁定中 share text_FF6464,
        // "1" 未开售 uses text_4290FF and "2" 售卖中 uses text_17A854. ContextCompat.getColor resolves
        // each resource against the adapter's context.
        if ("0".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "导入中");
            holder.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext, R.color.text_FF6464));
        } else if ("1".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "未开售");
            holder.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext, R.color.text_4290FF));
        } else if ("2".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "售卖中");
            holder.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext, R.color.text_17A854));
        } else if ("4".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "锁定中");
            holder.setTextColor(R.id.tv_status,ContextCompat.getColor(mContext, R.color.text_FF6464));
        }

    }

}
