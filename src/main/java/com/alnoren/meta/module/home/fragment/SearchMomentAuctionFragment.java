/*
 * Shows paged search results for moment auctions in a refreshable list. The search name comes
 * first from the arguments, then from search_str events, and a level filter comes from search_id
 * events. Each of these changes restarts the list from page one. An empty first page switches the
 * list from a two-column grid to a single column, and the next non-empty load switches it back.
 * Auction add and end events re-fetch one listed auction and replace it in place.
 */
package com.alnoren.meta.module.home.fragment;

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
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketMomentAuctionActivity;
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

//首页搜索时刻竞拍结果
public class SearchMomentAuctionFragment extends AbsRefreshListFragment {

    /**
     * Records whether the single-column layout is active, so the grid is restored only once, on
     * the first load after an empty result.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * Stores the initial search name under the "dataSign" key, and init reads it back from there.
     */
    public static SearchMomentAuctionFragment getInstance(String name) {
        SearchMomentAuctionFragment f = new SearchMomentAuctionFragment();
        Bundle b = new Bundle();
        b.putString("dataSign", name);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void lazyLoad() {
        // Restarts loading from page one, but only once the refresh helper has been created.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {
    }

    private String name;
    /**
     * Is null until a search_id event arrives; the value "-1" keeps it out of the request.
     */
    private String levelType;
    private MarketMomentAuctionAdapter mAdapter;

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        // Must run before mRefreshHelper is used below, including by the initial refresh.
        initRefreshHelper(20);
        // Adds 10dp of side padding around the two-column grid.
        mRefreshBinding.rv.setPadding(DisplayHelper.dp2px(mActivity, 10), 0, DisplayHelper.dp2px(mActivity, 10), 0);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        //初始化
        name = getArguments().getString("dataSign");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        // Wraps the list it is given, and a click opens the auction detail screen by the item's
        // id.
        mAdapter = new MarketMomentAuctionAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentAuctionBean m = mAdapter.getItem(position);
            //竞拍详情
            MarketMomentAuctionActivity.open(mActivity, m.getId());
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map<String, Object> param = new HashMap<>();
        // Sends the page number and page size as strings inside the JSON parameter map.
        param.put("pageNum", pageIndex + "");
        param.put("pageSize", pageSize + "");
        param.put("name", name);
        if (!"-1".equals(levelType))
            param.put("levelType", levelType);
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionPage(StringUtils.getJsonToString(param));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String SucMessage) {
                // Only an empty page one switches to a single column. Any other result, whether a
                // later page or a non-empty page one, switches back to the grid if the single
                // column was active.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                // Passes the placeholder text and image that the helper can show when the list has
                // no items.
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
            // Stops the adapter's timers when the fragment is destroyed.
            mAdapter.cancelAllTimers();
        }
    }

    /**
     * Runs for every EventBean delivered here, but only the two search tags restart from page
     * one.
     */
    @Subscribe
    public void event(EventBean b) {
        if ("search_str".equals(b.getTag())) {
            name = b.getValue1();
        } else if ("search_id".equals(b.getTag())) {
            // Converts the int to a string, so a value of -1 becomes "-1" and getListRequest then
            // omits the filter.
            levelType = b.getValueInt() + "";

        } else {
            return;
        }
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }


    //接受竞拍上架和结算的消息更新
    @Subscribe
    public void socketEvent(EventBean message) {
        // Acts only on auction add and end tags, looking up the first listed row with the event's
        // id.
        if (message.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) ||
                message.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            int i = 0;
            for (MarketMomentAuctionBean b : mAdapter.getData()) {
                if (b.getId().equals(message.getValue1())) {
                    //更新数据
                    getDetail(message.getValue1(), i);
                    return;
                }
                ++i;
            }

        }
    }

    /**
     * Runs without a loading dialog and without addCall, and its onFinish is empty.
     */
    private void getDetail(String id, int position) {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);

        RetrofitUtils.createApi(MarketApiServer.class).
                getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(param)).
                enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(mActivity) {
                    @Override
                    protected void onSuccess(MarketMomentAuctionBean data, String SucMessage) {
                        if (data == null)
                            return;
                        //更新最新的
                        List<MarketMomentAuctionBean> list = mAdapter.getData();
                        // Keeps the remembered position only if the same id is still there.
                        // Otherwise it scans for the id; for example, if position 3 now holds a
                        // different item but the id is at 1, index becomes 1. If the id is not
                        // found, the response is dropped.
                        int index = position < list.size() && id.equals(list.get(position).getId()) ? position : -1;
                        for (int j = 0; index < 0 && j < list.size(); j++) {
                            if (id.equals(list.get(j).getId()))
                                index = j;
                        }
                        if (index < 0)
                            return;
                        list.set(index, data);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

}
