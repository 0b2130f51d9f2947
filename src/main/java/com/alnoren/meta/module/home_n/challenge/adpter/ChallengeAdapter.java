/*
 * Binds challenge rows and runs a live countdown in each row that has not started yet or is still
 * running. Each holder owns at most one CountDownTimer. setTime cancels the holder's old timer
 * before starting a new one, so a recycled row never keeps counting for its previous challenge.
 * Every started timer is also kept in countDownMap so that cancelAllTimers can stop them all at
 * once. When a countdown reaches zero, it posts a challenge_update event carrying the challenge
 * id, which lets the list fetch that row again.
 */
package com.alnoren.meta.module.home_n.challenge.adpter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.alnoren.meta.databinding.ItemHomeChallengeBinding;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 挑战列表
 */
public class ChallengeAdapter extends BaseQuickAdapter<ChallengeBean, ChallengeAdapter.HomeChallengeHolder> {
    /**
     * Keyed by the hash code of a row's llTime view, so rebinding the same row view replaces its
     * entry instead of adding one; entries are never removed.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public ChallengeAdapter(List<ChallengeBean> data) {
        super(R.layout.item_home_challenge, data);
    }

    @Override
    protected void convert(HomeChallengeHolder holder, ChallengeBean data) {
        ItemHomeChallengeBinding mBinding = DataBindingUtil.bind(holder.itemView);
        ImgUtils.loadImg(mContext, data.getCoverPicUrl(), mBinding.ivCoverPicUrl);
        mBinding.tvName.setText(data.getName());
        mBinding.tvTypeName.setText(data.getTypeName());
        ImgUtils.loadLogo(mContext, data.getCompanyLogo(), mBinding.ivCompanyLogo);
        mBinding.tvCompanyName.setText(data.getCompanyName());
        // Every optional view is hidden first because holders are reused; each status branch then
        // shows only what it needs.
        mBinding.tvTimeTitle.setVisibility(View.GONE);
        mBinding.tvTime.setVisibility(View.GONE);
        mBinding.llTime.setVisibility(View.GONE);
        mBinding.tvStatusName.setVisibility(View.GONE);
        mBinding.llProgress.setVisibility(View.GONE);
        mBinding.tvStatusName2.setVisibility(View.GONE);
        mBinding.tvBtn.setVisibility(View.GONE);

        //挑战状态 0：未开始（敬请期待 xx月xx日 xx:xx） 1：进行中 2：已结束
        if ("0".equals(data.getStartStatus())) {
            mBinding.ivTime.setBackgroundResource(R.mipmap.challenge_time_yellow);
            mBinding.tvTimeTitle.setVisibility(View.VISIBLE);
            mBinding.tvTimeTitle.setText("敬请期待 " + DateUtil.formatLongData(data.getStartTime(), "MM-dd HH:mm") + "开始");
            mBinding.tvTimeTitle.setTextColor(Color.parseColor("#FFFFA45A"));
            mBinding.llTime.setVisibility(View.GONE);

            // Not started: counts down to the start using getStartTimeLong, while the digit row
            // itself stays hidden.
            setTime(holder, mBinding, data.getStartTimeLong(), data.getId());
        } else if ("1".equals(data.getStartStatus())) {
            mBinding.ivTime.setBackgroundResource(R.mipmap.challenge_time);
            mBinding.tvTimeTitle.setVisibility(View.VISIBLE);
            mBinding.tvTimeTitle.setText("距结束");
            mBinding.tvTimeTitle.setTextColor(Color.parseColor("#FFFF4F4F"));
            mBinding.llTime.setVisibility(View.VISIBLE);

            setTime(holder, mBinding, data.getEndTimeLong(), data.getId());

            //兑现状态 2：已兑现
            if ("2".equals(data.getIsFinal())) {
                mBinding.tvStatusName.setVisibility(View.VISIBLE);
                mBinding.tvStatusName.setText("已兑现");
            } else {
                mBinding.llProgress.setVisibility(View.VISIBLE);
                mBinding.tvProgress.setText("进度：" + data.getFinalCount() + "/" + data.getTotalCollectionNum());
                // The rate must parse as a float, so a null or non-numeric string throws here.
                // Example: "0.5" becomes 50 on the progress bar.
                float rate = Float.parseFloat(data.getFinalRate());
                int c = (int) (rate * 100);
                mBinding.pb.setProgress(c);

                // isFinal "0" shows the in-progress label; any other value apart from "2" shows
                // the redeem button instead.
                if ("0".equals(data.getIsFinal())) {
                    mBinding.tvStatusName2.setVisibility(View.VISIBLE);
                    mBinding.tvStatusName2.setText(("进行中"));
                } else {
                    mBinding.tvBtn.setVisibility(View.VISIBLE);
                    mBinding.tvBtn.setText("去兑现");
                }
            }
        } else if ("2".equals(data.getStartStatus())) {
            // Ended rows start no timer, so any timer the holder kept from an earlier bind is
            // cancelled here.
            if (holder.countDownTimer != null) holder.countDownTimer.cancel();
            mBinding.ivTime.setBackgroundResource(R.mipmap.challenge_time_gray);
            mBinding.tvTimeTitle.setVisibility(View.VISIBLE);
            mBinding.tvTimeTitle.setText("已结束");
            mBinding.tvTimeTitle.setTextColor(Color.parseColor("#FF8D8D8D"));

            mBinding.tvTime.setVisibility(View.VISIBLE);
            mBinding.tvTime.setTextColor(Color.parseColor("#FF8D8D8D"));
            mBinding.tvTime.setText("结束时间：" + DateUtil.formatLongData(data.getEndTime()));
            if ("2".equals(data.getIsFinal())) {
                mBinding.tvStatusName.setVisibility(View.VISIBLE);
                mBinding.tvStatusName.setText("已兑现");
            }
        }
    }

    private void setTime(HomeChallengeHolder holder, ItemHomeChallengeBinding mBinding, Long ms, String id) {
        //先取消
        if (holder.countDownTimer != null) holder.countDownTimer.cancel();

        // ms is the remaining time in milliseconds and must not be null, because it is unboxed
        // here. Example: 90061000 ms starts a timer that ticks once per second, and its first tick
        // passes 90061 seconds to the formatter.
        if (ms > 0) {
            holder.countDownTimer = new CountDownTimer(ms, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //天:时:分:秒
                    String dhms = DateUtil.formatSeconds5((int) (millisUntilFinished / 1000));
                    String[] strings = dhms.split(":");
                    String day = strings[0];
                    // The day cell is hidden when the day part parses to 0 or less, so a day part
                    // of "00" hides it.
                    if (!TextUtils.isEmpty(day)) {
                        mBinding.llDay.setVisibility(Integer.parseInt(day) <= 0 ? View.GONE : View.VISIBLE);
                    }
                    mBinding.tvDay.setText(day);
                    mBinding.tvHour.setText(dhms.split(":")[1]);
                    mBinding.tvMinute.setText(dhms.split(":")[2]);
                    mBinding.tvSecond.setText(dhms.split(":")[3]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvDay.setText("00");
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");

                    // Fires once, when the countdown ends; the fragment uses the id to reload this
                    // challenge and replace its row.
                    EventBus.getDefault().post(new EventBean().setTag("challenge_update").setValue1(id));
                }
            }.start();
            // A timer is registered only when one is actually started.
            countDownMap.put(mBinding.llTime.hashCode(), holder.countDownTimer);
        } else {
            // No remaining time: no timer runs and every digit shows 00.
            mBinding.tvDay.setText("00");
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }

    }


    public static class HomeChallengeHolder extends BaseViewHolder {
        private CountDownTimer countDownTimer;

        public HomeChallengeHolder(View view) {
            super(view);
        }
    }

    public void cancelAllTimers() {
        if (countDownMap == null) return;
        Log.e("TAG", "size :  " + countDownMap.size());
        // Timers are cancelled but left in the map, so calling this again only cancels them again.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
}
