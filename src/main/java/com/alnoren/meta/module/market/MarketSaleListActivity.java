/*
 * Lists the current user's items on sale in a paginated two-column grid and serves as the entry to
 * the sell screen. RefreshHelper drives paging: it calls back into getListRequest, builds the
 * adapter through getListAdapter, and receives each page through setData. The sell button runs an
 * identity check and then a level check, and opens MarketSaleActivity only after both pass.
 * Auction socket events for an item in the list trigger a detail fetch that replaces that item in
 * place. The adapter's timers are cancelled when the screen is destroyed.
 */
package com.alnoren.meta.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActMarketSaleListBinding;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.market.adapter.MarketAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.socket.JWebSocketClient;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.UserIdentityHelper;
import com.alnoren.meta.util.UserLevelHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketSaleListActivity extends AbsBaseLoadActivity {
    public static void open(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent mIntent = new Intent(mContext, MarketSaleListActivity.class);
        mContext.startActivity(mIntent);
    }

    private ActMarketSaleListBinding mBinding;
    /**
     * Rebuilt each time RefreshHelper asks for an adapter. The socket handler, detail updates and
     * onDestroy all work on the latest instance.
     */
    private MarketAdapter mAdapter;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_sale_list, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper exists only after afterCreate has run. From then on, every return to this
        // screen reloads the list, for example after MarketSaleActivity finishes on success.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public void afterCreate(Bundle mSavedInstanceState) {
        setActTitle("我出售的藏品");
        init();
        initListener();
        initRefreshHelper();
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        identityHelper = new UserIdentityHelper(this);
    }

    private UserIdentityHelper identityHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every permission result to identityHelper after the default handling.
        identityHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initListener() {
        // onReq and onFinish bracket the identity check with the loading dialog; only onPass moves
        // on to doLevelCheck.
        mBinding.btnConfirm.setOnClickListener(v -> identityHelper.doIdentity(new UserIdentityHelper.OnIdentityPassCallBack() {
            @Override
            public void onReq() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

            @Override
            public void onPass() {
                doLevelCheck();
            }
        }));
    }

    /**
     * True while an empty first page has switched the list to a single column. It lets the grid be
     * restored once, when a later response is anything other than an empty first page.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * Wires RefreshHelper to this screen's refresh layout, RecyclerView, adapter factory and page
     * request.
     */
    protected void initRefreshHelper() {
        mRefreshHelper = new RefreshHelper<MarketMomentAuctionBean>(this, new BaseRefreshCallBack<MarketMomentAuctionBean>(this) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List<MarketMomentAuctionBean> mList) {
                return getListAdapter(mList);
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isLoadMore) {
                getListRequest(pageIndex, pageSize, isLoadMore);
            }
        });
        // Uses a page size of 20; the refresh triggered here loads the first page.
        mRefreshHelper.init(20, new GridLayoutManager(this, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void getListRequest(int pageIndex, int pageSize, boolean isLoadMore) {
        Map map = new HashMap();
        // Page number and page size are sent as strings.
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call = RetrofitUtils.createApi(LibraryApiServer.class).getMarketMySell(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String SucMessage) {
                // An empty first page swaps in a linear layout before setData shows the
                // empty-state text and image. The next response that is not an empty first page
                // switches back to the two-column grid, and an empty later page leaves the layout
                // unchanged.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(MarketSaleListActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(MarketSaleListActivity.this, 2));
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private RefreshHelper<MarketMomentAuctionBean> mRefreshHelper;

    private RecyclerView.Adapter getListAdapter(List<MarketMomentAuctionBean> mList) {
        // A sellType of "0" opens the fixed-price detail; any other value opens the auction
        // detail. Both screens receive the item's id.
        mAdapter = new MarketAdapter(mList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentAuctionBean bean = mAdapter.getItem(position);
            if ("0".equals(bean.getSellType())) {
                MarketDetailOnceActivity.open(this, bean.getId(), true);
            } else {
                MarketDetailAuctionActivity.open(this, bean.getId());
            }
        });
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Cancels the adapter's timers so that none outlive the screen.
            mAdapter.cancelAllTimers();
        }
    }

    @Subscribe
    public void socketEvent(EventBean eventBean) {
        // Only auction add and end events are handled. The first item whose id equals value1 is
        // refreshed, and its position is passed along as a hint.
        if (eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) || eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            int index = 0;
            for (MarketMomentAuctionBean bean : mAdapter.getData()) {
                if (bean.getId().equals(eventBean.getValue1())) {
                    getDetail(eventBean.getValue1(), index);
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Sends the id both as the path argument and inside the JSON body.
     */
    private void getDetail(String id, final int position) {
        HashMap map = new HashMap();
        map.put("id", id);
        RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(map))
                .enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(this) {
                    @Override
                    protected void onSuccess(MarketMomentAuctionBean bean, String SucMessage) {
                        if (bean == null) {
                            return;
                        }
                        List<MarketMomentAuctionBean> list = mAdapter.getData();
                        // The list may have been refreshed while the request ran, so the
                        // remembered position is used only if it still holds the same id;
                        // otherwise the loop searches by id. For example, an item requested from
                        // position 3 that now sits at 1 is found at 1. If the item is gone, the
                        // reply is dropped.
                        int index = position < list.size() && id.equals(list.get(position).getId()) ? position : -1;
                        for (int i = 0; index < 0 && i < list.size(); i++) {
                            if (id.equals(list.get(i).getId())) {
                                index = i;
                            }
                        }
                        if (index < 0) {
                            return;
                        }
                        // The fresh detail replaces the old entry, and the whole list is redrawn.
                        list.set(index, bean);
                        mAdapter.notifyDataSetChanged();
                    }

                    // This request shows no loading dialog, so there is nothing to dismiss.
                    @Override
                    protected void onFinish() {
                    }
                });
    }

    private UserLevelHelper levelHelper;

    final void doLevelCheck() {
        // Runs the LEVEL_RIGHT_6 check with the loading dialog shown while it runs. Success opens
        // the sell screen, and failure shows the returned message in a fail tip.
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
            public void onFailed(String msg) {
                UITipDialog.showFail(MarketSaleListActivity.this, msg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }
}
