/*
 * Hosts six main pages as fragments in one container, with a horizontal list of bottom tabs.
 * addTab fills mTabs and mFragments in the same order, so one index names the same tab in both
 * lists. setCurrentItem hides the page that is showing, then shows or adds the chosen one, and
 * marks the matching tab as selected. setCurrentModule turns a module key into that index. onEvent
 * reacts to bus events by switching tabs or by opening the upgrade screen.
 */
package com.alnoren.meta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alnoren.meta.adapter.MainBottomTabAdapter;
import com.alnoren.meta.bean.NavigationBean;
import com.alnoren.meta.databinding.ActMainBinding;
import com.alnoren.meta.module.home_n.AMainHomeFragment;
import com.alnoren.meta.module.library.AMainLibraryFragment;
import com.alnoren.meta.module.market.AMainMarketFragment;
import com.alnoren.meta.module.meta.AMainMetaFragment;
import com.alnoren.meta.module.social.AMainSocialFragment;
import com.alnoren.meta.module.user.AMainUserFragment2;
import com.alnoren.meta.socket.JWebSocketClient;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The main screen: a bottom bar of tabs, each hosting one main page. Other screens switch the tab
 * by posting main_set_current_item with the module as value1.
 */
public class MainActivity extends BaseActivity {

    /**
     * The module keys are matched against NavigationBean.getModule() in setCurrentModule; other
     * screens send them as value1 of main_set_current_item.
     */
    public static final String MODULE_HOME = "home";
    public static final String MODULE_MARKET = "market";
    public static final String MODULE_META = "meta";
    public static final String MODULE_SOCIAL = "social";
    public static final String MODULE_LIBRARY = "library";
    public static final String MODULE_MINE = "mine";

    private ActMainBinding mBinding;
    private MainBottomTabAdapter mTabAdapter;
    private final List<NavigationBean> mTabs = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * -1 means no page is showing yet, so the first setCurrentItem has nothing to hide and does
     * not treat index 0 as already current.
     */
    private int mCurrent = -1;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK allows a context that is not an Activity to start this screen; CLEAR_TOP closes
        // any screens stacked above an existing main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_main);
        // After recreation the fragment manager has put the old fragments back into fl_container,
        // while initTabs builds the list again and mCurrent restarts at -1. Those restored
        // fragments are removed so that only pages added by setCurrentItem occupy the container.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.fl_container) {
                    restored.remove(f);
                }
            }
            // commitNow finishes the removal before setCurrentItem(0) adds the home page to the
            // same container.
            restored.commitNowAllowingStateLoss();
        }
        initTabs();
        setCurrentItem(0);
    }

    private void initTabs() {
        // The call order fixes the tab indexes: home 0, market 1, meta 2, social 3, library 4,
        // mine 5.
        addTab(MODULE_HOME, getString(R.string.main_tab_home), R.mipmap.main_home, R.mipmap.main_home_un, AMainHomeFragment.getInstance());
        addTab(MODULE_MARKET, getString(R.string.main_tab_market), R.mipmap.main_market, R.mipmap.main_market_un, AMainMarketFragment.getInstance());
        addTab(MODULE_META, getString(R.string.main_tab_meta), R.mipmap.main_meta, R.mipmap.main_meta_un, AMainMetaFragment.getInstance());
        addTab(MODULE_SOCIAL, getString(R.string.main_tab_social), R.mipmap.main_social, R.mipmap.main_social_un, AMainSocialFragment.getInstance());
        addTab(MODULE_LIBRARY, getString(R.string.main_tab_library), R.mipmap.main_library, R.mipmap.main_library_un, AMainLibraryFragment.getInstance());
        addTab(MODULE_MINE, getString(R.string.main_tab_mine), R.mipmap.main_mine, R.mipmap.main_mine_un, AMainUserFragment2.getInstance());

        mTabAdapter = new MainBottomTabAdapter(mTabs);
        // The clicked position indexes mFragments directly, which works only because the two lists
        // are parallel.
        mTabAdapter.setOnItemClickListener((adapter, view, position) -> setCurrentItem(position));
        mBinding.rvTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvTab.setAdapter(mTabAdapter);
    }

    private void addTab(String module, String name, int pic, int darkPic, Fragment fragment) {
        mTabs.add(new NavigationBean(module, name, pic, darkPic));
        mFragments.add(fragment);
    }

    private void setCurrentItem(int position) {
        // Out-of-range or already-current positions are ignored; with six tabs, position 6 or -1
        // does nothing, and tapping the current tab commits nothing.
        if (position < 0 || position >= mFragments.size() || position == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments.get(mCurrent));
        }
        Fragment fragment = mFragments.get(position);
        // A fragment is added once and then only hidden or shown, so each page keeps its views and
        // state across tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment);
        }
        // Allowing state loss avoids an exception when a switch arrives after onSaveInstanceState;
        // such a switch may then be lost.
        transaction.commitAllowingStateLoss();
        mCurrent = position;
        // Every tab's flag is rewritten so that exactly one, the chosen one, is selected before
        // the list redraws.
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setMainSelect(i == position);
        }
        mTabAdapter.notifyDataSetChanged();
    }

    /**
     * A key that matches no tab leaves the current page unchanged.
     */
    private void setCurrentModule(String module) {
        for (int i = 0; i < mTabs.size(); i++) {
            if (mTabs.get(i).getModule().equals(module)) {
                setCurrentItem(i);
                return;
            }
        }
    }

    @Subscribe
    public void onEvent(EventBean bean) {
        // main_set_current_item carries the module key in value1, goto_market always selects the
        // market tab, and an upgrade event opens the upgrade screen unless value2 is "0".
        if (bean.equalsTag("main_set_current_item")) {
            setCurrentModule(bean.getValue1());
        } else if (bean.equalsTag("goto_market")) {
            setCurrentModule(MODULE_MARKET);
        } else if (bean.equalsTag(JWebSocketClient.SOCKET_UPGRADE) && !"0".equals(bean.getValue2())) {
            UpgradeAct.open(this);
        }
    }
}
