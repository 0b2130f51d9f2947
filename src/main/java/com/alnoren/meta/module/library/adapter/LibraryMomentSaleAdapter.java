/*
 * Binds a user's moment sale entries to item_moment cards. Cover, name, file-type icon and level
 * badge come from the nested collection detail. The price area is then filled either as a fixed
 * price or as an auction with bid count, status label and a live countdown. Each holder owns at
 * most one CountDownTimer, which is cancelled before each rebind so a recycled card stops ticking
 * for its old item. Every started timer is also recorded in countDownMap so cancelAllTimers can
 * stop them together. When a pending auction's countdown ends, the item moves to bidding state and
 * is rebound.
 */
package com.alnoren.meta.module.library.adapter;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemMomentBinding;
import com.alnoren.meta.module.library.bean.LibraryMomentSaleBean;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

/**
 * description:仓库-时刻
 */
public class LibraryMomentSaleAdapter extends BaseQuickAdapter<LibraryMomentSaleBean, LibraryMomentSaleAdapter.LibraryMomentSaleHolder> {

    //拍卖倒计时
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<CountDownTimer>();


    public LibraryMomentSaleAdapter(List<LibraryMomentSaleBean> data) {
        super(R.layout.item_moment, data);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(LibraryMomentSaleHolder helper, LibraryMomentSaleBean item) {
        // The binding is taken from the holder's item view on each bind, and all card views below
        // are reached through it.
        ItemMomentBinding mBinding = (ItemMomentBinding) DataBindingUtil.bind(helper.itemView);

        if (item.getCollectionDetailRes() != null) {
            //图片
            ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), mBinding.iv);

            //名字
            mBinding.tv.setText(item.getCollectionDetailRes().getName());

            //文件类型  为0时隐藏类型ui
            if ("0".equals(item.getCollectionDetailRes().getFileType())) {
                // File type "0" hides the type icon and "1" shows the music icon. Any other value,
                // including null, shows the video icon.
                mBinding.ivType.setVisibility(View.GONE);
            } else if ("1".equals(item.getCollectionDetailRes().getFileType())) {
                mBinding.ivType.setVisibility(View.VISIBLE);
                mBinding.ivType.setBackgroundResource(R.mipmap.moment_music);
            } else {
                mBinding.ivType.setVisibility(View.VISIBLE);
                mBinding.ivType.setBackgroundResource(R.mipmap.moment_video);
            }

            //等级
            helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
            // The level text is looked up in the data dictionary under collection.leveltype.
            // MomentLevelUtil then styles the same view from the raw level type.
            MomentLevelUtil.setLevelBg(mContext, (TextView) helper.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());

        }

        // Fixed-price defaults are set before any early return, so a recycled card that last
        // showed an auction starts clean.
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.llPrice.setVisibility(View.VISIBLE);
        mBinding.tvTimes.setVisibility(View.GONE);
        mBinding.tvPrice.setText(item.getPrice());
        // Stops the timer left over from this holder's previous item, so a fixed-price card or an
        // auction with no countdown does not keep updating old digits.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }

        //售卖方式为0时只显示价格
        if ("0".equals(item.getSellType())) {
            // Sell type "0" stops here with only the fixed price shown. Any other sell type
            // continues as an auction.
            return;
        }

        //拍卖信息显示
        mBinding.tvPrice.setText(item.getCurrentPrice());
        mBinding.tvTimes.setVisibility(View.VISIBLE);
        mBinding.tvTimes.setText("已出价" + item.getAuctionTimes() + "次");
        if (TextUtils.isEmpty(item.getStatus())) {
            // With no status, the card shows the current price and bid count, but the auction
            // block stays hidden from the defaults above.
            return;
        }
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.llAuctionTime.setVisibility(View.GONE);
        // Stays -1 for statuses without a countdown (1 unsold, 2 delisted, 7 ended, or any unknown
        // value), which leads to the zero digits below. For an unknown status the auction block
        // also stays hidden.
        long countdown = -1;
        if ("-1".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("待开始");
            // Start and remaining countdowns are strings of seconds and must parse as a long. A
            // null or non-numeric value throws NumberFormatException here.
            countdown = Long.parseLong(item.getStartCountdown());
        } else if ("0".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞价中");
            countdown = Long.parseLong(item.getRemainCountdown());
        } else if ("1".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已流拍");
        } else if ("2".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已下架");
        } else if ("7".equals(item.getStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍结束");
        }

        //倒计时  先取消上一次的倒计时
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        if (countdown > 0) {
            // Seconds are turned into milliseconds with a one-second tick. For example, a
            // countdown of 3661 runs for 3,661,000 ms and calls onTick about once per second until
            // onFinish. The new timer is then recorded in countDownMap under the hash code of this
            // card's ll_auction view, so a reused card replaces its own entry.
            helper.countDownTimer = new CountDownTimer(countdown * 1000L, 1000L) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = DateUtil.formatSeconds4((int) (millisUntilFinished / 1000L));
                    // The formatted time must have three colon-separated parts, used in order as
                    // hours, minutes and seconds. Fewer parts would throw
                    // ArrayIndexOutOfBoundsException.
                    mBinding.tvHour.setText(time.split(":")[0]);
                    mBinding.tvMinute.setText(time.split(":")[1]);
                    mBinding.tvSecond.setText(time.split(":")[2]);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    // Only a pending auction changes state when its timer finishes. It is marked
                    // "0" (bidding) and rebound, so convert runs again and starts a new timer from
                    // the remaining countdown.
                    if ("-1".equals(item.getStatus())) {
                        item.setStatus("0");
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                }
            }.start();

            //储存拍卖倒计时  方便销毁时取消掉倒计时
            countDownMap.put(helper.getView(R.id.ll_auction).hashCode(), helper.countDownTimer);
        } else {
            // With no positive countdown, the digits show zeros instead of values left from a
            // previous item.
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }

    }

    /**
     * Holder that carries the card's current CountDownTimer, so the timer follows the holder
     * through recycling rather than the data item.
     */
    public static class LibraryMomentSaleHolder extends BaseViewHolder {

        private CountDownTimer countDownTimer;

        public LibraryMomentSaleHolder(View view) {
            super(view);
        }

    }

    /*-------拍卖倒计时------*/
    public void cancelAllTimers() {
        // Cancels every timer recorded in countDownMap. Entries are cancelled but stay in the map.
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        // Reads each entry by index through keyAt. Cancelling a timer that has already finished or
        // been cancelled has no further effect.
        for (int i = 0; i < size; i++) {
            int key = countDownMap.keyAt(i);
            // get the object by the key.
            CountDownTimer countDownTimer = countDownMap.get(key);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

}
