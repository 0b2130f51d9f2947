/*
 * Shows the auctions the user took part in as six tabs, each backed by a UserAuctionFragment
 * created with a status string. getFragments and getFragmentTitles return lists of the same length
 * and order. The first fragment uses an empty status and goes with the first title, then statuses
 * "0" to "4" follow the remaining five titles.
 */
package com.alnoren.meta.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lw.baselibrary.base.AbsTabLayoutActivity;

import java.util.ArrayList;
import java.util.List;

public class UserAuctionActivity extends AbsTabLayoutActivity {

    public static void open(Context context ) {
        if (context == null) return;
        Intent intent = new Intent(context, UserAuctionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle("我参与的拍卖");
        // Runs after super.onCreate and after the title is set, so the base activity is
        // initialized before the pager is built.
        initViewPager();
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        // The empty status goes with the first title; the next five statuses line up index by
        // index with the titles below.
        list.add(UserAuctionFragment.getInstance(""));
        list.add(UserAuctionFragment.getInstance("0"));
        list.add(UserAuctionFragment.getInstance("1"));
        list.add(UserAuctionFragment.getInstance("2"));
        list.add(UserAuctionFragment.getInstance("3"));
        list.add(UserAuctionFragment.getInstance("4"));
        return list;
    }

    @Override
    public List<String> getFragmentTitles() {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("竞拍中");
        list.add("未中拍");
        list.add("待支付");
        list.add("已支付");
        list.add("违约");
        return list;
    }

}
