/*
 * Challenge list screen: a banner carousel above a pull-to-refresh list of challenges. afterCreate
 * sets the titles, creates the banner list and click presenter, configures the banner, builds the
 * refresh helper and then requests banners. The refresh helper creates the adapter and drives
 * getListRequest, and tapping a row opens either the finished screen or the detail screen. A
 * challenge_update event refetches one challenge and swaps it into the list, and onDestroy cancels
 * the adapter's timers.
 */
package com.alnoren.meta.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.databinding.ActHomeChallengeBinding;
import com.alnoren.meta.loader.BannerImageLoader;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.presenter.BannerClickPresenter;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 *  挑战列表
 */
public class HomeChallengeActivity extends AbsBaseLoadActivity   {


    /**
     * Created inside the refresh callback's getAdapter, so it stays null until the helper builds
     * the list. socketEvent and onDestroy both check for that.
     */
    private HomeChallengeAdapter mAdapter;
    private ActHomeChallengeBinding mBinding;
    private RefreshHelper mRefreshHelper;
    /**
     * Shared by the banner click listener and getBanner. It is refilled in place, so the listener
     * always indexes the same list the banner was given.
     */
    private List<BannerBean> bannerData;

    private BannerClickPresenter bannerPresenter;

    /**
     * A null context is ignored instead of throwing.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void topTitleViewRightClick() {
        // When isLogin reports no login, the tap is dropped and "我的挑战" stays closed.
        if(!SPUtilHelper.isLogin(false)){
            return;
        }

        HomeChallengeMineActivity.open(this);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_home_challenge, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("挑战列表");
        setActRightTitle("我的挑战");
        // init must run before initBanner, because the banner listener reads bannerData and
        // bannerPresenter. getBanner runs last, after the list refresh has been set up.
        init();
        initBanner();
        initRefreshHelper();
        getBanner();

    }

    private void init() {
        bannerData=new ArrayList<>();
        bannerPresenter = new BannerClickPresenter(this);
    }

    private void initBanner() {
        mBinding.banner.setBannerStyle(6);
        mBinding.banner.setImageLoader(new BannerImageLoader());
        mBinding.banner.isAutoPlay(true);
        mBinding.banner.setDelayTime(3500);
        mBinding.banner.setIndicatorGravity(6);
        // Clicks are ignored while the list is empty, or when the entry at the position is null or
        // has no URL. Otherwise the presenter handles the entry.
        mBinding.banner.setOnBannerListener(position -> {
            if (CollectionUtil.isEmpty(bannerData)) {
                return;
            }
            BannerBean bannerBean = bannerData.get(position);
            if (bannerBean == null || TextUtils.isEmpty(bannerBean.getUrl())) {
                return;
            }
            bannerPresenter.doAction(bannerBean);
        });

    }

    private void initRefreshHelper(){
        mRefreshHelper = new RefreshHelper<>(this,new BaseRefreshCallBack(this) {
            @Override
            public View getRefreshLayout() {
                // Load-more is switched off here, so the list only ever changes by refresh.
                mBinding.refreshLayout.setEnableLoadmore(false);
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public HomeChallengeAdapter getAdapter(List list) {
                // Stored in mAdapter so that socketEvent, getDetail and onDestroy reach this same
                // instance.
                mAdapter = new HomeChallengeAdapter(list);
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    HomeChallengeBean bean = mAdapter.getItem(position);
                    // A joinStatus of "4" or "5" routes to the finished screen. Every other value,
                    // including null, goes to the detail screen.
                    if("4".equals(bean.getJoinStatus())||"5".equals(bean.getJoinStatus())){
                        HomeChallengeFinishActivity.open(HomeChallengeActivity.this, bean.getId());
                    }else{
                        HomeChallengeDetailActivity.open(HomeChallengeActivity.this, bean.getId());
                    }
                });
                return mAdapter;
            }

            @Override
            public void getListDataRequest(int mCurrentCounter, int pageSize, boolean isRefresh) {
                getListRequest(mCurrentCounter, pageSize, isRefresh);
            }

        });
        // List requests reach getListRequest only through getListDataRequest above.
        mRefreshHelper.init(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }



    /**
     * Sends pageNum and pageSize as JSON to getChallengePage while a loading dialog is shown. A
     * non-null reply hands its list to the helper along with the empty-state text and image, and
     * onFinish dismisses the dialog.
     */
    private void getListRequest(int mCurrentCounter, int pageSize, boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mCurrentCounter);
        map.put("pageSize", pageSize);

        Call<BaseResponseModel<ResponseInListModel<HomeChallengeBean>>> call = RetrofitUtils.createApi(HomeApiServer.class).getChallengePage(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeChallengeBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<HomeChallengeBean> data, String SucMessage) {
                // A null page leaves the list as it was.
                if (data == null) {
                    return;
                }
                mRefreshHelper.setData(data.getList(),getString(R.string.std_none),R.mipmap.none_data);

            }



            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }




    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "app_banner");
        map.put("location", "1");

        showLoadingDialog();
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<BannerBean>(this) {
            @Override
            protected void onSuccess(List<BannerBean> data, String SucMessage) {
                // Cleared and refilled rather than replaced, which keeps the object that the click
                // listener and setImages use.
                bannerData.clear();
                bannerData.addAll(data);
                // An empty result hides the banner.
                mBinding.banner.setVisibility(CollectionUtil.isEmpty(bannerData)?View.GONE:View.VISIBLE);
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
     * 消息事件
     */
    @Subscribe
    public void socketEvent(EventBean eventBean) {
        // Only challenge_update events are handled, and all other tags are ignored.
        if ("challenge_update".equals(eventBean.getTag())) {

            if(mAdapter==null){
                return;
            }
            int i = 0;
            // Scans the rows in order and refreshes only the first whose id equals value1. If no
            // row matches, nothing is requested, and i tracks the position passed along.
            for (HomeChallengeBean item : mAdapter.getData()){
                if(item.getId().equals(eventBean.getValue1())){
                    getDetail(eventBean.getValue1(),i);
                    return;
                }
                i++;
            }

        }

    }

    /**
     * index is the row position when the event arrives. When the reply comes back, set() writes at
     * the row that still holds this id.
     */
    private void getDetail(String id ,  int index){
        // The id goes into both the path and the JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<HomeChallengeBean>> call = RetrofitUtils.createApi(HomeApiServer.class).getChallengePageDetail(id,StringUtils.getJsonToString(map));

        call.enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(this) {
            @Override
            protected void onSuccess(HomeChallengeBean data, String SucMessage) {

                // A null reply leaves the row unchanged.
                if(data == null){
                    return;
                }
                List<HomeChallengeBean> list = mAdapter.getData();
                // Searches again when the reply arrives, because the rows may have been refreshed
                // while the request was out. If the id is no longer listed, the reply is dropped.
                int pos = -1;
                for (int j = 0; j < list.size(); j++) {
                    if (id.equals(list.get(j).getId())) {
                        pos = j;
                        break;
                    }
                }
                if (pos < 0) {
                    return;
                }
                // Replaces the whole bean, then redraws every row with notifyDataSetChanged.
                list.set(pos,data);
                mAdapter.notifyDataSetChanged();

            }

            // No loading dialog is shown for this request, so there is nothing to close.
            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after the refresh helper has built it, hence the null check
        // before cancelling its timers.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }
}
