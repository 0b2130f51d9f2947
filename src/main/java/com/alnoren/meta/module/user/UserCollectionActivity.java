/*
 * Shows the user's followed market items in a paged list fetched from getMarketCollection, using
 * the refresh helper from AbsRefreshListActivity. The list starts as a two-column grid. When the
 * first page comes back empty it switches to a single-column layout, and it returns to the grid
 * once data arrives, with isLinearLayoutManager recording which manager is set. Tapping an item
 * opens either the one-off sale detail or the auction detail, chosen by its sell type. The list
 * reloads on every resume, and onDestroy stops the adapter's timers.
 */
package com.alnoren.meta.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListActivity;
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

public class UserCollectionActivity extends AbsRefreshListActivity {
    private MarketAdapter mAdapter;
    /**
     * True only while the linear manager is installed, so the grid is rebuilt just once when data
     * returns and not on every page.
     */
    private boolean isLinearLayoutManager = false;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard covers a resume that comes before afterCreate has built the helper.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public void afterCreate(Bundle bundle) {
        setActTitle("我的关注");
        // The two-column grid is the starting layout, and loading begins here as well as in
        // onResume.
        initRefreshHelper(20, new GridLayoutManager(this, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        mAdapter = new MarketAdapter(listData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentAuctionBean bean = mAdapter.getItem(position);
            // Sell type "0" opens the one-off detail using the collection id; every other type
            // opens the auction detail using the item id.
            if ("0".equals(bean.getSellType())) {
                MarketDetailOnceActivity.open(UserCollectionActivity.this, bean.getCollectionId());
            } else {
                MarketDetailAuctionActivity.open(UserCollectionActivity.this, bean.getId());
            }
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isFresh) {
        Map<String, Object> map = new HashMap<>();
        // Page number and size are sent as strings in this request.
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call = RetrofitUtils.createApi(UserApiServer.class).getMarketCollection(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String msg) {
                // Example: a refresh whose page 1 returns no items switches to the linear layout;
                // a later refresh whose page 1 returns five items takes the else branch and
                // restores the two-column grid. An empty later page also takes the else branch and
                // keeps the current grid.
                if(pageIndex ==1 &&  CollectionUtil.isEmpty(data.getList())){
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(UserCollectionActivity.this));
                }else{
                    if(isLinearLayoutManager) {
                        isLinearLayoutManager = false;
                        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(UserCollectionActivity.this, 2));
                    }
                }
                mRefreshHelper.setData(data.getList(),getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter may never have been created, so its timers are stopped only when it exists.
        if(mAdapter!=null){
            mAdapter.cancelAllTimers();
        }
    }
}
