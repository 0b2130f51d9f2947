/*
 * Shows the user's followed items in two tabs, each backed by a UserFollowFrg built with a
 * different dataSign. getFragments and getFragmentTitles return lists that pair by index, so
 * fragment "0" sits under 一口价 and fragment "1" under 竞拍. Both lists must keep the same length and
 * order.
 */
package com.alnoren.meta.module.user_n;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lw.baselibrary.base.AbsTabLayoutActivity;
import com.alnoren.meta.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class UserFollowAct extends AbsTabLayoutActivity {

    /**
     * A null context is ignored.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserFollowAct.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle("我的关注");
        // The pager is set up before the title bar and tab strip get the shared page background.
        initViewPager();
        mBaseBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.page_bg_22212B));
        mTabLayoutBinding.tablayout.setBackgroundColor(ContextCompat.getColor(this, R.color.page_bg_22212B));
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserFollowFrg.getInstance("0"));
        fragments.add(UserFollowFrg.getInstance("1"));
        return fragments;
    }

    @Override
    public List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("一口价");
        titles.add("竞拍");
        return titles;
    }
}
