/*
 * Renders ChangeElementBean rows with a selection background, an image, the discount price, and
 * the regular price struck through behind a yen sign.
 */
package com.alnoren.meta.module.user.applet.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.applet.bean.ChangeElementBean;

import java.util.List;

public class UserChangeElementAdapter extends BaseQuickAdapter<ChangeElementBean, BaseViewHolder> {
    public UserChangeElementAdapter(List<ChangeElementBean> data) {
        super(R.layout.item_user_change_element, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeElementBean item) {
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.ll, R.drawable.shape_user_change_element_select);
        } else {
            // Resource 0 clears the background; rows are recycled, so without this branch a
            // previously selected row's highlight would stay on an unselected item.
            helper.setBackgroundRes(R.id.ll, 0);
        }
        ImgUtils.loadImg(mContext, item.getPic(), helper.getView(R.id.iv));
        helper.setText(R.id.tv_price, item.getDiscountPrice());
        TextView tv_price2 = helper.getView(R.id.tv_price2);
        // setFlags replaces all paint flags on this view, leaving only strike-through and
        // anti-aliasing on.
        tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_price2.setText("¥" + item.getPrice());
    }
}
