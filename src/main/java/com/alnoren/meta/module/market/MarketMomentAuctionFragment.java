/*
 * Shows a paged two-column grid of auctions for one collection id taken from the arguments,
 * loading pages through the base list fragment's refresh helper. getListRequest sends the page
 * number, page size and collection id as JSON. Its success callback switches to a single-column
 * list when the first page comes back empty, and restores the grid on any other response. Socket
 * events for an auction being added or ending refetch that one auction and replace its row in
 * place, and the adapter's timers are cancelled on destroy.
 */
package com.alnoren.meta.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.adapter.MarketMomentAuctionAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.socket.JWebSocketClient;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentAuctionFragment extends AbsRefreshListFragment {


    /**
     * Collection id read from the "dataSign" argument in init and sent as "collectionId" with
     * every page request, so init must run before the first request.
     */
    private String id;


    private MarketMomentAuctionAdapter mAdapter;
    /**
     * True while the single-column layout for an empty first page is installed, so the grid is
     * rebuilt only once, on the first response after that.
     */
    private boolean isLinearLayoutManager=false;


    /**
     * The id is stored under "dataSign", the same key init reads back.
     */
    public static MarketMomentAuctionFragment getInstance(String id) {
        MarketMomentAuctionFragment frg = new MarketMomentAuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", id);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected void lazyLoad() {
        // The null check covers a call before afterCreate has created the helper through
        // initRefreshHelper.
        if (mRefreshHelper != null) mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    protected void onInvisible() {

    }


    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the refresh below because getListRequest reads id.
        init();
        initRefreshHelper(20);
        // Adds 10dp of horizontal padding on each side of the list.
        mRefreshBinding.rv.setPadding(DisplayHelper.dp2px(mActivity, 10), 0, DisplayHelper.dp2px(mActivity, 10), 0);
        // Two-column grid is the default layout; onSuccess may swap it for a single column and
        // back.
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        id = getArguments().getString("dataSign");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List dataList) {
        mAdapter = new MarketMomentAuctionAdapter(dataList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row opens the auction screen for that row's id.
                MarketMomentAuctionBean bean = mAdapter.getItem(position);
                MarketMomentAuctionActivity.open(mActivity, bean.getId());
            }
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map<String, String> param = new HashMap<>();
        // The page index goes out as pageNum; page 1 is treated as the first page by the empty
        // check in onSuccess.
        param.put("pageNum", pageIndex + "");
        param.put("pageSize", pageSize + "");
        param.put("collectionId", id);

        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).
                getMarketMomentAuctionPage(StringUtils.getJsonToString(param));
        addCall(call);
        // The loading dialog shown here is dismissed in onFinish.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String SuccessMsg) {
                // Example: page 1 returns an empty list, so the list becomes single column and the
                // flag is set; a later refresh returning 3 items takes the else branch, sees the
                // flag, reinstalls the 2-column grid and clears the flag. A later page that comes
                // back empty takes the else branch too and keeps the grid.
                if (pageIndex == 1&& CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager=true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else {
                    if (isLinearLayoutManager) {
                        isLinearLayoutManager = false;
                        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    }
                }
                // Also passes the empty-state text and image, for when the list has no rows.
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
        if (mAdapter != null) {
            // mAdapter is null if no list adapter was ever created, so the guard avoids a crash on
            // early destroy.
            mAdapter.cancelAllTimers();
        }
    }

    @Subscribe
    public void socketEvent(EventBean bean) {
        // Only auction-added and auction-ended tags are handled; value1 carries the auction id to
        // match against the loaded rows.
        if (bean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD)||bean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            // Counts rows so the position of the matching row can be handed to getDetail.
            int index=0;
            for (MarketMomentAuctionBean listBean : mAdapter.getData()) {
                if (listBean.getId().equals(bean.getValue1())) {
                    getDetail(bean.getValue1(),index);
                    // Stops at the first row with a matching id; an id not in the loaded rows
                    // triggers no request.
                    return;
                }
                index += 1;
            }

        }
    }

    /**
     * index is the row position at the time the event arrived. The row is looked up again by id when
     * the response comes back.
     */
    private void getDetail(String id, int index){
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<MarketMomentAuctionBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(mActivity) {
            @Override
            protected void onSuccess(MarketMomentAuctionBean data, String SuccessMsg) {
                // A null detail leaves the row as it was.
                if(data==null){
                    return;
                }
                List<MarketMomentAuctionBean> list = mAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (id.equals(list.get(i).getId())) {
                        // Replaces the first row with this id directly in the adapter's list, then
                        // redraws the whole list.
                        list.set(i, data);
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
