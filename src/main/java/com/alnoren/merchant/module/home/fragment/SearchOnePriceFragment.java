/*
 * Shows paged search results in a two-column grid, using a query from the creation arguments that
 * later event-bus messages replace. afterCreate reads the query, sets up the refresh helper and
 * starts the first load. Each load sends page, size, query and level filter as JSON and gives the
 * returned list to the refresh helper. The event handler and the request builder share the name
 * and levelType fields, so an event sets them before it reloads from page 1. An empty first page
 * switches the list to one column, and the next result that is not an empty first page brings back
 * the grid.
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
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.market.MarketMomentDetailActivity;
import com.alnoren.merchant.module.market.adapter.MarketMomentPageAdapter;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 一口价搜索结果fragment
 */
public class SearchOnePriceFragment extends AbsRefreshListFragment {

    /**
     * Current query, first set from the "dataSign" argument and then replaced by each "search_str"
     * event.
     */
    private String name;
    /**
     * Level filter as a decimal string; it stays null until the first "search_id" event, and "-1"
     * keeps it out of the request.
     */
    private String levelType;

    /**
     * The query goes into the argument bundle under "dataSign" so that init can read it back once
     * afterCreate runs.
     */
    public static  SearchOnePriceFragment getInstance(String dataSign) {
        SearchOnePriceFragment sf = new SearchOnePriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign",dataSign);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init has to run before the first refresh so that the first request already carries the
        // query.
        init();
        initRefreshHelper(20);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity,2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        if (getArguments()!=null){
            name = getArguments().getString("dataSign");
        }
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List dataList) {
        MarketMomentPageAdapter adapter = new MarketMomentPageAdapter(dataList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MarketMomentOnePriceBean onePriceBean = adapter.getItem(position);
            MarketMomentDetailActivity.open(mActivity,onePriceBean.getId());
        });
        return adapter;
    }

    /**
     * Records whether the single-column layout is showing, so the grid is rebuilt only when
     * switching back and not on every page.
     */
    private boolean isLinearLayoutManager = false;

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map map = new HashMap();
        // Paging values are sent as strings, so page 2 becomes "2" and a size of 20 becomes "20".
        map.put("pageNum",""+pageIndex);
        map.put("pageSize",""+pageSize);
        map.put("name", name);
        // Only the exact string "-1" drops the key; a null levelType, as before any "search_id"
        // event, still puts the key.
        if (!"-1".equals(levelType)){
            map.put("levelType", levelType);
        }
        Call<BaseResponseModel<ResponseInListModel<MarketMomentOnePriceBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentPage(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentOnePriceBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentOnePriceBean> data, String SuccessTip) {
                // An empty first page switches to one column, and any other result switches back
                // only while one column is showing. For example, 0 items on page 1 for one query
                // and then 5 items for the next query brings back the two-column grid.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                // The empty-state text and image go to the helper together with the list, so it
                // can show them when there are no rows.
                mRefreshHelper.setData(data.getList(),getString(R.string.std_none),R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                // This closes the dialog opened before enqueue, whether the call succeeded or not.
                disMissLoading();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The helper may not exist yet if this runs before afterCreate; then nothing loads here,
        // and afterCreate starts the first load itself.
        if (mRefreshHelper!=null){
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    /**
     * "search_str" changes the query and "search_id" changes the level filter. Only these two tags
     * reload from page 1. The tag must not be null.
     */
    @Subscribe
    public void event(EventBean eventMessage) {
        if (eventMessage.getTag().equals("search_str")) {
            name = eventMessage.getValue1();
        } else if (eventMessage.getTag().equals("search_id")){
            // The int is turned into a string, so 3 becomes "3" and -1 becomes "-1", which removes
            // the filter from the next request.
            levelType = "" + eventMessage.getValueInt();
        } else {
            return;
        }
        if (mRefreshHelper!=null){
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {

    }
}
