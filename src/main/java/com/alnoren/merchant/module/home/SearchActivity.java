/*
 * Runs the search entry screen. It shows saved history as wrapping chips and hot keywords fetched
 * from the server in a two-column grid. A typed query, a hot keyword or a history entry each
 * becomes a MarketSearchActivity launch, after which this screen closes. History lives in
 * SPUtilHelper: this screen reads it once at startup, adds to it on typed and hot searches, and
 * clears it on a confirmed delete. onCreate must build the adapters before initListener, because
 * the listeners are attached to them.
 */
package com.alnoren.merchant.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.databinding.ActSearchBinding;
import com.alnoren.merchant.module.home.adapter.SearchHistoryAdapter;
import com.alnoren.merchant.module.home.adapter.SearchHotAdapter;
import com.alnoren.merchant.module.market.MarketSearchActivity;

import java.util.List;

public class SearchActivity extends BaseActivity {
    private ActSearchBinding mBinding;
    private SearchHistoryAdapter searchHistoryAdapter;//搜索历史适配器
    private SearchHotAdapter searchHotAdapter;//热门搜索适配器

    /**
     * Returns silently on a null context, so callers need no null check of their own.
     */
    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_search);
        init();
        initAdapter();
        // Must come after initAdapter, because it sets click listeners on both adapters and they
        // are null until then.
        initListener();
    }

    private void initAdapter() {
        //历史搜索
        searchHistoryAdapter = new SearchHistoryAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.rvHistory.setLayoutManager(flexboxLayoutManager);
        mBinding.rvHistory.setAdapter(searchHistoryAdapter);
        // Only a null list hides the history section; an empty list still shows it, with no chips.
        List<String> list = SPUtilHelper.getSearchHistoryList();
        if (list == null) {
            mBinding.llSearchHistory.setVisibility(View.GONE);
        } else {
            mBinding.llSearchHistory.setVisibility(View.VISIBLE);
            searchHistoryAdapter.addData(list);

        }
        //热门搜索
        searchHotAdapter = new SearchHotAdapter();
        // Two fixed columns, with vertical scrolling turned off so the grid never scrolls inside
        // itself.
        mBinding.rvHot.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBinding.rvHot.setAdapter(searchHotAdapter);
        // Fetched asynchronously each time the screen is created. The grid stays empty until
        // onSuccess replaces its data, and no other path here fills it.
        getHotKey();
    }


    private void getHotKey() {
        RetrofitUtils
                .createApi(AppApiServer.class)
                .getHotKey()
                .enqueue(new BaseResponseListCallBack<String>(SearchActivity.this) {
                    @Override
                    protected void onSuccess(List<String> list, String toast) {
                        searchHotAdapter.replaceData(list);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    private void init() {

    }

    private void initListener() {
        mBinding.tvCancel.setOnClickListener(v -> finish());
        //删除历史搜索
        mBinding.flDelete.setOnClickListener(v -> showDoubleWarnListen("确认删除该历史记录么?", dialog -> {
            // Clears the stored list and hides the section, but the adapter keeps its items until
            // the screen is rebuilt.
            SPUtilHelper.clearSearchHistoryList();
            mBinding.llSearchHistory.setVisibility(View.GONE);
        }));
        //输入框搜索
        mBinding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions fall through, and returning false lets the keyboard run its
                // default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Saves before navigating, so the query is stored even though openDetail
                    // closes this screen.
                    SPUtilHelper.saveSearchHistory(mBinding.editSearch.getText().toString().trim());
                    openDetail(mBinding.editSearch.getText().toString().trim());
                }
                return false;
            }
        });
        //热门搜索
        searchHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = (String) adapter.getItem(position);
            SPUtilHelper.saveSearchHistory(item);
            openDetail(item);
        });
        //历史搜索
        searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> openDetail((String) adapter.getItem(position)));
    }

    private void openDetail(String content) {
        // Finishing right after the launch removes this screen from the back stack, so pressing
        // back from the results skips it.
        MarketSearchActivity.open(this,content);
        finish();
    }
}
