/*
 * Binds collection moments into read-only item_library_gather_moment_detail rows showing the
 * cover, name, a media-type badge, level label and remaining count; there is no check mark or
 * status badge here.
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

public class LibraryGatherMomentDetailAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public LibraryGatherMomentDetailAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_library_gather_moment_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryMomentBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getName());

        // BaseQuickAdapter's setGone(id, visible) shows the view for true and makes it GONE for
        // false. So fileType "0" gets no badge, "1" gets the music badge, and any other value,
        // null included, gets the video badge.
        if ("0".equals(item.getFileType())) {
            helper.setGone(R.id.iv_type, false);
        } else if ("1".equals(item.getFileType())) {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        } else {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }

        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext,helper.getView(R.id.tv_level),item.getLevelType());
        // The remaining quantity follows a fixed prefix, e.g. 3 reads "数量：3".
        helper.setText(R.id.tv_realCount, "数量：" + item.getRemainQuantity());
    }

}
