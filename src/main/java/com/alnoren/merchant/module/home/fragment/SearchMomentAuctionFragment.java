/*
 * Shows auction results for a search as a paged two-column list, driven by the refresh helper of
 * the base class. getInstance stores the initial search text, afterCreate reads it and starts the
 * first refresh, and the helper calls getListRequest with a page index and size for each page.
 * EventBus events change the search text or level filter and restart the refresh, while auction
 * socket events refetch single rows in place. The layout switches to a single column when the
 * first page is empty, and back to two columns once results return.
 */
package com.alnoren.merchant.module.home.fragment;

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
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.market.MarketMomentAuctionActivity;
import com.alnoren.merchant.module.market.adapter.MarketMomentAuctionAdapter;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.socket.JWebSocketClient;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SearchMomentAuctionFragment extends AbsRefreshListFragment {

    private MarketMomentAuctionAdapter mAdapter;

    /**
     * Search text sent as "name": set from the "dataSign" argument, then replaced by "search_str"
     * events.
     */
    private String name ;
    /**
     * Level filter kept as a string; it is null until the first "search_id" event, and "-1" means
     * the filter is left out of the request.
     */
    private String levelType ;

    public static SearchMomentAuctionFragment getInstance(String name) {
        SearchMomentAuctionFragment fragment = new SearchMomentAuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (mRefreshHelper != null) mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run before the first refresh so that getListRequest sends the search text from
        // the arguments; the padding adds 10dp on the left and right only.
        init();
        initRefreshHelper(20);
        mRefreshBinding.rv.setPadding(
                DisplayHelper.dp2px(mActivity, 10),
                0,
                DisplayHelper.dp2px(mActivity, 10),
                0);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init(){
        name = getArguments().getString("dataSign");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List mData) {
        mAdapter = new MarketMomentAuctionAdapter(mData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentAuctionBean bean = mAdapter.getItem(position);
            MarketMomentAuctionActivity.open(mActivity, bean.getId());
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map<String, String> body = new HashMap<>();
        body.put("pageNum", pageIndex + "");
        body.put("pageSize", pageSize + "");
        body.put("name", name);
        // Only the exact value "-1" drops the filter; any other value is put into the map,
        // including null before any filter event has arrived.
        if(!"-1".equals(levelType)) body.put("levelType", levelType);

        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call = RetrofitUtils
                .createApi(MarketApiServer.class).getMarketMomentAuctionPage(StringUtils.getJsonToString(body));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String SucMessage) {
                // empty first page shows the placeholder in a single column
                if(pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                }else if(isLinearLayoutManager){
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }

                mRefreshHelper.setData(
                        data.getList(),
                        getString(R.string.std_none),
                        R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
    /**
     * True only while the single-column placeholder layout is installed.
     */
    private boolean isLinearLayoutManager = false;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mAdapter exists only after the base class has asked for the list adapter, so it can
        // still be null here; cancelling stops the adapter's timers once the fragment is
        // destroyed.
        if(mAdapter != null){
            mAdapter.cancelAllTimers();
        }
    }

    @Subscribe
    public void event(EventBean eventBean){
        // Tags other than the two search tags return early, so unrelated events do not reload the
        // list.
        if(eventBean.getTag().equals("search_str")){
            name = eventBean.getValue1();
        }else if(eventBean.getTag().equals("search_id")){
            // valueInt is stored as a string, so a value of -1 clears the filter in
            // getListRequest.
            levelType = "" + eventBean.getValueInt();
        }else {
            return;
        }

        if(mRefreshHelper != null) mRefreshHelper.onDefaultMRefresh(true);
    }

    @Subscribe
    public void socketEvent(EventBean eventBean){
        // Both auction add and end events refetch only the matching visible row, with value1 as
        // the auction id; the first match ends the scan.
        if(eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD)
                || eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)){
            int p = 0;
            for(MarketMomentAuctionBean itemBean : mAdapter.getData()){
                if(itemBean.getId().equals(eventBean.getValue1())){
                    getDetail(eventBean.getValue1(), p);
                    break;
                }
                p ++;
            }
        }
    }

    /**
     * Replaces the row with the same id when the detail arrives. A null detail leaves it
     * unchanged.
     */
    private void getDetail(String id, int position){
        HashMap<String, String> body = new HashMap<>();
        body.put("id", id);
        Call<BaseResponseModel<MarketMomentAuctionBean>> call = RetrofitUtils
                .createApi(MarketApiServer.class)
                .getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(body));
        call.enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(mActivity) {
            @Override
            protected void onSuccess(MarketMomentAuctionBean data, String SucMessage) {
                if(data == null) return ;
                List<MarketMomentAuctionBean> list = mAdapter.getData();
                for(int i = 0; i < list.size(); i++){
                    // The row is matched by id again because the list may have been reloaded while
                    // the request ran.
                    if(id.equals(list.get(i).getId())){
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
