/*
 * Binds each bid to a row of the one-time-bid list. The row shows the bidder's avatar and
 * nickname, the collection name and the price. Two marker views are shown or hidden, and a
 * challenge-count label changes its wording, colour and background depending on whether the count
 * is zero.
 */
package com.alnoren.meta.module.market_n.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBidBean;

import java.util.List;

public class MarketOnceBidAdapter extends BaseQuickAdapter<LibraryMomentBidBean, BaseViewHolder> {

    public MarketOnceBidAdapter(List<LibraryMomentBidBean> data) {
        super(R.layout.item_market_once_bid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryMomentBidBean item) {
        // In this adapter library, setGone shows the view when the flag is true and removes it
        // from layout (GONE) when it is false.
        helper.setGone(R.id.v_select, item.isSelect());
        // The flag is compared as the string "1", so any other value, including null, hides the
        // marker.
        helper.setGone(R.id.tv_isOneself, "1".equals(item.getIsOneself()));

        ImgUtils.loadLogo(mContext, item.getUser().getPhoto(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getUser().getNickname());
        helper.setText(R.id.tv_moment, item.getCollectionName());
        helper.setText(R.id.tv_price, item.getPrice());

        // Zero gets the red "not empowered" label. Any other count, such as 3, shows the count
        // after the prefix with a faded text colour and the regular background.
        if (item.getChallengeNumber() == 0) {
            helper.setText(R.id.tv_challengeNumber, "未赋能");
            helper.setTextColor(R.id.tv_challengeNumber, Color.parseColor("#FF4F4F"));
            helper.setBackgroundRes(R.id.tv_challengeNumber, R.drawable.shape_market_once_funeng_none);
        } else {
            helper.setText(R.id.tv_challengeNumber, "已赋能次数：" + item.getChallengeNumber());
            helper.setTextColor(R.id.tv_challengeNumber, Color.parseColor("#99FFFFFF"));
            helper.setBackgroundRes(R.id.tv_challengeNumber, R.drawable.shape_market_once_funeng);
        }
    }
}
