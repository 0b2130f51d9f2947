/*
 * A refreshable list of followed market items, filtered by the dataSign argument, which becomes
 * the request's type. afterCreate reads the argument, sets up the refresh helper with 20 and
 * triggers a refresh, and lazyLoad triggers one again. Each page request posts pageNum, pageSize
 * and type as JSON and hands the list to mRefreshHelper. Along the way it switches the
 * RecyclerView to a single-column linear layout when the first page is empty, and to a two-column
 * grid otherwise. The adapter's timers are cancelled when the fragment is destroyed.
 */
package com.alnoren.meta.module.user_n;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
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
import com.alnoren.meta.module.market.adapter.MarketAdapter;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserFollowFrg extends AbsRefreshListFragment {

    /**
     * dataSign is stored in the arguments bundle, which Android keeps when the fragment is
     * recreated.
     */
    public static UserFollowFrg getInstance(String dataSign) {
        UserFollowFrg instance = new UserFollowFrg();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", dataSign);
        instance.setArguments(bundle);
        return instance;
    }

    private MarketAdapter mAdapter;
    private String type; // 1 拍卖，0 一口价
    private boolean isLinearLayoutManager = false;

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run before the first refresh so that type is already set when getListRequest
        // builds its params.
        init();
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        mRefreshBinding.refreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.page_bg_22212B));
        // Without arguments, type stays null and null is sent as the request's type.
        if (getArguments() != null) {
            type = getArguments().getString("dataSign");
        }
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List dataList) {
        mAdapter = new MarketAdapter(dataList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentAuctionBean item = mAdapter.getItem(position);
            // An item with sellType "0" opens the fixed-price detail by collectionId. Any other
            // value, including null, opens the auction detail by the item's id.
            if ("0".equals(item.getSellType())) {
                MarketDetailOnceActivity.open(mActivity, item.getCollectionId());
            } else {
                MarketDetailAuctionActivity.open(mActivity, item.getId());
            }
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean fromRefreshIcon) {
        Map<String, String> params = new HashMap<>();
        // The page index and size come from the refresh helper and are sent as strings, for
        // example "1" and "20".
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("type", type);
        String jsonToString = StringUtils.getJsonToString(params);
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call = RetrofitUtils.createApi(UserApiServer.class).getMarketCollection(jsonToString);
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String SucMsg) {
                RecyclerView.LayoutManager current = mRefreshBinding.rv.getLayoutManager();
                // An empty first page switches to a linear layout unless one is already set. Every
                // other response uses a two-column grid, and the manager is replaced only when it
                // is not already a grid. For example, an empty page 2 keeps the grid.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    if (current == null || current instanceof GridLayoutManager) {
                        mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                    }
                } else if (!(current instanceof GridLayoutManager)) {
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                // The list goes to the refresh helper, together with the empty-state text and
                // image to use when it has nothing to show.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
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
        if(mAdapter != null){
            // The adapter can be null if the list was never built, so the check comes before its
            // timers are cancelled.
            mAdapter.cancelAllTimers();
        }
    }

    @Override
    protected void lazyLoad() {
        // The check skips the refresh when lazyLoad runs before afterCreate has created the
        // refresh helper.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }

    }

    @Override
    protected void onInvisible() {

    }
}
