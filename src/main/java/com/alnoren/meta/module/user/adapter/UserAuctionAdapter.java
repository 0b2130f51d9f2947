/*
 * Binds one auction-participation record per row: the bidder's avatar and nickname, the lot's
 * cover and name, prices and bond, then a layout chosen by the item's status code. Each bind first
 * hides the optional views and cancels the holder's previous timer, so a recycled row keeps
 * nothing from the item it showed before. Items in progress or awaiting payment start a
 * CountDownTimer that is kept on the holder and also recorded in countDownMap, which
 * cancelAllTimers walks to stop every recorded timer. When a payment countdown ends, the item is
 * switched to status "4" in place and its row is rebound.
 */
package com.alnoren.meta.module.user.adapter;

import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemUserAuctionBinding;
import com.alnoren.meta.module.user.bean.UserAuctionBean;

import java.util.List;

public class UserAuctionAdapter extends BaseQuickAdapter<UserAuctionBean, UserAuctionAdapter.UserAuctionHolder> {

    /**
     * Every timer started in convert, keyed by the hashCode of the view that shows it; rebinding
     * the same holder with the same status reuses that view, so the new timer overwrites the
     * earlier entry under the same key.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public UserAuctionAdapter(List<UserAuctionBean> data) {
        super(R.layout.item_user_auction, data);
    }

    @Override
    protected void convert(UserAuctionHolder helper, UserAuctionBean item) {

        // The timer callbacks below write the hour, minute and second fields through this binding.
        ItemUserAuctionBinding mBinding = DataBindingUtil.bind(helper.itemView);

        ImgUtils.loadLogo(mContext, item.getPhoto(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());

        ImgUtils.loadImg(mContext, item.getCollectionDetailRes().getCoverFileUrl(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.getCollectionDetailRes().getName());

        //当前出价
        helper.setText(R.id.tv_currentPrice, "¥" + item.getCurrentPrice());

        //保证金
        helper.setText(R.id.tv_bond, "¥" + item.getBond());

        //保证金状态
        helper.setText(R.id.tv_bondStatus, "已缴");

        //加价幅度
        helper.setText(R.id.tv_priceAuction, "加价幅度 " + item.getPriceAuction());

        // setGone(id, false) hides and true shows; every optional view is hidden first, and each
        // status branch below turns back on only the views it uses.
        helper.setGone(R.id.tv_btn, false);
        helper.setGone(R.id.tv_info, false);
        helper.setGone(R.id.tv_time, false);
        helper.setGone(R.id.ll_auction, false);
        helper.setGone(R.id.tv_priceAuction, false);

        // Stop any countdown left by the previous item bound to this holder.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
            helper.countDownTimer = null;
        }

        //参拍状态(0：进行中 1：未中拍 2：待支付 3：已支付 4：违约)
        if ("0".equals(item.getStatus())) {

            helper.setGone(R.id.tv_btn, true);
            helper.setGone(R.id.tv_priceAuction, true);

            // The row counts as leading when the last bidder id equals SPUtilHelper.getUserId(),
            // giving a black button; otherwise the button invites a new bid on red.
            // getLastUserId() must not be null here.
            if (item.getLastUserId().equals(SPUtilHelper.getUserId())) {
                helper.setText(R.id.tv_status, "竞拍中");
                helper.setText(R.id.tv_btn, "领先");
                helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_btn_bg_auction_black);
            } else {
                helper.setText(R.id.tv_status, "竞拍中(落后)");
                helper.setText(R.id.tv_btn, "出价");
                helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_btn_bg_auction_red);
            }

            helper.setText(R.id.tv_priceTitle, "当前价");

            helper.setGone(R.id.ll_auction, true);

            if (helper.countDownTimer != null) {
                helper.countDownTimer.cancel();
            }

            // Remaining time arrives as a string of seconds, and parseLong throws on null or
            // non-numeric text. For "90" the timer runs for 90000 ms and ticks every 1000 ms.
            long time = Long.parseLong(item.getRemainCountdown());
            if (time > 0) {
                helper.countDownTimer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // l is the number of milliseconds left, so 89500 becomes 89 seconds before
                        // formatting. The split expects at least three colon-separated fields
                        // (hour, minute, second); fewer would cause an index error.
                        String text = DateUtil.formatSeconds4((int) (l / 1000));
                        mBinding.tvHour.setText(text.split(":")[0]);
                        mBinding.tvMinute.setText(text.split(":")[1]);
                        mBinding.tvSecond.setText(text.split(":")[2]);
                    }

                    @Override
                    public void onFinish() {

                        mBinding.tvHour.setText("00");
                        mBinding.tvMinute.setText("00");
                        mBinding.tvSecond.setText("00");

                        if ("-1".equals(item.getStatus())) {
                            item.setStatus("0");
                            notifyItemChanged(helper.getLayoutPosition());
                        }
                    }
                }.start();
                int key = helper.getView(R.id.ll_auction).hashCode();
                countDownMap.put(key, helper.countDownTimer);

            } else {

                // A zero or negative remaining time starts no timer and shows all zeros straight
                // away.
                mBinding.tvHour.setText("00");
                mBinding.tvMinute.setText("00");
                mBinding.tvSecond.setText("00");
            }

        } else if ("1".equals(item.getStatus())) {
            // Not won: the bond is shown as returned, and the info line shows the user's own bid
            // in place of a countdown or button.
            helper.setText(R.id.tv_status, "未中拍(出局)");
            helper.setText(R.id.tv_bondStatus, "已退");

            helper.setGone(R.id.tv_info, true);
            helper.setGone(R.id.tv_priceAuction, true);

            helper.setText(R.id.tv_info, "您的出价:¥" + item.getAuctionPrice());
            helper.setText(R.id.tv_priceTitle, "当前价");

        } else if ("2".equals(item.getStatus())) {

            helper.setText(R.id.tv_status, "待支付");

            helper.setGone(R.id.tv_btn, true);
            helper.setGone(R.id.tv_time, true);

            if (helper.countDownTimer != null) {
                helper.countDownTimer.cancel();
            }

            // The payment deadline is already a long count of seconds and drives a countdown in
            // the same way as the bidding timer.
            long time = item.getPayCountdown();
            if (time > 0) {
                helper.countDownTimer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        String text = DateUtil.formatSeconds4((int) (l / 1000));
                        // Here the formatted text goes into tv_time as one string, so it is not
                        // split into separate fields.
                        helper.setText(R.id.tv_time, "剩余支付时间 " + text);
                    }

                    @Override
                    public void onFinish() {
                        helper.setText(R.id.tv_time, "剩余支付时间 00:00:00");
                        // On expiry the item moves to status "4" and its row is rebound, so it
                        // falls into the last branch and shows the default notice.
                        item.setStatus("4");
                        notifyItemChanged(helper.getLayoutPosition());
                    }
                }.start();
                int key = helper.getView(R.id.tv_time).hashCode();
                countDownMap.put(key, helper.countDownTimer);
            } else {
                helper.setText(R.id.tv_time, "剩余支付时间 00:00:00");
            }

            helper.setText(R.id.tv_btn, "去支付");
            helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_btn_bg_auction_red);

            helper.setText(R.id.tv_priceTitle, "中拍价");

        } else if ("3".equals(item.getStatus())) {

            helper.setText(R.id.tv_status, "已支付");
            helper.setText(R.id.tv_bondStatus, "已退");

            helper.setGone(R.id.tv_time, true);

            // The payment time arrives as a numeric string of milliseconds; Long.valueOf throws if
            // it is null or not a number.
            helper.setText(R.id.tv_time, "支付时间 " + DateUtil.formatLongData(Long.valueOf(item.getPayDatetime())));
            helper.setText(R.id.tv_priceTitle, "中拍价");

        } else {
            // Every status other than "0" to "3" lands here, including the "4" set when the
            // payment countdown ends; the notice reports the bond as deducted.
            helper.setText(R.id.tv_status, "违约");
            helper.setGone(R.id.tv_time, true);

            helper.setText(R.id.tv_time, "超时未支付，扣除保证金¥" + item.getBond());
            helper.setText(R.id.tv_priceTitle, "中拍价");
        }

        // Registered on every bind, even for statuses that leave the button hidden; clicks reach
        // the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_btn);
    }

    /**
     * Holder that remembers the timer of the item it currently shows, so the next bind can cancel
     * it before starting another.
     */
    public static class UserAuctionHolder extends BaseViewHolder {

        private CountDownTimer countDownTimer;

        public UserAuctionHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Cancels every timer recorded in countDownMap, including timers of rows that have since been
     * rebound. The entries stay in the map after they are cancelled.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        // The size is read once, which holds because the loop never adds to or removes from the
        // map.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

}
