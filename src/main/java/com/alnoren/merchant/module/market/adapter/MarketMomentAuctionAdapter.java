/*
 * Binds auction items into item_moment with a status label and, for items not yet started or still
 * in bidding, a live hours-minutes-seconds countdown. convert fills collection details, the
 * current bid and the bid count, then takes the countdown for the item's status and ages it by the
 * time since the item's first bind, held in bindTimes. Each holder runs at most one
 * CountDownTimer, replaced on rebind, and started timers are recorded in countDownMap so
 * cancelAllTimers can stop them. When a start countdown ends, the item is set to bidding and its
 * row rebound.
 */
package com.alnoren.merchant.module.market.adapter;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ItemMomentBinding;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MarketMomentAuctionAdapter extends BaseQuickAdapter<MarketMomentAuctionBean, MarketMomentAuctionAdapter.MarketMomentAuctionHolder> {

    /**
     * Started timers keyed by the hash code of the holder's ll_auction view, so rebinding a holder
     * overwrites its own entry instead of adding one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * Elapsed-realtime of each item's first bind, used to age the countdowns that came with the data.
     */
    private final Map<MarketMomentAuctionBean, Long> bindTimes = new IdentityHashMap<>();

    public MarketMomentAuctionAdapter(List<MarketMomentAuctionBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(MarketMomentAuctionHolder helper, MarketMomentAuctionBean item) {
        // The binding is used without a null check here, so the item layout must be a data-binding
        // layout.
        ItemMomentBinding mBinding = DataBindingUtil.bind(helper.itemView);

        if (item.getCollectionDetailRes() != null) {
            ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), mBinding.iv);
            mBinding.tv.setText(item.getCollectionDetailRes().getName());
            // Type "0" hides the icon, "1" shows the music icon, and every other value shows the
            // video icon.
            if (item.getCollectionDetailRes().getFileType().equals("0")) {
                mBinding.ivType.setVisibility(View.GONE);
            } else if (item.getCollectionDetailRes().getFileType().equals("1")) {
                mBinding.ivType.setVisibility(View.VISIBLE);
                mBinding.ivType.setBackgroundResource(R.mipmap.moment_music);
            } else {
                mBinding.ivType.setVisibility(View.VISIBLE);
                mBinding.ivType.setBackgroundResource(R.mipmap.moment_video);
            }
            helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
            MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());
        }

        mBinding.tvStatus.setText("");
        // equals is called on the status itself, so it must be non-null; only a bidding item ("0")
        // shows its bid count.
        if (item.getStatus().equals("0")) {
            mBinding.tvTimes.setVisibility(View.VISIBLE);
            mBinding.tvTimes.setText("已出价" + item.getAuctionTimes() + "次");
        } else {
            mBinding.tvTimes.setVisibility(View.GONE);
        }
        // setGone with true shows the price row, filled with the current bid rather than a fixed
        // price.
        helper.setGone(R.id.ll_price, true);
        helper.setText(R.id.tv_price, item.getCurrentPrice());

        // Both auction rows are hidden first so a recycled row does not keep them; the status
        // branches below show them again where needed.
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.llAuctionTime.setVisibility(View.GONE);

        // timeCount stays -1 unless the status is "-1" (start countdown) or "0" (remaining
        // countdown), both whole seconds read with Long.parseLong, which throws on null or
        // non-numeric text.
        long timeCount = -1;
        if (item.getStatus().equals("-1")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("待开始");
            timeCount = Long.parseLong(item.getStartCountdown());
        } else if (item.getStatus().equals("0")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞价中");
            timeCount = Long.parseLong(item.getRemainCountdown());
        } else if (item.getStatus().equals("1")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已流拍");
        } else if (item.getStatus().equals("2")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已下架");
        } else if (item.getStatus().equals("3")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍成功,待支付");
        } else if (item.getStatus().equals("6")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍失败");
        } else if (item.getStatus().equals("7")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍结束");
        }

        // The countdowns were fetched with the data, so take off the time since this item was first bound.
        Long boundAt = bindTimes.get(item);
        if (boundAt == null) {
            boundAt = SystemClock.elapsedRealtime();
            bindTimes.put(item, boundAt);
        }
        if (timeCount > 0) {
            // Example: remainCountdown "3600", rebound 61,999 ms after the first bind; 61,999 /
            // 1000 = 61, leaving 3539 seconds.
            timeCount -= (SystemClock.elapsedRealtime() - boundAt) / 1000;
        }

        // Stops the timer left from the holder's previous item so two timers never write the same
        // views.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        if (timeCount > 0) {
            helper.countDownTimer = new CountDownTimer(timeCount * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The first three ':' fields of the formatted seconds fill hours, minutes and
                    // seconds, so the format must yield at least three.
                    String timeStr = DateUtil.formatSeconds4((int) (millisUntilFinished / 1000));
                    mBinding.tvHour.setText(timeStr.split(":")[0]);
                    mBinding.tvMinute.setText(timeStr.split(":")[1]);
                    mBinding.tvSecond.setText(timeStr.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    // Only a not-yet-started item changes: its status becomes "0" and the holder's
                    // current position is rebound, which then shows the remaining countdown; an
                    // ended bidding countdown just stays at 00:00:00.
                    if (item.getStatus().equals("-1")) {
                        item.setStatus("0");
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                }
            }.start();
            // 将计时器添加到集合中
            countDownMap.put(helper.getView(R.id.ll_auction).hashCode(), helper.countDownTimer);
        } else {
            // No positive time left shows 00:00:00.
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }


    // 取消所有计时器
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        // Cancels each stored timer; entries stay, and cancelling a finished or cancelled
        // CountDownTimer does nothing.
        for (int i = 0; i < countDownMap.size(); i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }


    public static class MarketMomentAuctionHolder extends BaseViewHolder {

        /**
         * The timer currently driving this holder's countdown, replaced on each bind that starts a
         * new one.
         */
        private CountDownTimer countDownTimer;

        public MarketMomentAuctionHolder(View view) {
            super(view);
        }
    }

}
