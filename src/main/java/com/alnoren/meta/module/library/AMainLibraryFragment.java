/*
 * Runs a four-tab library screen where a horizontal tab strip drives a ViewPager whose pages are
 * built only on the first lazy load. onCreateView inflates the layout, builds the tab list, wires
 * the click listeners and asks the server for a flag that decides whether the manage menu is
 * offered. The manage button's label and action depend on the selected tab and that flag. Every
 * menu action passes through a user-level permission check before a screen opens. Event-bus
 * messages move the selection to another tab after an item is published or bought.
 */
package com.alnoren.meta.module.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.adapter.TabAdapter;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.bean.TabBean;
import com.alnoren.meta.databinding.FrgMainLibraryBinding;
import com.alnoren.meta.module.user_n.UserObjectExportActivity;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.UserLevelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class AMainLibraryFragment extends BaseLazyFragment {

    private FrgMainLibraryBinding mBinding;
    /**
     * Position of the selected tab, kept in step with the pager; position 2 is the package tab,
     * where the manage button creates a package instead of opening the menu.
     */
    private int currentIndex = 0;
    /**
     * Stays "0" until checkMenu's request replaces it; only "1" shows the "管理" label and lets the
     * menu open, and a null value from the server acts like "0".
     */
    private String showFlag = "0";
    private TabAdapter mAdapter;
    /**
     * Tabs and pages share one order, because initViewPager builds a page for each tab by walking
     * this list.
     */
    private List<TabBean> list;
    private List<Fragment> fragments;
    private UserLevelHelper levelHelper;

    public static AMainLibraryFragment getInstance() {
        AMainLibraryFragment fragment = new AMainLibraryFragment();
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // init creates fragments empty, so this check stops a second lazyLoad from appending a
        // duplicate set of pages.
        if (CollectionUtil.isEmpty(fragments)) {
            initViewPager();
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_main_library, null, false);

        // init must run first because it creates the list that initTab fills; checkMenu runs last
        // because its onFinish writes the label into tvManage.
        init();
        initTab();
        initListener();
        checkMenu();
        return mBinding.getRoot();
    }

    private void init() {
        levelHelper = new UserLevelHelper(mActivity);
        list = new ArrayList<>();
        fragments = new ArrayList<>();

        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        // The status-bar spacer uses whichever is larger, the reported status-bar height or 25dp
        // in pixels, so it keeps a minimum height.
        layoutParams.height = Math.max(DisplayHelper.getStatusBarHeight(mActivity), DisplayHelper.dp2px(mActivity, 25));
        mBinding.vStatusBar.setLayoutParams(layoutParams);
    }

    private void initListener() {
        mBinding.tvManage.setOnClickListener(view -> {
            // On the package tab the button goes straight to the right-14 check; on other tabs it
            // only opens the menu overlay when showFlag is "1", and otherwise does nothing.
            if (currentIndex == 2) {
                doLevelCheck(UserLevelHelper.LEVEL_RIGHT_14);
            } else {
                if ("1".equals(showFlag)) mBinding.flManage.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the overlay backdrop closes the menu.
        mBinding.flManage.setOnClickListener(view -> mBinding.flManage.setVisibility(View.GONE));

        // Each menu entry closes the overlay first and then checks its own right; doLevelCheck's
        // onSuccess maps that right to the screen it opens.
        mBinding.llCreate.setOnClickListener(v -> {
            mBinding.flManage.setVisibility(View.GONE);
            doLevelCheck(UserLevelHelper.LEVEL_RIGHT_10);
        });

        mBinding.llImport.setOnClickListener(v -> {
            mBinding.flManage.setVisibility(View.GONE);
            doLevelCheck(UserLevelHelper.LEVEL_RIGHT_11);

        });

        mBinding.llExport.setOnClickListener(v -> {
            mBinding.flManage.setVisibility(View.GONE);
            doLevelCheck(UserLevelHelper.LEVEL_RIGHT_12);
        });

        mBinding.llList.setOnClickListener(v -> {
            mBinding.flManage.setVisibility(View.GONE);
            doLevelCheck(UserLevelHelper.LEVEL_RIGHT_13);
        });

        // This shortcut skips the menu and showFlag and checks the same right as the create entry.
        mBinding.ivCreate.setOnClickListener(view -> doLevelCheck(UserLevelHelper.LEVEL_RIGHT_10));
    }

    private void initTab() {
        // The key picks the page type in initViewPager, and the order fixes positions 0 to 3; the
        // event handler and the currentIndex checks depend on "s" at 1 and "p" at 2. The first tab
        // starts selected to match currentIndex 0.
        list.add(new TabBean().setKey("m").setName("我的藏品").setSelect(true));
        list.add(new TabBean().setKey("s").setName("售卖藏品"));
        list.add(new TabBean().setKey("p").setName("藏品包"));
        list.add(new TabBean().setKey("a").setName("我的头像"));

        mAdapter = new TabAdapter(list);
        // Clears every selection, marks the clicked tab, redraws the strip, then updates the index
        // and label before scrolling the pager. For example, clicking position 2 gives "发包", while
        // position 0 gives "管理" when showFlag is "1" and an empty label otherwise.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            TabBean tabBean = mAdapter.getItem(i);
            for (TabBean item : mAdapter.getData()) {
                item.setSelect(false);
            }
            tabBean.setSelect(true);
            mAdapter.notifyDataSetChanged();
            currentIndex = i;

            mBinding.tvManage.setText(
                    currentIndex == 2 ? "发包" :
                            "1".equals(showFlag) ? "管理" : ""
            );

            mBinding.vp.setCurrentItem(i, true);
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * A key with no branch adds no page, which would shift every later page off its tab.
     */
    private void initViewPager() {
        for (TabBean tabBean : list) {
            if ("s".equals(tabBean.getKey())) {
                fragments.add(LibraryMomentSaleFragment.getInstance(tabBean.getKey()));
            } else if ("m".equals(tabBean.getKey())) {
                // "m" and "a" share LibraryMomentFragment and differ only in the second argument,
                // "0" or "1".
                fragments.add(LibraryMomentFragment.getInstance(tabBean.getKey(), "0"));
            } else if ("p".equals(tabBean.getKey())) {
                fragments.add(LibraryPackageFragment.getInstance(tabBean.getKey()));
            } else if ("a".equals(tabBean.getKey())) {
                fragments.add(LibraryMomentFragment.getInstance(tabBean.getKey(), "1"));
            }
        }
        // Page changes come from the tab click handler and the event handler through
        // setCurrentItem.
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // The offscreen limit equals the page count, 4 here, so every page is kept once created
        // instead of being rebuilt when scrolled away.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    /**
     * The callback shows loading on start and hides it on finish. On success the captured rightId
     * chooses the screen to open, and on failure the message is shown in a fail dialog.
     */
    private void doLevelCheck(String rightId) {
        levelHelper.check(rightId, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                // Rights 10 to 14 open create, import, export, set list and package create; any
                // other id opens nothing.
                if (UserLevelHelper.LEVEL_RIGHT_10.equals(rightId)) {
                    LibraryMomentCreateActivity.open(mActivity);
                } else if (UserLevelHelper.LEVEL_RIGHT_11.equals(rightId)) {
                    LibraryMomentImportActivity.open(mActivity);
                } else if (UserLevelHelper.LEVEL_RIGHT_12.equals(rightId)) {
                    UserObjectExportActivity.open(mActivity);
                } else if (UserLevelHelper.LEVEL_RIGHT_13.equals(rightId)) {
                    LibraryGatherActivity.open(mActivity);
                } else if (UserLevelHelper.LEVEL_RIGHT_14.equals(rightId)) {
                    LibraryPackageCreateActivity.open(mActivity);
                }
            }

            @Override
            public void onFailed(String msg) {
                UITipDialog.showFail(mActivity, msg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * "moment_pub_suc" selects tab 1 (sale) and "market_moment_pay_suc" selects tab 0. Both repeat
     * the tab click logic by hand, and list.get assumes the four tabs added in initTab.
     */
    @Subscribe
    public void event(EventBean bean) {
        if ("moment_pub_suc".equals(bean.getTag())) {//藏品在售市场发布后
            for (TabBean tabBean : list) {
                tabBean.setSelect(false);
            }
            currentIndex = 1;
            list.get(1).setSelect(true);
            mAdapter.notifyDataSetChanged();

            mBinding.tvManage.setText(
                    currentIndex == 2 ? "发包" :
                            "1".equals(showFlag) ? "管理" : ""
            );

            mBinding.vp.setCurrentItem(1);
        } else if (bean.equalsTag("market_moment_pay_suc")) {//藏品购买成功后
            // The pager is moved to page 0 here and again below once the tab state and label are
            // updated.
            mBinding.vp.setCurrentItem(0);
            for (TabBean tabBean : list) {
                tabBean.setSelect(false);
            }
            currentIndex = 0;
            list.get(0).setSelect(true);
            mAdapter.notifyDataSetChanged();

            mBinding.tvManage.setText(
                    currentIndex == 2 ? "发包" :
                            "1".equals(showFlag) ? "管理" : ""
            );

            mBinding.vp.setCurrentItem(currentIndex, true);
        }
    }

    /**
     * Requests the "put_on" system parameter, with the map sent as a JSON string. Success stores
     * the flag. onFinish refreshes the label after success or failure, so a failed request leaves
     * the default "0" and an empty label unless the package tab is selected.
     */
    private void checkMenu() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "put_on");
        Call<BaseResponseModel<SystemConfigListModel>> call =
                RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(mActivity) {

            @Override
            protected void onSuccess(SystemConfigListModel data, String msg) {
                // With no data the previous flag is kept.
                if (data == null) {
                    return;
                }
                showFlag = data.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                mBinding.tvManage.setText(
                        currentIndex == 2 ? "发包" :
                                "1".equals(showFlag) ? "管理" : ""
                );
            }
        });
    }
}
