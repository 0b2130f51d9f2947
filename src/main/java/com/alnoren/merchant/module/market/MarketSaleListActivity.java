/*
 * Lists the user's items for sale in a paged two-column grid and leads to the sale screen.
 * RefreshHelper drives the paging: its callback supplies the layout, the RecyclerView and the
 * adapter, and asks getListRequest for each page, which hands the rows back through setData. Page
 * loading is started in initRefreshHelper and again on every onResume once the helper exists.
 * Socket events for an auction being added or ending refetch that item and replace it in the
 * adapter. The confirm button sends users whose identify status is "0" to the merchant application
 * screen; everyone else goes through a level check that opens MarketSaleActivity on success.
 */
package com.alnoren.merchant.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActMarketSaleListBinding;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.market.adapter.MarketAdapter;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.merchant.module.market_n.MarketDetailOnceActivity;
import com.alnoren.merchant.module.user.setting.UserMerchantApplyActivity;
import com.alnoren.merchant.socket.JWebSocketClient;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.UserLevelHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 出售列表
 */
public class MarketSaleListActivity extends AbsBaseLoadActivity {

    private ActMarketSaleListBinding mBinding;
    private RefreshHelper mRefreshHelper;
    private MarketAdapter mAdapter;
    private UserLevelHelper levelHelper;
    /**
     * Set while an empty first page has switched the list to a single column, so that the next
     * non-empty result switches it back to the grid.
     */
    private boolean isLinearLayoutManager = false;

    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, MarketSaleListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is null until initRefreshHelper has run.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_sale_list, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("我出售的藏品");
        init();
        initListener();
        initRefreshHelper();
        // Sets the grid again after the helper was initialised with its own GridLayoutManager.
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            // Identify status "0" opens the merchant application with "0" and skips the level
            // check.
            if (TextUtils.equals(SPUtilHelper.getIdentifyStatus(), "0")) {
                UserMerchantApplyActivity.open(this, "0");
                return;
            }
            doLevelCheck();
        });
    }

    protected void initRefreshHelper() {
        mRefreshHelper = new RefreshHelper(this, new BaseRefreshCallBack(this) {

            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List list) {
                return getListAdapter(list);
            }

            @Override
            public void getListDataRequest(final int pageIndex, final int pageSize, final boolean isMore) {
                getListRequest(pageIndex, pageSize, isMore);
            }
        });

        // Pages hold 20 rows.
        mRefreshHelper.init(20, new GridLayoutManager(this, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void getListRequest(final int pageIndex, final int pageSize,
                                final boolean isMore) {
        Map<String, Object> params = new HashMap<>();
        // Page number and size are sent as strings.
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", pageSize + "");
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call = RetrofitUtils.createApi(LibraryApiServer.class).getMarketMySell(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(this) {

            @Override
            protected void onSuccess(final ResponseInListModel<MarketMomentAuctionBean> rl, String SucMessage) {
                // An empty first page switches to a linear layout. The else branch restores the
                // grid only after such a switch, so the layout manager is not replaced on every
                // page.
                if (pageIndex == 1 && CollectionUtil.isEmpty(rl.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(MarketSaleListActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(MarketSaleListActivity.this, 2));
                }
                mRefreshHelper.setData(rl.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new MarketAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final MarketMomentAuctionBean bean = mAdapter.getItem(position);
            // Sell type "0" opens the fixed-price detail; any other value opens the auction
            // detail.
            if ("0".equals(bean.getSellType())) {
                MarketDetailOnceActivity.open(this, bean.getId(), bean.getCollectionDetailRes().getFileType());
            } else {
                MarketDetailAuctionActivity.open(this, bean.getId(), bean.getCollectionDetailRes().getFileType());
            }
        });
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Stops the adapter's timers when the screen is destroyed.
            mAdapter.cancelAllTimers();
        }
    }

    @Subscribe
    public void socketEvent(EventBean event) {
        // Only auction add and end events are handled, and only for the first row whose id matches
        // value1.
        if (event.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) || event.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            int position = 0;
            for (MarketMomentAuctionBean bean : mAdapter.getData()) {
                if (bean.getId().equals(event.getValue1())) {
                    // The position is passed along, but getDetail finds the row again by id when
                    // the response arrives.
                    getDetail(event.getValue1(), position);
                    return;
                }
                position++;
            }
        }
    }

    private void getDetail(String id, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The id is sent both as its own argument and inside the JSON body.
        RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(this) {

            @Override
            protected void onSuccess(MarketMomentAuctionBean data, String SucMessage) {
                if (data == null) return;
                // The fetched detail replaces the item with the same id, if it is still listed, then
                // the whole list is redrawn.
                List<MarketMomentAuctionBean> items = mAdapter.getData();
                for (int i = 0; i < items.size(); i++) {
                    if (id.equals(items.get(i).getId())) {
                        items.set(i, data);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

            // Left empty because getDetail shows no loading dialog.
            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * 权益校验
     */
    private void doLevelCheck() {
        // Checks LEVEL_RIGHT_6. onStart and onFinish bracket the loading dialog, success opens the
        // sale screen, and failure shows the returned info in a fail dialog.
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_6, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                MarketSaleActivity.open(MarketSaleListActivity.this);
            }

            @Override
            public void onFailed(String info) {
                UITipDialog.showFail(MarketSaleListActivity.this, info);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }
}
