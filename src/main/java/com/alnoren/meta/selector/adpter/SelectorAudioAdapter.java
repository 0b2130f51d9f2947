/*
 * Binds each audio entry to one list row. The row shows a check icon that follows the entry's
 * selection flag, its name, its timestamp as a year-month-day date, and its duration passed
 * through DateUtil.getGapTime.
 */
package com.alnoren.meta.selector.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.selector.bean.SelectorAudioBean;

import java.util.List;

public class SelectorAudioAdapter extends BaseQuickAdapter<SelectorAudioBean, BaseViewHolder> {

    public SelectorAudioAdapter(List<SelectorAudioBean> list) {
        super(R.layout.item_selector_audio, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorAudioBean item) {
        helper.setBackgroundRes(R.id.iv_check, item.isCheck() ? R.mipmap.social_image_select : R.mipmap.social_image_select_un);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_date, DateUtil.formatLongData(item.getTime(), "yyyy年MM月dd"));
        // The duration string must hold a plain integer, because Integer.parseInt throws
        // NumberFormatException on anything else, null included.
        helper.setText(R.id.tv_duration, DateUtil.getGapTime(Integer.parseInt(item.getDuration())));
    }
}
