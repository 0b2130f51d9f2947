/*
 * Builds a swipeable banner for one item from the media list passed in the "dataSign" argument,
 * with one page per entry. Depending on its type, each entry becomes a video thumbnail, an audio
 * placeholder or an image, and tapping a page opens the matching viewer. On page changes the
 * fragment only posts a "market_indicator" event with the new position. This fragment itself
 * writes only the initial "1/N" indicator text. Jzvd playback is paused and released along with
 * the fragment.
 */
package com.alnoren.merchant.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgMarketMomentBannerBinding;
import com.alnoren.merchant.databinding.LayoutWearsBannerAudioBinding;
import com.alnoren.merchant.databinding.LayoutWearsBannerImageBinding;
import com.alnoren.merchant.databinding.LayoutWearsBannerVideoBinding;
import com.alnoren.merchant.module.market.adapter.MomentBannerAdapter;
import com.alnoren.merchant.module.market.bean.MarketMomentImageBean;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketMomentBannerFragment extends BaseLazyFragment {

    private FrgMarketMomentBannerBinding mBinding;
    /**
     * Page views in list order. The list is cleared and rebuilt on every setBannerView call and
     * handed to MomentBannerAdapter.
     */
    private List<View> mViewlist;
    private MomentBannerBean mBannerBean;

    public static MarketMomentBannerFragment getInstance( MomentBannerBean bean) {
        MarketMomentBannerFragment fragment = new MarketMomentBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_market_moment_banner, null, false);
        init();
        return mBinding.getRoot();
    }


    private void init() {
        mViewlist = new ArrayList<>();
        mBannerBean = (MomentBannerBean) getArguments().getSerializable("dataSign");
        // Without a bean no pages are built, and the pager is left with no adapter.
        if (mBannerBean == null) {
            return;
        }
        setBannerView(mBannerBean.getList());
    }

    protected void setBannerView(List<MomentBannerUrlBean> data) {
        mViewlist.clear();
        for (int i = 0; i < data.size(); i++) {
            // Type "2" is video and "1" is audio; any other type, including unknown ones, is shown
            // as an image.
            if (data.get(i).getType().equals("2")) {
                LayoutWearsBannerVideoBinding bannerBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.layout_wears_banner_video, null, false);
                ImgUtils.loadImg(mActivity, data.get(i).getFirstAddress(), bannerBinding.iv);
                // Copy of the loop index, needed because the lambda can only capture an
                // effectively final variable.
                int j = i;
                // The video viewer receives an empty title, the entry's first address as its cover
                // and the media URL.
                bannerBinding.iv.setOnClickListener(v -> MarketMomentVideoActivity.open(mActivity,"",data.get(j).getFirstAddress(), data.get(j).getUrl()));
                mViewlist.add(bannerBinding.getRoot());
            } else if (data.get(i).getType().equals("1")){
                LayoutWearsBannerAudioBinding bannerBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.layout_wears_banner_audio, null, false);
                // Audio pages show a bundled background image instead of loading anything from the
                // entry.
                ImgUtils.loadLocalImage(mActivity, R.mipmap.moment_audio_bg, bannerBinding.iv);
                int j = i;
                bannerBinding.iv.setOnClickListener(v -> MarketMomentAudioActivity.open(mActivity, "", data.get(j).getUrl()));
                mViewlist.add(bannerBinding.getRoot());
            } else {
                LayoutWearsBannerImageBinding bannerBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.layout_wears_banner_image, null, false);
                int j = i;
                bannerBinding.iv.setOnClickListener(v -> {
                    MarketMomentImageBean marketMomentImageBean = new MarketMomentImageBean();
                    // The image viewer gets the whole list, not only the images, with j as the
                    // start position in that full list. For [video, image, image], tapping the
                    // second page passes index 1, which points at the first image.
                    marketMomentImageBean.setList(data);
                    MarketMomentImageActivity.open(mActivity, marketMomentImageBean, j);
                });
                ImgUtils.loadImg(mActivity, data.get(i).getUrl(), bannerBinding.iv);
                mViewlist.add(bannerBinding.getRoot());
            }
        }
        MomentBannerAdapter adapter = new MomentBannerAdapter(mViewlist);
        mBinding.vp.setAdapter(adapter);
        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Posts the zero-based page index; tvIndicator is not updated here.
                EventBus.getDefault().post(new EventBean().setTag("market_indicator").setValueInt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Shows "1/" followed by the entry count, so three entries give "1/3" and an empty list
        // gives "1/0".
        mBinding.tvIndicator.setText("1/"+data.size());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the active Jzvd player when the fragment pauses; onDestroy below releases all of
        // them.
        Jzvd.goOnPlayOnPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
