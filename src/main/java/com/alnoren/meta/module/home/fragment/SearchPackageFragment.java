/*
 * Shows a paged two-column grid of MarketPackageBean results for a search name, loaded from
 * MarketApiServer.getMarketMomentPackagePage. The first name comes from the "dataSign" argument,
 * and EventBus events tagged search_str replace it. Events tagged search_id only trigger a reload.
 * Each request sends the page, size and name as one JSON string and shows a loading dialog until
 * onFinish. An empty first page switches the grid to a single column, and the next other result
 * restores it.
 */
package com.alnoren.meta.module.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.module.market.adapter.MarketPackageAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketPackageBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SearchPackageFragment extends AbsRefreshListFragment {
    /**
     * Stores the search text under "dataSign", which init() reads back as the first name.
     */
    public static SearchPackageFragment getInstance(String dataSign) {
        SearchPackageFragment searchWorksFragment = new SearchPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", dataSign);
        searchWorksFragment.setArguments(bundle);
        return searchWorksFragment;
    }

    private String name;

    /**
     * True while the single-column layout is in place, so the grid is rebuilt only once after an
     * empty first page.
     */
    private boolean isLinearLayoutManager = false;

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        initRefreshHelper(20);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // init() has to run before this first refresh so that the request carries the name from
        // the arguments.
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        if (getArguments() != null)
            name = getArguments().getString("dataSign");
    }


    @Override
    public RecyclerView.Adapter getListAdapter(List datas) {

        final MarketPackageAdapter adapter = new MarketPackageAdapter(datas);
        // A tap opens the package detail screen for the tapped item's id.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            MarketPackageBean item = adapter.getItem(position);
            MarketPackageDetailActivity.open(mActivity, item.getId());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        // Every value is sent as a string: page 3 with size 20 gives pageNum "3" and pageSize
        // "20". No level filter is sent from here.
        Map map = new HashMap();
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("name", name);


        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> marketPackagePage = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentPackagePage(StringUtils.getJsonToString(map));
        addCall(marketPackagePage);
        showLoadingDialog();
        marketPackagePage.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SuccessMsg) {
                // An empty first page shows the "none" view in a single column
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else {
                    // Any later page, or a non-empty first page, restores the two-column grid, but
                    // only when the single-column layout had been set.
                    if (isLinearLayoutManager) {
                        isLinearLayoutManager = false;
                        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    }
                }
                // The helper gets the list together with the empty-state text and image.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                // Hides the dialog that was shown just before enqueue.
                disMissLoading();
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // The refresh is skipped while the helper has not been created yet.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {

    }


    @Subscribe
    public void event(EventBean eventBean) {
        // search_str replaces the name. Tags other than search_str and search_id return at once
        // without a refresh.
        if ("search_str".equals(eventBean.getTag())) {
            name = eventBean.getValue1();
        } else if (!"search_id".equals(eventBean.getTag())) {
            return;
        }
        // Only the two search tags reload from the first page, even "search_id", which leaves the
        // name unchanged.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }
}
