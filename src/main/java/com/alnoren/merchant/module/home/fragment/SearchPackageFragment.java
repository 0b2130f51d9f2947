/*
 * Shows paged package search results in a two-column grid for a query that comes from the creation
 * arguments and is later replaced by event-bus messages. afterCreate reads the query, sets up the
 * refresh helper and starts the first load. Each load sends page, size and query as JSON and gives
 * the returned list to the refresh helper. An empty first page switches the list to one column,
 * and the next result that is not an empty first page restores the grid.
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
import com.alnoren.merchant.module.market.MarketPackageDetailActivity;
import com.alnoren.merchant.module.market.adapter.MarketPackageAdapter;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketPackageBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Package 搜索结果fragment
 */
public class SearchPackageFragment extends AbsRefreshListFragment {

    /**
     * Current query, first set from the "dataSign" argument and then replaced by each "search_str"
     * event.
     */
    private String name;

    /**
     * The query goes into the argument bundle under "dataSign" so that init can read it back once
     * afterCreate runs.
     */
    public static  SearchPackageFragment getInstance(String dataSign) {
        SearchPackageFragment sf = new SearchPackageFragment();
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
        MarketPackageAdapter adapter = new MarketPackageAdapter(dataList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MarketPackageBean marketPackageBean = adapter.getItem(position);
            MarketPackageDetailActivity.open(mActivity,marketPackageBean.getId());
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
        // Paging values are sent as strings, so page 3 becomes "3".
        map.put("pageNum",""+pageIndex);
        map.put("pageSize",""+pageSize);
        map.put("name", name);
        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentPackagePage(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SuccessTip) {
                // An empty first page switches to one column; after that, any result that is not
                // an empty first page restores the two-column grid. A later page also counts, so
                // page 2 with items would restore it.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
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
     * Only "search_str" changes the query, but "search_id" reloads from page 1 too; other tags do
     * not. The tag must not be null.
     */
    @Subscribe
    public void event(EventBean eventMessage) {
        if (eventMessage.getTag().equals("search_str")) {
            name = eventMessage.getValue1();
        } else if (!eventMessage.getTag().equals("search_id")) {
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
