/*
 * Shows paged market search results for the keyword passed in through open, loading each page from
 * the market API while the refresh base class drives paging. afterCreate reads the keyword before
 * the first refresh, so every request built in getListRequest carries it, and onResume asks for
 * another refresh each time the screen comes back. Results show in a two-column grid, which
 * switches to a single-column list while the first page is empty. A tapped item opens a
 * fixed-price or an auction detail screen depending on its sell type, and destroying the screen
 * stops the countdown timers the adapter started.
 */
package com.alnoren.meta.module.market;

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
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MarketSearchActivity extends AbsRefreshListActivity {

    /**
     * Kept so onDestroy can cancel the countdown timers this adapter started.
     */
    private MarketAdapter mAdapter;
    /**
     * Search text taken from the "dataSign" extra and sent as the keywords field of every page
     * request.
     */
    private String keywords;
    /**
     * True while the list uses the single-column layout set for an empty first page, so a later
     * response restores the grid only when it was actually replaced.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * Does nothing when context is null; the dataSign string becomes the search keyword.
     */
    public static void open(Context context, String dataSign) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, MarketSearchActivity.class);
        starter.putExtra("dataSign", dataSign);
        context.startActivity(starter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }

    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("");

        // Reads the keyword before the refresh below issues the first request with it.
        init();

        initRefreshHelper(20, new GridLayoutManager(this, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        keywords = getIntent().getStringExtra("dataSign");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        // Replaces the stored adapter, which is the one onDestroy later uses to cancel timers.
        mAdapter = new MarketAdapter(listData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentAuctionBean bean = mAdapter.getItem(position);
            // Sell type "0" opens the fixed-price detail by collection id; any other value,
            // including null, opens the auction detail by the listing's own id.
            if ("0".equals(bean.getSellType())) {
                MarketDetailOnceActivity.open(this, bean.getCollectionId());
            } else {
                MarketDetailAuctionActivity.open(this, bean.getId());
            }

        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageNum, int pageSize, boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        // All values go as strings and the map is serialised to one JSON string for getMarket;
        // keywords + "" turns a missing extra into the text "null".
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("keywords", keywords + "");
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarket(StringUtils.getJsonToString(map));
        addCall(call);
        // The dialog stays up until onFinish dismisses it.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String SuccessMsg) {
                // Only an empty first page switches to the list layout; with the flag set, any
                // other response restores the two-column grid, e.g. a search with no hits followed
                // by a refresh that returns items.
                if (pageNum == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(MarketSearchActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(MarketSearchActivity.this, 2));
                }
                // Passes the empty-state text and image along with the page data.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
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
        // Null when getListAdapter was never called.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }
}
