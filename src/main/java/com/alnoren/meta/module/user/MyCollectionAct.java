/*
 * Hosts two collection lists behind a row of tabs: a horizontal RecyclerView of TabBean entries on
 * top and a view pager below. The pager holds a MyCollectionFragment and then a
 * MyCollectionPageFragment. afterCreate builds the lists, then the tabs, then the pager. A tab
 * click marks only the clicked TabBean as selected and moves the pager to the same position, so
 * tab index i has to match fragment index i.
 */
package com.alnoren.meta.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.adapter.TabAdapter;
import com.alnoren.meta.bean.TabBean;
import com.alnoren.meta.databinding.ActMyCollectionBinding;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAct extends AbsBaseLoadActivity {

    /**
     * Tab models, kept in the same order as the fragments list.
     */
    private List<TabBean> list;
    private List<Fragment> fragments;
    private ActMyCollectionBinding mBinding;

    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, MyCollectionAct.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        // The binding is stored because the tab click handler and initViewPager both reach the
        // RecyclerView and the pager through it.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_my_collection, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init has to run first, because initTab and initViewPager add to the lists it creates and
        // would throw a NullPointerException on null lists.
        init();
        initTab();
        initViewPager();
    }

    private void init() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        setActTitle("收藏");
    }

    private void initTab() {
        // Only the first tab starts selected, which matches the pager starting on its first page.
        list.add(new TabBean().setName("藏品").setSelect(true));
        list.add(new TabBean().setName("藏品包"));
        TabAdapter adapter = new TabAdapter(list);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            TabBean item = adapter.getItem(position);
            // Every flag is cleared before the clicked one is set, so clicking the tab that is
            // already selected leaves exactly that tab selected.
            for (TabBean bean : adapter.getData()) {
                bean.setSelect(false);
            }
            item.setSelect(true);
            adapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(position, true);
        });
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initViewPager() {
        fragments.add(MyCollectionFragment.getInstance());
        fragments.add(MyCollectionPageFragment.getInstance());
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the fragment count (2), so the pager keeps both pages alive instead of
        // rebuilding one on each switch.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }
}
