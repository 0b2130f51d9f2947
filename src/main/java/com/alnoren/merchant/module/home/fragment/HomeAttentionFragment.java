/*
 * Shows the home "attention" tab: a sign-in panel when logged out, and a network-loaded feed when
 * logged in. getPageHot fetches the first 10 hot creators and builds a card for each inside
 * llUser. If that list is empty, it shows the llNone empty state and loads recommended users, each
 * with a follow action. Otherwise it fires three requests that fill the challenge, moment and
 * package sections; each section keeps its list, which its adapter shares and which is refilled in
 * place. Following a user or an EventBus "sign_in_suc" reloads the page, and "challenge_update"
 * refreshes a single challenge row.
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
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.bean.BannerBean;
import com.alnoren.merchant.databinding.FrgHomeAttentionBinding;
import com.alnoren.merchant.databinding.ItemHomeKolBinding;
import com.alnoren.merchant.module.home.adapter.HomeAttentionUserAdapter;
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
import com.alnoren.merchant.module.social.api.SocialApiServer;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserInfoBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class HomeAttentionFragment extends BaseLazyFragment {
    private FrgHomeAttentionBinding mBinding;

    /**
     * Builds a plain instance with no arguments; nothing is put in a Bundle, so the fragment needs
     * no setup before it is added.
     */
    public static HomeAttentionFragment getInstance() {
        HomeAttentionFragment sf = new HomeAttentionFragment();
        return sf;
    }

    @Override
    public void onResume() {
        super.onResume();
        setSignView();
    }

    @Override
    protected void lazyLoad() {
        setSignView();
    }

    @Override
    protected void onInvisible() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: lists and adapters must exist before any request, because every
        // success callback clears and refills them. The first load runs only for a logged-in user.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_attention, null, false);
        init();
        initAdapter();
        initListener();
        if (SPUtilHelper.isLogin()) {
            getPageHot();
        }
        return mBinding.getRoot();
    }

    private void init() {
        // momentList and packageList must exist before initAdapter, because their adapters are
        // built on these same list objects. The fetch methods later mutate them in place and
        // notify.
        bannerData = new ArrayList<>();
        momentList = new ArrayList<>();
        packageList = new ArrayList<>();
    }

    private void initAdapter() {
        userList = new ArrayList<>();
        userAdapter = new HomeAttentionUserAdapter(userList);
        // A row tap opens the creator's profile by the user's id.
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            final UserInfoBean bean = userAdapter.getItem(position);
            SocialKolActivity.open(mActivity, bean.getId());
        });
        // A tap on a child view inside a row is ignored when isLogin(false) reports no login.
        // Otherwise it follows that user, and the follow then reloads the page.
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserInfoBean item = userAdapter.getItem(position);
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            follow(item.getId());
        });
        mBinding.rvUser.setAdapter(userAdapter);
        // Vertical scrolling is turned off so the list never scrolls by itself; its rows move with
        // the page instead. The other three lists use the same override.
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        challengeList = new ArrayList<>();
        challengeAdapter = new HomeChallengeAdapter(challengeList);
        challengeAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeChallengeBean item = challengeAdapter.getItem(position);
            // A joinStatus of "4" or "5" opens the finished-challenge screen. Any other value
            // opens the challenge detail screen.
            if (item.getJoinStatus().equals("4") || item.getJoinStatus().equals("5")) {
                HomeChallengeFinishActivity.open(mActivity, item.getId());
            } else {
                HomeChallengeDetailActivity.open(mActivity, item.getId());
            }
        });
        mBinding.rvChallenge.setAdapter(challengeAdapter);
        mBinding.rvChallenge.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        momentAdapter = new MarketMomentAdapter(momentList);
        momentAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentOnePriceBean item = momentAdapter.getItem(position);
            // Passes the collection id and the name from the nested collection detail to the
            // moment screen.
            MarketMomentActivity.open(mActivity, item.getCollectionId(), item.getCollectionDetailRes().getName());
        });
        mBinding.rvMoment.setAdapter(momentAdapter);
        // A two-column grid. The package list below uses the same layout.
        mBinding.rvMoment.setLayoutManager(new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        packageAdapter = new MarketPackageAdapter(packageList);
        packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketPackageBean item = packageAdapter.getItem(position);
            MarketPackageDetailActivity.open(mActivity, item.getId());
        });
        mBinding.rvPackage.setAdapter(packageAdapter);
        mBinding.rvPackage.setLayoutManager(new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        mBinding.tvMoreChallenge.setOnClickListener(v -> {
            HomeChallengeActivity.open(mActivity);
        });
        // View.setOnScrollChangeListener exists only from API 23 (M). On older devices the creator
        // cards keep their full size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.sl.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Clamps the scroll offset to 75dp in pixels. For example, at density 2 a
                    // scrollY of 200px gives 100dp, which is 75 or more, so scrollY becomes 150px.
                    if (DisplayHelper.px2dp(mActivity, scrollY) >= 75) {
                        scrollY = DisplayHelper.dp2px(mActivity, 75);
                    }
                    // Shrink the user cards and fade the nicknames as the page scrolls
                    for (int i = 0; i < mBinding.llUser.getChildCount(); i++) {
                        // Binds each child as an item_home_kol layout, so every child of llUser
                        // must be one of the cards added in getPageHot.
                        ItemHomeKolBinding itemBinding = DataBindingUtil.bind(mBinding.llUser.getChildAt(i));
                        ViewGroup.LayoutParams layoutParams = itemBinding.cd.getLayoutParams();
                        // Height shrinks one pixel per scrolled pixel and width by 40/75 of that,
                        // so at the clamp both reach 55dp. At density 2 with scrollY 150: height
                        // is 260 - 150 = 110px and width is 190 - 80 = 110px.
                        layoutParams.height = DisplayHelper.dp2px(mActivity, 130) - scrollY;
                        layoutParams.width = DisplayHelper.dp2px(mActivity, 95) - (scrollY * 40 / 75);
                        itemBinding.cd.setLayoutParams(layoutParams);
                        // v1 is the scroll progress from 0 to 1. The string round-trip only turns
                        // the int pixel count into a float.
                        float v1 = (float) scrollY / Float.parseFloat(DisplayHelper.dp2px(mActivity, 75) + "");
                        // At full progress the nickname is invisible and the corner radius grows
                        // from 8dp to 28dp.
                        itemBinding.tvNickname.setAlpha(1 - v1);
                        itemBinding.cd.setRadius(DisplayHelper.dp2px(mActivity, (int) (8 + (v1 * 20))));
                    }
                }
            });
        }
        // Posts a "goto_market" EventBean with valueInt 0 for the moment tab, or 1 for the package
        // tab on the next line. This fragment only posts the event; any switching is done by its
        // subscribers.
        mBinding.tvMomentMore.setOnClickListener(v -> EventBus.getDefault().post(new EventBean().setTag("goto_market").setValueInt(0)));
        mBinding.tvPackageMore.setOnClickListener(v -> EventBus.getDefault().post(new EventBean().setTag("goto_market").setValueInt(1)));
        // The value returned by isLogin(true) is ignored; the button only makes that call.
        mBinding.layoutSign.btnConfirm.setOnClickListener(v -> SPUtilHelper.isLogin(true));
    }

    /**
     * Recommended users, shown only in the empty-state branch of getPageHot.
     */
    private List<UserInfoBean> userList;
    private HomeAttentionUserAdapter userAdapter;

    private List<HomeChallengeBean> challengeList;
    private HomeChallengeAdapter challengeAdapter;

    private List<MarketMomentOnePriceBean> momentList;
    private MarketMomentAdapter momentAdapter;

    private List<MarketPackageBean> packageList;
    private MarketPackageAdapter packageAdapter;

    private List<BannerBean> bannerData;

    /**
     * Requests page 1 with 10 hot creators and registers the call with addCall. A loading dialog
     * covers the request until onFinish.
     */
    private void getPageHot() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "10");
        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> attentionPageHot = RetrofitUtils.createApi(UserApiServer.class).getAttentionPageHot(StringUtils.getJsonToString(hashMap));
        addCall(attentionPageHot);
        attentionPageHot.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeKolBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<HomeKolBean> data, String SucMessage) {
                // The container is emptied first because this method runs again on resume, after a
                // follow and on sign-in. Without it, cards would pile up.
                mBinding.llUser.removeAllViews();
                for (HomeKolBean kolBean : data.getList()) {
                    ItemHomeKolBinding itemBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_kol, null, false);
                    ImgUtils.loadImg(mActivity, kolBean.getPhoto(), itemBinding.iv);
                    itemBinding.tvNickname.setText(kolBean.getNickname());
                    // Card taps use getUserId(), unlike the recommended-user rows, which use
                    // getId().
                    itemBinding.flRoot.setOnClickListener(v -> SocialKolActivity.open(mActivity, kolBean.getUserId()));
                    mBinding.llUser.addView(itemBinding.getRoot());
                }
                // With no creators, only the empty state and recommendations show. Otherwise the
                // three section requests start together, and each shows and dismisses its own
                // loading dialog.
                if (CollectionUtil.isEmpty(data.getList())) {
                    mBinding.llNone.setVisibility(View.VISIBLE);
                    mBinding.flRoot.setVisibility(View.GONE);
                    getUserList();
                } else {
                    mBinding.llNone.setVisibility(View.GONE);
                    mBinding.flRoot.setVisibility(View.VISIBLE);
                    getMarketChallenge();
                    getMarketMoment();
                    getMarketMomentPackagePage();
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /*推荐用户列表*/
    private void getUserList() {
        // The recommendation request sends an empty map as its JSON body.
        HashMap<String, Object> hashMap = new HashMap<>();
        Call<BaseResponseListModel<UserInfoBean>> callBack = RetrofitUtils.createApi(UserApiServer.class)
                .getUserRecommendList(StringUtils.getJsonToString(hashMap));
        addCall(callBack);
        showLoadingDialog();
        callBack.enqueue(new BaseResponseListCallBack<UserInfoBean>(mActivity) {
            @Override
            protected void onSuccess(List<UserInfoBean> data, String SucMessage) {
                // The list is replaced in place so userAdapter keeps the same list reference.
                userList.clear();
                userList.addAll(data);
                userAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getMarketChallenge() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        // Asks for the first 4 challenges.
        hashMap.put("pageSize", "4");
        Call<BaseResponseListModel<HomeChallengeBean>> callBack =
                RetrofitUtils.createApi(HomeApiServer.class).getAttentionChallenge(
                        StringUtils.getJsonToString(hashMap));
        addCall(callBack);
        showLoadingDialog();
        callBack.enqueue(new BaseResponseListCallBack<HomeChallengeBean>(this.mActivity) {
            @Override
            protected void onSuccess(List<HomeChallengeBean> data, String SucMessage) {

                // An empty result hides the section, but the list is still cleared, so rows from
                // an earlier load do not stay in the adapter.
                if (CollectionUtil.isEmpty(data)) {
                    mBinding.llChallenge.setVisibility(View.GONE);
                } else {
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
     * Same pattern as getMarketChallenge: page 1, 4 items, and the section hides when empty.
     * Unlike the challenge call, the items arrive wrapped in ResponseInListModel.
     */
    private void getMarketMoment() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "4");
        Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> callBack
                = RetrofitUtils.createApi(MarketApiServer.class).getAttentionMarketMoment(StringUtils.getJsonToString(hashMap));
        addCall(callBack);
        showLoadingDialog();
        callBack.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentOnePriceBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentOnePriceBean> data, String SucMessage) {
                if (CollectionUtil.isEmpty(data.getList())) {
                    mBinding.llMoment.setVisibility(View.GONE);
                } else {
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
     * Same pattern for the package section: page 1 and 4 items, with llPackage hidden when the
     * list is empty.
     */
    private void getMarketMomentPackagePage() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "4");
        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> callBack
                = RetrofitUtils.createApi(MarketApiServer.class).getAttentionMarketPackage(StringUtils.getJsonToString(hashMap));
        addCall(callBack);
        showLoadingDialog();
        callBack.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SucMessage) {
                if (CollectionUtil.isEmpty(data.getList())) {
                    mBinding.llPackage.setVisibility(View.GONE);
                } else {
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

    private void setSignView() {
        // When logged in it shows flRoot and reloads, but only while getUserVisibleHint() is true,
        // so a hidden tab does not fetch. getPageHot may hide flRoot again if the creator list is
        // empty.
        if (SPUtilHelper.isLogin()) {
            mBinding.flRoot.setVisibility(View.VISIBLE);
            mBinding.layoutSign.getRoot().setVisibility(View.GONE);
            if (getUserVisibleHint()) {
                getPageHot();
            }
        } else {
            // When logged out, only the sign-in layout is visible.
            mBinding.flRoot.setVisibility(View.GONE);
            mBinding.layoutSign.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the target as "toUser". Unlike the page loads, this call is not registered with
     * addCall.
     */
    private void follow(String userId) {
        HashMap<String, Object> rootMap = new HashMap<>();
        rootMap.put("toUser", userId);
        Call<BaseResponseModel<IsSuccessModes>> callBack = RetrofitUtils
                .createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(rootMap));
        showLoadingDialog();
        callBack.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // Reloading lets the page leave the empty state once the user follows someone.
                getPageHot();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(String event) {
        if ("sign_in_suc".equals(event)) {
            getPageHot();
        }
    }

    @Subscribe
    public void socketEvent(EventBean bean) {
        if ("challenge_update".equals(bean.getTag())) {
            // The adapter is created in onCreateView, so an event that arrives before then is
            // dropped.
            if (challengeAdapter == null) {
                return;
            }
            // Counts positions alongside the for-each loop, so the detail request knows which row
            // to replace.
            int finalI = 0;
            for (HomeChallengeBean itemBean : challengeAdapter.getData()) {
                if (itemBean.getId().equals(bean.getValue1())) {
                    getDetail(bean.getValue1(), finalI);
                    return;
                }
                finalI++;
            }
        }
    }

    /**
     * The id goes both as a separate argument and inside the JSON body. No loading dialog is
     * shown, the call is not passed to addCall, and onFinish does nothing.
     */
    private void getDetail(String id, int index) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        Call<BaseResponseModel<HomeChallengeBean>> callBack =
                RetrofitUtils.createApi(HomeApiServer.class).getChallengePageDetail(id,
                        StringUtils.getJsonToString(hashMap));
        callBack.enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(mActivity) {
            @Override
            protected void onSuccess(HomeChallengeBean data, String SucMessage) {
                // A null body leaves the current row unchanged.
                if (data == null) {
                    return;
                }
                // Uses the index found when the event arrived, but only while that row still holds
                // the same challenge. If the list was reloaded meanwhile, the row is left alone.
                if (index >= challengeAdapter.getData().size()
                        || !id.equals(challengeAdapter.getData().get(index).getId())) {
                    return;
                }
                // Replaces the element in the adapter's own data list, then redraws. For example,
                // an update for the challenge at index 2 applies only while index 2 still holds
                // that id after any reload.
                challengeAdapter.getData().set(index, data);
                challengeAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
            }
        });
    }

}
