/*
 * Displays one intro entry as either text or a large image, chosen by a type string, then
 * announces its root view and page index through a "fragment_init" event. Type, content and index
 * all come from the arguments written by getInstance.
 */
package com.alnoren.meta.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgMarketAuctionIntroBinding;

import org.greenrobot.eventbus.EventBus;

public class MarketMomentAuctionIntroFragment extends BaseLazyFragment {


    private String type;
    private String content;
    /**
     * Set from the "dataSign4" argument in init; Bundle.getInt gives 0 when the key is absent.
     */
    private Integer index;
    private FrgMarketAuctionIntroBinding mBinding;

    /**
     * The keys written here must match those read in init.
     */
    public static MarketMomentAuctionIntroFragment getInstance(int index, String type, String content) {
        MarketMomentAuctionIntroFragment frg = new MarketMomentAuctionIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", type);
        bundle.putString("dataSign2", content);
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

        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_market_auction_intro, null, false);

        init();

        // Posted after init because init assigns index.
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mBinding.getRoot()).setValueInt(index));

        return mBinding.getRoot();
    }


    private void init() {
        type = getArguments().getString("dataSign");
        content = getArguments().getString("dataSign2");
        index = getArguments().getInt("dataSign4");

        // Only type "0" shows the text; any other value, null included, shows the image.
        if ("0".equals(type)) {
            mBinding.tv.setVisibility(View.VISIBLE);
            mBinding.iv.setVisibility(View.GONE);
        } else {
            mBinding.tv.setVisibility(View.GONE);
            mBinding.iv.setVisibility(View.VISIBLE);
        }

        // Content goes to both views whatever the type; the hidden one is never seen.
        mBinding.tv.setText(content);
        ImgUtils.loadLargeImg(mActivity, content, mBinding.iv);


    }
}
