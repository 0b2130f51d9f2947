/*
 * Binds challenge rows to the item_challenge layout, choosing which views to show from each item's
 * join-status string and running a per-row countdown for the statuses that need one. convert first
 * hides every optional view and cancels the holder's old timer, then each status branch reveals
 * only its own views. Because of this, a recycled row never keeps views or a ticking timer from
 * the item it showed before. setTime creates the CountDownTimer, stores it both on the holder and
 * in countDownMap, and posts a "challenge_update" event with the challenge id when it reaches
 * zero. cancelAllTimers walks countDownMap to stop every timer registered there.
 */
package com.alnoren.meta.module.home.challenge.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemChallengeBinding;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeChallengeAdapter extends BaseQuickAdapter<HomeChallengeBean, HomeChallengeAdapter.HomeChallengeHolder> {
    /**
     * Keyed by the hashCode of a row's time container view, so a later timer for the same row view
     * replaces the earlier entry instead of adding a new one.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public HomeChallengeAdapter(List<HomeChallengeBean> data) {
        super(R.layout.item_challenge, data);
        countDownMap = new SparseArray<>();
    }

    @Override
    protected void convert(HomeChallengeHolder holder, HomeChallengeBean item) {
        // Gets the row's generated binding on every bind; all view updates below go through it,
        // and the timer callbacks in setTime capture this same binding.
        ItemChallengeBinding mBinding = DataBindingUtil.bind(holder.itemView);
        mBinding.tvStatusName.setText(item.getJoinStatusName());
        ImgUtils.loadImg(mContext, item.getCoverPicUrl(), mBinding.ivCoverPicUrl);
        mBinding.tvName.setText(item.getName());
        // The status label is hidden here, and none of the branches below makes it visible again.
        mBinding.tvStatusName.setVisibility(View.GONE);
        mBinding.tvTag1.setVisibility(View.GONE);
        mBinding.tvTag2.setVisibility(View.GONE);
        // A null or empty tag list leaves both tag views hidden; one tag fills only tvTag1, and
        // two or more fill the first two, so with three tags the third is not shown.
        if (!CollectionUtil.isEmpty(item.getTagList())) {
            if (item.getTagList().size() == 1) {
                setTag(mBinding.tvTag1, item.getTagList().get(0));
            } else if (item.getTagList().size() >= 2) {
                setTag(mBinding.tvTag1, item.getTagList().get(0));
                setTag(mBinding.tvTag2, item.getTagList().get(1));
            }
        }
        mBinding.llTime.setVisibility(View.GONE);
        // Cancels and clears the holder's previous timer before reuse; otherwise the old timer
        // would keep writing its countdown into this recycled row's digits.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        mBinding.pb.setVisibility(View.GONE);
        mBinding.tvInfo.setVisibility(View.GONE);
        mBinding.llGet.setVisibility(View.GONE);
        mBinding.tvInfo1.setVisibility(View.GONE);
        mBinding.tvInfo2.setVisibility(View.GONE);
        mBinding.llRecord.setVisibility(View.GONE);
        mBinding.llJoin.setVisibility(View.GONE);
        // Join status is compared as a string. Statuses "-1", "0", "2" and "9" start a countdown.
        // setTime counts to the start for "-1" and to the end for the rest. A status matching no
        // branch leaves every optional view hidden.
        if ("-1".equals(item.getJoinStatus())) {
            setTime(holder, mBinding, item);
            mBinding.tvInfo1.setVisibility(View.VISIBLE);
            mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
            mBinding.llJoin.setVisibility(View.VISIBLE);
        } else if ("0".equals(item.getJoinStatus())) {
            setTime(holder, mBinding, item);
            mBinding.tvInfo1.setVisibility(View.VISIBLE);
            mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
            mBinding.llJoin.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getJoinStatus())) {
            mBinding.tvInfo.setVisibility(View.VISIBLE);
            mBinding.tvInfo.setText("时间到未参与");
            mBinding.tvInfo1.setVisibility(View.VISIBLE);
            mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
        } else if ("2".equals(item.getJoinStatus())) {
            setTime(holder, mBinding, item);
            mBinding.pb.setVisibility(View.VISIBLE);
            // The collect rate is read as a fraction and scaled to a whole percent by truncation,
            // so "0.456" gives 45.6 and then 45. A null string throws NullPointerException, and
            // non-numeric text throws NumberFormatException.
            int rate = (int) (Float.parseFloat(item.getMyCollectRate()) * 100);
            mBinding.pb.setProgress(rate);
            mBinding.llRecord.setVisibility(View.VISIBLE);
            mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
            mBinding.tvInfo2.setVisibility(View.VISIBLE);
            mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());
        } else if ("3".equals(item.getJoinStatus())) {
            mBinding.tvInfo.setVisibility(View.VISIBLE);
            mBinding.tvInfo.setText("时间到未完成挑战");
            // Uses the same truncating percent calculation as status "2" for the progress value.
            int rate = (int) (Float.parseFloat(item.getMyCollectRate()) * 100);
            mBinding.pb.setProgress(rate);
            mBinding.llRecord.setVisibility(View.VISIBLE);
            mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
            mBinding.tvInfo2.setVisibility(View.VISIBLE);
            mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());
        } else if ("4".equals(item.getJoinStatus()) || "5".equals(item.getJoinStatus()) || "6".equals(item.getJoinStatus())) {
            mBinding.llGet.setVisibility(View.VISIBLE);
            int rate = (int) (Float.parseFloat(item.getMyCollectRate()) * 100);
            mBinding.pb.setProgress(rate);
            mBinding.llRecord.setVisibility(View.VISIBLE);
            mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
            mBinding.tvInfo2.setVisibility(View.VISIBLE);
            mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());
        } else if ("7".equals(item.getJoinStatus())) {
            mBinding.tvInfo.setVisibility(View.VISIBLE);
            mBinding.tvInfo.setText("已兑换挑战");
            int rate = (int) (Float.parseFloat(item.getMyCollectRate()) * 100);
            mBinding.pb.setProgress(rate);
            mBinding.llRecord.setVisibility(View.VISIBLE);
            mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
            mBinding.tvInfo2.setVisibility(View.VISIBLE);
            mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());
        } else if ("8".equals(item.getJoinStatus())) {
            mBinding.tvInfo.setVisibility(View.VISIBLE);
            mBinding.tvInfo.setText("已违约");
            int rate = (int) (Float.parseFloat(item.getMyCollectRate()) * 100);
            mBinding.pb.setProgress(rate);
            mBinding.llRecord.setVisibility(View.VISIBLE);
            mBinding.tvRecord.setText("参与编号：" + item.getJoinRecordId());
            mBinding.tvInfo2.setVisibility(View.VISIBLE);
            mBinding.tvInfo2.setText(item.getMyCollectNum() + "/" + item.getTotalCollectNum());
        } else if ("9".equals(item.getJoinStatus())) {
            // Status "9" is not "-1", so setTime counts down to the end seconds.
            setTime(holder, mBinding, item);
            mBinding.tvInfo1.setVisibility(View.VISIBLE);
            mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
        } else if ("10".equals(item.getJoinStatus())) {
            mBinding.tvInfo.setVisibility(View.VISIBLE);
            mBinding.tvInfo.setText("已结束");
            mBinding.tvInfo1.setVisibility(View.VISIBLE);
            mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
        } else if ("13".equals(item.getJoinStatus())) {
            mBinding.tvInfo.setVisibility(View.VISIBLE);
            mBinding.tvInfo.setText("已下架");
            mBinding.tvInfo1.setVisibility(View.VISIBLE);
            mBinding.tvInfo1.setText("收集" + item.getTotalCollectNum() + "个藏品可获得奖励");
        }
        // Tapping the record row copies the participation id to the clipboard
        mBinding.llRecord.setOnClickListener(v -> {
            // Casting mContext to Activity for the tip dialog requires the adapter to have been
            // created with an Activity context. The listener is replaced on every bind, so it
            // always copies the id of the item currently shown. The record row is visible only for
            // statuses "2" to "8".
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, item.getJoinRecordId());
            cm.setPrimaryClip(mClipData);
            UITipDialog.showInfoNoIcon((Activity) mContext, "复制成功");
        });
    }

    /**
     * Shows the tag and picks its background from type "0" to "3". Any other type keeps whatever
     * background the view already had, possibly one from a previous item. The tag name is set in
     * every case.
     */
    private void setTag(TextView view, HomeChallengeBean.TagListBean item) {
        view.setVisibility(View.VISIBLE);
        if ("0".equals(item.getType())) {
            view.setBackgroundResource(R.drawable.shape_challenge_tag0);
        } else if ("1".equals(item.getType())) {
            view.setBackgroundResource(R.drawable.shape_challenge_tag1);
        } else if ("2".equals(item.getType())) {
            view.setBackgroundResource(R.drawable.shape_challenge_tag2);
        } else if ("3".equals(item.getType())) {
            view.setBackgroundResource(R.drawable.shape_challenge_tag3);
        }
        view.setText(item.getName());
    }

    /**
     * The title and the seconds source both depend on whether join status is "-1": it counts to
     * the start, and every other caller counts to the end. A value of zero or below shows 00 in
     * all three fields and creates no timer, so no update event is posted.
     */
    private void setTime(HomeChallengeHolder holder, ItemChallengeBinding mBinding, HomeChallengeBean item) {
        mBinding.llTime.setVisibility(View.VISIBLE);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        mBinding.tvTimeTitle.setText(item.getJoinStatus().equals("-1") ? "距开始" : "距结束");
        long time = item.getJoinStatus().equals("-1") ? item.getStartSeconds() : item.getEndSeconds();
        if (time > 0) {
            // Converts seconds to milliseconds with a one-second tick, so endSeconds 3725 gives a
            // 3,725,000 ms timer.
            holder.countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the sub-second part, so 3,724,500 ms left formats
                    // 3724 seconds. The formatted text must have at least three colon-separated
                    // parts, which are read as hour, minute and second.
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
                    // Posts the id of the item captured when this row was bound, so listeners can
                    // refresh that challenge once its countdown ends.
                    EventBus.getDefault().post(new EventBean().setTag("challenge_update").setValue1(item.getId()));
                }
            };
            holder.countDownTimer.start();
            // Registers the timer so cancelAllTimers can reach it even after the holder is
            // rebound.
            countDownMap.put(mBinding.llTime.hashCode(), holder.countDownTimer);
        } else {
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }

    /**
     * Cancels each timer in the map but leaves the entries and the holders' references in place; a
     * null map returns at once.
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
     * Holds the row's running timer so the next bind of this holder can cancel it first.
     */
    public static class HomeChallengeHolder extends BaseViewHolder {
        private CountDownTimer countDownTimer;

        public HomeChallengeHolder(View view) {
            super(view);
        }
    }

}
