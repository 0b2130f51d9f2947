/*
 * Top-level library screen with four tabs of collection pages and a manage menu that opens the
 * create, import, export, ledger and package screens. onCreateView builds the tab strip and click
 * handlers and asks the server whether the manage menu may be shown; the pages themselves are
 * created later, in lazyLoad. Tab clicks, EventBus events and the server reply all share
 * currentIndex and showFlag, which together decide the label on the manage button. Each action
 * started from the menu or the create icon goes through a user-level check before its screen
 * opens.
 */
package com.alnoren.merchant.module.library;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.adapter.TabAdapter;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.bean.TabBean;
import com.alnoren.merchant.databinding.FrgMainLibraryBinding;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.UserLevelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class AMainLibraryFragment extends BaseLazyFragment {
    private FrgMainLibraryBinding mBinding;
    private List<Fragment> fragments;
    private TabAdapter mAdapter;
    private List<TabBean> list;
    /**
     * Position of the selected tab. Position 2 is the package tab, where the manage button becomes
     * a package action.
     */
    private int currentIndex = 0;
    private UserLevelHelper levelHelper;
    /**
     * Starts as "0" and changes only from the server reply in checkMenu.
     */
    private String showFlag = "0";// 是否显示管理

    public static AMainLibraryFragment getInstance() {
        return new AMainLibraryFragment();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // Pages are made only once, and later lazyLoad calls find the list filled and do nothing.
        // initViewPager reads the tab list, so initTab must already have run in onCreateView.
        if (CollectionUtil.isEmpty(fragments)) {
            initViewPager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_main_library,
                null, false);
        // init creates the lists and the helper that initTab and the listeners use, so it must run
        // first.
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
        //手机状态栏高度
        ViewGroup.LayoutParams params = mBinding.vStatusBar.getLayoutParams();
        // Uses the reported status bar height, but never less than 25 dp.
        params.height = Math.max(DisplayHelper.getStatusBarHeight(mActivity),
                DisplayHelper.dp2px(mActivity, 25));
        mBinding.vStatusBar.setLayoutParams(params);
    }

    private void initListener() {
        mBinding.tvManage.setOnClickListener(v -> {//管理
            // On the package tab the button creates a package directly. On other tabs it opens the
            // overlay menu only when showFlag is "1"; otherwise the click does nothing.
            if (currentIndex == 2) {
                doLevelCheck(UserLevelHelper.LEVEL_RIGHT_14);
            } else {
                if ("1".equals(showFlag)) {
                    mBinding.flManage.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.flManage.setOnClickListener(v -> {//取消管理
            // A tap on the overlay itself closes it, and each menu item below also closes it
            // before running its check.
            mBinding.flManage.setVisibility(View.GONE);
        });
        mBinding.llCreate.setOnClickListener(v -> {//创建藏品
            mBinding.flManage.setVisibility(View.GONE);
            doLevelCheck(UserLevelHelper.LEVEL_RIGHT_10);
        });
        mBinding.llImport.setOnClickListener(v -> {//导入藏品
            mBinding.flManage.setVisibility(View.GONE);
            doLevelCheck(UserLevelHelper.LEVEL_RIGHT_11);
        });
        mBinding.llExport.setOnClickListener(v -> {//导出藏品
            mBinding.flManage.setVisibility(View.GONE);
            doLevelCheck(UserLevelHelper.LEVEL_RIGHT_12);
        });
        mBinding.llList.setOnClickListener(v -> {//元宇宙台账
            mBinding.flManage.setVisibility(View.GONE);
            doLevelCheck(UserLevelHelper.LEVEL_RIGHT_13);
        });
        mBinding.ivCreate.setOnClickListener(v -> {//创作藏品
            doLevelCheck(UserLevelHelper.LEVEL_RIGHT_10);
        });
    }

    private void initTab() {
        // Tab order fixes page order: positions 0 to 3 are m, s, p and a. Other code here relies
        // on 1 being the sale tab and 2 the package tab.
        list.add(new TabBean().setKey("m").setName("我的藏品").setSelect(true));
        list.add(new TabBean().setKey("s").setName("售卖藏品"));
        list.add(new TabBean().setKey("p").setName("藏品包"));
        list.add(new TabBean().setKey("a").setName("我的头像"));
        mAdapter = new TabAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TabBean mBean = mAdapter.getItem(position);
            // Clears every tab and then selects the tapped one, so exactly one stays marked.
            for (TabBean bean : mAdapter.getData()) {
                bean.setSelect(false);
            }
            mBean.setSelect(true);
            mAdapter.notifyDataSetChanged();
            currentIndex = position;
            // Label rule: the package tab shows "发包", and other tabs show "管理" when showFlag is
            // "1" and empty text otherwise. For example, tab 0 with flag "0" leaves the button
            // blank.
            mBinding.tvManage.setText(currentIndex == 2 ? "发包" :
                    "1".equals(showFlag) ? "管理" : "");
            mBinding.vp.setCurrentItem(position, true);
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initViewPager() {
        for (TabBean bean : list) {
            // Pages are added in tab-list order, so each pager index equals its tab position. "m"
            // and "a" reuse the same page class and are told apart by the second argument, "0" or
            // "1".
            if (bean.getKey().equals("s")) {
                fragments.add(LibraryMomentSaleFragment.getInstance(bean.getKey()));// 售卖藏品
            } else if (bean.getKey().equals("m")) {
                fragments.add(LibraryMomentFragment.getInstance(bean.getKey(), "0"));// 我的藏品
            } else if (bean.getKey().equals("p")) {
                fragments.add(LibraryPackageFragment.getInstance(bean.getKey()));// 藏品包
            } else if (bean.getKey().equals("a")) {
                fragments.add(LibraryMomentFragment.getInstance(bean.getKey(), "1"));// 我的头像
            }
        }
        mBinding.vp.setEnabled(false);// 禁止左右滑动
        mBinding.vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // A limit equal to the page count keeps all four pages alive, so switching tabs does not
        // recreate them.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    private void doLevelCheck(String rightId) {
        // The loading dialog is shown in onStart and closed in onFinish, while onSuccess opens a
        // screen and onFailed shows the message.
        levelHelper.check(rightId, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                // Each right ID maps to one screen: 10 opens create, 11 import, 12 export, 13 the
                // ledger and 14 package create.
                if (UserLevelHelper.LEVEL_RIGHT_10.equals(rightId)) {
                    LibraryMomentCreateActivity.open(mActivity);
                } else if (UserLevelHelper.LEVEL_RIGHT_11.equals(rightId)) {
                    LibraryMomentImportActivity.open(mActivity);
                } else if (UserLevelHelper.LEVEL_RIGHT_12.equals(rightId)) {
                    LibraryMomentExportActivity.open(mActivity);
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

    @Subscribe
    public void event(EventBean bean) {
        // Both branches repeat the tab-click steps: clear the selections, mark one tab, refresh
        // the adapter, reset the label and move the pager.
        if (bean.getTag().equals("moment_pub_suc")) {
            //发布成功后切换到售卖藏品
            for (TabBean bean1 : list) {
                bean1.setSelect(false);
            }
            // Index 1 is the sale tab in initTab's order.
            currentIndex = 1;
            list.get(1).setSelect(true);
            mAdapter.notifyDataSetChanged();
            mBinding.tvManage.setText(currentIndex == 2 ? "发包" :
                    "1".equals(showFlag) ? "管理" : "");
            mBinding.vp.setCurrentItem(currentIndex);
        } else if (bean.equalsTag("market_moment_pay_suc")) {
            //购买成功后切换到我的藏品
            mBinding.vp.setCurrentItem(0);
            for (TabBean bean1 : list) {
                bean1.setSelect(false);
            }
            // Index 0 is the first tab, "我的藏品".
            currentIndex = 0;
            list.get(0).setSelect(true);
            mAdapter.notifyDataSetChanged();
            mBinding.tvManage.setText(currentIndex == 2 ? "发包" :
                    "1".equals(showFlag) ? "管理" : "");
            mBinding.vp.setCurrentItem(currentIndex, true);
        }
    }

    //判断是否显示管理菜单
    private void checkMenu() {
        // Requests the "put_on" configuration, sent as a JSON string.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "put_on");
        Call<BaseResponseModel<SystemConfigListModel>> mCall = RetrofitUtils
                .createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(paramMap));
        // The call is registered with the base fragment before it is queued.
        addCall(mCall);
        mCall.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(mActivity) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMsg) {
                // A null body leaves showFlag at its current value.
                if (data == null) return;
                //0：不显示 1：显示
                showFlag = data.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                // Runs after success or failure, so the label is refreshed either way; after a
                // failure it reflects the unchanged flag.
                mBinding.tvManage.setText(currentIndex == 2 ? "发包" :
                        "1".equals(showFlag) ? "管理" : "");
            }
        });
    }

}
