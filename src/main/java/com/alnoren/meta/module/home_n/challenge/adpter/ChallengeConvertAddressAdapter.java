/*
 * Binds saved delivery addresses for challenge redemption: name, phone, and one address line
 * joined from province, city, county and street with no separator.
 */
package com.alnoren.meta.module.home_n.challenge.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.setting.bean.UserAddressBean;

import java.util.List;

/**
 * 兑换收货地址列表
 */
public class ChallengeConvertAddressAdapter extends BaseQuickAdapter<UserAddressBean, BaseViewHolder> {

    public ChallengeConvertAddressAdapter(List<UserAddressBean> data) {
        super(R.layout.item_challenge_convert_address, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserAddressBean userAddressBean) {
        holder.setText(R.id.tv_name, userAddressBean.getName());
        holder.setText(R.id.tv_phone, userAddressBean.getPhone());
        holder.setText(R.id.tv_address, userAddressBean.getProvince() + userAddressBean.getCity() + userAddressBean.getCounty() + userAddressBean.getAddress());
        // The flag is true only when isDefault equals "1"; a null isDefault throws here.
        holder.setGone(R.id.tv_default, userAddressBean.getIsDefault().equals("1"));
    }
}
