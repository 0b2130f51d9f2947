/*
 * Binds each original item's cover, name, price and show name, plus a purchase button whose label
 * and background follow the item's status. When isShow is true, the price and the button are both
 * hidden.
 */
package com.alnoren.meta.module.home_n.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemObjectRcBinding;
import com.alnoren.meta.module.home_n.bean.HomeObjectBean;

import java.util.List;

/**
 * 原创 列表
 */
public class HomeObjectCrAdapter extends BaseQuickAdapter<HomeObjectBean, BaseViewHolder> {


    public HomeObjectCrAdapter(List<HomeObjectBean> data) {
        super(R.layout.item_object_rc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeObjectBean item) {
        ItemObjectRcBinding binding = DataBindingUtil.bind(helper.itemView);

        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), binding.iv);
        binding.tvName.setText(item.getName());

        binding.tvPrice.setText("¥" + item.getPrice());//价格
        // Hidden when isShow is true; the button below follows the same rule.
        binding.tvPrice.setVisibility(item.isShow() ? View.GONE : View.VISIBLE);
        binding.tvShowName.setText(item.getShowName());
        // The show-name label is hidden when the name is empty or null.
        binding.tvShowName.setVisibility(TextUtils.isEmpty(item.getShowName()) ? View.GONE : View.VISIBLE);

        //按钮
        binding.btnConfirm.setVisibility(item.isShow() ? View.GONE : View.VISIBLE);
        // Any status other than "0" or "1" shows the sold-out label, using the same background as
        // the upcoming state.
        if ("0".equals(item.getStatus())) {//0：即将开始、1：正常
            binding.btnConfirm.setText("即将开始");
            binding.btnConfirm.setBackgroundResource(R.drawable.shape_home_4a4857_r23);
        } else if ("1".equals(item.getStatus())) {
            binding.btnConfirm.setText("立即抢购");
            binding.btnConfirm.setBackgroundResource(R.drawable.shape_home_ff5b2c_ff3f3f_r23);
        } else {
            binding.btnConfirm.setText("已售罄");
            binding.btnConfirm.setBackgroundResource(R.drawable.shape_home_4a4857_r23);
        }

        // Registers the button as a child click, so the host's item-child click listener receives
        // taps on it instead of the item click listener.
        helper.addOnClickListener(R.id.btn_confirm);
    }
}
