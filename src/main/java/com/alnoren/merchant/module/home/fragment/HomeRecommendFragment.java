/*
 * Builds a home screen of five sections that load independently: a banner carousel, a row of user
 * cards in llUser, up to four challenges, and two two-column grids of up to four market items
 * each. onCreateView inflates the binding, then runs init, initBanner, initAdapter and
 * initListener in that order, then fires all five requests; lazyLoad and onResume fire the same
 * five again. Each request callback writes straight into mBinding and refills the list behind its
 * section, and the banner, challenge and market sections are hidden when their result is empty.
 * Scrolling the outer view sl shrinks the user cards, and a "challenge_update" EventBus event
 * refetches one challenge row in place.
 */
package com.alnoren.merchant.module.home.fragment;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.BannerBean;
import com.alnoren.merchant.databinding.FrgHomeRecommendBinding;
import com.alnoren.merchant.databinding.ItemHomeKolBinding;
import com.alnoren.merchant.loader.BannerImageLoader;
import com.alnoren.merchant.module.home.api.HomeApiServer;
import com.alnoren.merchant.module.home.bean.HomeKolBean;
import com.alnoren.merchant.module.home.challenge.HomeChallengeActivity;
import com.alnoren.merchant.module.home.challenge.HomeChallengeDetailActivity;
import com.alnoren.merchant.module.home.challenge.HomeChallengeFinishActivity;
import com.alnoren.merchant.module.home.challenge.adapter.HomeChallengeAdapter;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.merchant.module.market.MarketMomentActivity;
import com.alnoren.merchant.module.market.MarketPackageDetailActivity;
import com.alnoren.merchant.module.market.adapter.MarketMomentAdapter;
import com.alnoren.merchant.module.market.adapter.MarketPackageAdapter;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.merchant.module.market.bean.MarketPackageBean;
import com.alnoren.merchant.module.social.SocialKolActivity;
import com.alnoren.merchant.presenter.BannerClickPresenter;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class HomeRecommendFragment extends BaseLazyFragment {

    /**
     * Null until onCreateView runs; every request callback writes into it, which is why lazyLoad
     * checks it before loading.
     */
    private FrgHomeRecommendBinding mBinding;

    /**
     * The carousel click handler indexes this list by carousel position, so it must hold exactly
     * the images last given to the banner.
     */
    private List<BannerBean> bannerData;
    private BannerClickPresenter bannerPresenter;

    private HomeChallengeAdapter challengeAdapter;
    /**
     * Created in initAdapter rather than init; getMarketChallenge clears and refills it rather
     * than assigning a new list.
     */
    private List<HomeChallengeBean> challengeList;

    private MarketMomentAdapter momentAdapter;
    private List<MarketMomentOnePriceBean> momentList;

    private MarketPackageAdapter packageAdapter;
    private List<MarketPackageBean> packageList;


    /**
     * Takes no arguments, so the fragment's content comes entirely from its network requests.
     */
    public static HomeRecommendFragment getInstance() {
        HomeRecommendFragment frg = new HomeRecommendFragment();
        return frg;
    }

    @Override
    protected void lazyLoad() {
        // Skipped while the view has not been created, because each loader's callback would
        // otherwise write into a null binding.
        if (mBinding != null){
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
        // Reloads all five sections only while the fragment reports itself visible to the user.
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
        // Inflated without a parent view; the container argument is not used, and the returned
        // root is what the fragment shows.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_recommend, null, false);
        // Order matters: init creates momentList and packageList before initAdapter hands them to
        // the adapters, and initListener attaches click handlers to those adapters, so swapping
        // these calls would pass null lists or reach null adapters.
        init();
        initBanner();
        initAdapter();
        initListener();

        // The binding and adapters now exist, so the five requests can start; each shows the
        // loading dialog and dismisses it in its own onFinish.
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
        mBinding.banner.setBannerStyle(6);
        mBinding.banner.setImageLoader(new BannerImageLoader());
        // Auto-play is switched on here, and getBanner calls startAutoPlay again after each new
        // set of images.
        mBinding.banner.isAutoPlay(true);
        mBinding.banner.setDelayTime(3500);
        mBinding.banner.setIndicatorGravity(6);
        // position indexes bannerData, so the empty check avoids an out-of-range get when the
        // carousel is tapped before any banner has loaded.
        mBinding.banner.setOnBannerListener(position -> {
            if(CollectionUtil.isEmpty(bannerData)){
                return ;
            }
            BannerBean bannerBean = bannerData.get(position);
            bannerPresenter.doAction(bannerBean);
        });
    }

    private void initAdapter() {
        challengeList = new ArrayList<>();
        challengeAdapter = new HomeChallengeAdapter(challengeList);
        // A join status of "4" or "5" opens the finish screen; every other status opens the detail
        // screen, both by challenge id.
        challengeAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeChallengeBean challengeBean = challengeAdapter.getItem(position);
            if(challengeBean.getJoinStatus().equals("4") || challengeBean.getJoinStatus().equals("5")){
                HomeChallengeFinishActivity.open(mActivity, challengeBean.getId());
            } else{
                HomeChallengeDetailActivity.open(mActivity, challengeBean.getId());
            }

        });
        mBinding.rvChallenge.setAdapter(challengeAdapter);
        // Vertical scrolling is disabled on all three lists, so they lay out their full content
        // and scrolling happens in the outer view sl.
        mBinding.rvChallenge.setLayoutManager(new LinearLayoutManager(mActivity){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        momentAdapter = new MarketMomentAdapter(momentList);
        mBinding.rvMoment.setAdapter(momentAdapter);
        // Two columns; with the four items requested, this gives at most two rows.
        mBinding.rvMoment.setLayoutManager(new GridLayoutManager(mActivity, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        packageAdapter = new MarketPackageAdapter(packageList);
        mBinding.rvPackage.setAdapter(packageAdapter);
        mBinding.rvPackage.setLayoutManager(new GridLayoutManager(mActivity, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        momentAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentOnePriceBean bean = momentAdapter.getItem(position);
            // Opens the moment page by collection id, titled with the collection's name.
            MarketMomentActivity.open(mActivity, bean.getCollectionId(), bean.getCollectionDetailRes().getName());
        });

        packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketPackageBean bean = packageAdapter.getItem(position);
            MarketPackageDetailActivity.open(mActivity, bean.getId());
        });

        mBinding.tvMoreChallenge.setOnClickListener(v -> {
            HomeChallengeActivity.open(mActivity);
        });

        // View.setOnScrollChangeListener exists only from API 23 (M), so on older devices the user
        // cards keep their full size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // shrink the user cards as the page scrolls, up to 75dp
            mBinding.sl.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // After this clamp, scrollY runs from 0 up to 75dp in pixels, so every value
                // derived below stays in range.
                if(DisplayHelper.px2dp(mActivity, scrollY) >= 75) scrollY = DisplayHelper.dp2px(mActivity, 75);

                for (int i = 0; i < mBinding.llUser.getChildCount(); i++) {
                    // Each child was inflated from item_home_kol in getPageHot, so binding it
                    // gives back its cd and tvNickname views.
                    ItemHomeKolBinding itemBinding = DataBindingUtil.bind(mBinding.llUser.getChildAt(i));
                    ViewGroup.LayoutParams layoutParams = itemBinding.cd.getLayoutParams();
                    // At the clamp, scrollY equals 75dp, so the height drops from 130dp to about
                    // 55dp and the width from 95dp to about 55dp (95 minus 40/75 of 75), leaving a
                    // square card; the integer division truncates the width step.
                    layoutParams.height = DisplayHelper.dp2px(mActivity, 130) - scrollY;
                    layoutParams.width = DisplayHelper.dp2px(mActivity, 95) - scrollY * 40 / 75;
                    itemBinding.cd.setLayoutParams(layoutParams);

                    // f is the scroll fraction from 0 to 1: at half of 75dp, f = 0.5, so the
                    // nickname is half transparent and the radius is dp2px of 18 (8 + 20 × 0.5);
                    // at full scroll the radius is 28dp and the name is fully transparent.
                    float f = scrollY / Float.parseFloat("" + DisplayHelper.dp2px(mActivity, 75));
                    itemBinding.tvNickname.setAlpha(1 - f);
                    itemBinding.cd.setRadius(DisplayHelper.dp2px(mActivity, (int) (8 + 20 * f)));
                }
            });
        }

        // valueInt tells the receiver of "goto_market" which section was tapped: 0 for the moment
        // grid here, 1 for the package grid below.
        mBinding.tvMomentMore.setOnClickListener(v -> {
            EventBus.getDefault().post(
                    new EventBean().setTag("goto_market").setValueInt(0));
        });

        mBinding.tvPackageMore.setOnClickListener(v -> {
            EventBus.getDefault().post(
                    new EventBean().setTag("goto_market").setValueInt(1));
        });
    }

    /**
     * Requests banners of type "app_banner" at location "0"; the map is sent as a JSON string
     * built by StringUtils.getJsonToString.
     */
    private void getBanner() {
        Map<String, String> body = new HashMap<>();
        body.put("type", "app_banner");
        body.put("location", "0");

        showLoadingDialog();
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils
                .createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(body));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<BannerBean>(mActivity) {
            @Override
            protected void onSuccess(List<BannerBean> data, String SucMessage) {
                // Clearing before addAll stops repeated loads from appending duplicates and keeps
                // carousel positions aligned with the click handler.
                bannerData.clear();
                bannerData.addAll(data);
                // The banner card is hidden when no banners come back; setImages and start still
                // run, with the empty list.
                mBinding.cvBanner.setVisibility(CollectionUtil.isEmpty(bannerData) ? View.GONE : View.VISIBLE);
                mBinding.banner.setImages(bannerData);
                mBinding.banner.start();
                mBinding.banner.startAutoPlay();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Asks for the first page of ten users at location "1"; no later page is ever requested here.
     */
    private void getPageHot() {
        Map<String, String> body = new HashMap<>();
        body.put("pageNum", 1 + "");
        body.put("pageSize", 10 + "");
        body.put("location", "1");

        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> call = RetrofitUtils
                .createApi(AppApiServer.class).getPageHot(StringUtils.getJsonToString(body));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeKolBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<HomeKolBean> data, String SucMessage) {
                // Existing cards are removed first, so each reload rebuilds the row instead of
                // adding to it.
                mBinding.llUser.removeAllViews();
                for(HomeKolBean itemBean : data.getList()){
                    ItemHomeKolBinding itemBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_kol, null, false);
                    ImgUtils.loadImg(mActivity, itemBean.getPhoto(), itemBinding.iv);
                    itemBinding.tvNickname.setText(itemBean.getNickname());
                    // Each lambda captures its own itemBean, so a tap opens that card's user by
                    // userId.
                    itemBinding.flRoot.setOnClickListener(v -> SocialKolActivity.open(mActivity, itemBean.getUserId()));
                    mBinding.llUser.addView(itemBinding.getRoot());
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Loads the first four hot challenges; socketEvent and getDetail later refresh single rows of
     * this list.
     */
    private void getMarketChallenge() {
        Map<String, String> body = new HashMap<>();
        body.put("pageNum", 1 + "");
        body.put("pageSize", 4 + "");

        Call<BaseResponseListModel<HomeChallengeBean>> call = RetrofitUtils
                .createApi(HomeApiServer.class).getHotChallenge(StringUtils.getJsonToString(body));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<HomeChallengeBean>(mActivity) {
            @Override
            protected void onSuccess(List<HomeChallengeBean> data, String SucMessage) {
                // An empty result hides the section, and the list is still cleared below, so stale
                // rows do not remain.
                if(CollectionUtil.isEmpty(data)){
                    mBinding.llChallenge.setVisibility(View.GONE);
                }else{
                    mBinding.llChallenge.setVisibility(View.VISIBLE);
                }

                challengeList.clear();
                challengeList.addAll(data);
                challengeAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 获取一口价列表数据
     */
    private void getMarketMoment(){
        // Follows the same steps as getMarketChallenge, except that the rows come from
        // data.getList() of a paged response.
        Map<String, String> body = new HashMap<>();
        body.put("pageNum", 1 + "");
        body.put("pageSize", 4 + "");

        Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> call = RetrofitUtils
                .createApi(MarketApiServer.class).getMarketMoment(StringUtils.getJsonToString(body));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentOnePriceBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentOnePriceBean> data, String SucMessage) {
                if(CollectionUtil.isEmpty(data.getList())){
                    mBinding.llMoment.setVisibility(View.GONE);
                }else{
                    mBinding.llMoment.setVisibility(View.VISIBLE);
                }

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

    /**
     * Loads the first four packages; like the moment grid, it reads data.getList() and hides
     * llPackage when that list is empty.
     */
    private void getMarketPackage(){
        Map<String, String> body = new HashMap<>();
        body.put("pageNum", 1 + "");
        body.put("pageSize", 4 + "");

        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> call = RetrofitUtils
                .createApi(MarketApiServer.class).getMarketMomentPackagePage(StringUtils.getJsonToString(body));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SucMessage) {
                if(CollectionUtil.isEmpty(data.getList())){
                    mBinding.llPackage.setVisibility(View.GONE);
                }else{
                    mBinding.llPackage.setVisibility(View.VISIBLE);
                }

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

    @Subscribe
    public void socketEvent(EventBean eventBean){
        // Only "challenge_update" events are handled; value1 carries the id of the challenge to
        // refresh.
        if("challenge_update".equals(eventBean.getTag())){
            // challengeAdapter is null until initAdapter has run, so events that arrive before the
            // view exists are ignored.
            if(challengeAdapter == null) return;
            // p counts the index of the row that matches.
            int p = 0;
            // Only rows currently shown are refreshed: an id that is not in the list sends no
            // request, and the first match ends the scan.
            for(HomeChallengeBean itemBean : challengeAdapter.getData()){
                if(itemBean.getId().equals(eventBean.getValue1())){
                    getDetail(eventBean.getValue1(), p);
                    break;
                }
                p ++;
            }
        }
    }

    /**
     * Replaces the row that still has this id when the detail arrives. No loading dialog is shown
     * for this background refresh.
     */
    private void getDetail(String id, int position){
        HashMap<String, String> body = new HashMap<>();
        body.put("id", id);
        Call<BaseResponseModel<HomeChallengeBean>> call = RetrofitUtils
                .createApi(HomeApiServer.class)
                .getChallengePageDetail(id, StringUtils.getJsonToString(body));
        call.enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(mActivity) {
            @Override
            protected void onSuccess(HomeChallengeBean data, String SucMessage) {
                if(data == null) return ;
                List<HomeChallengeBean> rows = challengeAdapter.getData();
                // The row is found again by id instead of by the position passed in, because a
                // reload may have replaced the list while this request was in flight.
                for(int i = 0; i < rows.size(); i++){
                    if(id.equals(rows.get(i).getId())){
                        rows.set(i, data);
                        challengeAdapter.notifyDataSetChanged();
                        return ;
                    }
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
