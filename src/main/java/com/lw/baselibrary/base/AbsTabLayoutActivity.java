/*
 * Fills the titled screen with tabs over a ViewPager. The pager gets its fragments only when the
 * subclass calls initViewPager, which builds a TabLayoutAdapter from getFragments and
 * getFragmentTitles.
 */
package com.lw.baselibrary.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lw.baselibrary.adapters.TabLayoutAdapter;

import java.util.List;

/**
 * 带标题栏的分页界面：TabLayout + ViewPager。子类在 onCreate 中设置标题后调用 {@link #initViewPager()}。
 */
public abstract class AbsTabLayoutActivity extends AbsBaseLoadActivity {

    protected TabLayoutViews mTabLayoutBinding;
    protected TabLayoutAdapter mTabLayoutAdapter;

    @Override
    protected View addMainView() {
        mTabLayoutBinding = TabLayoutViews.inflate(getLayoutInflater());
        return mTabLayoutBinding.getRoot();
    }

    /**
     * 页面由 {@link #initViewPager()} 加入（子类的数据准备好之后）
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The pager has no adapter yet at this point, so initViewPager links the tabs again after
        // setting one.
        mTabLayoutBinding.tablayout.setupWithViewPager(mTabLayoutBinding.viewpager);
    }

    /**
     * 加入 {@link #getFragments()} 的页面，标题为 {@link #getFragmentTitles()}
     */
    public void initViewPager() {
        List<Fragment> fragments = getFragments();
        mTabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager());
        mTabLayoutAdapter.addFrag(fragments, getFragmentTitles());
        mTabLayoutBinding.viewpager.setAdapter(mTabLayoutAdapter);
        // Keeps every page in memory, so swiping does not destroy fragments. Math.max keeps the
        // limit at 1 or more; for example, 0 pages still gives 1.
        mTabLayoutBinding.viewpager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        mTabLayoutBinding.tablayout.setupWithViewPager(mTabLayoutBinding.viewpager);
    }

    public abstract List<Fragment> getFragments();

    public abstract List<String> getFragmentTitles();
}
