/*
 * Binds each ChallengeBean record to one row of the item_home_challenge_record layout through data
 * binding. Each row gets a cover, name, type, company logo and name, a red redemption-time label,
 * and a status label picked from the record's challengeType and status. Countdown timers kept in
 * an int-keyed SparseArray can be stopped together through cancelAllTimers.
 */
package com.alnoren.meta.module.home_n.challenge.adpter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHomeChallengeRecordBinding;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeBean;

import java.util.List;

public class ChallengeRecordAdapter extends BaseQuickAdapter<ChallengeBean, ChallengeRecordAdapter.HomeChallengeHolder> {
    /**
     * Keys need not be contiguous, because cancelAllTimers walks the map by index with keyAt
     * rather than by key value.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();


    public ChallengeRecordAdapter(List<ChallengeBean> list) {
        super(R.layout.item_home_challenge_record, list);
    }

    @Override
    protected void convert(HomeChallengeHolder helper, ChallengeBean item) {
        // convert runs on every bind of a row view, including recycled ones, so every field is set
        // again each time.
        ItemHomeChallengeRecordBinding binding = DataBindingUtil.bind(helper.itemView);

        binding.ivTime.setBackgroundResource(R.mipmap.challenge_time);
        // parseColor reads #AARRGGBB, so FF is full opacity and FF4F4F is the red shade.
        binding.tvTime.setTextColor(Color.parseColor("#FFFF4F4F"));
        binding.tvTime.setText("兑现时间：" + DateUtil.formatLongData(item.getCreateTime()));

        ImgUtils.loadImg(mContext, item.getCoverPicUrl(), binding.ivCoverPicUrl);
        binding.tvName.setText(item.getName());
        binding.tvTypeName.setText(item.getTypeName());
        ImgUtils.loadLogo(mContext, item.getCompanyLogo(), binding.ivCompanyLogo);
        binding.tvCompanyName.setText(item.getCompanyName());

        // challengeType "0" shows the success text whatever the status. Otherwise status "0", "1"
        // and "2" map to awaiting shipment, shipped and shipping failed, and any other status
        // leaves tvStatusName as it was.
        if ("0".equals(item.getChallengeType())) {
            binding.tvStatusName.setText("兑现成功");
        }else {
            if ("0".equals(item.getStatus())) {
                binding.tvStatusName.setText("待发货");
            }else if ("1".equals(item.getStatus())){
                binding.tvStatusName.setText("已发货");
            }else if ("2".equals(item.getStatus())){
                binding.tvStatusName.setText("发货失败");
            }
        }


    }


    public static class HomeChallengeHolder extends BaseViewHolder {
        private CountDownTimer countDownTimer;

        public HomeChallengeHolder(View itemView) {
            super(itemView);
        }
    }


    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }


        Log.e("TAG", "size :  " + countDownMap.size());
        // The size is read once before the loop. Timers are cancelled but not removed, so the map
        // keeps its entries and its size.
        int small = countDownMap.size();
        for (int i = 0; i < small; i++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer timer = countDownMap.get(key);

            // A key can hold a null value, and those entries are skipped.
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
