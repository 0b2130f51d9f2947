/*
 * Binds collectible models to item_moment_model rows. From the model's status and sell type, it
 * picks a not-on-sale label, a fixed price, an auction panel with a countdown, a bundle label or a
 * locked label. convert resets the auction and price areas, then hands auctions to setAuction,
 * which reads the auction status through data binding. setAuction may start a one-second
 * CountDownTimer, stored on the row's holder and also recorded in countDownMap so cancelAllTimers
 * can stop them together. When a countdown ends on auction status "-1", the bean is set to "0" in
 * place and the row is rebound.
 */
package com.alnoren.merchant.module.library.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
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
import com.alnoren.merchant.databinding.ItemMomentModelBinding;
import com.alnoren.merchant.module.library.bean.LibraryMomentModelBean;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.List;

/**
 * 说明：模型适配器
 */
public class LibraryMomentModelAdapter extends BaseQuickAdapter<LibraryMomentModelBean, LibraryMomentModelAdapter.LibraryMomentModelHolder> {

    /**
     * Holds running timers, keyed by the hash code of each row's ll_auction view. A reused row
     * puts under the same key and replaces its older entry.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public LibraryMomentModelAdapter(List<LibraryMomentModelBean> data) {
        super(R.layout.item_moment_model, data);
    }

    @Override
    protected void convert(LibraryMomentModelHolder holder, LibraryMomentModelBean item) {
        //图
        ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), holder.getView(R.id.iv));
        //名称
        holder.setText(R.id.tv, item.getCollectionDetailRes().getName());
        //类型
        String fileType = item.getCollectionDetailRes().getFileType();
        if(fileType.equals("0")){
            holder.setGone(R.id.iv_type, false);
        }else if(fileType.equals("1")){
            holder.setGone(R.id.iv_type, true);
            holder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_music);
        }else{
            holder.setGone(R.id.iv_type, true);
            holder.setBackgroundRes(R.id.iv_type, R.mipmap.moment_video);
        }
        //等级
        holder.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getCollectionDetailRes().getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, (TextView) holder.getView(R.id.tv_level), item.getCollectionDetailRes().getLevelType());
        //拍卖信息
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Both panels start hidden on each bind, and only the status "2" branches below turn them
        // back on.
        holder.setGone(R.id.ll_auction, false);
        //价格信息
        holder.setGone(R.id.ll_price, false);
        //状态
        if (item.getStatus().equals("0")) {
            holder.setText(R.id.tv_type, "未开售");
            holder.setTextColor(R.id.tv_type, Color.parseColor("#CC4290FF"));
        } else if (item.getStatus().equals("2")) {
            if (item.getSellType().equals("0")) {
                //一口价
                holder.setText(R.id.tv_type, "");
                holder.setGone(R.id.ll_price, true);
                holder.setText(R.id.tv_price, item.getPrice());
            } else if (item.getSellType().equals("1")) {
                //拍卖
                holder.setText(R.id.tv_type, "");
                setAuction(holder, item);
            } else if (item.getSellType().equals("2")) {
                holder.setText(R.id.tv_type, "打包出售");
                holder.setTextColor(R.id.tv_type, Color.parseColor("#CCFFC15D"));
            }
        } else if (item.getStatus().equals("3")) {
            holder.setText(R.id.tv_type, "锁定中");
            holder.setTextColor(R.id.tv_type, Color.parseColor("#CC17A854"));
        }

    }

    private void setAuction(LibraryMomentModelHolder helper, LibraryMomentModelBean item) {
        // bind returns the binding already attached to the item view, or creates one. This gives
        // typed access to the auction views of item_moment_model.
        ItemMomentModelBinding mBinding = DataBindingUtil.bind(helper.itemView);
        //出价信息
        if(item.getAuctionStatus().equals("0")){
            mBinding.tvTimes.setVisibility(View.VISIBLE);
            mBinding.tvTimes.setText("已出价" + item.getAuctionTimes() + "次");
        }else{
            mBinding.tvTimes.setVisibility(View.GONE);
        }
        helper.setGone(R.id.ll_price, true);
        mBinding.tvPrice.setText(item.getCurrentPrice());
        //拍卖信息
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.llAuctionTime.setVisibility(View.GONE);
        // leftTime stays -1 for statuses without a countdown, so a timer can start only for "-1"
        // (read from getStartCountdown) or "0" (read from getRemainCountdown). Both strings must
        // parse as whole seconds.
        long leftTime = -1;
        if (item.getAuctionStatus().equals("-1")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("待开始");
            //倒计时
            leftTime = Long.parseLong(item.getStartCountdown());
        } else if (item.getAuctionStatus().equals("0")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.llAuctionTime.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞价中");
            //倒计时
            leftTime = Long.parseLong(item.getRemainCountdown());
        } else if (item.getAuctionStatus().equals("1")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已流拍");
        } else if (item.getAuctionStatus().equals("2")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("已下架");
        } else if (item.getAuctionStatus().equals("3")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍成功,待支付");
        } else if (item.getAuctionStatus().equals("6")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍失败");
        } else if (item.getAuctionStatus().equals("7")) {
            mBinding.llAuction.setVisibility(View.VISIBLE);
            mBinding.tvAuctionStatus.setText("竞拍结束");
        }
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        if (leftTime > 0) {
            final long finalLeftTime = leftTime;
            // The countdown is in seconds while CountDownTimer takes milliseconds. For example, 90
            // becomes 90000 ms ticking every 1000 ms, and each tick divides the remaining
            // milliseconds by 1000 before formatting. The formatted text is split on ':' into
            // hour, minute and second.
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
                    // When the countdown for auction status "-1" runs out, the shared bean is
                    // switched to "0". notifyItemChanged then rebinds the row, so setAuction runs
                    // again and starts the remaining-time countdown.
                    if (item.getAuctionStatus().equals("-1")) {
                        item.setAuctionStatus("0");
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                }
            }.start();
            countDownMap.put(helper.getView(R.id.ll_auction).hashCode(), helper.countDownTimer);
        } else {
            // With no positive countdown, the clock shows zeros and no timer is created.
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
        // Every recorded timer is cancelled, but the entries stay in the map.
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * The adapter's second type argument names this class, so the library builds each row holder
     * as this type. Its field ties at most one running countdown to one row view.
     */
    public static class LibraryMomentModelHolder extends BaseViewHolder {
        private CountDownTimer countDownTimer;

        public LibraryMomentModelHolder(View view) {
            super(view);
        }
    }
}
