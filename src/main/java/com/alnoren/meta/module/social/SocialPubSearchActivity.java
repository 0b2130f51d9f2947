/*
 * Lets the user pick a moment, package or challenge to quote and hands the pick back over
 * EventBus. The "dataSign" extra fixes the type once, in init, and that type decides the label,
 * the layout, the adapter and the request. A horizontal strip of users comes from getPageHot,
 * optionally filtered by the typed nickname. Tapping a user stores userId and refreshes the main
 * list through RefreshHelper, which calls one of the three list requests. init must run before the
 * other setup steps, and initRefreshHelper must run before getPageHot, because its callback uses
 * mRefreshHelper.
 */
package com.alnoren.meta.module.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.databinding.ActSocialPubSearchBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home.bean.HomeKolBean;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.market.adapter.MarketPackageAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketPackageBean;
import com.alnoren.meta.module.social.adapter.SocialMomentSearchAdapter;
import com.alnoren.meta.module.social.adapter.SocialPubSearchAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserBillBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SocialPubSearchActivity extends BaseActivity {


    /**
     * A null context makes this a silent no-op. The sign is passed on as the "dataSign" extra that
     * init reads back as type.
     */
    public static void open(Context context, String sign) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, SocialPubSearchActivity.class);
        intent.putExtra("dataSign", sign);
        context.startActivity(intent);
    }

    private ActSocialPubSearchBinding mBinding;
    private SocialPubSearchAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. getPageHot refills it in place, so the adapter keeps the
     * same list instance.
     */
    private List<HomeKolBean> list;
    /**
     * Set once in init from the intent. Only "1" and "3" are special-cased; any other value,
     * including null, is treated as the challenge case.
     */
    private String type;
    /**
     * Search text from the editor. It is null when no search is active and is sent as "nickname"
     * by getPageHot and getChallengeListRequest.
     */
    private String nickName;
    /**
     * Id of the selected user in the strip. It is sent as "ownerId" for moments and "userId" for
     * packages, and stays null until a user is tapped.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_social_pub_search);
        init();
        initAdapter();
        initListener();
        initRefreshHelper();

        getPageHot();
    }

    private void init() {
        list = new ArrayList<>();
        type = getIntent().getStringExtra("dataSign");
        // The label branch mirrors the adapter, layout and request branches below, so adding a
        // type means editing all four.
        if ("1".equals(type)) {
            mBinding.tvType.setText("相关藏品");
        } else if ("3".equals(type)) {
            mBinding.tvType.setText("相关藏品包");
        } else {
            mBinding.tvType.setText("相关挑战");
        }
    }

    private void initAdapter() {
        mAdapter = new SocialPubSearchAdapter(list);
        // Keeps a single selection: every row's check flag is cleared before the tapped one is
        // set, then the whole strip is redrawn.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (HomeKolBean bean : mAdapter.getData()) {
                bean.setCheck(false);
            }
            HomeKolBean bean = mAdapter.getItem(position);
            bean.setCheck(true);
            userId = bean.getUserId();
            mAdapter.notifyDataSetChanged();

            // Reloads the main list for the newly selected userId. This relies on mRefreshHelper,
            // which is created later in onCreate but before any tap can arrive.
            mRefreshHelper.onDefaultMRefresh(true);
        });
        mBinding.rvUser.setAdapter(mAdapter);
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(view -> finish());

        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after the search.
        mBinding.editSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query shows a hint toast and sends no request, so the previous nickName
                // stays in effect.
                if (TextUtils.isEmpty(mBinding.editSearch.getText())) {
                    ToastUtil.show(SocialPubSearchActivity.this, getString(R.string.social_detail_comment_input_hint));
                } else {

                    nickName = mBinding.editSearch.getText().toString();
                    getPageHot();
                }
            }
            return false;
        });

        // Clears both the stored nickname and the visible text, then refetches the user strip
        // without a filter.
        mBinding.tvCancel.setOnClickListener(view -> {
            nickName = null;
            mBinding.editSearch.setText(nickName);
            getPageHot();
        });
    }

    /**
     * Only assigned when the type falls through to challenges. socketEvent and onDestroy
     * null-check it for the other types.
     */
    private HomeChallengeAdapter challengeAdapter;
    private RefreshHelper mRefreshHelper;

    private void initRefreshHelper() {
        mRefreshHelper = new RefreshHelper(this, new BaseRefreshCallBack(this) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }


            // Builds the adapter for the current type. Each adapter's item tap posts a
            // "social_pub_quote" event carrying the type as value1 and the tapped bean as value,
            // then closes this screen.
            @Override
            public RecyclerView.Adapter getAdapter(List listData) {

                if ("1".equals(type)) {
                    SocialMomentSearchAdapter momentAdapter = new SocialMomentSearchAdapter(listData);
                    momentAdapter.setOnItemClickListener((adapter, view, position) -> {
                        LibraryMomentBean bean = momentAdapter.getItem(position);
                        EventBus.getDefault().post(new EventBean().setTag("social_pub_quote").setValue1(type).setValue(bean));
                        finish();
                    });
                    return momentAdapter;
                } else if ("3".equals(type)) {
                    MarketPackageAdapter packageAdapter = new MarketPackageAdapter(listData);
                    packageAdapter.setOnItemClickListener((adapter, view, position) -> {
                        MarketPackageBean bean = packageAdapter.getItem(position);
                        EventBus.getDefault().post(new EventBean().setTag("social_pub_quote").setValue1(type).setValue(bean));
                        finish();
                    });
                    return packageAdapter;
                } else {
                    challengeAdapter = new HomeChallengeAdapter(listData);
                    challengeAdapter.setOnItemClickListener((adapter, view, position) -> {
                        HomeChallengeBean bean = challengeAdapter.getItem(position);
                        EventBus.getDefault().post(new EventBean().setTag("social_pub_quote").setValue1(type).setValue(bean));
                        finish();
                    });
                    return challengeAdapter;
                }
            }

            @Override
            public void getListDataRequest(int pageIndex, int Pagesize, boolean isReflash) {
                // Same three-way dispatch on type as getAdapter, so the adapter and the request
                // always agree on the bean type.
                if ("1".equals(type)) {
                    getMomentListRequest(pageIndex, Pagesize, isReflash);
                } else if ("3".equals(type)) {
                    getPackageListRequest(pageIndex, Pagesize, isReflash);
                } else {
                    getChallengeListRequest(pageIndex, Pagesize, isReflash);
                }
            }

        });
        // The page size is 10. That value reaches the list requests as their pageSize argument.
        mRefreshHelper.init(10);

        // Moments and packages start as a 2-column grid and challenges as a single column. The
        // moment and package callbacks may later swap this, tracked by isLinearLayoutManager.
        if ("1".equals(type)) {
            mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        } else if ("3".equals(type)) {
            mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        }

    }

    /**
     * 联网请求获取数据
     */
    public void getMomentListRequest(final int pageIndex, final int pageSize, final boolean isReflash) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        // userId is null until a user is tapped in the strip, so it can go out as a null owner.
        map.put("ownerId", userId);
        List<String> sellStatusList = new ArrayList<>();
        // Both status codes travel together in one list under "sellStatusList".
        sellStatusList.add("0");
        sellStatusList.add("2");
        map.put("sellStatusList", sellStatusList);

        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call = RetrofitUtils.createApi(UserApiServer.class).getUserMomentPage(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMessage) {
                // An empty first page switches to a linear layout and raises the flag. The next
                // non-empty or later page restores the 2-column grid. Example: an empty page 1
                // gives a linear layout with the flag true; the next user's page 1 with 5 rows is
                // not empty, so the else-if branch resets the flag and installs the grid.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    // GridLayoutManager → LinearLayoutManager
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(SocialPubSearchActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    // LinearLayoutManager → GridLayoutManager
                    mBinding.rv.setLayoutManager(new GridLayoutManager(SocialPubSearchActivity.this, 2));
                }
                // Unlike the package and challenge requests, this passes an empty message and icon
                // 0 for the empty state.
                mRefreshHelper.setData(data.getList(), "", 0);

            }

            @Override
            protected void onFinish() {

                disMissLoading();
            }
        });
    }

    /**
     * Shared by the moment and package callbacks. It is true only while an empty first page has
     * put rv into a linear layout.
     */
    private boolean isLinearLayoutManager = false;

    public void getPackageListRequest(final int pageIndex, final int pageSize, final boolean isReflash) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        // The package filter key is "userId", while moments use "ownerId", for the same selected
        // user.
        map.put("userId", userId);
        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentPackagePage(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SucMessage) {
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    // GridLayoutManager → LinearLayoutManager
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(SocialPubSearchActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    // LinearLayoutManager → GridLayoutManager
                    mBinding.rv.setLayoutManager(new GridLayoutManager(SocialPubSearchActivity.this, 2));
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);

            }

            @Override
            protected void onFinish() {

                disMissLoading();
            }
        });
    }

    private void getChallengeListRequest(final int pageIndex, final int pageSize, final boolean isReflash) {
        Map<String, Object> map = new HashMap<>();
        // Page values are put as numbers here, whereas the moment and package requests send them
        // as strings.
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);
        // Challenges are filtered by the search nickname, not by the selected userId, so tapping a
        // user reloads the same query.
        map.put("nickname", nickName);

        Call call = RetrofitUtils.createApi(HomeApiServer.class).getChallengePage(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserBillBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<UserBillBean> data, String SucMessage) {
                // A null payload returns before setData, leaving the list as it was.
                if (data == null) {
                    return;
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Fetches up to 100 users in a single page for the strip, filtered by nickName when it is set.
     */
    private void getPageHot() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("nickname", nickName);

        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> call = RetrofitUtils.createApi(AppApiServer.class).getPageHot(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeKolBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<HomeKolBean> data, String SucMessage) {
                // Clearing and refilling in place keeps mAdapter bound to the same list object.
                list.clear();
                list.addAll(data.getList());

                mAdapter.notifyDataSetChanged();

                // Hands RefreshHelper an empty list with no message or icon, so the lower list
                // shows nothing until a user is picked.
                mRefreshHelper.setData(new ArrayList(), "", 0);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void socketEvent(EventBean event) {
        // Only "challenge_update" events are handled. The position passed on is the index of the
        // first row whose id equals value1.
        if ("challenge_update".equals(event.getTag())) {
            if (challengeAdapter == null) {
                return;
            }
            int position = 0;
            // The loop stops at the first match, so each event triggers at most one detail
            // request.
            for (HomeChallengeBean bean : challengeAdapter.getData()) {
                if (bean.getId().equals(event.getValue1())) {
                    getDetail(event.getValue1(), position);
                    break;
                }
                position++;
            }
        }
    }

    /**
     * Fetches one challenge by id and replaces the row whose id still matches when the response
     * arrives.
     */
    private void getDetail(String id, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Call call = RetrofitUtils.createApi(HomeApiServer.class).getChallengePageDetail(id, StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(this) {
            @Override
            protected void onSuccess(HomeChallengeBean data, String SucMessage) {
                // getDetail does not use its position argument; the row is matched again by id.
                if (data == null)

                    return;
                List<HomeChallengeBean> rows = challengeAdapter.getData();
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).getId().equals(id)) {
                        rows.set(i, data);
                        challengeAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timers held by the challenge adapter. For the other types challengeAdapter
        // stays null and nothing is stopped.
        if (challengeAdapter != null) {
            challengeAdapter.cancelAllTimers();
        }
    }
}
