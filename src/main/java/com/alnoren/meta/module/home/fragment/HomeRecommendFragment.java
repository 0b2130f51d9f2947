/*
 * Builds the recommended home page from five independent sections: a banner carousel, a row of KOL
 * cards, hot challenges, moments and packages. Each section has its own request. Every request
 * runs when the view is created, on lazyLoad, and on onResume while the user-visible hint is true.
 * Each request shows the loading dialog and dismisses it in onFinish. Each success handler refills
 * its backing list in place and hides its section when the result is empty. Scrolling the page
 * shrinks the KOL cards. A delivered challenge_update event re-fetches one challenge and swaps it
 * into the list.
 */
package com.alnoren.meta.module.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.databinding.FrgHomeRecommendBinding;
import com.alnoren.meta.databinding.ItemHomeKolBinding;
import com.alnoren.meta.loader.BannerImageLoader;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home.bean.HomeKolBean;
import com.alnoren.meta.module.home.challenge.HomeChallengeActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeDetailActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeFinishActivity;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.module.market.adapter.MarketMomentAdapter;
import com.alnoren.meta.module.market.adapter.MarketPackageAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.meta.module.market.bean.MarketPackageBean;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.presenter.BannerClickPresenter;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

//首页推荐
public class HomeRecommendFragment extends BaseLazyFragment {
    /**
     * Stays null until onCreateView inflates the layout; lazyLoad checks it so that requests never
     * write to views that do not exist yet.
     */
    private FrgHomeRecommendBinding mBinding;
    /**
     * Holds the current banner items; the click listener indexes into it by carousel position, so
     * it is refilled in place rather than replaced.
     */
    private List<BannerBean> bannerData;
    private BannerClickPresenter bannerPresenter;

    private HomeChallengeAdapter challengeAdapter;
    /**
     * Is the same instance handed to challengeAdapter, so it must be mutated in place and followed
     * by a notify call, never reassigned.
     */
    private List<HomeChallengeBean> challengeList;
    private MarketMomentAdapter momentAdapter;
    /**
     * Is created in init and wrapped by momentAdapter in initAdapter, so init has to run first.
     */
    private List<MarketMomentOnePriceBean> momentList;
    private MarketPackageAdapter packageAdapter;
    private List<MarketPackageBean> packageList;

    public static HomeRecommendFragment getInstance() {
        HomeRecommendFragment f = new HomeRecommendFragment();
        return f;
    }

    @Override
    protected void lazyLoad() {
        // Reloads all five sections only after onCreateView has set mBinding.
        if (mBinding != null) {
            getPageHot();
            getBanner();
            getMarketChallenge();
            getMarketMoment();
            getMarketPackage();
        }
    }

    @Override
    protected void onInvisible() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while the fragment is marked visible to the user, so hidden pages in a
        // pager do not reload on every resume.
        if (getUserVisibleHint()) {
            getPageHot();
            getBanner();
            getMarketChallenge();
            getMarketMoment();
            getMarketPackage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: init creates the lists and the presenter, initAdapter wraps those
        // lists, and initListener attaches to the adapters, so a reordering would hit null fields.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_recommend, null, false);
        init();
        initBanner();
        initAdapter();
        initListener();
        getPageHot();
        getBanner();
        getMarketChallenge();
        getMarketMoment();
        getMarketPackage();
        return mBinding.getRoot();
    }

    private void init() {
        bannerData = new ArrayList<>();
        momentList = new ArrayList<>();
        packageList = new ArrayList<>();
        bannerPresenter = new BannerClickPresenter(mActivity);
    }

    private void initBanner() {
        //设置banner样式
        mBinding.banner.setBannerStyle(6);
        //设置图片加载器
        mBinding.banner.setImageLoader(new BannerImageLoader());
        //设置是否自动轮播（不设置则默认自动）
        mBinding.banner.isAutoPlay(true);
        //设置轮播时间
        mBinding.banner.setDelayTime(3500);
        //设置指示器位置（当banner模式中有指示器时）
        mBinding.banner.setIndicatorGravity(6);
        mBinding.banner.setOnBannerListener(position -> {
            // Ignores clicks that arrive before any banner data has loaded.
            if (CollectionUtil.isEmpty(bannerData))
                return;
            BannerBean bannerModel = bannerData.get(position);
            bannerPresenter.doAction(bannerModel);
        });
    }

    private void initAdapter() {
        challengeList = new ArrayList<>();
        challengeAdapter = new HomeChallengeAdapter(challengeList);
        // A joinStatus of "4" or "5" opens the finish screen, and any other status opens the
        // detail screen, both keyed by the challenge id.
        challengeAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeChallengeBean i = challengeAdapter.getItem(position);
            if ("4".equals(i.getJoinStatus()) || "5".equals(i.getJoinStatus())) {
                HomeChallengeFinishActivity.open(mActivity, i.getId());
                return;
            }
            HomeChallengeDetailActivity.open(mActivity, i.getId());
        });
        mBinding.rvChallenge.setAdapter(challengeAdapter);
        // Vertical scrolling is switched off for this list, so it never scrolls on its own.
        mBinding.rvChallenge.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        momentAdapter = new MarketMomentAdapter(momentList);
        mBinding.rvMoment.setAdapter(momentAdapter);
        // Uses a two-column grid that also has its own vertical scrolling switched off.
        mBinding.rvMoment.setLayoutManager(new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        packageAdapter = new MarketPackageAdapter(packageList);
        mBinding.rvPackage.setAdapter(packageAdapter);
        mBinding.rvPackage.setLayoutManager(new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        momentAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentOnePriceBean i = momentAdapter.getItem(position);
            //进入交易大厅内列表
            MarketMomentActivity.open(mActivity, i.getCollectionId(),i.getCollectionDetailRes().getName());
        });
        packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketPackageBean i = packageAdapter.getItem(position);

            MarketPackageDetailActivity.open(mActivity, i.getId());
        });
        mBinding.tvMoreChallenge.setOnClickListener(v -> HomeChallengeActivity.open(mActivity));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //SetOnScrollChangeListener 这个方法只能在 Android API 23 才能使用，所以判断一下 SDK 版本
            mBinding.sl.setOnScrollChangeListener((View.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // v is the scroll offset in px, capped at 75dp. For example, at density 2 the cap
                // is 150px; a scrollY of 60px is 30dp, so v=60. The card height is then
                // 260-60=200px and the width is 190-60*40/75=190-32=158px (integer division). The
                // offset is 60/150=0.4, which gives a nickname alpha of 0.6 and a radius of
                // dp2px(16)=32px. At the cap, v=150: the card is 110px by 110px, the nickname is
                // fully transparent and the radius is 28dp.
                int v;
                int to = 75;
                if (DisplayHelper.px2dp(mActivity, scrollY) >= to) {
                    v = DisplayHelper.dp2px(mActivity, to);
                } else {
                    v = scrollY;
                }
                // Assumes every child of llUser was inflated from item_home_kol, which getPageHot
                // guarantees. Newly loaded cards keep full size until the next scroll event.
                for (int j = 0; j < mBinding.llUser.getChildCount(); j++) {
                    ItemHomeKolBinding kolBinding = DataBindingUtil.bind(mBinding.llUser.getChildAt(j));
                    ViewGroup.LayoutParams layoutParams = kolBinding.cd.getLayoutParams();
                    layoutParams.height = DisplayHelper.dp2px(mActivity, 130) - v;
                    layoutParams.width = DisplayHelper.dp2px(mActivity, 95) - v * 40 / to;
                    kolBinding.cd.setLayoutParams(layoutParams);
                    // Converts the px cap to float so the division is fractional, which keeps
                    // offset between 0 and 1.
                    float offset = v / Float.parseFloat("" + DisplayHelper.dp2px(mActivity, to));
                    kolBinding.tvNickname.setAlpha(1f - offset);
                    kolBinding.cd.setRadius(DisplayHelper.dp2px(mActivity, (int) (8f + 20f * offset)));
                }
            });
        }
        mBinding.tvMomentMore.setOnClickListener(v -> {
            // The int value chooses the target market tab: 0 for moments here, 1 for packages
            // below.
            EventBus.getDefault().post(new EventBean().setTag("goto_market").setValueInt(0));
        });
        mBinding.tvPackageMore.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventBean().setTag("goto_market").setValueInt(1));
        });
    }

    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        //位置id
        map.put("type", "app_banner");
        // The banner request uses location "0", while the KOL request below uses location "1".
        map.put("location", "0");
        showLoadingDialog();
        // The parameter map is sent as a single JSON string rather than as separate query fields.
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<BannerBean>(mActivity) {
            @Override
            protected void onSuccess(List<BannerBean> list, String SucMessage) {
                // Clears and refills in place so the click listener sees the new items at the same
                // positions the carousel shows.
                bannerData.clear();
                bannerData.addAll(list);
                //轮播数据
                mBinding.cvBanner.setVisibility(CollectionUtil.isEmpty(bannerData) ? View.GONE : View.VISIBLE);
                mBinding.banner.setImages(bannerData);
                // start hands the images to the carousel, and startAutoPlay begins the 3500ms
                // rotation set up in initBanner.
                mBinding.banner.start();
                mBinding.banner.startAutoPlay();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //KOL
    private void getPageHot() {
        Map<String, Object> param = new HashMap<>();
        // Fetches only the first page of 10 KOLs; there is no paging beyond that.
        param.put("pageNum", "1");
        param.put("pageSize", "10");
        //位置
        param.put("location", "1");
        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> call = RetrofitUtils.createApi(AppApiServer.class).getPageHot(StringUtils.getJsonToString(param));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeKolBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<HomeKolBean> data, String SucMessage) {
                // Clears the old cards first so a repeated load replaces the row instead of
                // appending a duplicate set.
                mBinding.llUser.removeAllViews();
                for (HomeKolBean i : data.getList()) {
                    ItemHomeKolBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_kol, null, false);
                    ImgUtils.loadImg(mActivity, i.getPhoto(), binding.iv);
                    binding.tvNickname.setText(i.getNickname());
                    // Each click handler captures its own loop item, so it opens that KOL's user
                    // id.
                    binding.flRoot.setOnClickListener(v -> {
                        SocialKolActivity.open(mActivity, i.getUserId());
                    });
                    mBinding.llUser.addView(binding.getRoot());
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //挑战赛
    private void getMarketChallenge() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", "1");
        // Shows at most four hot challenges, and the same cap applies to moments and packages
        // below.
        param.put("pageSize", "4");
        //热门
        Call<BaseResponseListModel<HomeChallengeBean>> call = RetrofitUtils.createApi(HomeApiServer.class).getHotChallenge(StringUtils.getJsonToString(param));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<HomeChallengeBean>(mActivity) {
            @Override
            protected void onFinish() {
                disMissLoading();
            }

            @Override
            protected void onSuccess(List<HomeChallengeBean> list, String SucMessage) {
                //挑战赛列表
                if (CollectionUtil.isEmpty(list))
                    mBinding.llChallenge.setVisibility(View.GONE);
                else
                    mBinding.llChallenge.setVisibility(View.VISIBLE);
                // Replaces the contents of the list the adapter already holds, then redraws
                // everything.
                challengeList.clear();
                challengeList.addAll(list);
                challengeAdapter.notifyDataSetChanged();
            }
        });
    }

    //时刻大厅
    private void getMarketMoment() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", "1");
        param.put("pageSize", "4");
        Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMoment(StringUtils.getJsonToString(param));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentOnePriceBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentOnePriceBean> data, String SucMessage) {
                // An empty first page hides the whole moment section, including its header.
                if (CollectionUtil.isEmpty(data.getList()))
                    mBinding.llMoment.setVisibility(View.GONE);
                else
                    mBinding.llMoment.setVisibility(View.VISIBLE);
                momentList.clear();
                momentList.addAll(data.getList());
                momentAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getMarketPackage() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", "1");
        param.put("pageSize", "4");
        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentPackagePage(StringUtils.getJsonToString(param));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SucMessage) {
                // The package section hides on an empty page in the same way.
                if (CollectionUtil.isEmpty(data.getList()))
                    mBinding.llPackage.setVisibility(View.GONE);
                else
                    mBinding.llPackage.setVisibility(View.VISIBLE);
                packageList.clear();
                packageList.addAll(data.getList());
                packageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Finds the first row whose id matches the event's value1 and re-fetches only that row. Ids
     * not currently shown are ignored, as are any events arriving before the adapter exists.
     */
    @Subscribe
    public void socketEvent(EventBean message) {
        if ("challenge_update".equals(message.getTag())) {
            if (challengeAdapter == null)
                return;
            int i = 0;
            for (HomeChallengeBean b : challengeAdapter.getData()) {
                if (b.getId().equals(message.getValue1())) {
                    //更新数据
                    getDetail(message.getValue1(), i);
                    return;
                }
                ++i;
            }
        }
    }

    /**
     * Shows no loading dialog and is not passed to addCall, so this refresh runs silently.
     */
    private void getDetail(String id, int position) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);

        RetrofitUtils.createApi(HomeApiServer.class).
                getChallengePageDetail(id, StringUtils.getJsonToString(param)).
                enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(mActivity) {
                    @Override
                    protected void onSuccess(HomeChallengeBean data, String SucMessage) {
                        if (data == null)
                            return;
                        //更新最新的
                        List<HomeChallengeBean> rows = challengeAdapter.getData();
                        int index = position;
                        // The list may have been reloaded between the event and the response, so
                        // the remembered position is checked again. For example, if the id was at
                        // 2 but a reload moved it to 0, the linear search finds 0. If the id is
                        // gone, the response is dropped.
                        if (index >= rows.size() || !id.equals(rows.get(index).getId())) {
                            index = -1;
                            for (int k = 0; k < rows.size(); k++) {
                                if (id.equals(rows.get(k).getId())) {
                                    index = k;
                                    break;
                                }
                            }
                            if (index < 0)
                                return;
                        }
                        // Swaps the fresh item into the adapter's own data before redrawing.
                        rows.set(index, data);
                        challengeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers when the fragment is destroyed.
        if (challengeAdapter != null) {
            challengeAdapter.cancelAllTimers();
        }
    }
}
