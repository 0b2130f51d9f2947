/*
 * Fills each home function card with its cover image and name, the author's avatar and name, and a
 * button label chosen by item type.
 */
package com.alnoren.meta.module.home_n.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHomeFunctionBinding;
import com.alnoren.meta.module.home_n.bean.HomeFunctionBean;

import java.util.List;

/**
 * 首页功能区
 */
public class HomeFunctionAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {


    public HomeFunctionAdapter(List<HomeFunctionBean> data) {
        super(R.layout.item_home_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionBean item) {
        // bind attaches a binding to the item view, or returns the one already there when the view
        // is recycled.
        ItemHomeFunctionBinding binding = DataBindingUtil.bind(helper.itemView);
        ImgUtils.loadImg(mContext, item.getPic(), binding.iv);
        binding.tvName.setText(item.getName());

        ImgUtils.loadLogo(mContext, item.getAuthorPic(), binding.ivAvatar);
        binding.tvAuthor.setText(item.getAuthor());

        //按钮
        if ("0".equals(item.getType())) {
            binding.tvBtn.setText("去DIY");
        } else {
            binding.tvBtn.setText("试手气");
        }
    }
}
