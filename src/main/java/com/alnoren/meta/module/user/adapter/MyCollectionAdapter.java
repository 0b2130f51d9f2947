/*
 * Binds marked moments into item_moment rows. Each row unwraps the nested MarketMomentBean, shows
 * its cover and name, and picks a type icon from fileType. It then looks up the level label in the
 * data dictionary, styles that label through MomentLevelUtil, and always shows the price.
 */
package com.alnoren.meta.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.user.bean.MyCollectionBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

/**
 * 收藏的藏品（两列网格），内容取自 getCollectionDetailRes()
 */
public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionBean, BaseViewHolder> {
    public MyCollectionAdapter(List<MyCollectionBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionBean item) {
        MarketMomentBean moment = item.getCollectionDetailRes();
        // When the detail object is missing, the method returns before touching any view, so
        // nothing below runs for that row.
        if (moment == null) {
            return;
        }
        ImgUtils.loadImg(mContext, moment.getCoverFileUrl(), helper.getView(R.id.iv));
        helper.setText(R.id.tv, moment.getName());

        //文件类型图标：0 图片不显示，1 音频，其他 视频
        if ("0".equals(moment.getFileType())) {
            helper.setGone(R.id.iv_type, false);
        } else if ("1".equals(moment.getFileType())) {
            helper.setGone(R.id.iv_type, true);
            // Any fileType other than "0" or "1", including null, falls to the final branch and
            // gets the video icon.
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        } else {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }

        // The label text is the dictionary value stored under the collection.leveltype key for
        // this levelType. The next line styles the same view from the same levelType, so the text
        // and the background always follow one key.
        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", moment.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level), moment.getLevelType());

        // The price row is shown on every bound row, and the amount string is displayed without
        // formatting.
        helper.setGone(R.id.ll_price, true);
        helper.setText(R.id.tv_price, moment.getAmount());
    }
}
