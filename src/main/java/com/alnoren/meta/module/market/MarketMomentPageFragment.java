/*
 * Lists the moments of one collection as a paged, refreshable two-column grid, and a tap opens the
 * moment's detail screen. The AbsRefreshListFragment hooks work together: afterCreate reads the
 * id, prepares the refresh helper and starts a refresh, the helper calls getListRequest per page,
 * and successful pages are handed to mRefreshHelper.setData. An empty first page swaps the grid
 * for a single-column linear layout, and the next non-empty response brings the grid back.
 */
package com.alnoren.meta.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.adapter.MarketMomentPageAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MarketMomentPageFragment extends AbsRefreshListFragment {

    /**
     * Collection id read from the "dataSign" argument and sent as collectionId; it stays null when
     * no arguments were set.
     */
    private String id;

    public static MarketMomentPageFragment getInstance(String id) {
        MarketMomentPageFragment fragment = new MarketMomentPageFragment();
        Bundle args = new Bundle();
        args.putString("dataSign", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // Triggers a refresh only once mRefreshHelper exists, so an early lazyLoad before
        // afterCreate does nothing.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        // Must come before mRefreshHelper is used at the end of afterCreate.
        initRefreshHelper(20);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        if (getArguments() != null) {
            id = getArguments().getString("dataSign");
        }
    }

    /**
     * Records whether the linear empty-state layout is active, so a new GridLayoutManager is
     * created only when leaving it.
     */
    private boolean isLinearLayoutManager = false;

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        MarketMomentPageAdapter adapter = new MarketMomentPageAdapter(list);
        // Opens MarketMomentDetailActivity with the id of the tapped MarketMomentOnePriceBean.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MarketMomentOnePriceBean bean = adapter.getItem(position);
            MarketMomentDetailActivity.open(mActivity, bean.getId());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean pullToRefresh) {
        // Page number and size are stringified; for example, pageIndex 1 and pageSize 20 become
        // pageNum "1" and pageSize "20". The map is then turned into one JSON string argument by
        // StringUtils.getJsonToString.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("collectionId", id);
        Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> momentPackagePage =
                RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentPage(StringUtils.getJsonToString(map));
        // Registered through addCall with the base fragment; the loading dialog shown next is
        // hidden in onFinish, whatever the outcome.
        addCall(momentPackagePage);
        showLoadingDialog();
        momentPackagePage.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentOnePriceBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentOnePriceBean> data, String SucMessage) {
                // Only page 1 with no items switches to the linear layout; any non-empty page
                // switches back to the grid if the linear one is active.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else {
                    if (isLinearLayoutManager) {
                        isLinearLayoutManager = false;
                        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    }
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
