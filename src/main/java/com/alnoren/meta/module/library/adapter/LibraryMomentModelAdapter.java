/*
 * Binds moment models into item_moment_model rows and runs live auction countdowns. convert fills
 * the cover, name, type badge and level, hides the price and auction blocks, cancels any old
 * timer, then branches on status and sell type. Auction rows go through setAuction, which reads
 * views through data binding and may start a CountDownTimer held both by the view holder and in
 * countDownMap. When a pending-start countdown finishes, the bean flips to bidding and its row is
 * rebound. cancelAllTimers lets the owner stop every stored countdown.
 */
package com.alnoren.meta.module.library.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemMomentModelBinding;
import com.alnoren.meta.module.library.bean.LibraryMomentModelBean;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

/**
 * Uses its own holder type so that each row view owns at most one live countdown.
 */
public class LibraryMomentModelAdapter extends BaseQuickAdapter<LibraryMomentModelBean, LibraryMomentModelAdapter.LibraryMomentModelHolder> {

    // running auction countdowns, kept so they can all be cancelled at once
    private SparseArray<CountDownTimer> countDownMap;

    public static class LibraryMomentModelHolder extends BaseViewHolder {
        /**
         * The countdown currently writing into this row's views; null when none is running.
         */
        private CountDownTimer countDownTimer;

        public LibraryMomentModelHolder(View view) {
            super(view);
        }
    }

    public LibraryMomentModelAdapter(List<LibraryMomentModelBean> data) {
        super(R.layout.item_moment_model, data);
        // Keys are hashCodes of each row's ll_auction view, so rebinding the same holder replaces
        // its slot instead of adding a new one.
        countDownMap = new SparseArray<CountDownTimer>();
    }

    @Override
    protected void convert(LibraryMomentModelHolder helper, LibraryMomentModelBean item) {
        // getCollectionDetailRes() is dereferenced throughout convert, so every model must carry
        // its detail.
        ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getCollectionDetailRes().getName());

        String fileType = item.getCollectionDetailRes().getFileType();
        if ("0".equals(fileType)) {
            helper.setGone(R.id.iv_type, false);
        } else if ("1".equals(fileType)) {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        } else {
            helper.setGone(R.id.iv_type, true);
            helper.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }

        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, helper.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());

        // Both blocks start hidden and the old countdown is cancelled before branching. Otherwise
        // a recycled holder could show the previous item's price or keep a timer ticking into
        // these views.
        helper.setGone(R.id.ll_auction, false);
        helper.setGone(R.id.ll_price, false);
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
            helper.countDownTimer = null;
        }

        // Status "0" is 未开售, "2" is on sale and "3" is 锁定中. Colours are #AARRGGBB strings for
        // Color.parseColor. Under "2", sellType "0" shows a fixed price, "1" hands the row to
        // setAuction and "2" shows 打包出售.
        if ("0".equals(item.getStatus())) {
            helper.setText(R.id.tv_type, "未开售");
            helper.setTextColor(R.id.tv_type, Color.parseColor("#CC4290FF"));
        } else if ("2".equals(item.getStatus())) {
            if ("0".equals(item.getSellType())) {
                helper.setText(R.id.tv_type, "");
                helper.setGone(R.id.ll_price, true);

                helper.setText(R.id.tv_price, item.getPrice());

            } else if ("1".equals(item.getSellType())) {
                helper.setText(R.id.tv_type, "");
                setAuction(helper, item);
            } else if ("2".equals(item.getSellType())) {
                helper.setText(R.id.tv_type, "打包出售");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#CCFFC15D"));
            }
        } else if ("3".equals(item.getStatus())) {
            helper.setText(R.id.tv_type, "锁定中");
            helper.setTextColor(R.id.tv_type, Color.parseColor("#CC17A854"));
        }

    }

    private void setAuction(LibraryMomentModelHolder helper, LibraryMomentModelBean item) {
        // DataBindingUtil.bind gives typed access to the same row views the helper writes to.
        ItemMomentModelBinding mBinding = DataBindingUtil.bind(helper.itemView);

        // The bid counter appears only while bidding ("0"); for example, 4 bids read "已出价4次".
        if ("0".equals(item.getAuctionStatus())) {
            mBinding.tvTimes.setVisibility(View.VISIBLE);
            mBinding.tvTimes.setText("已出价" + item.getAuctionTimes() + "次");
        } else {
            mBinding.tvTimes.setVisibility(View.GONE);
        }


        helper.setGone(R.id.ll_price, true);
        mBinding.tvPrice.setText(item.getCurrentPrice());

        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.llAuctionTime.setVisibility(View.GONE);


        // -1 means no countdown. Only auction status "-1" (pending start, from startCountdown) and
        // "0" (bidding, from remainCountdown) set a value, and Long.parseLong throws on a null or
        // non-numeric countdown string. The other listed statuses only show a label.
        long saveTime = -1;
        if ("-1".equals(item.getAuctionStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("待开始");
            saveTime = Long.parseLong(item.getStartCountdown());
        } else if ("0".equals(item.getAuctionStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞价中");
            saveTime = Long.parseLong(item.getRemainCountdown());
        } else if ("1".equals(item.getAuctionStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已流拍");
        } else if ("2".equals(item.getAuctionStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已下架");
        } else if ("3".equals(item.getAuctionStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍成功,待支付");
        } else if ("6".equals(item.getAuctionStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍失败");
        } else if ("7".equals(item.getAuctionStatus())) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍结束");
        }

        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }

        // A zero or negative countdown takes the else branch and shows 00 in all three fields with
        // no timer.
        if (saveTime > 0) {
            // Countdowns are in seconds: a remainCountdown of "3725" runs 3,725,000 ms, ticking
            // once per second.
            helper.countDownTimer = new CountDownTimer(saveTime * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Each tick truncates the remaining milliseconds to whole seconds, so
                    // 3,724,600 ms gives 3724. formatSeconds4 is expected to return three
                    // colon-separated fields for hour, minute and second.
                    String times = DateUtil.formatSeconds4((int) (l / 1000));
                    mBinding.tvHour.setText(times.split(":")[0]);
                    mBinding.tvMinute.setText(times.split(":")[1]);
                    mBinding.tvSecond.setText(times.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    // Only a pending-start auction changes state when its timer ends. Its
                    // auction status becomes "0" and the row is rebound through convert.
                    if ("-1".equals(item.getAuctionStatus())) {
                        item.setAuctionStatus("0");
                        // Rebinding runs convert again, which cancels this holder's timer
                        // reference. With status now "0", it starts a new countdown from
                        // getRemainCountdown().
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                }
            }.start();
            // put overwrites any earlier timer stored under this view's key.
            countDownMap.put(helper.getView(R.id.ll_auction).hashCode(), helper.countDownTimer);
        } else {
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }

    /**
     * Cancels each timer still stored in countDownMap; the holders' own references are left as
     * they are.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

}
