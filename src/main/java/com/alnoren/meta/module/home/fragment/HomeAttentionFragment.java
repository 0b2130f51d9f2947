/*
 * Shows the logged-in user's follow feed, or a sign-in panel when no one is logged in. getPageHot
 * is the entry point. It fetches up to 10 followed creators and builds their cards by hand into
 * llUser. If that list is empty, it loads recommended users to follow; otherwise it loads the
 * challenge, moment and package sections, four items each. Every fetch clears and refills its list
 * in place and notifies its adapter. Sign-in and challenge-update events arrive through EventBus
 * subscriber methods, and a scroll listener shrinks the creator cards as the page scrolls.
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
import com.alnoren.meta.R;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.databinding.FrgHomeAttentionBinding;
import com.alnoren.meta.databinding.ItemHomeKolBinding;
import com.alnoren.meta.module.home.adapter.HomeAttentionUserAdapter;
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
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserInfoBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Description:首页-关注
 */
public class HomeAttentionFragment extends BaseLazyFragment {
    /**
     * Created in onCreateView; every other method touches its views, so none of them may run
     * before onCreateView.
     */
    private FrgHomeAttentionBinding mBinding;
    private List<BannerBean> bannerData;
    /**
     * The lists below are the adapters' backing lists: callbacks clear and refill the same
     * instances rather than replacing them, so the adapters keep seeing the current data.
     */
    private List<UserInfoBean> userList;
    private HomeAttentionUserAdapter userAdapter;
    private List<HomeChallengeBean> challengeList;
    private HomeChallengeAdapter challengeAdapter;
    private List<MarketMomentOnePriceBean> momentList;
    private MarketMomentAdapter momentAdapter;
    private List<MarketPackageBean> packageList;
    private MarketPackageAdapter packageAdapter;

    public static HomeAttentionFragment getInstance() {
        HomeAttentionFragment fragment = new HomeAttentionFragment();
        return fragment;
    }

    /**
     * Re-checks login on every resume, so signing in on another screen switches this tab to the
     * feed when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSignView();
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Applies the same login check and conditional reload as onResume.
     */
    @Override
    protected void lazyLoad() {
        setSignView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment framework adds the returned root.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_attention, null, false);
        // init must run before initAdapter, because the moment and package adapters are built over
        // the lists it creates.
        init();
        initAdapter();
        initListener();
        // Initial fetch; setSignView from onResume or lazyLoad may request the same data again
        // while the tab is visible.
        if (SPUtilHelper.isLogin()) {
            getPageHot();
        }

        return mBinding.getRoot();
    }

    private void init() {
        bannerData = new ArrayList<>();
        momentList = new ArrayList<>();
        packageList = new ArrayList<>();
    }

    private void initAdapter() {
        userList = new ArrayList<>();
        userAdapter = new HomeAttentionUserAdapter(userList);
        // A row tap opens that user's profile; only a child-view tap triggers a follow.
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfoBean item = userAdapter.getItem(position);
            SocialKolActivity.open(mActivity, item.getId());
        });
        // Follows only when SPUtilHelper.isLogin(false) reports true; a successful follow reloads
        // the hot list through follow().
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserInfoBean item = userAdapter.getItem(position);
            boolean isLogin = SPUtilHelper.isLogin(false);
            if (!isLogin) return;
            //关注
            follow(item.getId());
        });
        mBinding.rvUser.setAdapter(userAdapter);
        // Turns off the list's own vertical scrolling, so drags go to the enclosing container
        // instead.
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
            // Any other status, null included, falls through to the detail screen, because the
            // string literal's equals returns false for null.
            if ("4".equals(item.getJoinStatus()) || "5".equals(item.getJoinStatus())) {
                //挑战完成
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
            // getCollectionDetailRes() must be non-null here or the tap throws.
            MarketMomentActivity.open(mActivity, item.getCollectionId(), item.getCollectionDetailRes().getName());
        });
        mBinding.rvMoment.setAdapter(momentAdapter);
        // Two-column grid, also with its own vertical scrolling turned off.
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

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the creator
        // cards stay at full size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.sl.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                //滚动距离超过75dp时按75dp计算
                if (DisplayHelper.px2dp(mActivity, scrollY) >= 75) {
                    // With C = dp2px(75), scrollY now lies between 0 and C for the rest of the
                    // calculation.
                    scrollY = DisplayHelper.dp2px(mActivity, 75);
                }
                // Resizes every card added by getPageHot; when llUser is empty the loop does
                // nothing.
                for (int i = 0; i < mBinding.llUser.getChildCount(); i++) {
                    // Recovers the ItemHomeKolBinding for each child, which works because
                    // getPageHot inflates each child from item_home_kol.
                    ItemHomeKolBinding binding = DataBindingUtil.bind(mBinding.llUser.getChildAt(i));
                    ViewGroup.LayoutParams linearParams = binding.cd.getLayoutParams();
                    // Height starts at dp2px(130) and shrinks one pixel per pixel scrolled, ending
                    // dp2px(75) shorter at the cap.
                    linearParams.height = DisplayHelper.dp2px(mActivity, 125 + 5) - scrollY;
                    // Integer arithmetic on raw pixels: for example, scrollY 150 gives 40*150/75 =
                    // 80 pixels narrower.
                    linearParams.width = DisplayHelper.dp2px(mActivity, 90 + 5) - 40 * scrollY / 75;
                    binding.cd.setLayoutParams(linearParams);
                    // Fraction of the capped scroll: 0 at the top and 1 at C, so scrollY C/2 gives
                    // 0.5 and a half-faded nickname.
                    float alpha = (scrollY) / Float.parseFloat(DisplayHelper.dp2px(mActivity, 75) + "");
                    binding.tvNickname.setAlpha(1 - alpha);
                    // Corner radius goes from 8dp at the top to 28dp at the cap; at alpha 0.5 it
                    // is (int)18.0 = 18dp.
                    int radius = (int) (20 * alpha + 8);
                    binding.cd.setRadius(DisplayHelper.dp2px(mActivity, radius));
                }

            });
        }
        mBinding.tvMomentMore.setOnClickListener(v -> {
            // Posts goto_market with valueInt 0 for moments; the package link below posts 1.
            EventBus.getDefault().post(new EventBean().setTag("goto_market").setValueInt(0));
        });
        mBinding.tvPackageMore.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventBean().setTag("goto_market").setValueInt(1));
        });
        // Only runs the login check with true; this listener does nothing after it.
        mBinding.layoutSign.btnConfirm.setOnClickListener(v -> {
            boolean isLogin = SPUtilHelper.isLogin(true);
            if (!isLogin) return;

        });
    }

    /**
     * 我的关注获取KOL热门数据
     */
    private void getPageHot() {
        // Requests only the first page of 10 creators, and no later pages are loaded.
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", "1");
        param.put("pageSize", "10");
        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> call = RetrofitUtils.createApi(UserApiServer.class).getAttentionPageHot(
                StringUtils.getJsonToString(param));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeKolBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<HomeKolBean> data, String SuccessMsg) {
                // Clears the old cards first, because this runs again on resume, after a follow
                // and on sign-in and would otherwise append duplicates.
                mBinding.llUser.removeAllViews();
                // The loop needs data.getList() to be non-null.
                for (HomeKolBean bean : data.getList()) {
                    ItemHomeKolBinding itemHomeKolBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_kol, null, false);
                    ImgUtils.loadImg(mActivity, bean.getPhoto(), itemHomeKolBinding.iv);
                    itemHomeKolBinding.tvNickname.setText(bean.getNickname());
                    itemHomeKolBinding.flRoot.setOnClickListener(v -> {
                        SocialKolActivity.open(mActivity, bean.getUserId());
                    });
                    mBinding.llUser.addView(itemHomeKolBinding.getRoot());
                }
                // Decides the final visibility of flRoot, overriding the VISIBLE that setSignView
                // set before this response arrived.
                if (CollectionUtil.isEmpty(data.getList())) {
                    //无关注Kol
                    mBinding.llNone.setVisibility(View.VISIBLE);
                    mBinding.flRoot.setVisibility(View.GONE);
                    // No followed creators: only the recommended-user list is fetched, and the
                    // three market sections keep whatever they last held.
                    getUserList();
                } else {
                    //有关注Kol
                    mBinding.llNone.setVisibility(View.GONE);
                    mBinding.flRoot.setVisibility(View.VISIBLE);
                    // Followed creators exist: each of the three sections is fetched independently
                    // and shows its own loading dialog.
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

    /**
     * 获取推荐用户
     */
    private void getUserList() {
        HashMap<String, String> param = new HashMap<>();
        // Sends an empty parameter map serialized to JSON.
        Call<BaseResponseListModel<UserInfoBean>> call = RetrofitUtils.createApi(UserApiServer.class).getUserRecommendList(StringUtils.getJsonToString(param));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<UserInfoBean>(mActivity) {

            @Override
            protected void onSuccess(List<UserInfoBean> data, String SuccessMsg) {
                // Replaces the list contents, so repeated calls never duplicate users.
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

    /**
     * 首页-关注-挑战模块
     */
    private void getMarketChallenge() {
        Map<String, String> param = new HashMap<>();
        param.put("pageNum","1");
        param.put("pageSize","4");
        Call<BaseResponseListModel<HomeChallengeBean>> call = RetrofitUtils.createApi(HomeApiServer.class).getAttentionChallenge(StringUtils.getJsonToString(param));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<HomeChallengeBean>(mActivity) {

            @Override
            protected void onSuccess(List<HomeChallengeBean> data, String SuccessMsg) {
                // Hides the whole challenge block when the server returns no challenges, rather
                // than showing an empty list.
                if(CollectionUtil.isEmpty(data)){
                    mBinding.llChallenge.setVisibility(View.GONE);
                }else {
                    mBinding.llChallenge.setVisibility(View.VISIBLE);
                }
                // Cleared and refilled even when empty, so stale challenges never stay in the
                // adapter.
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
     * 首页-关注-藏品模块
     */
    private void getMarketMoment() {
        Map<String, String> param = new HashMap<>();
        param.put("pageNum","1");
        param.put("pageSize","4");
        Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getAttentionMarketMoment(StringUtils.getJsonToString(param));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentOnePriceBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentOnePriceBean> data, String SuccessMsg) {
                // Visibility follows whether the returned page is empty; this callback needs
                // data.getList() to be non-null.
                if(CollectionUtil.isEmpty(data.getList())){
                    mBinding.llMoment.setVisibility(View.GONE);
                }else {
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
     * 首页-关注-卡包模块
     */
    private void getMarketMomentPackagePage() {
        Map<String, String> param = new HashMap<>();
        param.put("pageNum","1");
        param.put("pageSize","4");
        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getAttentionMarketPackage(StringUtils.getJsonToString(param));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SuccessMsg) {
                // Same pattern as the moment section: hide when empty, otherwise show, then
                // replace the contents.
                if(CollectionUtil.isEmpty(data.getList())){
                    mBinding.llPackage.setVisibility(View.GONE);
                }else {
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
        // Logged in shows the feed and hides the sign panel; logged out does the reverse and
        // fetches nothing.
        if (SPUtilHelper.isLogin()) {
            mBinding.flRoot.setVisibility(View.VISIBLE);
            mBinding.layoutSign.getRoot().setVisibility(View.GONE);
            // Reloads only while the fragment's user-visible hint is set, so a hidden tab does not
            // request data on resume.
            if (getUserVisibleHint()) {
                getPageHot();
            }
        } else {
            mBinding.flRoot.setVisibility(View.GONE);
            mBinding.layoutSign.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private void follow(String toUser) {
        HashMap<String, String> param = new HashMap<>();
        param.put("toUser", toUser);
        // Targets the user id from the tapped row.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(param));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {
                // Reloading after a follow lets the new creator appear and can move the page from
                // the empty state to the feed.
                getPageHot();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(String tag) {
        // Any other string tag is ignored.
        if ("sign_in_suc".equals(tag)) {
            getPageHot();
        }
    }

    @Subscribe()
    public void socketEvent(EventBean bean) {
        // Handles only challenge_update; other EventBean tags are ignored.
        if ("challenge_update".equals(bean.getTag())) {
            //挑战数据更新后，更新对应item数据
            if (null == challengeAdapter) {
                return;
            }
            // Linear search for the challenge whose id matches value1; position counts rows until
            // the first match, then the loop stops.
            int position = 0;
            for (HomeChallengeBean bean1 : challengeAdapter.getData()) {
                // Each item's id must be non-null here, since equals is called on it.
                if (bean1.getId().equals(bean.getValue1())) {
                    getDetail(bean.getValue1(), position);
                    break;
                }
                position++;
            }
        }
    }

    /**
     * Fetches one challenge by id without a loading dialog, so the update stays invisible to the
     * user.
     */
    private void getDetail(String id, int index) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        // The id goes both as a separate argument and inside the JSON body.
        Call<BaseResponseModel<HomeChallengeBean>> call = RetrofitUtils.createApi(HomeApiServer.class).getChallengePageDetail(id, StringUtils.getJsonToString(param));

        call.enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(mActivity) {

            @Override
            protected void onSuccess(HomeChallengeBean data, String SuccessMsg) {
                if (null == data) {
                    return;
                }
                // Replaces the entry at the index found in socketEvent with the fresh detail, but
                // only while that entry still holds this challenge. A null result, or a list
                // reloaded meanwhile, leaves the list unchanged.
                if (index >= challengeAdapter.getData().size()
                        || !id.equals(challengeAdapter.getData().get(index).getId())) {
                    return;
                }
                // Replaces the entry in the adapter's own list, then redraws the whole list.
                challengeAdapter.getData().set(index, data);
                challengeAdapter.notifyDataSetChanged();
            }

            // Left empty, since no loading dialog was opened for this request.
            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // challengeAdapter is null if onCreateView never ran; otherwise its timers are cancelled
        // so none outlive the fragment.
        if (challengeAdapter != null) {
            challengeAdapter.cancelAllTimers();
        }
    }
}
