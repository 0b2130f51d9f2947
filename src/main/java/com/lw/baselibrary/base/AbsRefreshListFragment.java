/*
 * Applies the same list wiring as AbsRefreshListActivity, but inside a lazily loading fragment
 * with no title bar. onCreateView inflates the list, lets the subclass set up through afterCreate,
 * and then returns the root. mRefreshHelper stays null until initRefreshHelper runs.
 */
package com.lw.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.interfaces.RefreshHelper;

import java.util.List;

/**
 * 列表 Fragment（懒加载）：下拉刷新、分页加载。子类在 afterCreate 中调用 {@link #initRefreshHelper(int)}，
 * 一般在 lazyLoad 中请求第 1 页。
 */
public abstract class AbsRefreshListFragment extends BaseLazyFragment {

    protected RefreshListViews mRefreshBinding;
    protected RefreshHelper mRefreshHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies layout params, but the root is not attached here; the fragment
        // manager attaches the returned view.
        mRefreshBinding = RefreshListViews.inflate(inflater, container);
        afterCreate(inflater, container, savedInstanceState);
        return mRefreshBinding.getRoot();
    }

    /**
     * 列表视图创建之后调用
     */
    protected abstract void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initRefreshHelper(int limit) {
        // mActivity is set in onAttach, which comes before onCreateView, so it is non-null when
        // called from afterCreate.
        initRefreshHelper(limit, new LinearLayoutManager(mActivity));
    }

    protected void initRefreshHelper(int limit, RecyclerView.LayoutManager layoutManager) {
        mRefreshHelper = mRefreshBinding.refreshHelper(mActivity, limit, layoutManager, this::getListAdapter, this::getListRequest);
    }

    protected abstract RecyclerView.Adapter getListAdapter(List listData);

    protected abstract void getListRequest(int pageIndex, int limit, boolean isShowLoading);
}
