/*
 * Lets the user pick one item to quote in a new post. The dataSign type code chooses between
 * collection items ("1"), collection packages ("3") and challenges (any other value), and it fixes
 * the header label, the lower list's adapter, request and layout. A horizontal list at the top
 * shows up to 100 users from getPageHot, filtered by the nickname typed in the search box. Tapping
 * a user stores its userId and reloads the lower paged list, whose item and package requests
 * filter by that id. Picking a row in the lower list posts an EventBean tagged social_pub_quote,
 * carrying the type and the chosen bean, on the default EventBus and closes the screen, while
 * challenge_update events refresh single challenge rows in place.
 */
package com.alnoren.merchant.module.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.databinding.ActSocialPubSearchBinding;
import com.alnoren.merchant.module.home.api.HomeApiServer;
import com.alnoren.merchant.module.home.bean.HomeKolBean;
import com.alnoren.merchant.module.home.challenge.adapter.HomeChallengeAdapter;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.market.adapter.MarketPackageAdapter;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketPackageBean;
import com.alnoren.merchant.module.social.adapter.SocialMomentSearchAdapter;
import com.alnoren.merchant.module.social.adapter.SocialPubSearchAdapter;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserBillBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 发布动态时搜索并选择引用的藏品、藏品包或挑战
 */
public class SocialPubSearchActivity extends BaseActivity {

    /**
     * Type code from the dataSign extra, read in init; every branch of the refresh callback
     * compares against it, so it must be set before initRefreshHelper runs.
     */
    private String type;
    private ActSocialPubSearchBinding mBinding;
    private RefreshHelper mRefreshHelper;
    private SocialPubSearchAdapter mAdapter;
    /**
     * Id of the user picked in the top list; it is null until a user is tapped, and it is sent as
     * ownerId by the item request and as userId by the package request.
     */
    private String userId;
    /**
     * Search text sent as nickname by getPageHot and by the challenge request; the cancel button
     * resets it to null.
     */
    private String nickName;
    /**
     * Backing list of the top user adapter; getPageHot clears and refills this same instance, so
     * it must not be reassigned after initAdapter hands it to the adapter.
     */
    private List<HomeKolBean> list;
    /**
     * Set only when the lower adapter is built for challenges and null otherwise, which
     * socketEvent checks before touching it.
     */
    private HomeChallengeAdapter challengeAdapter;

    /**
     * Starts the screen with the type code stored under the dataSign key; a null context does
     * nothing.
     */
    public static void open(Context context, String type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SocialPubSearchActivity.class);
        intent.putExtra("dataSign", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_social_pub_search);
        // init must run first because it creates list and reads type, which the adapter and
        // refresh helper use; the refresh helper must exist before getPageHot, whose success
        // callback calls mRefreshHelper.setData.
        init();
        initAdapter();
        initListener();

        initRefreshHelper();
        getPageHot();
    }

    private void init() {
        list = new ArrayList<>();
        type = getIntent().getStringExtra("dataSign");
        if (type.equals("1")) {
            mBinding.tvType.setText("相关藏品");
        } else if (type.equals("3")) {
            mBinding.tvType.setText("相关藏品包");
        } else {
            mBinding.tvType.setText("相关挑战");
        }
    }

    private void initAdapter() {
        mAdapter = new SocialPubSearchAdapter(list);
        // Single selection: every check flag is cleared before the tapped user is checked, so at
        // most one user shows as selected.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (HomeKolBean bean : mAdapter.getData()) {
                bean.setCheck(false);
            }
            HomeKolBean item = mAdapter.getItem(position);
            item.setCheck(true);
            userId = item.getUserId();
            mAdapter.notifyDataSetChanged();
            // Reloads the lower list so that its next request carries the userId just stored.
            mRefreshHelper.onDefaultMRefresh(true);
        });
        mBinding.rvUser.setAdapter(mAdapter);
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> {
            finish();
        });
        mBinding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard search key; an empty box only shows
            // a hint toast and keeps the previous nickname.
            if (actionId == 3) {
                if (TextUtils.isEmpty(mBinding.editSearch.getText())) {
                    ToastUtil.show(SocialPubSearchActivity.this, getString(R.string.social_detail_comment_input_hint));
                    return false;
                } else {
                    nickName = mBinding.editSearch.getText().toString();
                    getPageHot();
                }
            }
            // Returning false leaves the editor's default action handling in place.
            return false;
        });
        mBinding.tvCancel.setOnClickListener(v -> {
            // Clearing the nickname and the box, then reloading, brings back the unfiltered user
            // list.
            nickName = null;
            mBinding.editSearch.setText(nickName);
            getPageHot();
        });
    }

    private void initRefreshHelper() {
        // These callbacks supply the lower list's views, its adapter and its per-page request,
        // each chosen by the same type code.
        mRefreshHelper = new RefreshHelper<LibraryMomentBean>(this, new BaseRefreshCallBack(this) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            @SuppressWarnings("unchecked")
            public RecyclerView.Adapter getAdapter(List dataList) {
                // Each branch builds a fresh adapter whose row tap posts the social_pub_quote
                // event with the type as value1 and the row bean as value, then finishes the
                // screen.
                if (type.equals("1")) {
                    SocialMomentSearchAdapter adapter = new SocialMomentSearchAdapter(dataList);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        LibraryMomentBean bean = adapter.getItem(position);
                        EventBus.getDefault().post(new EventBean().setTag("social_pub_quote")
                                .setValue1(type)
                                .setValue(bean));
                        finish();
                    });
                    return adapter;
                } else if (type.equals("3")) {
                    MarketPackageAdapter adapter = new MarketPackageAdapter(dataList);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        MarketPackageBean bean = adapter.getItem(position);
                        EventBus.getDefault().post(new EventBean().setTag("social_pub_quote")
                                .setValue1(type)
                                .setValue(bean));
                        finish();
                    });
                    return adapter;
                } else {
                    // Kept in a field, unlike the other two adapters, so socketEvent and getDetail
                    // can find and replace challenge rows later.
                    challengeAdapter = new HomeChallengeAdapter(dataList);
                    challengeAdapter.setOnItemClickListener((adapter, view, position) -> {
                        HomeChallengeBean bean = (HomeChallengeBean) challengeAdapter.getItem(position);
                        EventBus.getDefault().post(new EventBean().setTag("social_pub_quote")
                                .setValue1(type)
                                .setValue(bean));
                        finish();
                    });
                    return challengeAdapter;
                }
            }

            @Override
            public void getListDataRequest(int pageNum, int pageSize, boolean isRefresh) {
                if (type.equals("1")) {
                    getMomentListRequest(pageNum, pageSize, isRefresh);
                } else if (type.equals("3")) {
                    getPackageListRequest(pageNum, pageSize, isRefresh);
                } else {
                    getChallengeListRequest(pageNum, pageSize, isRefresh);
                }
            }
        });
        // Items and packages show in two columns, challenges in one; the item and package requests
        // may swap this manager later when a first page comes back empty.
        mRefreshHelper.init(10);
        if (type.equals("1")) {
            mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        } else if (type.equals("3")) {
            mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * True while the item or package list has been switched to one column for an empty first page;
     * the next non-empty result switches it back to the two-column grid.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * Loads one page of items owned by the current userId (null until a user is tapped), limited
     * to the two sale status codes placed in sellStatusList.
     */
    public void getMomentListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map map = new HashMap<>();
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("ownerId", userId);
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("2");
        map.put("sellStatusList", list);
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call = RetrofitUtils.createApi(UserApiServer.class).
                getUserMomentPage(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SuccessMsg) {

                // Example: page 1 returns no items, so the list becomes one column and the flag is
                // set; a later page-1 result with 4 items finds the flag set, restores the
                // 2-column grid and clears it.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(SocialPubSearchActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(SocialPubSearchActivity.this, 2));
                }
                // Unlike the package list, this passes empty text and 0 as the empty-state text
                // and image.
                mRefreshHelper.setData(data.getList(), "", 0);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Same flow as the item request, but for packages of the selected user, sent as userId, with
     * no sale status filter.
     */
    public void getPackageListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map map = new HashMap<>();
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("userId", userId);
        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).
                getMarketMomentPackagePage(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SuccessMsg) {

                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(SocialPubSearchActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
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

    /**
     * Challenges are paged by the search nickname alone; page numbers are sent as numbers rather
     * than strings, and no user filter is included.
     */
    private void getChallengeListRequest(int pageNum, int pageSize, boolean isRefresh) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("nickname", nickName);
        Call call = RetrofitUtils.createApi(HomeApiServer.class).getChallengePage(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserBillBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<UserBillBean> data, String SuccessMsg) {
                // A null body leaves the lower list as it is.
                if (data == null) return;
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * 获取kol数据列表
     */
    private void getPageHot() {
        // Always asks for page 1 with up to 100 users, so the top list is loaded in one request
        // and never paged.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("nickname", nickName);
        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> call = RetrofitUtils.createApi(AppApiServer.class).
                getPageHot(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeKolBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<HomeKolBean> data, String SuccessMsg) {

                // Refills the list instance shared with mAdapter, then gives the refresh helper an
                // empty list so results for the previous selection are cleared from the lower
                // list.
                list.clear();
                list.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                mRefreshHelper.setData(new ArrayList(), "", 0);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Handles challenge_update events whose value1 is a challenge id: the first challenge row with
     * that id has its detail refetched; nothing happens when no challenge list was built or no row
     * matches.
     */
    @Subscribe
    public void socketEvent(EventBean event) {
        if ("challenge_update".equals(event.getTag())) {
            if (challengeAdapter == null) return;
            // Records the row position at event time; it is handed to getDetail along with the id.
            int index = 0;
            for (HomeChallengeBean data : challengeAdapter.getData()) {
                if (data.getId().equals(event.getValue1())) {
                    getDetail(event.getValue1(), index);
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Fetches one challenge by id; no loading dialog is shown for this background refresh, so
     * onFinish has nothing to dismiss.
     */
    private void getDetail(String id, int index) {
        // Replaces the row whose id still matches when the detail arrives.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(HomeApiServer.class).getChallengePageDetail(id, StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(this) {
            @Override
            protected void onSuccess(HomeChallengeBean data, String SuccessMsg) {
                if (data == null) return;
                // If no row still has this id when the detail arrives, the fetched bean is dropped
                // and the list is not redrawn.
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
}
