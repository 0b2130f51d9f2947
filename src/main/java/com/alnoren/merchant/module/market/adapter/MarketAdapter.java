/*
 * Binds market listings into the item_moment layout, showing either a fixed price or an auction
 * state with a live countdown. convert first fills the cover, name, file-type icon and level tag.
 * Unless sellType is "0", it then picks an auction label and a countdown from the item's status.
 * Each MarketHolder drives its countdown views with at most one CountDownTimer, cancelled and
 * replaced on every rebind, and started timers are also kept in countDownMap so cancelAllTimers
 * can stop them together. bindTimes persists across binds, so a countdown that came with the data
 * keeps aging while the row scrolls away and back.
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

public class MarketAdapter extends BaseQuickAdapter<MarketMomentAuctionBean, MarketAdapter.MarketHolder> {

    /**
     * Started timers keyed by the hash code of the holder's ll_auction view. That view belongs to
     * one holder, so rebinding a holder overwrites its own entry instead of adding one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * Elapsed-realtime of each item's first bind, used to age the countdowns that came with the data.
     */
    private final Map<MarketMomentAuctionBean, Long> bindTimes = new IdentityHashMap<>();

    public MarketAdapter(List<MarketMomentAuctionBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(MarketHolder helper, MarketMomentAuctionBean item) {
        // bind returns the binding already attached to the recycled item view or creates one, so
        // every bind of a holder works on the same ItemMomentBinding; the null case skips the row.
        ItemMomentBinding mBinding = DataBindingUtil.bind(helper.itemView);

        if (mBinding == null) {
            return;
        }
        // Without collection details the cover, name, icon and level views are left as a previous
        // item set them in this recycled view.
        if (item.getCollectionDetailRes() != null) {
            ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), mBinding.iv);
            mBinding.tv.setText(item.getCollectionDetailRes().getName());
            MomentLevelUtil.setFileTypeIcon(mBinding.ivType, item.getCollectionDetailRes().getFileType());
            // The label text comes from the "collection.leveltype" dictionary entry and its
            // background from MomentLevelUtil, both keyed by the same levelType.
            helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
            MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());
        }

        // setGone with true makes the view visible; the fixed price shown here is replaced by the
        // current bid further down for auction items.
        helper.setGone(R.id.ll_price, true);
        helper.setText(R.id.tv_price, item.getPrice());

        // Auction views are hidden first so a recycled row that last showed an auction does not
        // keep them; only the status branches below turn them back on.
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.llAuctionTime.setVisibility(View.GONE);
        mBinding.tvTimes.setVisibility(View.GONE);

        // sellType "0" ends with just the fixed price, and any timer the holder ran for a previous
        // item is cancelled so it cannot keep writing into this row.
        if ("0".equals(item.getSellType())) {
            if (helper.countDownTimer != null) {
                helper.countDownTimer.cancel();
            }
            return;
        }

        mBinding.tvStatus.setText("");
        // Only a bidding item shows its bid count, e.g. auctionTimes 5 gives "已出价5次".
        if ("0".equals(item.getStatus())) {
            mBinding.tvTimes.setVisibility(View.VISIBLE);
            mBinding.tvTimes.setText("已出价" + item.getAuctionTimes() + "次");
        } else {
            mBinding.tvTimes.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_price, item.getCurrentPrice());

        // timeCount stays -1 unless the status is "-1" (start countdown) or "0" (remaining
        // countdown), both whole seconds read with Long.parseLong, which throws on null or
        // non-numeric text. The other statuses show only a label.
        long timeCount = -1;
        if ("-1".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("待开始");
            timeCount = Long.parseLong(item.getStartCountdown());
        } else if ("0".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞价中");
            timeCount = Long.parseLong(item.getRemainCountdown());
        } else if ("1".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已流拍");
        } else if ("2".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已下架");
        } else if ("3".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍成功,待支付");
        } else if ("6".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍失败");
        } else if ("7".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍结束");
        }

        // The countdowns were fetched with the data, so take off the time since this item was first bound.
        Long boundAt = bindTimes.get(item);
        // The time is recorded on the first bind of any auction item, even one without a
        // countdown, and is never moved later.
        if (boundAt == null) {
            boundAt = SystemClock.elapsedRealtime();
            bindTimes.put(item, boundAt);
        }
        if (timeCount > 0) {
            // Example: startCountdown "120", first bound at 10,000 ms and rebound at 25,500 ms
            // elapsed; 15,500 / 1000 = 15 with the half second dropped, leaving 105 seconds. Zero
            // or below falls to the "00" branch.
            timeCount -= (SystemClock.elapsedRealtime() - boundAt) / 1000;
        }

        // The holder is reused across items, so its old timer must stop before a new one starts,
        // or two timers would write the same text views.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        if (timeCount > 0) {
            helper.countDownTimer = new CountDownTimer(timeCount * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The formatted string is split on ':' and its first three fields fill hours,
                    // minutes and seconds, so the format must yield at least three fields.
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
                    // When the start countdown ends, the item is switched to bidding locally and
                    // rebound. The rebind then reads the remaining countdown the item already
                    // holds, less the time since its first bind.
                    if (item.getStatus().equals("-1")) {
                        item.setStatus("0");
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                }
            }.start();
            // 将计时器添加到集合中
            countDownMap.put(helper.getView(R.id.ll_auction).hashCode(), helper.countDownTimer);
        } else {
            // No positive time left, e.g. an ended auction or a countdown used up while off
            // screen, shows 00:00:00.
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
        // Cancels each stored timer; entries stay in the array, and cancelling a CountDownTimer
        // that already finished or was cancelled does nothing.
        for (int i = 0; i < countDownMap.size(); i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }


    public static class MarketHolder extends BaseViewHolder {

        /**
         * The timer now driving this holder's countdown views; null until a countdown with time
         * left is first bound, then replaced on later binds.
         */
        private CountDownTimer countDownTimer;

        public MarketHolder(View view) {
            super(view);
        }
    }

}
