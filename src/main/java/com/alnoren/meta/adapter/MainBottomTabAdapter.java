/*
 * Binds each NavigationBean into a bottom tab bar cell: convert gives every cell an equal share of
 * the screen width and picks the icon and label colour from the item's isMainSelect flag.
 */
package com.alnoren.meta.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DisplayHelper;
import com.alnoren.meta.R;
import com.alnoren.meta.bean.NavigationBean;

import java.util.List;

/**
 * 首页底部导航栏
 */
public class MainBottomTabAdapter extends BaseQuickAdapter<NavigationBean, BaseViewHolder> {

    public MainBottomTabAdapter(List<NavigationBean> data) {
        super(R.layout.item_main_bottom_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationBean item) {
        ViewGroup.LayoutParams params = helper.getView(R.id.ll_root).getLayoutParams();
        int screwidth = DisplayHelper.getScreenWidth(mContext);
        // Integer division splits the width evenly and drops the remainder. For example, 1080 px
        // over 5 items gives 216 px each, and over 7 items gives 154 px each, leaving 2 px unused.
        params.width = screwidth / getData().size();
        helper.getView(R.id.ll_root).setLayoutParams(params);
        // Both branches set the icon and the colour because a recycled holder keeps the previous
        // item's look.
        if (item.isMainSelect()) {
            helper.setImageResource(R.id.iv_icon, item.getPic());
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFFFF"));
        } else {
            helper.setImageResource(R.id.iv_icon, item.getDarkPic());
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF646675"));
        }
        helper.setText(R.id.tv_name, item.getName());
    }
}
