package com.lw.baselibrary.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views of layout layout_base_refresh_list: a pull-to-refresh layout around a RecyclerView.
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
}
