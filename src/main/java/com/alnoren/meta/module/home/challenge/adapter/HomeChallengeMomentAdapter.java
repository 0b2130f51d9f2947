/*
 * Binds each market moment to a challenge list row. It loads the cover image and picks a
 * media-type badge from the file type. It then fills in the quantity, name and level text. The
 * level label is looked up in the data dictionary under collection.leveltype, and MomentLevelUtil
 * then styles it from the same level type.
 */
package com.alnoren.meta.module.home.challenge.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHomeChallengeMomentBinding;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class HomeChallengeMomentAdapter extends BaseQuickAdapter<MarketMomentBean, BaseViewHolder> {

    public HomeChallengeMomentAdapter(List<MarketMomentBean> data) {
        super(R.layout.item_home_challenge_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarketMomentBean momentBeanListBean) {
        // Gets the generated binding for the row's view so its child views can be set by field
        // name.
        ItemHomeChallengeMomentBinding binding = DataBindingUtil.bind(baseViewHolder.itemView);
        ImgUtils.loadImg(mContext, momentBeanListBean.getCoverFileUrl(), binding.ivCoverPicUrl);
        // File type "0" hides the badge and "1" shows the music icon; any other value, null
        // included, shows the video icon.
        if ("0".equals(momentBeanListBean.getFileType())) {
            binding.ivType.setVisibility(View.GONE);
        } else if ("1".equals(momentBeanListBean.getFileType())) {
            binding.ivType.setVisibility(View.VISIBLE);
            binding.ivType.setImageResource(R.mipmap.moment_music);
        } else {
            binding.ivType.setVisibility(View.VISIBLE);
            binding.ivType.setImageResource(R.mipmap.moment_video);
        }


        binding.tvQuantity.setText("数量 " + momentBeanListBean.getRemainQuantity());
        binding.tvName.setText(momentBeanListBean.getName());
        binding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", momentBeanListBean.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, binding.tvLevelType, momentBeanListBean.getLevelType());
        // The status icon is hidden only when the collect flag is exactly "0"; any other value,
        // null included, shows it.
        if ("0".equals(momentBeanListBean.getCollectFlag())) {
            binding.ivStatus.setVisibility(View.GONE);
        } else {
            binding.ivStatus.setVisibility(View.VISIBLE);
        }
    }
}
