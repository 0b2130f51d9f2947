/*
 * Lists market moments page by page in a two-column grid, loading each page through the refresh
 * helper of the base class. The argument key decides whether the first page loads right after
 * creation. Otherwise lazyLoad loads it, and onResume reloads it while the fragment is visible. An
 * empty first page swaps the grid for a single-column layout, and a later response swaps the grid
 * back. Tapping an item opens MarketMomentActivity with that item's collection id and name.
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
import com.alnoren.meta.module.market.adapter.MarketMomentAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MarketMomentFragment extends AbsRefreshListFragment {
    /**
     * Read from the arguments in init; only the value "m" loads data straight after creation.
     */
    private String key;
    /**
     * Records whether the single-column layout is in place, so the grid is recreated only when
     * switching back from it.
     */
    private boolean isLinearLayoutManager = false;

    public static MarketMomentFragment getInstance(String key) {
        MarketMomentFragment instance = new MarketMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", key);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is set up in afterCreate, so a resume before that does nothing.
        if (mRefreshHelper == null) return;
        // Reloads only while the fragment reports itself visible to the user.
        if (getUserVisibleHint()) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void lazyLoad() {
        if (mRefreshHelper == null) return;
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        initRefreshHelper(20);
        // The grid starts at two columns; getListRequest may swap it after the first response.
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        if ("m".equals(key)) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    private void init() {
        key = getArguments().getString("dataSign");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        MarketMomentAdapter adapter = new MarketMomentAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MarketMomentOnePriceBean model = adapter.getItem(position);
            // Passes the collection id, not the item's own id, along with the name from its
            // collection detail.
            MarketMomentActivity.open(mActivity, model.getCollectionId(),
                    model.getCollectionDetailRes().getName());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean showDialog) {
        Map<String, String> map = new HashMap<>();
        // The page number and page size are sent as strings inside a JSON body.
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMoment(StringUtils.getJsonToString(map));
        addCall(call);
        if (showDialog) {
            showLoadingDialog();
        }
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentOnePriceBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentOnePriceBean> data, String msg) {
                // Example: when page 1 comes back with no items, the list switches to a
                // LinearLayoutManager. A later refresh that returns 5 items takes the else branch
                // and restores the two-column grid. An empty page after the first keeps the
                // current layout.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                // The helper gets the page's list along with the empty-state text and image.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    protected void onInvisible() {

    }
}
