/*
 * Builds a home screen with a horizontal banner strip, a dot indicator under it, and a paged
 * pull-to-refresh list of period items. onCreateView creates the shared lists, wires the adapters,
 * sets up the refresh helper that starts the first list load, and then requests the banners. The
 * banner and indicator lists are filled in place, so the adapters made at start-up see each
 * update. A scroll listener turns the strip's total horizontal offset into the selected indicator
 * at 200dp per banner. Each new list adapter cancels the previous adapter's timers, and onDestroy
 * cancels the current one's.
 */
package com.alnoren.merchant.module.home_n;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.BannerBean;
import com.alnoren.merchant.databinding.FrgMainHome2Binding;
import com.alnoren.merchant.module.home.api.HomeApiServer;
import com.alnoren.merchant.module.home_n.adapter.HomeBannerAdapter;
import com.alnoren.merchant.module.home_n.adapter.HomeBannerIndicatorAdapter;
import com.alnoren.merchant.module.home_n.adapter.HomeWaresAdapter;
import com.alnoren.merchant.module.home_n.bean.BannerIndicatorBean;
import com.alnoren.merchant.module.home_n.bean.HomePeriodBean;
import com.alnoren.merchant.presenter.BannerClickPresenter;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AMainHomeFragment extends BaseLazyFragment {

    /**
     * Binding for the layout; every view access below goes through it, so it must be set before
     * any init step.
     */
    private FrgMainHome2Binding mBinding;
    /**
     * Drives paging for the period list through the callback built in initRefreshHelper.
     */
    private RefreshHelper mRefreshHelper;
    private List<BannerBean> mBannerList;
    private HomeBannerAdapter mBannerAdapter;
    private List<BannerIndicatorBean> mBannerIndicatorList;
    private HomeBannerIndicatorAdapter mBannerIndicatorAdapter;
    private BannerClickPresenter bannerPresenter;

    public AMainHomeFragment() {

    }

    public static AMainHomeFragment getInstance() {
        return new AMainHomeFragment();
    }

    /**
     * Left empty because onCreateView already starts both the banner and the list loads.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the root is returned from this method
        // and attached by the fragment system.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_main_home2, null, false);
        // init has to come first because the banner and indicator adapters wrap the lists it
        // creates; replacing those lists later would leave the adapters holding the old ones.
        init();
        initBanner();
        initIndicator();
        initRefreshHelper();
        getBanner();
        return mBinding.getRoot();
    }

    private void init() {
        mBannerList = new ArrayList<>();
        bannerPresenter = new BannerClickPresenter(mActivity);
        mBannerIndicatorList = new ArrayList<>();
    }

    private void initBanner() {
        mBannerAdapter = new HomeBannerAdapter(mBannerList);
        mBannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            BannerBean banner = mBannerAdapter.getItem(position);
            bannerPresenter.doAction(banner);
        });
        mBinding.rvBanner.setAdapter(mBannerAdapter);
        mBinding.rvBanner.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (CollectionUtil.isEmpty(mBannerIndicatorList)) {
                    return;
                }
                // Adds up dx into a running offset, then divides by 200dp to get the indicator
                // index. If 200dp is 600px and the strip has moved 1250px, the offset is 1251, so
                // index 2 is selected.
                mmRvScrollX += dx;
                int dp200 = DisplayHelper.dp2px(mActivity, 200);
                int position = mmRvScrollX / dp200;
                for (BannerIndicatorBean bean : mBannerIndicatorList) {
                    bean.setSelect(false);
                }
                // Clamps the index to the last indicator, because the banner list holds one more
                // item than there are indicators.
                if (position >= mBannerIndicatorList.size()) {
                    position = mBannerIndicatorList.size() - 1;
                }
                mBannerIndicatorList.get(position).setSelect(true);
                mBannerIndicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Running sum of horizontal scroll for the banner strip; it starts at 1, so the first banner
     * maps to index 0.
     */
    int mmRvScrollX = 1;

    private void initIndicator() {
        mBannerIndicatorAdapter = new HomeBannerIndicatorAdapter(mBannerIndicatorList);
        mBinding.rvIndicator.setAdapter(mBannerIndicatorAdapter);
        mBinding.rvIndicator.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initRefreshHelper() {
        // The callback sends adapter creation and page requests back to getListAdapter and
        // getListRequest, so the helper owns when loads happen.
        mRefreshHelper = new RefreshHelper(mActivity, new BaseRefreshCallBack(mActivity) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List data) {
                return getListAdapter(data);
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isRefresh) {
                getListRequest(pageIndex, pageSize, isRefresh);
            }
        });
        // Passes 20 to the helper and then starts the first refresh at once.
        mRefreshHelper.init(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map map = new HashMap();
        // Paging values go in as numbers here, unlike the string values used for the banner
        // request.
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);
        Call<BaseResponseModel<ResponseInListModel<HomePeriodBean>>> call = RetrofitUtils.createApi(HomeApiServer.class).getPeriodPage(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomePeriodBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<HomePeriodBean> data, String SuccessTip) {
                // A null body leaves the list as it is, because setData is skipped.
                if (data == null) {
                    return;
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private HomeWaresAdapter mAdapter;

    public RecyclerView.Adapter getListAdapter(List dataList) {
        // Timers on the adapter being replaced are cancelled first, so they do not keep running
        // after a new adapter takes over.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
        mAdapter = new HomeWaresAdapter(dataList);
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            HomePeriodBean data = mAdapter.getItem(position);
            // File type "3" opens the detail screen through openWithPermissionCheck; any other
            // type, null included, opens it directly.
            if ("3".equals(data.getFileType())) {
                HomeWearsDetailActivity.openWithPermissionCheck(mActivity, data.getId());
            } else {
                HomeWearsDetailActivity.open(mActivity, data.getId());
            }
        });
        return mAdapter;
    }

    /**
     * 获取Banner
     */
    private void getBanner() {
        Map map = new HashMap();
        map.put("type", "app_banner");
        map.put("location", "0");
        showLoadingDialog();
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<BannerBean>(mActivity) {
            @Override
            protected void onSuccess(List<BannerBean> data, String SuccessTip) {
                mBannerList.clear();
                mBannerList.addAll(data);
                // One empty BannerBean goes after the real banners, while the indicators count
                // only the real ones. For example, 3 banners give 4 strip items and 3 indicators,
                // with the first indicator selected.
                mBannerList.add(new BannerBean());
                mBannerAdapter.notifyDataSetChanged();

                mBannerIndicatorList.clear();
                int i = 0;
                for (BannerBean bean : data) {
                    mBannerIndicatorList.add(new BannerIndicatorBean(i == 0));
                    i++;
                }
                mBannerIndicatorAdapter.notifyDataSetChanged();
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
        // The current list adapter's timers are cancelled when the fragment is destroyed; a null
        // check covers the case where no list adapter was ever made.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }
}
