/*
 * Binds each calendar entry to one item_home_calendar row. Its start-date string, title and
 * subtitle go into three text views, and its picture address is loaded into the image view through
 * ImgUtils.
 */
package com.alnoren.meta.module.home_n.calendar.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home_n.calendar.bean.HomeCalendarBean;

import java.util.List;

/**
 * Function: 日历
 */
public class HomeCalendarAdapter extends BaseQuickAdapter<HomeCalendarBean.ResListBean, BaseViewHolder> {

    /**
     * The row layout is fixed here, and the given list becomes the adapter's data that convert
     * reads entry by entry.
     */
    public HomeCalendarAdapter(List<HomeCalendarBean.ResListBean> data) {
        super(R.layout.item_home_calendar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCalendarBean.ResListBean item) {
        helper.setText(R.id.tv_date, item.getStartDateStr());
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_info, item.getSubtitle());
        ImgUtils.loadImg(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv));
    }
}
