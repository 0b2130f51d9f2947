/*
 * Binds the list of items a challenge asks for. Each row shows the item's cover, name, running
 * number, whether the user owns it, and whether the item is consumed or empowered.
 */
package com.alnoren.meta.module.home_n.challenge.adpter;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemChallengeDetailConvertBinding;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeBean;

import java.util.List;

/**
 * 兑换销毁列表
 */
public class ChallengeDetailConvertAdapter extends BaseQuickAdapter<ChallengeBean.ExchangeResListBean, BaseViewHolder> {

    public ChallengeDetailConvertAdapter(List<ChallengeBean.ExchangeResListBean> data) {
        super(R.layout.item_challenge_detail_convert, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChallengeBean.ExchangeResListBean data) {
        ItemChallengeDetailConvertBinding mBinding = DataBindingUtil.bind(holder.itemView);
        ImgUtils.loadImg(mContext, data.getCoverFileUrl(), mBinding.ivCoverFileUrl);
        mBinding.tvName.setText(data.getName());
        // The number is built from the 1-based row position, so the first row passes 1.
        mBinding.tvNumber.setText(DateUtil.formatSeconds(holder.getLayoutPosition() + 1));

        // The ownership badge is visible only while the item's status is "1"; its text and style
        // are still set below either way.
        mBinding.tvIsHave.setVisibility("1".equals(data.getStartStatus()) ? View.VISIBLE : View.GONE);

        //0:未拥有，1:已拥有
        if("1".equals(data.getIsHave())){
            mBinding.tvIsHave.setText("已拥有");
            mBinding.tvIsHave.setBackgroundResource(R.drawable.shape_challenge_btn);
            mBinding.tvIsHave.setTextColor(Color.parseColor("#FF3A3943"));
        }else{
            mBinding.tvIsHave.setText("未拥有");
            mBinding.tvIsHave.setTextColor(Color.parseColor("#FFFD7D80"));
            mBinding.tvIsHave.setBackgroundResource(R.drawable.shape_hl_fd7d80_w1_r22);
        }

        //0:消耗 1:赋能
        if("0".equals(data.getBackType())){
            mBinding.tvBackType.setText("消耗");
            mBinding.tvBackType.setBackgroundResource(R.drawable.shape_challenge_condition_tag_8b68f6);
        }else{
            mBinding.tvBackType.setText("赋能");
            mBinding.tvBackType.setBackgroundResource(R.drawable.shape_challenge_condition_tag_fc6c63);
        }
    }
}
