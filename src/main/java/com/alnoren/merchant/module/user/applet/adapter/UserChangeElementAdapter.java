/*
 * Binds each ChangeElementBean to an item view that shows a highlighted background when the item
 * is selected, its picture, the discount price, and the original price prefixed with "¥" and drawn
 * struck through.
 */
package com.alnoren.merchant.module.user.applet.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.user.applet.bean.ChangeElementBean;

import java.util.List;

public class UserChangeElementAdapter extends BaseQuickAdapter<ChangeElementBean, BaseViewHolder> {
    public UserChangeElementAdapter(List<ChangeElementBean> data) {
        super(R.layout.item_user_change_element, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChangeElementBean bean) {

        if (bean.isSelect()) {
            holder.setBackgroundRes(R.id.ll, R.drawable.shape_user_change_element_select);
        } else {
            // Resource 0 clears the highlight; without it, a recycled view would keep the
            // background of a previously selected item.
            holder.setBackgroundRes(R.id.ll, 0);
        }
        ImgUtils.loadImg(mContext, bean.getPic(), holder.getView(R.id.iv));
        holder.setText(R.id.tv_price, bean.getDiscountPrice());

        TextView tvPrice2 = holder.getView(R.id.tv_price2);
        // setFlags replaces every paint flag, so anti-aliasing has to be set again together with
        // the strike-through.
        tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间横线
        tvPrice2.setText("¥" + bean.getPrice());
    }
}
