/*
 * Drives the home page: a horizontal banner carousel with a dot indicator, a notice strip that
 * scrolls itself, a row of category tabs and a paged item list run by RefreshHelper. onCreateView
 * builds the views in order and then requests banners, notices and categories. When the category
 * result arrives, tabs are rebuilt and the first one ends up selected; onTabSelected stores its id
 * in category and refreshes the list, which calls getListRequest. The notice strip moves forward
 * through a main-looper Handler that posts itself again every delayMillis; sendHandle and
 * removeHandle start and stop that loop on resume, pause, lazy load, invisibility and each new
 * notice result.
 */
package com.alnoren.meta.module.home_n;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.databinding.FrgMainHome2Binding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home_n.adapter.HomeBannerAdapter;
import com.alnoren.meta.module.home_n.adapter.HomeBannerIndicatorAdapter;
import com.alnoren.meta.module.home_n.adapter.HomeNoticeAdapter;
import com.alnoren.meta.module.home_n.adapter.HomeWaresAdapter;
import com.alnoren.meta.module.home_n.bean.BannerIndicatorBean;
import com.alnoren.meta.module.home_n.bean.HomeCategoryBean;
import com.alnoren.meta.module.home_n.bean.HomePeriodBean;
import com.alnoren.meta.module.home_n.manager.SmoothScrollLayoutManager;
import com.alnoren.meta.presenter.BannerClickPresenter;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/*
 * 首页
 * */
public class AMainHomeFragment extends BaseLazyFragment {
    private HomeWaresAdapter mAdapter;              // 列表适配器
    private HomeBannerAdapter mBannerAdapter;       // 轮播
    private HomeBannerIndicatorAdapter mBannerIndicatorAdapter; // 轮播指示器
    private RefreshHelper mRefreshHelper;           // 下拉刷新工具
    private FrgMainHome2Binding mBinding;
    private BannerClickPresenter bannerPresenter;
    private List<BannerBean> mBannerList;           // 轮播数据
    private List<BannerBean> mNoticeList;           // 公告数据
    private List<BannerIndicatorBean> mBannerIndicatorList; // 轮播指示器数据
    private Handler noticeHandler;                  // 滚动
    /**
     * Running total of the banner list's horizontal scroll dx. It starts at 1 and is reset to 1
     * whenever banners reload, and the scroll listener divides it by a 200dp item width to choose
     * the indicator dot.
     */
    private int mRvScrollX = 1;                     // 轮播滚动
    private int currentIndex = 0;                   // 轮播滚动位置
    private int noticeIndex = 0;                    // 滚动位置
    private int delayMillis = 3500;                 // 滚动间隔
    /**
     * Set when a category tab is selected, so that the next page-1 response scrolls the outer
     * scroll view to the top of the list; that response clears it again.
     */
    private boolean isMoveToTop = false;            // 滚动到顶部
    /**
     * Id of the selected category, taken from the tab's tag and sent as the "category" request
     * parameter; it stays null until a tab is first selected.
     */
    private String category;                        // 类目ID

    public static AMainHomeFragment getInstance() {
        return new AMainHomeFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRefreshHelper != null)
            mRefreshHelper.onDefaultMRefresh(false);
        if (getUserVisibleHint())
            sendHandle();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeHandle();
    }

    @Override
    protected void lazyLoad() {
        if (mRefreshHelper != null)
            mRefreshHelper.onDefaultMRefresh(false);
        sendHandle();
    }

    @Override
    protected void onInvisible() {
        removeHandle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the init calls below matters: init creates the lists that the adapters
        // wrap, and the refresh helper must exist before a category result selects a tab, because
        // onTabSelected calls mRefreshHelper directly.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_main_home2, null, false);
        init();
        initListener();
        initBanner();
        initIndicator();
        initHandler();
        initRefreshHelper();        // 下拉刷新
        getBanner();                // 轮播
        getNotice();                // 公告
        getCategoryList();          // 类目
        return mBinding.getRoot();
    }

    private void init() {
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        // The spacer takes the larger of the reported status bar height and 25dp. For example, a
        // reported 63px at 3x density is compared with 75px, so the spacer is 75px.
        layoutParams.height = Math.max(DisplayHelper.getStatusBarHeight(mActivity), DisplayHelper.dp2px(mActivity, 25));
        mBinding.vStatusBar.setLayoutParams(layoutParams);
        mBannerList = new ArrayList<>();
        bannerPresenter = new BannerClickPresenter(mActivity);
        mBannerIndicatorList = new ArrayList<>();
        mNoticeList = new ArrayList<>();
        // 列表最小高度：屏幕高度减去100dp
        mBinding.rv.setMinimumHeight(DisplayHelper.getScreenHeight(mActivity) - DisplayHelper.dp2px(mActivity, 100));
    }

    private void initListener() {
        mBinding.iv.setOnClickListener(view -> {

        });
        mBinding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab shows a custom 18sp bold white centred label; onTabUnselected
                // sets the custom view back to null so the tab falls back to its default look.
                TextView textView = new TextView(mActivity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTextColor(AMainHomeFragment.this.getResources().getColor(R.color.white));
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
                isMoveToTop = true;
                category = (String) tab.getTag();
                // Passing false reloads the list through the helper, so page 1 is fetched with the
                // new category, and isMoveToTop makes that response scroll back to the list.
                mRefreshHelper.onDefaultMRefresh(false);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void initBanner() {
        mBannerAdapter = new HomeBannerAdapter(mBannerList);
        mBannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            BannerBean bean = mBannerAdapter.getItem(position);
            bannerPresenter.doAction(bean);
        });
        mBinding.rvBanner.setAdapter(mBannerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        mBinding.rvBanner.setLayoutManager(linearLayoutManager);
        mBinding.rvBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no indicators there is no dot to select, and this check also keeps
                // get(index) below from running on an empty list.
                if (CollectionUtil.isEmpty(mBannerIndicatorList))
                    return;
                mRvScrollX = mRvScrollX + dx;
                int itemWidth = DisplayHelper.dp2px(mActivity, 200);
                // Example at 3x density: itemWidth is 600px, and after 1300px of scrolling
                // mRvScrollX is 1301, so the index is 2. The clamp is needed because the banner
                // list holds one more item than there are dots.
                int index = mRvScrollX / itemWidth; // 当前位置
                if (index >= mBannerIndicatorList.size())
                    index = mBannerIndicatorList.size() - 1;
                // Every dot is cleared, one is selected, and the whole indicator list is redrawn
                // on each scroll callback.
                for (BannerIndicatorBean indicatorBean : mBannerIndicatorList) {
                    indicatorBean.setSelect(false);
                }
                mBannerIndicatorList.get(index).setSelect(true);
                mBannerIndicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initIndicator() {
        mBannerIndicatorAdapter = new HomeBannerIndicatorAdapter(mBannerIndicatorList);
        mBinding.rvIndicator.setAdapter(mBannerIndicatorAdapter);
        mBinding.rvIndicator.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
    }

    private void initHandler() {
        noticeIndex = 0;
        // Each message moves noticeIndex forward by one, smooth-scrolls the notice list to it and
        // posts the next message after delayMillis. One posted message therefore keeps the loop
        // alive until removeMessages(0) is called.
        noticeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                noticeIndex++;
                mBinding.rvNotice.smoothScrollToPosition(noticeIndex);
                sendEmptyMessageDelayed(0, delayMillis);
                super.handleMessage(msg);
            }
        };
    }

    // 清除循环，避免产生多个死循环
    private void removeHandle() {
        if (noticeHandler != null) {
            noticeHandler.removeMessages(0);
        }
    }

    // 循环轮播
    private void sendHandle() {
        // The loop starts only when there are at least two notices; with none or one there is
        // nothing to advance to.
        if (noticeHandler != null && mNoticeList.size() > 1) {
            noticeHandler.sendEmptyMessageDelayed(0, delayMillis);
        }
    }

    // 下拉刷新
    private void initRefreshHelper() {
        mRefreshHelper = new RefreshHelper(mActivity, new BaseRefreshCallBack(mActivity) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }
            @Override
            public RecyclerView getRecyclerView() {
                // Nested scrolling is turned off so that the list does not scroll on its own
                // inside the outer scroll view.
                mBinding.rv.setNestedScrollingEnabled(false);
                return mBinding.rv;
            }
            @Override
            public RecyclerView.Adapter getAdapter(List list) {
                return getListAdapter(list);
            }
            @Override
            public void getListDataRequest(int page, int actionType, boolean firstPage) {
                // When the helper asks for page 1 with firstPage set, banners and notices are
                // reloaded along with the list.
                if (page == 1 && firstPage) { // 首次加载
                    getBanner();
                    getNotice();
                }
                getListRequest(page, actionType);
            }
        });
        mRefreshHelper.init(20);
    }

    public void getListRequest(int page, int actionType) {
        HashMap map = new HashMap();
        map.put("pageNum", page);
        // The pageSize parameter is filled from the helper's actionType argument.
        map.put("pageSize", actionType);
        map.put("category", category);
        showLoadingDialog();
        RetrofitUtils.createApi(HomeApiServer.class).getPeriodPage(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomePeriodBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<HomePeriodBean> data, String msg) {
                // A null result returns before isMoveToTop is cleared, so the scroll to the list
                // waits for a later page-1 response.
                if (null == data)
                    return;
                if (page == 1 && isMoveToTop) {
                    // Scrolls the outer scroll view until the list's top edge sits at the top of
                    // the viewport.
                    mBinding.sv.scrollTo(0, mBinding.rv.getTop());
                    isMoveToTop = false;
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    public RecyclerView.Adapter getListAdapter(List list) {
        // The helper gets a new adapter every time, so the previous adapter's timers are cancelled
        // before it is replaced; onDestroy does the same for the last adapter.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
        mAdapter = new HomeWaresAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomePeriodBean bean = mAdapter.getItem(position);
            // Category "0" opens HomeObjectCrAct; any other value, including null, opens
            // HomeObjectIpAct.
            if ("0".equals(bean.getCategory()))
                HomeObjectCrAct.open(mActivity, bean.getId());
            else
                HomeObjectIpAct.open(mActivity, bean.getId());
        });
        return mAdapter;
    }

    // 轮播
    private void getBanner() {
        Map paramsMap = new HashMap<>();
        paramsMap.put("type", "app_banner");
        paramsMap.put("location", "0");
        showLoadingDialog();
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(paramsMap));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<BannerBean>(mActivity) {
            @Override
            protected void onSuccess(List<BannerBean> data, String msg) {
                mBannerList.clear();
                mBannerList.addAll(data);
                // An empty BannerBean is added after the real banners and gets no dot. The list is
                // therefore one item longer than the indicators, which is why the scroll listener
                // clamps its index.
                mBannerList.add(new BannerBean());
                mBannerAdapter.notifyDataSetChanged();
                // Resetting the offset to its starting value, together with scrolling back to
                // position 0, lets the offset-based dot choice start over from the first dot.
                mRvScrollX = 1;
                mBinding.rvBanner.getLayoutManager().scrollToPosition(0);
                currentIndex = 0;
                mBannerIndicatorList.clear();
                // One indicator is added per real banner in data, not per item in mBannerList.
                for (BannerBean bean : data)
                    mBannerIndicatorList.add(new BannerIndicatorBean());
                if (!mBannerIndicatorList.isEmpty())
                    mBannerIndicatorList.get(currentIndex).setSelect(true);
                mBannerIndicatorAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getNotice() {
        Map paramsMap = new HashMap<>();
        paramsMap.put("type", "app_banner");
        // Uses the same banner endpoint as getBanner; only location differs.
        paramsMap.put("location", "4");
        showLoadingDialog();
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(paramsMap));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<BannerBean>(mActivity) {
            @Override
            protected void onSuccess(List<BannerBean> data, String msg) {
                if (CollectionUtil.isEmpty(data))
                    mBinding.rvNotice.setVisibility(View.GONE);
                else
                    mBinding.rvNotice.setVisibility(View.VISIBLE);
                // Any loop left from an earlier result is stopped before the index resets and the
                // new list is installed, so sendHandle starts from position 0.
                removeHandle();
                noticeIndex = 0;
                mNoticeList = data;
                setNoticeAdapter();
                sendHandle();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setNoticeAdapter() {
        // A new adapter and layout manager are set on every call. Taps pass the notice through
        // bannerPresenter, just as banner taps do.
        HomeNoticeAdapter adapter = new HomeNoticeAdapter(mNoticeList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            BannerBean bean = adapter.getItem(position);
            bannerPresenter.doAction(bean);
        });
        mBinding.rvNotice.setAdapter(adapter);
        mBinding.rvNotice.setLayoutManager(new SmoothScrollLayoutManager(mActivity));
    }

    private void getCategoryList() {
        HashMap map = new HashMap();
        showLoadingDialog();
        RetrofitUtils.createApi(HomeApiServer.class).getCategoryList(StringUtils.getJsonToString(map)).enqueue(new BaseResponseListCallBack<HomeCategoryBean>(mActivity) {
            @Override
            protected void onSuccess(List<HomeCategoryBean> list, String msg) {
                // Tabs are rebuilt from scratch. An empty result adds no tabs, so getTabAt(0) is
                // null and no category gets selected.
                mBinding.tl.removeAllTabs();
                for (HomeCategoryBean bean : list) {
                    TabLayout.Tab tab = mBinding.tl.newTab();
                    tab.setText(bean.getName());
                    tab.setTag(bean.getId());
                    mBinding.tl.addTab(tab);
                }
                // The first tab ends up selected, which runs onTabSelected and so sets category
                // and triggers the first list load.
                TabLayout.Tab firstTab = mBinding.tl.getTabAt(0);
                if (firstTab != null)
                    firstTab.select();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }
}
