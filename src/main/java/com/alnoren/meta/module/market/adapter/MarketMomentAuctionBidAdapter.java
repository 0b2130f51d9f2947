/*
 * Binds each auction bid record into a row of the bid history list, styling the row at layout
 * position zero apart from the rest. Every bind sets the tv_last visibility, both text colours,
 * the avatar, nickname, time and price, so a recycled row keeps nothing from the item it showed
 * before.
 */
package com.alnoren.meta.module.market.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBidBean;

import java.util.List;

public class MarketMomentAuctionBidAdapter extends BaseQuickAdapter<MarketMomentAuctionBidBean, BaseViewHolder> {
    public MarketMomentAuctionBidAdapter(List<MarketMomentAuctionBidBean> data) {
        super(R.layout.item_market_auction_bid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMomentAuctionBidBean item) {
        // In this adapter's BaseViewHolder, setGone(id, true) makes the view visible, so tv_last
        // is shown only on the row at position zero. That row also gets the red text colour, while
        // every other row gets the translucent white colour; both branches set both views because
        // rows are recycled.
        helper.setGone(R.id.tv_last, helper.getLayoutPosition() == 0);
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.text_ff4f4f));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.text_ff4f4f));
        } else {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.text_ffffff_t20));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.text_ffffff_t20));
        }
        // getUser() supplies both the photo and the nickname, so a bid item must carry a non-null
        // user.
        ImgUtils.loadLogo(mContext, item.getUser().getPhoto(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUser().getNickname());
        // postTime is held as a String and parsed with Long.valueOf, which throws
        // NumberFormatException for null or non-numeric text; the parsed long goes to
        // DateUtil.formatLongData.
        helper.setText(R.id.tv_, DateUtil.formatLongData(Long.valueOf(item.getPostTime())));
        helper.setText(R.id.tv_price, item.getPrice());

    }
}
