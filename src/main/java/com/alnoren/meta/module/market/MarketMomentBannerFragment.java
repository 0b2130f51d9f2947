/*
 * Builds a swipeable banner of media pages from a MomentBannerBean passed in the fragment
 * arguments. The pages are built as soon as the view is created. Each list entry becomes a video
 * page that starts playing at once, an audio page that opens the audio screen on tap, or an image
 * page that opens the image viewer on tap. A ViewPager shows the pages in list order, and on each
 * page change it updates a "current/total" text and posts the selected index. The shared Jzvd
 * player is paused with the fragment and released when the fragment is destroyed.
 */
package com.alnoren.meta.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgMarketMomentBannerBinding;
import com.alnoren.meta.databinding.LayoutWearsBannerAudioBinding;
import com.alnoren.meta.databinding.LayoutWearsBannerImageBinding;
import com.alnoren.meta.databinding.LayoutWearsBannerVideoBinding;
import com.alnoren.meta.module.market.adapter.MomentBannerAdapter;
import com.alnoren.meta.module.market.bean.MarketMomentImageBean;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketMomentBannerFragment extends BaseLazyFragment {


    /**
     * Read back from the arguments; when it is null no pages are built and the pager stays without
     * an adapter.
     */
    private MomentBannerBean mBannerBean;
    private FrgMarketMomentBannerBinding mBinding;
    /**
     * Page views in the same order as the bean's list, so a pager position equals the list index
     * used by the click handlers and the indicator.
     */
    private List<View> mViewlist;

    /**
     * Stores the bean as a Serializable under "dataSign"; init reads it back with the same key, so
     * the two must match.
     */
    public static MarketMomentBannerFragment getInstance(MomentBannerBean bean) {
        MarketMomentBannerFragment instance = new MarketMomentBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and returned for the caller to attach; init runs here, so the
        // pages are built at view creation rather than in lazyLoad.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_market_moment_banner, null, false);
        init();
        return mBinding.getRoot();
    }

    private void init() {
        mViewlist = new ArrayList<>();
        mBannerBean = (MomentBannerBean) getArguments().getSerializable("dataSign");
        if (mBannerBean == null) {
            return;
        }
        setBannerView(mBannerBean.getList());
    }

    /**
     * Type "2" gives a video page, "1" an audio page, and any other type, null included, an image
     * page; types ["0","2","1"] yield image, video and audio pages in that order.
     */
    protected void setBannerView(List<MomentBannerUrlBean> list) {
        // Clearing first makes a repeated call rebuild the pages instead of appending to them.
        mViewlist.clear();
        for (int i = 0; i < list.size(); i++) {
            if ("2".equals(list.get(i).getType())) {
                LayoutWearsBannerVideoBinding bindingFm = DataBindingUtil.inflate(
                        mActivity.getLayoutInflater(),
                        R.layout.layout_wears_banner_video,
                        null,
                        false);
                bindingFm.vd.setUp(list.get(i).getUrl(), "");
                // Playback starts while the page is built, not when the user swipes to it.
                bindingFm.vd.startVideo();
                mViewlist.add(bindingFm.getRoot());
            } else if ("1".equals(list.get(i).getType())) {
                LayoutWearsBannerAudioBinding bindingFm = DataBindingUtil.inflate(
                        mActivity.getLayoutInflater(),
                        R.layout.layout_wears_banner_audio,
                        null,
                        false);
                // The audio page shows a fixed local background picture; the entry's URL is only
                // used when the page is tapped.
                ImgUtils.loadLocalImage(mActivity, R.mipmap.moment_audio_bg, bindingFm.iv);
                // Copies the loop counter into an effectively final local so the click lambda can
                // capture it.
                int index = i;
                bindingFm.iv.setOnClickListener(v -> {
                    MarketMomentAudioActivity.open(mActivity, "", list.get(index).getUrl());
                });
                mViewlist.add(bindingFm.getRoot());
            } else {
                LayoutWearsBannerImageBinding bindingFm = DataBindingUtil.inflate(
                        mActivity.getLayoutInflater(),
                        R.layout.layout_wears_banner_image,
                        null,
                        false);
                int index = i;
                bindingFm.iv.setOnClickListener(v -> {
                    MarketMomentImageBean momentImageBean = new MarketMomentImageBean();
                    // The viewer gets the whole list, not only the images, and the index counts
                    // over all of it: tapping the last page of [image, video, image] passes 2.
                    momentImageBean.setList(list);
                    MarketMomentImageActivity.open(mActivity, momentImageBean, index);
                });
                ImgUtils.loadImg(this.mActivity, list.get(i).getUrl(), bindingFm.iv);
                mViewlist.add(bindingFm.getRoot());
            }
        }
        mBinding.vp.setAdapter(new MomentBannerAdapter(mViewlist));
        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The indicator shows the page shown; the zero-based index also goes out on the
                // default EventBus under the "market_indicator" tag.
                mBinding.tvIndicator.setText((i + 1) + "/" + list.size());
                EventBus.getDefault().post(new EventBean().setTag("market_indicator").setValueInt(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置指示器
        mBinding.tvIndicator.setText("1/" + list.size());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whatever the shared Jzvd player is playing when the fragment pauses, so a video
        // started in setBannerView does not keep running.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, including the ones created for these pages.
        Jzvd.releaseAllVideos();
    }

    /**
     * Nothing to load here because the pages are already built in onCreateView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
