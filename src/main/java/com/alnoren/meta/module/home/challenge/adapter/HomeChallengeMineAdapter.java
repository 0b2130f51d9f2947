/*
 * Binds the user's own challenge rows to the shared item_challenge layout, driven by the status
 * field instead of the join status. convert always shows the collect-count line, hides the time
 * block, counts and both status labels, and cancels the holder's old timer. It then reveals views
 * per status. Statuses "2" and "3" show the second status label and start a countdown through
 * setTime, and "3" and "4" add the success and join counts. A finished timer posts
 * "challenge_mine_update" with the challenge id, and cancelAllTimers stops every timer kept in
 * countDownMap.
 */
package com.alnoren.meta.module.home.challenge.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemChallengeBinding;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeChallengeMineAdapter extends BaseQuickAdapter<HomeChallengeBean, HomeChallengeMineAdapter.HomeChallengeMineHolder> {
    /**
     * Keyed by the hashCode of a row's time container view, so rebinding the same row view
     * replaces its entry.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public HomeChallengeMineAdapter(List<HomeChallengeBean> data) {
        super(R.layout.item_challenge, data);
        countDownMap = new SparseArray<>();
    }

    @Override
    protected void convert(HomeChallengeMineHolder holder, HomeChallengeBean item) {
        ItemChallengeBinding mBinding = DataBindingUtil.bind(holder.itemView);
        mBinding.tvStatusName.setText(item.getStatusName());
        mBinding.tvStatusName2.setText(item.getStatusName());
        ImgUtils.loadImg(mContext, item.getCoverPicUrl(), mBinding.ivCoverPicUrl);
        mBinding.tvName.setText(item.getName());
        mBinding.tvInfo1.setVisibility(View.VISIBLE);
        mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
        mBinding.llTime.setVisibility(View.GONE);
        // Stops the previous timer before this holder shows another item, so old ticks cannot
        // overwrite the new row's digits.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        mBinding.tvInfo2.setVisibility(View.GONE);
        mBinding.tvStatusName.setVisibility(View.GONE);
        mBinding.tvStatusName2.setVisibility(View.GONE);
        // Statuses "0", "1", "4" and "5" use the first label with a per-status colour; "#CCFFFFFF"
        // is ARGB, which makes it white with partial alpha. Statuses "2" and "3" use the second
        // label. Any other status leaves both labels hidden.
        if ("0".equals(item.getStatus())) {
            mBinding.tvStatusName.setTextColor(Color.parseColor("#74DAFF"));
            mBinding.tvStatusName.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getStatus())) {
            mBinding.tvStatusName.setTextColor(Color.parseColor("#FF5E5E"));
            mBinding.tvStatusName.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getStatus())) {
            mBinding.tvStatusName2.setVisibility(View.VISIBLE);
            setTime(holder, item, mBinding);
        } else if ("3".equals(item.getStatus())) {
            mBinding.tvStatusName2.setVisibility(View.VISIBLE);
            setTime(holder, item, mBinding);
            mBinding.tvInfo2.setVisibility(View.VISIBLE);
            // Shows the number of users who succeeded over the number who joined, each followed by
            // a fixed suffix.
            mBinding.tvInfo2.setText(item.getCollectSuccessNum() + "人成功/" + item.getJoinNum() + "人参与");
        } else if ("4".equals(item.getStatus())) {
            mBinding.tvStatusName.setTextColor(Color.parseColor("#CCFFFFFF"));
            mBinding.tvStatusName.setVisibility(View.VISIBLE);
            mBinding.tvInfo2.setVisibility(View.VISIBLE);
            mBinding.tvInfo2.setText(item.getCollectSuccessNum() + "人成功/" + item.getJoinNum() + "人参与");
        } else if ("5".equals(item.getStatus())) {
            mBinding.tvStatusName.setTextColor(Color.parseColor("#CCFFFFFF"));
            mBinding.tvStatusName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status "2" counts down to the start seconds, and any other status counts down to the end
     * seconds. A value of zero or below shows 00 in all three fields and starts no timer, so no
     * update event is posted.
     */
    private void setTime(HomeChallengeMineHolder holder, HomeChallengeBean item, ItemChallengeBinding mBinding) {
        mBinding.llTime.setVisibility(View.VISIBLE);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        mBinding.tvTimeTitle.setText(item.getStatus().equals("2") ? "距开始" : "距结束");
        long time = item.getStatus().equals("2") ? item.getStartSeconds() : item.getEndSeconds();
        if (time > 0) {
            // Converts seconds to milliseconds with a one-second tick, so startSeconds 90 gives a
            // 90,000 ms timer.
            holder.countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Truncates to whole seconds, so 59,800 ms left formats 59 seconds. The
                    // formatted text must split on ":" into at least three parts.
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
                    // Posts the id of the item bound when the timer was created, under a tag
                    // separate from the home list's event.
                    EventBus.getDefault().post(new EventBean().setTag("challenge_mine_update").setValue1(item.getId()));
                }
            };
            holder.countDownTimer.start();
            // Registers the timer so cancelAllTimers can still reach it after the holder moves on
            // to another item.
            countDownMap.put(mBinding.llTime.hashCode(), holder.countDownTimer);
        } else {
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }

    /**
     * Cancels every registered timer but keeps the map entries; a null map returns immediately.
     */
    public void cancelAllTimers() {
        if (null == countDownMap) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cts = countDownMap.get(countDownMap.keyAt(i));
            if (null != cts) {
                cts.cancel();
            }
        }
    }

    /**
     * Keeps the row's current timer so convert and setTime can cancel it when the holder is
     * reused.
     */
    public static class HomeChallengeMineHolder extends BaseViewHolder {
        private CountDownTimer countDownTimer;

        public HomeChallengeMineHolder(View view) {
            super(view);
        }
    }

}
