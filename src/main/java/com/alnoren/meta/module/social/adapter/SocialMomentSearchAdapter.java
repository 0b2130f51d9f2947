/*
 * Binds LibraryMomentBean search results to a card with a cover image, a name, a type icon, a
 * level badge and the remaining quantity.
 */
package com.alnoren.meta.module.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class SocialMomentSearchAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public SocialMomentSearchAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryMomentBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getName());

        // A fileType of "0" hides the icon and "1" shows the music icon. Any other value, null
        // included, falls through to the video icon.
        if ("0".equals(item.getFileType())) {
            helper.setGone(R.id.iv_type, false);
        } else if ("1".equals(item.getFileType())) {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        } else {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }

        // The badge text is looked up in the data dictionary under collection.leveltype by the
        // item's level. MomentLevelUtil then styles the same view from that level.
        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, (TextView) helper.getView(R.id.tv_level), item.getLevelType());

        // The info block is always shown in this list, whatever the item holds.
        helper.setGone(R.id.ll_info, true);

        helper.setText(R.id.tv_realCount, "数量：" + item.getRemainQuantity());
    }
}
