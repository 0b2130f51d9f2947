/*
 * Holds the tab bar and pager of the tab layout, looked up by id once at inflation, for
 * AbsTabLayoutActivity.
 */
package com.lw.baselibrary.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lw.baselibrary.R;

/**
 * Views of layout layout_base_tablayout: tabs above a ViewPager.
 */
public class TabLayoutViews {

    private final View root;
    public final TabLayout tablayout;
    public final ViewPager viewpager;

    private TabLayoutViews(View root) {
        this.root = root;
        this.tablayout = root.findViewById(R.id.base_tablayout);
        this.viewpager = root.findViewById(R.id.base_viewpager);
    }

    public static TabLayoutViews inflate(LayoutInflater inflater) {
        // No parent is given because AbsBaseLoadActivity adds this root to its content frame with
        // MATCH_PARENT params.
        return new TabLayoutViews(inflater.inflate(R.layout.layout_base_tablayout, null, false));
    }

    public View getRoot() {
        return root;
    }
}
