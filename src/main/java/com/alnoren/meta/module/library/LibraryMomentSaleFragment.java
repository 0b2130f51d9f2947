/*
 * Lists the user's items on sale in a paged two-column grid built on AbsRefreshListFragment. The
 * base class supplies mRefreshHelper and mRefreshBinding, while the overridden getListAdapter and
 * getListRequest supply the adapter and the pages. The list reloads from the first page in
 * lazyLoad, and in onResume when visible. Auction add and end pushes for any loaded row start a
 * quiet refetch that replaces that row, and the adapter's timers are cancelled when the fragment
 * is destroyed.
 */
package com.alnoren.meta.module.library;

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
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.adapter.LibraryMomentSaleAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentSaleBean;
import com.alnoren.meta.module.market.MarketMomentAuctionActivity;
import com.alnoren.meta.module.market.MarketMomentDetailActivity;
import com.alnoren.meta.socket.JWebSocketClient;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class LibraryMomentSaleFragment extends AbsRefreshListFragment {


    private String key;
    private LibraryMomentSaleAdapter mAdapter;

    @Override
    protected void lazyLoad() {
        // Skips the reload when the helper has not been set up yet.
        if(mRefreshHelper!=null){
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {

    }

    public static LibraryMomentSaleFragment getInstance(String dataSign) {
        LibraryMomentSaleFragment fragment = new LibraryMomentSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", dataSign);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment reports itself visible to the user, so hidden pages do
        // not refetch on resume.
        if(getUserVisibleHint()){
            if(mRefreshHelper!=null){
                mRefreshHelper.onDefaultMRefresh(true);
            }
        }
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        init();

        // Page size 20, and the grid starts with two columns; getListRequest may swap it to a
        // single column for the empty view.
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
            LibraryMomentSaleBean bean = mAdapter.getItem(position);

            // sellType "0" opens the detail screen; any other value, including null, opens the
            // auction screen, both with the row's id.
            if("0".equals(bean.getSellType())){
                MarketMomentDetailActivity.open(mActivity,bean.getId());
            }else{
                MarketMomentAuctionActivity.open(mActivity,bean.getId());
            }


        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {


        // The body carries only paging fields, with no filter.
        Map map = new HashMap();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");

        Call call = RetrofitUtils.createApi(LibraryApiServer.class).getLibrarySaleMoment(StringUtils.getJsonToString(map));

        addCall(call);

        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentSaleBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentSaleBean> data, String SucMsg) {

                // An empty first page uses a single-column layout for the empty view
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {

                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));

                } else if (isLinearLayoutManager) {

                    // Restores the grid once, after a single-column empty page, when later data
                    // arrives.
                    isLinearLayoutManager = false;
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

    /**
     * Same role as in the model list: it marks that rv currently has the single-column empty-view
     * manager.
     */
    private boolean isLinearLayoutManager = false;




    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before the helper ever requested an adapter.
        if(mAdapter!=null){
            mAdapter.cancelAllTimers();
        }
    }


    @Subscribe
    public void socketEvent(EventBean bean) {


        // Unlike the model list there is no tab gate here: any add or end push whose value1
        // matches a loaded row triggers getDetail.
        if (bean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) || bean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {

            int position = 0;

            for (LibraryMomentSaleBean b : mAdapter.getData()) {

                if (b.getId().equals(bean.getValue1())) {
                    getDetail(bean.getValue1(), position);
                    break;
                }

                position++;
            }
        }
    }

    /**
     * Refetches one item and replaces the row that now has this id. No loading dialog is shown,
     * and a null result or a row no longer loaded is ignored.
     */
    private void getDetail(String id, int index) {

        Map m = new HashMap();
        m.put("id", id);
        Call<BaseResponseModel<LibraryMomentSaleBean>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibrarySaleMomentDetail(id, StringUtils.getJsonToString(m));

        call.enqueue(new BaseResponseModelCallBack<LibraryMomentSaleBean>(mActivity) {
            @Override
            protected void onSuccess(LibraryMomentSaleBean data, String SucMsg) {


                if (data == null) {
                    return;
                }

                List<LibraryMomentSaleBean> list = mAdapter.getData();
                // -1 marks no match, meaning the row left the list while the request was in
                // flight.
                int current = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (id.equals(list.get(i).getId())) {
                        current = i;
                        break;
                    }
                }
                if (current < 0) {
                    return;
                }

                list.set(current, data);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFinish() {

            }
        });
    }

}
