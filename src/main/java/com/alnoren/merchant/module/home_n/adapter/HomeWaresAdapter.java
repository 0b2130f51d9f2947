/*
 * Binds each home-list period item into an item_home row: cover, name, a file-type icon, a
 * wrapping tag list handed to HomeWaresTagAdapter, author, price and a sale-status strip. For
 * items whose sale has not started, setTime runs a CountDownTimer on the holder toward an end time
 * remembered per item. When that timer finishes, it marks the item as started and rebinds the row.
 * Each holder keeps at most one live timer and cancels it on every rebind. countDownMap also
 * collects started timers so the owner can stop them all through cancelAllTimers.
 */
package com.alnoren.merchant.module.home_n.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ItemHomeBinding;
import com.alnoren.merchant.module.home_n.bean.HomePeriodBean;
import com.alnoren.merchant.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class HomeWaresAdapter extends BaseQuickAdapter<HomePeriodBean, HomeWaresAdapter.HomeWaresHolder> {

    /**
     * Timers keyed by the hash code of the row's ll_time view. A new timer for the same view
     * replaces the older entry, and entries are only cancelled, never removed.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * End instants on the elapsedRealtime clock, keyed by object identity rather than equals. Only
     * the very same bean object finds its earlier end; new bean objects with equal values start
     * fresh countdowns from their startTime.
     */
    private final Map<HomePeriodBean, Long> endTimes = new IdentityHashMap<>();

    public HomeWaresAdapter(List<HomePeriodBean> data) {
        super(R.layout.item_home, data);
        countDownMap = new SparseArray<>();
    }

    @Override
    protected void convert(HomeWaresHolder helper, HomePeriodBean item) {

        ItemHomeBinding binding = DataBindingUtil.bind(helper.itemView);
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), binding.iv);
        binding.tvName.setText(item.getCollectionName());
        // The file type string picks the corner icon; any other value leaves whatever icon the
        // recycled view showed before.
        if ("0".equals(item.getFileType())) {
            binding.iv3d.setImageResource(R.mipmap.home_image);
        } else if ("1".equals(item.getFileType())) {
            binding.iv3d.setImageResource(R.mipmap.home_music);
        } else if ("2".equals(item.getFileType())) {
            binding.iv3d.setImageResource(R.mipmap.home_video);
        } else if ("3".equals(item.getFileType())) {
            binding.iv3d.setImageResource(R.mipmap.home_3d);
        }

        List<HomeWaresTagBean> tagBeans = new ArrayList<>();
        // With a null or empty tag list the row shows only the quantity tag.
        if (CollectionUtil.isEmpty(item.getTagList())) {
            tagBeans.add(new HomeWaresTagBean("quantity", item.getTotalQuantity() + ""));
        } else {
            int index = 0;
            for (String str : item.getTagList()) {
                tagBeans.add(new HomeWaresTagBean(index++ == 0 ? "font" : "back", str));
            }

            // The quantity tag is inserted right after the first tag, so tags A, B, C become font
            // A, quantity, back B, back C.
            tagBeans.add(1, new HomeWaresTagBean("quantity", item.getTotalQuantity() + ""));
        }

        HomeWaresTagAdapter adapter = new HomeWaresTagAdapter(tagBeans);
        binding.rvTag.setAdapter(adapter);
        // Vertical scrolling is switched off so the tag list never scrolls on its own inside the
        // outer list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvTag.setLayoutManager(layoutManager);

        ImgUtils.loadLogo(mContext, item.getAuthorPic(), binding.ivAuthorPic);
        binding.tvAuthor.setText(item.getAuthor());
        binding.tvPrice.setText(item.getPrice());

        // Cancelling first stops a timer left over from the item this recycled holder showed
        // before, which would otherwise keep writing its countdown into this row.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        if ("0".equals(item.getSoldStatus())) {
            //销售中
            if ("0".equals(item.getStartStatus())) {  //0-未开始
                binding.llTime.setVisibility(View.VISIBLE);
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.ivTime.setImageResource(R.mipmap.home_time_red);
                binding.tvStatus.setText("即将开售");
                binding.tvStatus.setTextColor(Color.parseColor("#FF4F4F"));
                // Only the not-started branch starts a countdown; the other branches rely on the
                // cancel above to stop any old one.
                setTime(helper, item);

            } else if ("1".equals(item.getStartStatus())) { //1-进行中
                binding.llTime.setVisibility(View.VISIBLE);
                // A running sale keeps the status strip but hides the countdown text.
                binding.tvTime.setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_time, R.mipmap.home_time_red);
                binding.tvStatus.setText("售卖中");
                binding.tvStatus.setTextColor(Color.parseColor("#FF4F4F"));

            } else {  //已结束
                binding.llTime.setVisibility(View.GONE);
            }
        } else {
            //已售罄
            binding.llTime.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_time, R.mipmap.home_time);
            binding.tvStatus.setText("已售罄");
            binding.tvStatus.setTextColor(Color.parseColor("#74727B"));
            binding.tvTime.setText("");
        }
    }

    private void setTime(HomeWaresHolder helper, HomePeriodBean item) {
        ItemHomeBinding mBinding = DataBindingUtil.bind(helper.itemView);
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }

        // startTime is the countdown length in milliseconds from the first bind of this item, so
        // later binds count down to the same end. Zero or negative shows 00:00:00 at once and
        // starts no timer.
        Long end = endTimes.get(item);
        if (end == null) {
            // Example: startTime 90000 first bound at elapsed 1000 gives end 91000; a rebind at
            // elapsed 31000 resumes with 60000 ms left instead of restarting at 90000.
            end = SystemClock.elapsedRealtime() + item.getStartTime();
            endTimes.put(item, end);
        }
        long time = end - SystemClock.elapsedRealtime();
        if (time > 0) {
            helper.countDownTimer = new CountDownTimer(time, 1000L) {
                @Override
                public void onTick(long l) {
                    // Remaining milliseconds are truncated to whole seconds before formatting.
                    String time = DateUtil.formatSeconds4((int) (l / 1000L));
                    mBinding.tvTime.setText(time);
                }

                @Override
                public void onFinish() {
                    mBinding.tvTime.setText("00:00:00");
                    // Flipping the status and rebinding moves the row into the in-progress branch,
                    // which hides the countdown text.
                    item.setStartStatus("1");
                    notifyItemChanged(helper.getLayoutPosition());
                }
            };
            helper.countDownTimer.start();
            // Registering the timer lets cancelAllTimers stop it even after this holder has been
            // rebound to another item.
            countDownMap.put(helper.getView(R.id.ll_time).hashCode(), helper.countDownTimer);
        } else {
            mBinding.tvTime.setText("00:00:00");
        }
    }

    /**
     * Cancels every timer still referenced in countDownMap. Entries stay in the map, so timers
     * that were already cancelled or finished are simply cancelled again.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public static class HomeWaresHolder extends BaseViewHolder {
        /**
         * The timer currently driving this holder's countdown, or null if none was started yet.
         */
        private CountDownTimer countDownTimer;

        public HomeWaresHolder(View view) {
            super(view);
        }

    }

}
