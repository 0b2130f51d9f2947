/*
 * Lists market collection packs in a paged, pull-to-refresh grid, where tapping a pack opens its
 * detail screen. The base refresh fragment drives paging by calling getListRequest with a page
 * index and size, and the results are handed back through mRefreshHelper.setData. The layout
 * switches between a two-column grid and a linear list depending on whether the first page is
 * empty.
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
import com.alnoren.meta.module.market.adapter.MarketPackageAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketPackageBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MarketPackageFragment extends AbsRefreshListFragment {
    public static MarketPackageFragment getInstance() {
        MarketPackageFragment fragment = new MarketPackageFragment();
        return fragment;
    }

    /**
     * Tracks whether the linear empty-state layout is currently installed, so the grid is rebuilt
     * only when switching back from it.
     */
    private boolean isLinearLayoutManager = false;

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up the base class's refresh helper with 20 and installs the two-column grid as the
        // default layout.
        initRefreshHelper(20);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List mAdapters) {
        MarketPackageAdapter adapter = new MarketPackageAdapter(mAdapters);
        // Passes the tapped pack's id to the detail screen.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MarketPackageBean bean = adapter.getItem(position);
            MarketPackageDetailActivity.open(mActivity, bean.getId());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean showLoadDialog) {
        Map<String, Object> params = new HashMap<>();
        // Page number and size are sent as strings inside the JSON body.
        params.put("pageNum", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> reqCall
                = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentPackagePage(StringUtils.getJsonToString(params));
        addCall(reqCall);
        showLoadingDialog();
        reqCall.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(mActivity) {


            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String desc) {
                // An empty first page uses a linear layout so the empty view spans the full width
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                // Hands the page to the refresh helper along with the empty-state text and image
                // it uses when the list is empty.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads only if afterCreate has already set up the helper. The true argument is passed
        // through to the helper's default refresh.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {

    }

}
