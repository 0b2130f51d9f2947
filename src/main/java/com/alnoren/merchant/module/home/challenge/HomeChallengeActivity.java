/*
 * Shows the challenge list screen: a banner carousel above a list of challenges loaded from the
 * server through a RefreshHelper. afterCreate sets up the banner and the helper, which asks for
 * pages through getListRequest, and then fetches the banner images; both requests show the loading
 * dialog, and each dismisses it when it finishes. Tapping a challenge opens either its result page
 * or its detail page, depending on its join status. A "challenge_update" event refreshes one row
 * in place by fetching that challenge again and swapping the fresh copy into the adapter's data.
 */
package com.alnoren.merchant.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.BannerBean;
import com.alnoren.merchant.databinding.ActHomeChallengeBinding;
import com.alnoren.merchant.loader.BannerImageLoader;
import com.alnoren.merchant.module.home.api.HomeApiServer;
import com.alnoren.merchant.module.home.challenge.adapter.HomeChallengeAdapter;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.merchant.presenter.BannerClickPresenter;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class HomeChallengeActivity extends AbsBaseLoadActivity {
    private ActHomeChallengeBinding mBinding;

    private RefreshHelper mRefreshHelper;
    private HomeChallengeAdapter mAdapter;

    /**
     * Banner entries behind the carousel; the click handler indexes into this list by carousel
     * position, so it must stay in the same order as the images handed to the banner.
     */
    private List<BannerBean> bannerData;
    private BannerClickPresenter bannerPresenter;

    public static void open(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, HomeChallengeActivity.class));
    }

    @Override
    public void topTitleViewRightClick() {
        // The "my challenges" page opens only when SPUtilHelper reports a login; otherwise the tap
        // does nothing.
        if (!SPUtilHelper.isLogin(false)) return;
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
        // Order matters: init creates bannerData and the presenter that the banner listener and
        // getBanner use, and initRefreshHelper is where mAdapter gets created, which socketEvent
        // checks for null.
        init();
        initBanner();
        initRefreshHelper();
        getBanner();
    }

    private void init() {
        bannerData = new ArrayList<>();
        bannerPresenter = new BannerClickPresenter(this);
    }

    private void initBanner() {
        mBinding.banner.setBannerStyle(6);
        mBinding.banner.setImageLoader(new BannerImageLoader());
        mBinding.banner.isAutoPlay(true);
        // With auto play on, the carousel advances every 3500 ms.
        mBinding.banner.setDelayTime(3500);
        mBinding.banner.setIndicatorGravity(6);
        mBinding.banner.setOnBannerListener(position -> {
            // Clicks are ignored until banner data has arrived and when the entry has no URL, so
            // bannerPresenter.doAction only sees entries that carry a link.
            if (CollectionUtil.isEmpty(bannerData)) return;
            BannerBean bannerBean = bannerData.get(position);
            if (bannerBean == null || TextUtils.isEmpty(bannerBean.getUrl())) return;
            bannerPresenter.doAction(bannerBean);
        });
    }

    private void initRefreshHelper() {
        mRefreshHelper = new RefreshHelper<>(this, new BaseRefreshCallBack(this) {
            @Override
            public View getRefreshLayout() {
                // Load-more is switched off on the layout, so the list is driven by refreshes
                // alone.
                mBinding.refreshLayout.setEnableLoadmore(false);
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List getNetData) {
                // The adapter is built from the list the helper passes in; mAdapter is kept so
                // that the click handler and socketEvent can read its rows.
                mAdapter = new HomeChallengeAdapter(getNetData);
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    HomeChallengeBean bean = mAdapter.getItem(position);
                    // finished challenges (status 4 / 5) open the result page
                    if (bean.getJoinStatus().equals("4") || bean.getJoinStatus().equals("5")) {
                        HomeChallengeFinishActivity.open(HomeChallengeActivity.this, bean.getId());
                    } else {
                        HomeChallengeDetailActivity.open(HomeChallengeActivity.this, bean.getId());
                    }
                });
                return mAdapter;
            }

            @Override
            public void getListDataRequest(int page, int limit, boolean isRefresh) {
                getListRequest(page, limit, isRefresh);
            }
        }).init(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    /**
     * Sends pageNum and pageSize as a JSON string body, then hands the returned list to the
     * RefreshHelper together with the empty-state text and image to use when there is nothing to
     * show.
     */
    private void getListRequest(int page, int limit, boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", limit);
        Call jsonCall = RetrofitUtils.createApi(HomeApiServer.class).getChallengePage(StringUtils.getJsonToString(map));
        showLoadingDialog();
        jsonCall.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeChallengeBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<HomeChallengeBean> data, String SucMessage) {
                // A null model leaves the current list untouched; the dialog is still dismissed in
                // onFinish.
                if (data == null) return;
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none),R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "app_banner");
        map.put("location", "1");
        showLoadingDialog();
        Call call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<BannerBean>(this) {
            @Override
            protected void onSuccess(List<BannerBean> data, String SucMessage) {
                // Clearing and refilling keeps bannerData in step with the images given to the
                // banner; when the reply is empty, the banner view is hidden.
                bannerData.clear();
                bannerData.addAll(data);
                mBinding.banner.setVisibility(CollectionUtil.isEmpty(bannerData) ? View.GONE : View.VISIBLE);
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

    @Subscribe
    public void socketEvent(EventBean eventBean) {
        if ("challenge_update".equals(eventBean.getTag())) {
            if (mAdapter == null) return;
            int position = 0;
            for (HomeChallengeBean bean : mAdapter.getData()) {
                if (bean.getId().equals(eventBean.getValue1())) {
                    getDetail(eventBean.getValue1(), position);
                    break;
                }
                position++;
            }
        }
    }

    /**
     * Fetches a single challenge and writes it back at the index that holds its id when the reply
     * arrives; there is no loading dialog for this request.
     */
    private void getDetail(String id, int position) {
        // The id is sent twice: as a call argument and inside the JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(HomeApiServer.class).getChallengePageDetail(id, StringUtils.getJsonToString(map))
                .enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(HomeChallengeActivity.this) {
                    @Override
                    protected void onSuccess(HomeChallengeBean data, String SucMessage) {
                        if (data == null) return;
                        // The row index is searched again here instead of reusing position,
                        // because the list may have been refreshed while the request was out; if
                        // the id is gone, the reply is dropped. For example, a match at row 3
                        // replaces element 3 and then the whole list is redrawn.
                        int index = -1;
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (id.equals(mAdapter.getData().get(i).getId())) {
                                index = i;
                                break;
                            }
                        }
                        if (index < 0) return;
                        mAdapter.getData().set(index, data);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
