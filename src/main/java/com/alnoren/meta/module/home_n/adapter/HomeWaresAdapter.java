/*
 * Binds each sale item row on the home list: cover, name, a file-type icon, a tag strip, author,
 * price and a sale-status block. Rows whose start status is "0" run a per-holder CountDownTimer
 * toward a fixed end time stored per item object, so rebinding a recycled row resumes the same
 * countdown instead of restarting it. When the countdown ends, the item is moved to status "1" and
 * its row is redrawn. Every started timer is also recorded in countDownMap so that cancelAllTimers
 * can stop them together.
 */
package com.alnoren.meta.module.home_n.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHome2Binding;
import com.alnoren.meta.module.home_n.bean.HomePeriodBean;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class HomeWaresAdapter extends BaseQuickAdapter<HomePeriodBean, HomeWaresAdapter.HomeWaresHolder> {

    /**
     * Keyed by the hash code of the holder's ll_time view, so each view keeps one entry and a
     * later timer for the same view replaces the earlier one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * Identity map: two beans with equal contents still get separate end times, and a freshly
     * loaded bean for the same item starts a new countdown.
     */
    private final Map<HomePeriodBean, Long> endTimes = new IdentityHashMap<>();

    @Override
    protected void convert(HomeWaresHolder helper, HomePeriodBean item) {
        ItemHome2Binding mBinding = DataBindingUtil.bind(helper.itemView);

        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), mBinding.iv);

        mBinding.tvName.setText(item.getName());

        // File types "0" to "3" each pick an icon; any other value leaves whatever icon the
        // recycled view last showed.
        if ("0".equals(item.getFileType())) {
            mBinding.iv3d.setImageResource(R.mipmap.home_image);
        } else if ("1".equals(item.getFileType())) {
            mBinding.iv3d.setImageResource(R.mipmap.home_music);
        } else if ("2".equals(item.getFileType())) {
            mBinding.iv3d.setImageResource(R.mipmap.home_video);
        } else if ("3".equals(item.getFileType())) {
            mBinding.iv3d.setImageResource(R.mipmap.home_3d);
        }

        // Category "0" labels the quantity tag "数量" (quantity); other categories label it "限量"
        // (limited).
        String quantity = "0".equals(item.getCategory()) ? "数量" : "限量";
        List<HomeWaresTagBean> tagList = new ArrayList<>();
        if (CollectionUtil.isEmpty(item.getTagList())) {
            tagList.add(new HomeWaresTagBean("quantity", item.getTotalQuantity() + item.getTotalQuantityUnit(), quantity));
        } else {
            // The first server tag is styled "font" and the rest "back"; the quantity tag then
            // goes in at index 1, so tags [A, B] become [A(font), quantity, B(back)].
            int i = 0;
            for (String s : item.getTagList()) {
                tagList.add(new HomeWaresTagBean(i == 0 ? "font" : "back", s));
                i++;
            }
            tagList.add(1, new HomeWaresTagBean("quantity", item.getTotalQuantity() + item.getTotalQuantityUnit(), quantity));
        }
        HomeWaresTagAdapter tagAdapter = new HomeWaresTagAdapter(tagList);
        mBinding.rvTag.setAdapter(tagAdapter);
        // Vertical scrolling is turned off so the flex-wrapped tags lay out at full height inside
        // the row rather than scrolling on their own.
        mBinding.rvTag.setLayoutManager(new FlexboxLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Zero advance minutes hides the label; any other value shows it as "优先N分钟".
        if (item.getAdvanceMins() == 0) {
            mBinding.tvAdvanceMins.setVisibility(View.GONE);
        } else {
            mBinding.tvAdvanceMins.setVisibility(View.VISIBLE);
            mBinding.tvAdvanceMins.setText("优先" + item.getAdvanceMins() + "分钟");
        }

        ImgUtils.loadLogo(mContext, item.getAuthorPic(), mBinding.ivAuthorPic);
        mBinding.tvAuthor.setText(item.getAuthor());
        mBinding.tvPrice.setText(item.getPrice());

        // Reset the views that only some statuses show, and stop the old timer, because this
        // holder may still hold state from another item.
        mBinding.llTime.setVisibility(View.INVISIBLE);
        mBinding.ivSellOut.setVisibility(View.GONE);
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }

        if ("0".equals(item.getStartStatus())) {
            mBinding.ivTime.setImageResource(R.mipmap.home_time_yellow);
            // getStartSellDate is parsed as epoch milliseconds and shown as month-day hour:minute
            // before "开售".
            mBinding.tvStatus.setText("敬请期待 " + DateUtil.formatLongData(Long.valueOf(item.getStartSellDate()), "MM-dd HH:mm") + "开售");
            mBinding.tvStatus.setTextColor(Color.parseColor("#FFFFA45A"));

            mBinding.llTime.setVisibility(View.VISIBLE);
            setTime(helper, item);
        } else if ("1".equals(item.getStartStatus())) {
            mBinding.ivTime.setImageResource(R.mipmap.home_time_red);
            // Category "0" reads "抢购中" while selling, other categories read "售卖中".
            if ("0".equals(item.getCategory())) {
                mBinding.tvStatus.setText("抢购中");
            } else {
                mBinding.tvStatus.setText("售卖中");
            }
            mBinding.tvStatus.setTextColor(Color.parseColor("#FFFF4F4F"));
        } else if ("2".equals(item.getStartStatus())) {
            mBinding.ivTime.setImageResource(R.mipmap.home_time_red);
            mBinding.tvStatus.setText("已售罄");
            mBinding.tvStatus.setTextColor(Color.parseColor("#FFFF4F4F"));
            mBinding.ivSellOut.setVisibility(View.VISIBLE);
        }

    }

    private void setTime(HomeWaresHolder helper, HomePeriodBean item) {
        ItemHome2Binding mBinding = DataBindingUtil.bind(helper.itemView);
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        // getStartTime is the remaining milliseconds at the first bind of this item, so later
        // binds count down to the same end. Zero or less starts no timer and shows 00 in every
        // field.
        Long end = endTimes.get(item);
        if (end == null) {
            end = SystemClock.elapsedRealtime() + item.getStartTime();
            endTimes.put(item, end);
        }
        // For example, getStartTime of 90000 on first bind and a rebind 30 s later leaves time =
        // 60000, so the new timer runs from 60 seconds.
        long time = end - SystemClock.elapsedRealtime();
        if (time > 0) {
            helper.countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long countDownInterval) {
                    // Whole seconds left, rounded down: 59500 ms becomes 59.
                    int timeSecond = (int) ((countDownInterval / 1000));

                    // day:hour:minute:second
                    String time = DateUtil.formatSeconds5(timeSecond);

                    String day = time.split(":")[0];

                    // The day box is shown only while at least one whole day remains.
                    if (!TextUtils.isEmpty(day)) {
                        mBinding.llDay.setVisibility(Integer.parseInt(day) > 0 ? View.VISIBLE : View.GONE);
                    }

                    mBinding.tvDay.setText(day);
                    mBinding.tvHour.setText(time.split(":")[1]);
                    mBinding.tvMinute.setText(time.split(":")[2]);
                    mBinding.tvSecond.setText(time.split(":")[3]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvDay.setText("00");
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");

                    // Changes the bean itself so the rebind from notifyItemChanged takes the "1"
                    // branch in convert and shows the selling state.
                    item.setStartStatus("1");
                    notifyItemChanged(helper.getLayoutPosition());
                }
            };
            helper.countDownTimer.start();
            countDownMap.put(helper.getView(R.id.ll_time).hashCode(), helper.countDownTimer);
        } else {
            mBinding.tvDay.setText("00");
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }

    public HomeWaresAdapter(List<HomePeriodBean> data) {
        super(R.layout.item_home2, data);
    }

    /**
     * Cancels every timer recorded in countDownMap but leaves the entries in place; holders and
     * endTimes are not changed.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int s = countDownMap.size();
        for (int i = 0; i < s; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Holds the timer on the view holder so that convert and setTime can cancel it when the view
     * is reused for another item.
     */
    public static class HomeWaresHolder extends BaseViewHolder {
        private CountDownTimer countDownTimer;

        public HomeWaresHolder(View view) {
            super(view);
        }
    }
}
