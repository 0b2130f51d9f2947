/*
 * Binds one function tile per row through data binding, using the item's label, an icon given as a
 * drawable resource id, and a colour int for the card background, with the corner radius fixed.
 */
package com.alnoren.meta.module.user.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemUserFunBinding;
import com.alnoren.meta.module.user.bean.UserFunBean;

import java.util.List;

public class UserFunAdapter extends BaseQuickAdapter<UserFunBean, BaseViewHolder> {

    public UserFunAdapter(List<UserFunBean> data) {
        super(R.layout.item_user_fun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFunBean item) {

        ItemUserFunBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.tv.setText(item.getName());
        binding.iv.setImageResource(item.getIcon());

        // CardView's setRadius takes pixels, so this radius of 8 is not scaled by screen density.
        binding.cd.setRadius(8.0F);
        binding.cd.setCardBackgroundColor(item.getBgColor());
    }
}
