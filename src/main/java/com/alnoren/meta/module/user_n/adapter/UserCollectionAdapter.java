/*
 * Binds each collection item into a selectable card. The card shows a check mark from the item's
 * select flag, the cover image, the name, a type badge, an enhancement count when there is one, a
 * coloured level label and the token number.
 */
package com.alnoren.meta.module.user_n.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemUserCollectionSelectBinding;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class UserCollectionAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public UserCollectionAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_user_collection_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryMomentBean item) {
        // Binds the generated view binding to the recycled item view, so every field below must be
        // set again on each pass.
        ItemUserCollectionSelectBinding binding = DataBindingUtil.bind(holder.itemView);
        // The check icon only mirrors isSelect; toggling the flag happens outside this adapter.
        binding.ivCheck.setBackgroundResource(item.isSelect() ? R.mipmap.social_image_select : R.mipmap.social_image_select_un);
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), binding.iv);
        binding.tv.setText(item.getName());
        // A fileType of "0" hides the type badge. Otherwise fileType "1" shows the music badge and "2"
        // the video badge. No branch touches the badge for any other value.
        if ("0".equals(item.getFileType())) {
            binding.ivType.setVisibility(View.GONE);
        } else if ("1".equals(item.getFileType())) {
            binding.ivType.setVisibility(View.VISIBLE);
            binding.ivType.setBackgroundResource(R.mipmap.moment_music);
        } else if ("2".equals(item.getFileType())) {
            binding.ivType.setVisibility(View.VISIBLE);
            binding.ivType.setBackgroundResource(R.mipmap.moment_video);
        }
        // The count shows only when positive; for example, 3 renders "赋能次数:3次", while 0 hides the
        // line.
        if (item.getChallengeNumber() > 0) {
            binding.tvChallengeNumber.setText("赋能次数:" + item.getChallengeNumber() + "次");
            binding.tvChallengeNumber.setVisibility(View.VISIBLE);
        } else {
            binding.tvChallengeNumber.setVisibility(View.GONE);
        }
        // The level's background comes from levelType, and its text is looked up in the
        // "collection.leveltype" dictionary.
        MomentLevelUtil.setLevelBg(mContext, binding.tvLevel, item.getLevelType());
        binding.tvLevel.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        // The token id is shown with a "#" prefix, so 12 appears as "#12".
        binding.tvToken.setText("#" + item.getTokenId());
    }
}
