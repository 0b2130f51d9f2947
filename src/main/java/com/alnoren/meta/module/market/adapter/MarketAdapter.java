/*
 * Binds market listings into the item_moment card and runs a live countdown for auctions that have
 * not started or are still taking bids. convert fills the collection artwork, name, type icon and
 * level, then either stops for a fixed-price listing or sets the auction status label, bid count,
 * current price and countdown. Each holder owns at most one running CountDownTimer, cancelled
 * whenever the holder is rebound, and every started timer is also recorded in countDownMap so
 * cancelAllTimers can stop them together. bindTimes ages the server-supplied countdowns by the
 * time since each item was first bound.
 */
package com.alnoren.meta.module.market.adapter;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemMomentBinding;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MarketAdapter extends BaseQuickAdapter<MarketMomentAuctionBean, MarketAdapter.MarketHolder> {

    /**
     * Timers keyed by the hash code of the holder's ll_auction view, so rebinding the same holder
     * replaces its entry instead of adding one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * Elapsed-realtime of each item's first bind, used to age the countdowns that came with the data.
     */
    private final Map<MarketMomentAuctionBean, Long> bindTimes = new IdentityHashMap<>();

    public MarketAdapter(List<MarketMomentAuctionBean> list) {
        super(R.layout.item_moment, list);
    }

    @Override
    protected void convert(MarketHolder helper, MarketMomentAuctionBean item) {
        // DataBindingUtil.bind returns null when the view has no data binding, and the item is
        // then left unbound.
        ItemMomentBinding mBinding = DataBindingUtil.bind(helper.itemView);
        if (mBinding == null) {
            return;
        }
        if (item.getCollectionDetailRes() != null) {
            ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), mBinding.iv);
            mBinding.tv.setText(item.getCollectionDetailRes().getName());
            MomentLevelUtil.setFileTypeIcon(mBinding.ivType, item.getCollectionDetailRes().getFileType());
            helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
            MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());
        }

        // 一口价的价格
        helper.setGone(R.id.ll_price, true);
        // Fixed-price listings keep this price; auction listings overwrite it with the current
        // price further down.
        helper.setText(R.id.tv_price, item.getPrice());

        // Auction rows start hidden so a recycled view does not keep another item's auction state.
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.llAuctionTime.setVisibility(View.GONE);
        mBinding.tvTimes.setVisibility(View.GONE);

        // Fixed-price listing: stop any timer left on this recycled holder by an earlier auction
        // item, otherwise it would keep writing times into these views.
        if ("0".equals(item.getSellType())) {
            if (helper.countDownTimer != null) {
                helper.countDownTimer.cancel();
            }
            return;
        }

        mBinding.tvStatus.setText("");
        if ("0".equals(item.getStatus())) { //竞价中
            mBinding.tvTimes.setVisibility(View.VISIBLE);
            mBinding.tvTimes.setText("已出价" + item.getAuctionTimes() + "次");
        } else {
            mBinding.tvTimes.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_price, item.getCurrentPrice());

        // status : -1待开始  0竞价中  1已流拍  2已下架  3待支付  6竞拍失败  7结束
        long countDownTime = -1l;
        // Countdowns arrive as strings of whole seconds and Long.parseLong throws
        // NumberFormatException if one is not an integer; only statuses -1 and 0 set a countdown,
        // others keep -1 and show zeros below.
        if ("-1".equals(item.getStatus())) { //待开始
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("待开始");
            countDownTime = Long.parseLong(item.getStartCountdown());
        } else if ("0".equals(item.getStatus())) { //竞价中
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞价中");
            countDownTime = Long.parseLong(item.getRemainCountdown());
        } else if ("1".equals(item.getStatus())) { //已流拍
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已流拍");
        } else if ("2".equals(item.getStatus())) { //已下架
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已下架");
        } else if ("3".equals(item.getStatus())) { //待支付
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍成功,待支付");
        } else if ("6".equals(item.getStatus())) { //竞拍失败
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍失败");
        } else if ("7".equals(item.getStatus())) { //竞拍结束
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍结束");
        }

        // The countdowns were fetched with the data, so take off the time since this item was first bound.
        Long boundAt = bindTimes.get(item);
        // Keys compare by reference, so the first bind of each bean object records the time and
        // later binds reuse it, while new bean objects from a reload start fresh.
        if (boundAt == null) {
            boundAt = SystemClock.elapsedRealtime();
            bindTimes.put(item, boundAt);
        }
        if (countDownTime > 0) {
            // Example: startCountdown "120" and a rebind 45.8 s after the first bind gives 45800 /
            // 1000 = 45, so the timer runs 75 s; partial seconds are dropped.
            countDownTime -= (SystemClock.elapsedRealtime() - boundAt) / 1000;
        }

        // Cancelled before any new timer starts so one holder never has two timers writing into
        // the same views.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }

        if (countDownTime > 0) {
            // Whole seconds become milliseconds, with a tick about once a second.
            helper.countDownTimer = new CountDownTimer(countDownTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Expects formatSeconds4 to give hour, minute and second fields separated by
                    // ":", in that order.
                    String time = DateUtil.formatSeconds4((int) (millisUntilFinished / 1000));
                    mBinding.tvHour.setText(time.split(":")[0]);
                    mBinding.tvMinute.setText(time.split(":")[1]);
                    mBinding.tvSecond.setText(time.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    // When the start countdown runs out the item is marked as bidding and rebound;
                    // that bind starts a timer from remainCountdown, again minus the time since
                    // the first bind.
                    if ("-1".equals(item.getStatus())) { //待开始  倒计时结束后 状态修改为 竞拍中
                        item.setStatus("0");
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                }
            }.start();

            countDownMap.put(helper.getView(R.id.ll_auction).hashCode(), helper.countDownTimer);

        } else {
            // No time left, or no countdown for this status: show zeros and start no timer.
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }

    }

    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  "+countDownMap.size());
        // Cancels each recorded timer but leaves the entries in place; the search screen calls
        // this from onDestroy.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public static class MarketHolder extends BaseViewHolder {

        /**
         * Timer currently feeding this holder's countdown views, so convert can cancel it when the
         * view is reused for another item.
         */
        private CountDownTimer countDownTimer;

        public MarketHolder(View view) {
            super(view);
        }
    }

}
