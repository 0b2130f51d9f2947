/*
 * Binds each UserPayWayBean into an item_deal_pay_way row. A selected item gets the selected icon
 * and accent text, and others get the unselected icon and gray text. The label comes from
 * UserPayWayUtil.formatPayWay.
 */
package com.alnoren.meta.module.user.setting.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.setting.bean.UserPayWayBean;
import com.alnoren.meta.module.user.setting.util.UserPayWayUtil;

import java.util.List;

/**
 * 类描述：选择支付方式适配器
 */
public class DealPayWayAdapter extends BaseQuickAdapter<UserPayWayBean, BaseViewHolder> {

    public DealPayWayAdapter(List<UserPayWayBean> data) {
        super(R.layout.item_deal_pay_way, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPayWayBean item) {

        //如果是选择
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_way, R.mipmap.otc_pay_way_select);
            helper.setTextColor(R.id.tv_way, ContextCompat.getColor(mContext,R.color.colorAccent));
        } else {
            helper.setImageResource(R.id.iv_way, R.mipmap.otc_pay_way_unselect);
            helper.setTextColor(R.id.tv_way, ContextCompat.getColor(mContext,R.color.gray_999999));
        }

        //支付方式
        helper.setText(R.id.tv_way, UserPayWayUtil.formatPayWay(item));

        //是否支持
        helper.setGone(R.id.tv_support, item.isNotSupport());
    }
}
