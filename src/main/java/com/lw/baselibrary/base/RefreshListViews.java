package com.lw.baselibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.R;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.function.Function;

/**
 * Views of layout layout_base_refresh_list: a pull-to-refresh layout around a RecyclerView, and
 * the refresh set-up of the list screens (AbsRefreshListActivity, AbsRefreshListFragment).
 */
public class RefreshListViews {

    private final View root;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rv;

    private RefreshListViews(View root) {
        this.root = root;
        this.refreshLayout = root.findViewById(R.id.refreshLayout);
        this.rv = root.findViewById(R.id.rv);
    }

    public static RefreshListViews inflate(LayoutInflater inflater, ViewGroup parent) {
        return new RefreshListViews(inflater.inflate(R.layout.layout_base_refresh_list, parent, false));
    }

    public View getRoot() {
        return root;
    }

    /** A page request of RefreshHelper, handed on to the screen. */
    interface PageRequest {
        void getListRequest(int pageIndex, int limit, boolean isShowLoading);
    }

    /**
     * A RefreshHelper over these views: the screen gives the adapter (over the helper's list) and
     * the page requests.
     */
    @SuppressWarnings("unchecked")
    RefreshHelper refreshHelper(Context context, int limit, RecyclerView.LayoutManager layoutManager,
                                Function<List, RecyclerView.Adapter> adapter, PageRequest request) {
        RefreshHelper helper = new RefreshHelper(context, new BaseRefreshCallBack(context) {
            @Override
            public View getRefreshLayout() {
                return refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List listData) {
                return adapter.apply(listData);
            }

            @Override
            public void getListDataRequest(int pageIndex, int limit, boolean isShowLoading) {
                request.getListRequest(pageIndex, limit, isShowLoading);
            }
        });
        helper.init(limit, layoutManager);
        return helper;
    }
}
