/*
 * Supplies the list layout as the content of the titled screen. It wires that layout to a
 * RefreshHelper, which calls back into the subclass through method references for adapters and
 * page requests. The subclass must call initRefreshHelper before using mRefreshHelper, which stays
 * null until then.
 */
package com.lw.baselibrary.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.interfaces.RefreshHelper;

import java.util.List;

/**
 * 带标题栏的列表界面：下拉刷新、分页加载。子类在 afterCreate 中调用 {@link #initRefreshHelper(int)}，
 * 实现适配器 {@link #getListAdapter(List)} 与分页请求 {@link #getListRequest(int, int, boolean)}，
 * 请求成功后调用 mRefreshHelper.setData(...)。
 */
public abstract class AbsRefreshListActivity extends AbsBaseLoadActivity {

    protected RefreshListViews mRefreshBinding;
    protected RefreshHelper mRefreshHelper;

    @Override
    protected View addMainView() {
        // Inflated with no parent because AbsBaseLoadActivity adds the root to its frame with
        // MATCH_PARENT params.
        mRefreshBinding = RefreshListViews.inflate(getLayoutInflater(), null);
        return mRefreshBinding.getRoot();
    }

    /**
     * @param limit 每页条数
     */
    protected void initRefreshHelper(int limit) {
        initRefreshHelper(limit, new LinearLayoutManager(this));
    }

    protected void initRefreshHelper(int limit, RecyclerView.LayoutManager layoutManager) {
        mRefreshHelper = mRefreshBinding.refreshHelper(this, limit, layoutManager, this::getListAdapter, this::getListRequest);
    }

    /**
     * 列表适配器（使用传入的列表）
     */
    protected abstract RecyclerView.Adapter getListAdapter(List listData);

    /**
     * 请求一页
     */
    protected abstract void getListRequest(int pageIndex, int limit, boolean isShowLoading);
}
