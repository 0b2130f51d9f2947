/*
 * Binds the record of items used for a challenge, reusing the item layout of the requirement list
 * but without setting the ownership badge.
 */
package com.alnoren.meta.module.home_n.challenge.adpter;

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
 * 兑换销毁记录列表
 */
public class ChallengeDetailRecordConvertAdapter extends BaseQuickAdapter<ChallengeBean.ExchangeDetailResListBean, BaseViewHolder> {

    public ChallengeDetailRecordConvertAdapter(List<ChallengeBean.ExchangeDetailResListBean> data) {
        super(R.layout.item_challenge_detail_convert, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChallengeBean.ExchangeDetailResListBean data) {
        ItemChallengeDetailConvertBinding mBinding = DataBindingUtil.bind(holder.itemView);
        ImgUtils.loadImg(mContext, data.getCoverFileUrl(), mBinding.ivCoverFileUrl);
        // The name is joined to the token id with "#"; for example, name "A" and token 12 give
        // "A#12".
        mBinding.tvName.setText(data.getName() + "#" + data.getTokenId());
        // As in the requirement list, the number comes from the 1-based row position.
        mBinding.tvNumber.setText(DateUtil.formatSeconds(holder.getLayoutPosition() + 1));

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
