/*
 * Binds sale listings to item_moment rows. Each row shows collectible details when they are
 * present, then either a fixed price or, for auctions, the current bid, bid count, auction state
 * and a live countdown. Here the auction state is read from the listing's status field. Timers
 * live on each holder and are also recorded in countDownMap so cancelAllTimers can stop them
 * together. When a countdown ends on status "-1", the status is set to "0" in place and the row is
 * rebound.
 */
package com.alnoren.merchant.module.library.adapter;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ItemMomentBinding;
import com.alnoren.merchant.module.library.bean.LibraryMomentSaleBean;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.List;

/**
 * 说明：拍品适配器
 */
public class LibraryMomentSaleAdapter extends BaseQuickAdapter<LibraryMomentSaleBean, LibraryMomentSaleAdapter.LibraryMomentSaleHolder> {
    /**
     * Holds timers keyed by the hash code of each row's ll_auction view, so a reused row
     * overwrites its earlier entry.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public LibraryMomentSaleAdapter(List<LibraryMomentSaleBean> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    protected void convert(LibraryMomentSaleHolder helper, LibraryMomentSaleBean item) {
        // bind returns the existing binding of the item view or creates one. Most views below are
        // then reached through its typed fields instead of id lookups.
        ItemMomentBinding mBinding = DataBindingUtil.bind(helper.itemView);
        // Without collection detail, the image, name, badge and level views are not written at
        // all.
        if (item.getCollectionDetailRes() != null) {
            //拍品图
            ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), mBinding.iv);
            //拍品名
            mBinding.tv.setText(item.getCollectionDetailRes().getName());
            //拍品类型
            if (item.getCollectionDetailRes().getFileType().equals("0")) {
                mBinding.ivType.setVisibility(View.GONE);
            } else if (item.getCollectionDetailRes().getFileType().equals("1")) {
                mBinding.ivType.setVisibility(View.VISIBLE);
                mBinding.ivType.setBackgroundResource(R.mipmap.moment_music);
            } else {
                mBinding.ivType.setVisibility(View.VISIBLE);
                mBinding.ivType.setBackgroundResource(R.mipmap.moment_video);
            }
            //拍品等级
            helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
            MomentLevelUtil.setLevelBg(mContext, (TextView) helper.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());
        }


        // These are the defaults for a fixed-price listing: the auction panel and bid count are
        // hidden, and the price shows the listing price.
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.llPrice.setVisibility(View.VISIBLE);
        mBinding.tvTimes.setVisibility(View.GONE);
        //一口价
        mBinding.tvPrice.setText(item.getPrice());
        // The old timer is cancelled before the early return, so a recycled row that now shows a
        // fixed-price listing stops counting.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        //0-一口价,1-竟拍
        if (item.getSellType().equals("0")) {
            return;
        }
        // Any sell type other than "0" reaches this point and is shown as an auction, with the
        // current bid replacing the listing price.
        mBinding.tvPrice.setText(item.getCurrentPrice());
        //出价次数
        mBinding.tvTimes.setVisibility(View.VISIBLE);
        mBinding.tvTimes.setText("已出价" + item.getAuctionTimes() + "次");

        // An empty or null status leaves the auction panel hidden and starts no timer.
        if (TextUtils.isEmpty(item.getStatus())) {
            return;
        }
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.llAuctionTime.setVisibility(View.GONE);
        // Only "-1" (from getStartCountdown) and "0" (from getRemainCountdown) set a countdown,
        // and those strings must parse as whole seconds. Every other status leaves -1.
        long leftTime = -1;
        if (item.getStatus().equals("-1")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("待开始");
            //倒计时
            leftTime = Long.parseLong(item.getStartCountdown());
        } else if (item.getStatus().equals("0")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞价中");
            //倒计时
            leftTime = Long.parseLong(item.getRemainCountdown());
        } else if (item.getStatus().equals("1")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已流拍");
        } else if (item.getStatus().equals("2")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已下架");
        } else if (item.getStatus().equals("7")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍结束");
        }
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        if (leftTime > 0) {
            final long finalLeftTime = leftTime;
            // CountDownTimer takes milliseconds, so 3600 seconds becomes 3600000 ms with a tick
            // every 1000 ms. Each tick divides the remaining milliseconds by 1000 and splits the
            // formatted text on ':' into hour, minute and second.
            helper.countDownTimer = new CountDownTimer(finalLeftTime * 1000, 1000) {
                @Override
                public void onTick(long seconds) {
                    String times = DateUtil.formatSeconds4((int) (seconds / 1000));
                    mBinding.tvHour.setText(times.split(":")[0]);
                    mBinding.tvMinute.setText(times.split(":")[1]);
                    mBinding.tvSecond.setText(times.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    // When a status "-1" countdown ends, the bean's status becomes "0" and the row
                    // is rebound. The rebind then reads the remaining countdown and starts a new
                    // timer.
                    if (item.getStatus().equals("-1")) {
                        item.setStatus("0");
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                }
            }.start();
            countDownMap.put(helper.getView(R.id.ll_auction).hashCode(), helper.countDownTimer);
        } else {
            // No positive countdown means a zeroed clock and no timer.
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }

    /**
     * 停止所有定时器
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        // Each recorded timer is cancelled, and the map keeps its entries.
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * The library builds this as the adapter's holder type, and its field holds the one timer
     * running for this row view.
     */
    public static class LibraryMomentSaleHolder extends BaseViewHolder {
        private CountDownTimer countDownTimer;

        public LibraryMomentSaleHolder(View view) {
            super(view);
        }
    }
}
