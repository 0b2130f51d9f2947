/*
 * Shows one rights entry as text or a large image, as the intro fragment does, and adds a lock
 * panel driven by a comma-separated params string. Its first field is the lock status and the
 * second and third are the remaining days and hours. Empty params, or an empty or "null" first
 * field, hides only the lock row. A status of 0, including a first field that fails to parse,
 * hides the lock row and the title. A negative status shows the "none" text, and a positive one
 * shows the remaining time.
 */
package com.alnoren.meta.module.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgMarketAuctionRightBinding;

import org.greenrobot.eventbus.EventBus;

public class MarketMomentAuctionRightsFragment extends BaseLazyFragment {


    private String type;
    private String content;
    private Integer index;
    private FrgMarketAuctionRightBinding mBinding;
    /**
     * Comma-separated lock data from "dataSign3": status, remaining days, remaining hours.
     */
    private String params;


    public static MarketMomentAuctionRightsFragment getInstance(int index, String type, String content, String params) {
        MarketMomentAuctionRightsFragment frg = new MarketMomentAuctionRightsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", type);
        bundle.putString("dataSign2", content);
        bundle.putString("dataSign3", params);
        bundle.putInt("dataSign4", index);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    protected void onInvisible() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_market_auction_right, null, false);

        init();

        // Posted after init because init assigns index from the arguments.
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mBinding.getRoot()).setValueInt(index));

        return mBinding.getRoot();
    }


    private void init() {
        type = getArguments().getString("dataSign");
        content = getArguments().getString("dataSign2");
        params = getArguments().getString("dataSign3");
        index = getArguments().getInt("dataSign4");

        // Type "0" shows text; anything else shows the image.
        if ("0".equals(type)) {
            mBinding.tv.setVisibility(View.VISIBLE);
            mBinding.iv.setVisibility(View.GONE);
        } else {
            mBinding.tv.setVisibility(View.GONE);
            mBinding.iv.setVisibility(View.VISIBLE);
        }

        mBinding.tv.setText(content);
        ImgUtils.loadLargeImg(mActivity, content, mBinding.iv);


        // Without params the lock row is hidden and the title keeps its layout visibility.
        if (TextUtils.isEmpty(params)) {
            mBinding.llLock.setVisibility(View.GONE);
            return;
        }
        // Example: params "3,2,5" gives lock "3".
        String lock = params.split(",")[0];
        if (TextUtils.isEmpty(lock) || "null".equals(lock)) {
            mBinding.llLock.setVisibility(View.GONE);
            return;
        }
        // Starts at 0 so an unparsable first field such as "abc" is treated like status 0 and
        // hides the panel.
        Integer lockStatus = 0;
        try {
            lockStatus = Integer.parseInt(lock);
        } catch (Exception ignored) {

        }
        if (lockStatus == 0) {
            mBinding.llLock.setVisibility(View.GONE);
            mBinding.tvTitle.setVisibility(View.GONE);

        } else {
            mBinding.llLock.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setVisibility(View.VISIBLE);

            // Example: "-1" shows the "none" text instead of the remaining time.
            if (lockStatus < 0) {
                mBinding.tvNone.setVisibility(View.VISIBLE);
                mBinding.llLockTime.setVisibility(View.GONE);
            } else {
                mBinding.tvNone.setVisibility(View.GONE);
                mBinding.llLockTime.setVisibility(View.VISIBLE);
                // Example: "3,2,5" shows day "2" and hour "5"; a positive status needs at least
                // three fields.
                mBinding.tvLockRemainDay.setText(params.split(",")[1]);
                mBinding.tvLockRemainHour.setText(params.split(",")[2]);
            }


        }

    }
}
