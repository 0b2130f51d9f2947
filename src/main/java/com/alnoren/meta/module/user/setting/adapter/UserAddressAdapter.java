/*
 * Binds each UserAddressBean into an item_user_address row showing name, phone and full address,
 * with an icon for the default address. It also registers the set-default, modify and delete views
 * for child clicks, so the owning screen's child-click listener handles those actions.
 */
package com.alnoren.meta.module.user.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.setting.bean.UserAddressBean;

import java.util.List;

/**
 * 类描述：收货地址适配器
 */
public class UserAddressAdapter extends BaseQuickAdapter<UserAddressBean, BaseViewHolder> {

    public UserAddressAdapter(List<UserAddressBean> data) {
        super(R.layout.item_user_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddressBean item) {
        //收货人
        helper.setText(R.id.tv_name,item.getName());
        //电话
        helper.setText(R.id.tv_phone,item.getPhone());
        //地址
        helper.setText(R.id.tv_address,item.getProvince() + item.getCity() +item.getCounty() + item.getAddress());

        // Only the exact string "1" shows the default icon; any other value shows the non-default
        // one.
        helper.setBackgroundRes(R.id.iv_default,item.getIsDefault().equals("1")?R.mipmap.user_address_default:R.mipmap.user_address_default_un);
        helper.addOnClickListener(R.id.ll_setDefault);
        helper.addOnClickListener(R.id.tv_modify);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
