/*
 * Binds each AddressBean into an item_product_address row showing its name. A selected row uses
 * colorPrimary text and shows the check icon. Other rows use white text at alpha 0xB3, which is
 * 179/255, about 70% opacity, and hide the icon.
 */
package com.alnoren.meta.module.user.setting.bean;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AddressAdapter(List<AddressBean> data) {
        super(R.layout.item_product_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_address, ContextCompat.getColor(mContext,R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.tv_address, Color.parseColor("#B3FFFFFF"));
        }
        helper.setText(R.id.tv_address, item.getName());
        helper.setGone(R.id.iv_select, item.isSelect());
    }
}
