/*
 * Binds one collection item per row: its cover image, its name, an icon for its file type, a level
 * label and a sale-status label. The level text comes from DataDictionaryHelper under the
 * "collection.leveltype" key, and MomentLevelUtil styles the label's background for the same
 * level.
 */
package com.alnoren.meta.module.user.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class UserMomentAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {
    public UserMomentAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryMomentBean item) {

        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getName());

        //文件类型图标：0 不显示，1 音频图标，其他 视频图标
        if ("0".equals(item.getFileType())) {
            // The icon is hidden for file type "0", so no image is shown for that type.
            helper.setGone(R.id.iv_type, false);
        } else if ("1".equals(item.getFileType())) {
            helper.setGone(R.id.iv_type, true);
            // The music or video image is set as the view's background, not as its image source.
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        } else {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }

        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level), item.getLevelType());
        // Only statuses 1 and 2 set this label's text and colour. For other statuses the view
        // is hidden.
        helper.setGone(R.id.tv_status2, true);

        if ("1".equals(item.getStatus())) {
            helper.setText(R.id.tv_status2, "未开售");
            helper.setTextColor(R.id.tv_status2, ContextCompat.getColor(mContext, R.color.text_4290FF));
        } else if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tv_status2, "售卖中");
            helper.setTextColor(R.id.tv_status2, ContextCompat.getColor(mContext, R.color.text_17A854));
        } else {
            helper.setGone(R.id.tv_status2, false);
        }

    }
}
