/*
 * Shows a list of image URL strings, one per row, loading each URL into the row's iv ImageView
 * through ImgUtils. Rows hold no other state and set no click handling.
 */
package com.alnoren.meta.module.home.challenge.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;

import java.util.List;

public class HomeChallengeAwardPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeChallengeAwardPicAdapter(List<String> data) {
        super(R.layout.item_home_challenge_award_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImgUtils.loadImg(mContext, item, (ImageView) helper.getView(R.id.iv));
    }
}
