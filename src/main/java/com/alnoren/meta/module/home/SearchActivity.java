/*
 * Runs a search screen that first shows saved history chips and server-supplied hot keywords, then
 * switches to a paged grid of market results once a keyword is chosen. A keyword can come from the
 * keyboard's search action, a hot item or a history item, and each of these paths ends in
 * openDetail. openDetail stores the keyword and asks RefreshHelper for a fresh first page.
 * RefreshHelper calls back into getListRequest, which picks the fixed-price or auction endpoint
 * from sellType, the tag of the selected tab. Tab changes also restart paging, but only once
 * mRefreshHelper exists.
 */
package com.alnoren.meta.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.databinding.ActSearchBinding;
import com.alnoren.meta.module.home.adapter.SearchHistoryAdapter;
import com.alnoren.meta.module.home.adapter.SearchHotAdapter;
import com.alnoren.meta.module.market.adapter.MarketAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchActivity extends BaseActivity {
    private ActSearchBinding mBinding;
    /**
     * Sent as "name" in every page request; it stays null until openDetail first sets it.
     */
    private String keywords;

    public static void open(Context mContext) {
        // A null context is ignored, so nothing starts.
        if (mContext == null) return;

        mContext.startActivity(new Intent(mContext, SearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_search);
        // The order matters: initListener attaches click listeners to searchHotAdapter and
        // searchHistoryAdapter, which initAdapter creates. The tab listener is registered before
        // initRefreshHelper, so it skips refreshing while mRefreshHelper is still null.
        init();
        initAdapter();
        initListener();
        initRefreshHelper();
    }

    private void init() {
        // Only dictionary entries under "collection.sell.type" with key "0" or "1" become tabs, in
        // dictionary order; each tab's tag holds that key.
        List<DataDictionary> mList2 = new ArrayList<>();
        List<DataDictionary> list = DataDictionaryHelper.getListByParentKey("collection.sell.type");
        for (DataDictionary d : list) {
            if ("0".equals(d.getKey())) {
                mList2.add(d);
            } else if ("1".equals(d.getKey())) {
                mList2.add(d);
            }
        }
        for (DataDictionary d : mList2) {
            TabLayout.Tab tab = mBinding.tl.newTab();
            tab.setTag(d.getKey());
            tab.setText(d.getValue());
            mBinding.tl.addTab(tab);
        }
        // With no matching entries there are no tabs and sellType stays null, so getListRequest
        // falls through to the fixed-price endpoint.
        if (!CollectionUtil.isEmpty(mList2)) {
            sellType = mList2.get(0).getKey();
            // This selection happens before initListener registers the tab listener, so it does
            // not trigger a request.
            mBinding.tl.getTabAt(0).select();
        }
    }

    private SearchHistoryAdapter searchHistoryAdapter;

    private void initAdapter() {
        searchHistoryAdapter = new SearchHistoryAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//方向
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//多行或一行，设置单行时item会被压缩或截断
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//一行若无法排满，设置对齐方式
        mBinding.rvHistory.setLayoutManager(flexboxLayoutManager);
        mBinding.rvHistory.setAdapter(searchHistoryAdapter);

        List<String> list = SPUtilHelper.getSearchHistoryList();
        // The history section is hidden only for a null list; an empty non-null list still shows
        // the section with no chips.
        if (list == null) {
            mBinding.llSearchHistory.setVisibility(View.GONE);
        } else {
            mBinding.llSearchHistory.setVisibility(View.VISIBLE);
            searchHistoryAdapter.addData(list);
        }

        searchHotAdapter = new SearchHotAdapter();
        //重点 禁止rcv滑动
        mBinding.rvHot.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBinding.rvHot.setAdapter(searchHotAdapter);

        // Runs asynchronously; the hot grid stays empty until the response arrives.
        getHotKey();
    }

    private SearchHotAdapter searchHotAdapter;

    private void getHotKey() {
        RetrofitUtils.createApi(AppApiServer.class).getHotKey().enqueue(new BaseResponseListCallBack<String>(this) {
            @Override
            protected void onSuccess(List<String> data, String SucMsg) {
                // Each successful response replaces the whole hot list rather than appending to
                // it.
                searchHotAdapter.replaceData(data);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    private void initListener() {
        mBinding.tvCancel.setOnClickListener(v -> finish());
        mBinding.flDelete.setOnClickListener(v -> {
            showDoubleWarnListen("确认删除该历史记录么?", view -> {
                // This clears the stored history and then hides the section.
                SPUtilHelper.clearSearchHistoryList();
                mBinding.llSearchHistory.setVisibility(View.GONE);
            });
        });
        mBinding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false lets the default editor
                // handling run too. The trimmed text is stored in history before the search
                // starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SPUtilHelper.saveSearchHistory(mBinding.editSearch.getText().toString().trim());
                    openDetail(mBinding.editSearch.getText().toString().trim());
                }
                return false;
            }
        });
        searchHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            String data = (String) adapter.getItem(position);
            // A hot keyword is saved to history, while a history item clicked below is not saved
            // again.
            SPUtilHelper.saveSearchHistory(data);
            mBinding.editSearch.setText(data);
            openDetail(data);
        });
        searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            String data = (String) adapter.getItem(position);
            mBinding.editSearch.setText(data);
            openDetail(data);
        });
        mBinding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag was set in init to the dictionary key, so sellType becomes "0" or "1",
                // and page one reloads with the current keywords.
                sellType = (String) tab.getTag();
                if (mRefreshHelper != null) mRefreshHelper.onDefaultMRefresh(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private RefreshHelper mRefreshHelper;
    private MarketAdapter mAdapter;

    private void initRefreshHelper() {
        // The callback supplies the refresh layout, the list and a new MarketAdapter, and it
        // routes every page load to getListRequest.
        mRefreshHelper = new RefreshHelper(SearchActivity.this, new BaseRefreshCallBack(SearchActivity.this) {

            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List mList) {
                mAdapter = new MarketAdapter(mList);
                mAdapter.setOnItemClickListener((adapter1, view, p) -> {
                    MarketMomentAuctionBean item = mAdapter.getItem(p);
                    // Items with sellType "0" open the fixed-price detail by collection id; any
                    // other value opens the auction detail by item id.
                    if ("0".equals(item.getSellType())) {
                        MarketDetailOnceActivity.open(SearchActivity.this, item.getCollectionId());
                    } else {
                        MarketDetailAuctionActivity.open(SearchActivity.this, item.getId());
                    }
                });
                return mAdapter;
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean showDialog) {
                getListRequest(pageIndex, pageSize, showDialog);
            }
        });
        // Pages hold 10 items, shown in a two-column grid.
        mRefreshHelper.init(10, new GridLayoutManager(SearchActivity.this, 2));
    }

    private String sellType;

    /**
     * Builds a JSON body from pageNum, pageSize and name; for example, page 2 of size 10 sends "2"
     * and "10" as strings. The call is passed to addCall before it is enqueued.
     */
    public void getListRequest(int pageIndex, int pageSize, boolean isShowDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("name", keywords);
        if (isShowDialog) showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call = null;
        // Only "1" selects the auction endpoint; "0", null or any other value selects the
        // fixed-price one.
        if ("1".equals(sellType)) {
            call = RetrofitUtils.createApi(MarketApiServer.class).getMarketAuction(StringUtils.getJsonToString(map));
        } else {
            call = RetrofitUtils.createApi(MarketApiServer.class).getMarketOnce(StringUtils.getJsonToString(map));
        }
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String SucMsg) {
                // An empty first page switches rv to a single-column LinearLayoutManager and sets
                // the flag. The next successful response that does not meet that condition
                // restores the two-column grid. For example, search A returns nothing and rv goes
                // linear; then search B returns items on page 1, the flag is true, and the grid
                // comes back.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(SearchActivity.this, 2));
                }
                // RefreshHelper receives the page together with the empty-state text and image.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * True while rv uses the linear fallback set for an empty first page.
     */
    private boolean isLinearLayoutManager = false;

    private void openDetail(String data) {
        // Hides ll and shows fl before the first page of results for the new keyword is requested.
        mBinding.ll.setVisibility(View.GONE);
        mBinding.fl.setVisibility(View.VISIBLE);
        keywords = data;
        mRefreshHelper.onDefaultMRefresh(true);
    }
}
