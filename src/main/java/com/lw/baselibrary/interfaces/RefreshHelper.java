/*
 * Drives a paged RecyclerView list for a screen supplied through BaseRefreshCallBack. init takes
 * the refresh layout, RecyclerView and adapter from the callback and wires pull-to-refresh and
 * load-more to page requests. Each request goes back to the callback with a page number and page
 * size, and the screen answers by passing the returned rows to setData. mRequestPage remembers the
 * page last asked for and decides whether setData replaces or appends. mPageIndex moves forward
 * only when a later page brings rows, so the next load-more asks for the page after the last one
 * shown.
 */
package com.lw.baselibrary.interfaces;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lw.baselibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的下拉刷新与分页加载
 * <pre>
 * mRefreshHelper = new RefreshHelper(this, new BaseRefreshCallBack(this) {...});
 * mRefreshHelper.init(20);                 // 每页 20 条
 * mRefreshHelper.onDefaultMRefresh(true);  // 请求第 1 页
 * // 请求成功后：
 * mRefreshHelper.setData(list, "暂无数据", R.mipmap.none_data);
 * </pre>
 * 第 1 页替换列表，之后的页追加；一页不满时不再加载更多；列表为空时显示空视图（图片 + 文字）。
 *
 * @param <T> 列表数据类型
 */
public class RefreshHelper<T> {

    private final Context mContext;
    private final BaseRefreshCallBack mCallBack;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;

    /** 适配器使用的列表 */
    private final List<T> mDataList = new ArrayList<>();

    /** 已经显示到的页 */
    private int mPageIndex = 1;
    /** 最近请求的页 */
    private int mRequestPage = 1;
    /**
     * Page size used for every request; setData treats a page shorter than this as the last one.
     */
    private int mLimit = 10;

    private View mEmptyView;

    public RefreshHelper(Context context, BaseRefreshCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
    }

    /**
     * 初始化（竖直列表）
     *
     * @param limit 每页条数
     */
    public RefreshHelper<T> init(int limit) {
        return init(limit, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @SuppressWarnings("unchecked")
    public RefreshHelper<T> init(int limit, RecyclerView.LayoutManager layoutManager) {
        mLimit = limit;
        mPageIndex = 1;
        View refreshLayout = mCallBack.getRefreshLayout();
        // Refresh and load-more listeners are set only when getRefreshLayout returns a
        // SmartRefreshLayout; otherwise only onDefaultMRefresh can start a request.
        if (refreshLayout instanceof SmartRefreshLayout) {
            mRefreshLayout = (SmartRefreshLayout) refreshLayout;
            mRefreshLayout.setOnRefreshListener(layout -> onMRefresh(false));
            mRefreshLayout.setOnLoadmoreListener(layout -> onMLoadMore());
        }
        mRecyclerView = mCallBack.getRecyclerView();
        // The adapter is built over mDataList, so an adapter that is not a BaseQuickAdapter still
        // sees every row setData adds.
        mAdapter = mCallBack.getAdapter(mDataList);
        if (mRecyclerView != null) {
            if (layoutManager != null) {
                mRecyclerView.setLayoutManager(layoutManager);
            }
            mRecyclerView.setAdapter(mAdapter);
        }
        return this;
    }

    /**
     * 请求第 1 页
     *
     * @param isShowLoading 是否显示加载框
     */
    public void onDefaultMRefresh(boolean isShowLoading) {
        onMRefresh(isShowLoading);
    }

    private void onMRefresh(boolean isShowLoading) {
        mRequestPage = 1;
        mCallBack.getListDataRequest(mRequestPage, mLimit, isShowLoading);
    }

    /**
     * 请求下一页
     */
    private void onMLoadMore() {
        // Example: after pages 1 and 2 were shown, mPageIndex is 2, so load-more asks for page 3;
        // a failed or empty page 3 leaves it at 2, and the next load-more asks for 3 again.
        mRequestPage = mPageIndex + 1;
        mCallBack.getListDataRequest(mRequestPage, mLimit, false);
    }

    /**
     * 请求的一页数据到了
     *
     * @param data      这一页的数据（null 视为空）
     * @param emptyText 列表为空时的文字
     * @param emptyImg  列表为空时的图片（0 时不显示图片）
     */
    @SuppressWarnings("unchecked")
    public void setData(List<T> data, String emptyText, int emptyImg) {
        // Copying turns a null page into an empty one and limits page.size() to this page alone
        // for the last-page check below.
        List<T> page = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // This reads mRequestPage, so setData must answer the latest request.
        if (mRequestPage <= 1) {
            // 第 1 页：替换
            mPageIndex = 1;
            mDataList.clear();
        } else if (!page.isEmpty()) {
            // 之后的页：追加
            mPageIndex = mRequestPage;
        }
        mDataList.addAll(page);

        if (mDataList.isEmpty()) {
            showEmptyView(emptyText, emptyImg);
        }
        // A BaseQuickAdapter gets the whole list through replaceData; other adapters already hold
        // mDataList and only need a refresh.
        if (mAdapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) mAdapter).replaceData(mDataList);
        } else if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mRefreshLayout != null) {
            // Both are finished because the answer may belong to either a pull-to-refresh or a
            // load-more. Example: with limit 20, a page of 5 rows marks load-more finished; a page
            // of 20 leaves it open, and a following empty page closes it.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            // 一页不满：没有更多
            mRefreshLayout.setLoadmoreFinished(page.size() < mLimit);
        }
    }

    private void showEmptyView(String emptyText, int emptyImg) {
        if (!(mAdapter instanceof BaseQuickAdapter) || mRecyclerView == null) {
            return;
        }
        // The empty view is inflated once and reused, refilled with the current text and image on
        // each call.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_empty, mRecyclerView, false);
        }
        TextView tv = mEmptyView.findViewById(R.id.base_empty_text);
        ImageView iv = mEmptyView.findViewById(R.id.base_empty_img);
        tv.setText(TextUtils.isEmpty(emptyText) ? "" : emptyText);
        if (emptyImg != 0) {
            iv.setImageResource(emptyImg);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        ((BaseQuickAdapter) mAdapter).setEmptyView(mEmptyView);
    }
}
