/*
 * Supplies pages and tab titles to a ViewPager. addFrag appends fragments and titles to two lists
 * matched by index, then notifies the pager. getCount follows the fragment list, and a position
 * without a title gets an empty one, e.g. three fragments with two titles give "" for page 2.
 */
package com.lw.baselibrary.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * TabLayout + ViewPager 的页面：Fragment 与标题按位置对应
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public TabLayoutAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends rather than replaces, so a second call adds pages after the existing ones.
     */
    public void addFrag(List<Fragment> fragments, List<String> titles) {
        mFragments.addAll(fragments);
        mTitles.addAll(titles);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTitles.size() ? mTitles.get(position) : "";
    }
}
