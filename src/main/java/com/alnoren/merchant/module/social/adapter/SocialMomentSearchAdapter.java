/*
 * Fills the moment grid cells from LibraryMomentBean. Each cell gets the cover image, the name, a
 * media badge picked by fileType, a level label, and the remaining quantity after the 数量： prefix.
 * The level label's text comes from the data dictionary and its background from MomentLevelUtil.
 * ll_info is always shown in this adapter.
 */
package com.alnoren.merchant.module.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.List;

public class SocialMomentSearchAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {
    public SocialMomentSearchAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LibraryMomentBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), (ImageView) baseViewHolder.getView(R.id.iv));
        baseViewHolder.setText(R.id.tv, item.getName());

        // In setGone(id, flag), true shows the view and false hides it, so images get no badge
        // while audio and video show their icon. fileType must be non-null, because equals is
        // called on it. Any value other than "0" or "1" falls through to the video badge.
        if (item.getFileType().equals("0")) {//类型 0图片 1音频 2视频
            baseViewHolder.setGone(R.id.iv_type, false);
        } else if (item.getFileType().equals("1")) {//类型 0图片 1音频 2视频
            baseViewHolder.setGone(R.id.iv_type, true);
            baseViewHolder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        } else {//类型 0图片 1音频 2视频
            baseViewHolder.setGone(R.id.iv_type, true);
            baseViewHolder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }

        // The label text is the dictionary entry under "collection.leveltype" for levelType. The
        // next line styles the same view from the same levelType, so the text and the background
        // stay in step with one field.
        baseViewHolder.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, (TextView) baseViewHolder.getView(R.id.tv_level), item.getLevelType());
        baseViewHolder.setGone(R.id.ll_info, true);

        baseViewHolder.setText(R.id.tv_realCount, "数量：" + item.getRemainQuantity());
    }
}
