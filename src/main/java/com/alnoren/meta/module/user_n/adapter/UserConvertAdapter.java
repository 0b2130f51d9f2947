/*
 * Binds each exchange record to a row showing the collection name, the exchange number and the
 * exchange time.
 */
package com.alnoren.meta.module.user_n.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemUserConvertBinding;
import com.alnoren.meta.module.user_n.bean.UserConvertBean;

import java.util.List;

//用户中心-兑换记录
public class UserConvertAdapter extends BaseQuickAdapter<UserConvertBean, BaseViewHolder> {

    public UserConvertAdapter(List<UserConvertBean> data) {
        super(R.layout.item_user_convert, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserConvertBean item) {
        ItemUserConvertBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.tvCollectionName.setText(item.getCollectionName());
        binding.tvExchangeNo.setText(item.getExchangeNo());
        // The exchange time is a long value that DateUtil.formatLongData turns into display text.
        binding.tvExchangeTime.setText(DateUtil.formatLongData(item.getExchangeTime()));
    }
}
