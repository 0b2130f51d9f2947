/*
 * Shows a collection item's models in two tabs, "hold" and "sale". Each tab is backed by a
 * LibraryMomentModelFragment built from the item id and the tab key. A horizontal RecyclerView
 * acts as the tab strip and switches a ViewPager page with the same index. The item id arrives in
 * the "dataSign" extra set by open(). onCreate must create the lists, fill the tabs and only then
 * build the pages, because the pages are made from the tab list.
 */
package com.alnoren.meta.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.base.BaseActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.adapter.TabAdapter;
import com.alnoren.meta.bean.TabBean;
import com.alnoren.meta.databinding.ActLibraryMomentModelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 藏品模型
 */
public class LibraryMomentModelActivity extends BaseActivity {

    private ActLibraryMomentModelBinding mBinding;

    private String momentId;

    private List<TabBean> list;
    private TabAdapter mAdapter;

    private List<Fragment> fragments;

    /**
     * A null context returns without doing anything; the id is stored under "dataSign", which init
     * reads back.
     */
    public static void open(Context mContext, String momentId) {
        if (mContext == null) return;
        Intent intent = new Intent(mContext, LibraryMomentModelActivity.class);
        intent.putExtra("dataSign", momentId);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_library_moment_model);
        init();
        initTab();
        initListener();
        // Runs after initTab because it creates one page per entry in the tab list.
        initViewPager();
    }

    private void init() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        momentId = getIntent().getStringExtra("dataSign");
    }

    private void initTab() {
        // The first tab starts selected, matching the pager's default page 0.
        list.add(new TabBean().setKey("hold").setName("珍藏中").setSelect(true));
        list.add(new TabBean().setKey("sale").setName("售卖中"));
        mAdapter = new TabAdapter(list);
        // Tabs and pages share the same index order, so the tapped position is also the page to
        // show, with a smooth scroll.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TabBean item = mAdapter.getItem(position);
            List<TabBean> datas = mAdapter.getData();
            for (TabBean data : datas) {
                data.setSelect(false);
            }
            item.setSelect(true);
            mAdapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(position, true);
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initListener() {
        mBinding.llFinish.setOnClickListener(v -> {
            finish();
        });
    }

    private void initViewPager() {
        for (TabBean bean : list) {
            fragments.add(LibraryMomentModelFragment.getInstance(momentId, bean.getKey()));
        }
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With two tabs the limit is 2, which keeps both pages alive.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }
}
