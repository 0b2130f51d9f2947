/*
 * Lists the packages of one collection as a paged, refreshable two-column grid.
 * AbsRefreshListFragment drives the flow: afterCreate sets up the refresh helper and starts a
 * refresh, the helper calls getListRequest for each page, and the response goes back through
 * mRefreshHelper.setData together with a "none" text and image. When the first page comes back
 * empty, the list switches to a single-column linear layout, and the next non-empty load restores
 * the grid.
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

public class MarketMomentPackageFragment extends AbsRefreshListFragment {

    /**
     * Collection id from the "dataSign" argument, sent as collectionId; it stays null if the
     * fragment was created without arguments.
     */
    private String id;

    public static MarketMomentPackageFragment getInstance(String id) {
        MarketMomentPackageFragment fragment = new MarketMomentPackageFragment();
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
        // The null check covers a lazyLoad call that comes before afterCreate has created
        // mRefreshHelper.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        // initRefreshHelper must run before mRefreshHelper is used two lines below.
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
     * True while the empty-state linear layout is installed, so the grid manager is only recreated
     * when switching back from it.
     */
    private boolean isLinearLayoutManager = false;

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        MarketPackageAdapter adapter = new MarketPackageAdapter(list);
        // A tap opens the package detail screen for the tapped item's id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MarketPackageBean packageBean = adapter.getItem(position);
            MarketPackageDetailActivity.open(mActivity, packageBean.getId());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean pullToRefresh) {
        // Every value is sent as a string: pageIndex 2 with pageSize 20 gives pageNum "2" and
        // pageSize "20", plus collectionId, and the map is serialized by
        // StringUtils.getJsonToString as the single request argument.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("collectionId", id);
        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> momentPackagePage =
                RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentPackagePage(StringUtils.getJsonToString(map));
        // The call is registered with the base fragment through addCall; the loading dialog shown
        // next is dismissed in onFinish.
        addCall(momentPackagePage);
        showLoadingDialog();
        momentPackagePage.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SucMessage) {
                // Only an empty first page switches to the linear layout; for example, an empty
                // page 3 keeps the grid, and any non-empty page restores it.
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
