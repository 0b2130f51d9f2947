package com.lw.baselibrary.interfaces;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * {@link RefreshHelper} 需要界面提供的：刷新布局、列表、适配器和分页请求
 *
 * @param <T> 列表数据类型
 */
public abstract class BaseRefreshCallBack<T> {

    public BaseRefreshCallBack(Context context) {
    }

    /**
     * 刷新布局（SmartRefreshLayout）
     */
    public abstract View getRefreshLayout();

    public abstract RecyclerView getRecyclerView();

    /**
     * 适配器：使用传入的列表（RefreshHelper 在这个列表上增删数据）
     */
    public abstract RecyclerView.Adapter getAdapter(List<T> listData);

    /**
     * 请求一页数据，结果交给 {@link RefreshHelper#setData(List, String, int)}
     *
     * @param pageIndex     页码，从 1 开始
     * @param limit         每页条数
     * @param isShowLoading 是否显示加载框（下拉刷新、加载更多时为 false）
     */
    public abstract void getListDataRequest(int pageIndex, int limit, boolean isShowLoading);
}
