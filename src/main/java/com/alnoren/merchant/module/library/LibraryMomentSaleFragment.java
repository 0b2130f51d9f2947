/*
 * Shows items on sale as a paged two-column list, built on AbsRefreshListFragment, which calls
 * getListAdapter and getListRequest. It reloads from the first page on lazy load and on resume
 * while visible. Tapping an item opens a detail or auction screen by sellType. Socket auction
 * events for a loaded row fetch that row again and replace it, and the adapter's timers are
 * cancelled when the fragment is destroyed.
 */
package com.alnoren.merchant.module.library;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.library.adapter.LibraryMomentSaleAdapter;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryMomentSaleBean;
import com.alnoren.merchant.module.market.MarketMomentAuctionActivity;
import com.alnoren.merchant.module.market.MarketMomentDetailActivity;
import com.alnoren.merchant.socket.JWebSocketClient;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class LibraryMomentSaleFragment extends AbsRefreshListFragment {

    private String key;
    private LibraryMomentSaleAdapter mAdapter;
    private boolean isLinearLayoutManager = false;

    /**
     * The key is stored under "dataSign" and read back in init.
     */
    public static LibraryMomentSaleFragment getInstance(String key) {
        LibraryMomentSaleFragment fragment = new LibraryMomentSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when this fragment is the visible one; the helper is null until afterCreate
        // has run.
        if (getUserVisibleHint() && mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // Guards against the helper not having been created yet.
        if (mRefreshHelper != null)
            mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        init();
        // The helper is set up with 20 before the grid layout is applied to rv.
        initRefreshHelper(20);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));


    }

    private void init() {
        key = getArguments().getString("dataSign");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new LibraryMomentSaleAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            LibraryMomentSaleBean item = mAdapter.getItem(position);
            // Only sellType "0" opens the detail screen; every other value opens the auction
            // screen. Both use the item's id.
            if (item.getSellType().equals("0")) {
                MarketMomentDetailActivity.open(mActivity, item.getId());
            } else {
                MarketMomentAuctionActivity.open(mActivity, item.getId());
            }


        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");

        // Only paging fields are sent; this request has no filters.
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentSaleBean>>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibrarySaleMoment(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentSaleBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentSaleBean> data, String SucMsg) {


                // An empty first page switches rv to one column, and the next non-empty result or
                // later page restores the two-column grid, using the flag to avoid rebuilding a
                // grid that is already in place.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    LibraryMomentSaleFragment.this.isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));

                } else if (LibraryMomentSaleFragment.this.isLinearLayoutManager) {
                    LibraryMomentSaleFragment.this.isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }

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
        // Stops the adapter's timers so they don't outlive the fragment.
        if (mAdapter != null)
            mAdapter.cancelAllTimers();
    }

    @Subscribe
    public void socketEvent(EventBean eventBean) {
        // Unlike the tabbed fragment, events are handled whenever a loaded row matches, with no
        // tab check.
        if (eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) || eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            int index = 0;
            for (LibraryMomentSaleBean bean : mAdapter.getData()) {
                if (bean.getId().equals(eventBean.getValue1())) {
                    getDetail(eventBean.getValue1(), index);
                    return;
                }
                index++;
            }

        }
    }

    /**
     * Replaces the row that currently has this id with fresh detail. No loading dialog is shown,
     * and a null result or a row no longer loaded leaves the list as it was.
     */
    private void getDetail(String id, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(LibraryApiServer.class).getLibrarySaleMomentDetail(id, StringUtils.getJsonToString(map))
                .enqueue(new BaseResponseModelCallBack<LibraryMomentSaleBean>(mActivity) {
                    @Override
                    protected void onSuccess(LibraryMomentSaleBean data, String SucMsg) {
                        if (data == null) return;

                        // Matches by id rather than the passed index, because the list may have
                        // been reloaded while the request was in flight.
                        List<LibraryMomentSaleBean> rows = mAdapter.getData();
                        for (int i = 0; i < rows.size(); i++) {
                            if (id.equals(rows.get(i).getId())) {
                                rows.set(i, data);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                        }

                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
