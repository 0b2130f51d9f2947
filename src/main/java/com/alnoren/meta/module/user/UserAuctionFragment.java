/*
 * Lists the signed-in user's auction records for one status, paging through the auctionRecords API
 * with the refresh helper from AbsRefreshListFragment. The status arrives as the "dataSign"
 * argument set by getInstance, and afterCreate reads it before the helper starts, so every page
 * request carries it. Tapping a row, or a child view in it, opens MarketDetailAuctionActivity for
 * that record's id. socketEvent listens for auction add and end events; when the event's id
 * matches a loaded row, getDetail fetches that one record and swaps it into the adapter without
 * reloading the list.
 */
package com.alnoren.meta.module.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.module.user.adapter.UserAuctionAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserAuctionBean;
import com.alnoren.meta.socket.JWebSocketClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 用户竞拍记录
 */
public class UserAuctionFragment extends AbsRefreshListFragment {

    /**
     * Set once in init from the fragment arguments and sent as "status" with every page request;
     * the value "0" also makes afterCreate load at once.
     */
    private String status;
    /**
     * Built in getListAdapter; socketEvent and getDetail read its data, so they rely on the list
     * adapter already existing.
     */
    private UserAuctionAdapter mAdapter;

    /**
     * The type is stored under "dataSign" and read back by init, so the fragment must be created
     * here for getArguments to hold it.
     */
    public static UserAuctionFragment getInstance(String type) {
        UserAuctionFragment tabFragment = new UserAuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected void afterCreate(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // init must come before the refresh helper starts so that status is already set when the
        // first request is built.
        init();
        initRefreshHelper(10);
        // Only the "0" tab loads during creation; other tabs wait for lazyLoad or onResume.
        if ("0".equals(status)) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    private void init() {
        status = getArguments().getString("dataSign");
    }


    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        mAdapter = new UserAuctionAdapter(listData);
        // A null item, such as a position outside the data, is ignored instead of opening an empty
        // detail.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserAuctionBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            MarketDetailAuctionActivity.open(mActivity, bean.getId());
        });
        // Child-view clicks do the same as a row click and open the same auction detail.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserAuctionBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            MarketDetailAuctionActivity.open(mActivity, bean.getId());
        });
        return mAdapter;
    }


    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isFresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);
        map.put("status", status);
        // The paging fields and status are sent as one JSON string built from the map, not as
        // separate query parameters.
        Call<BaseResponseModel<ResponseInListModel<UserAuctionBean>>> call = RetrofitUtils.createApi(UserApiServer.class).auctionRecords(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserAuctionBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<UserAuctionBean> data, String msg) {

                // The helper receives the page list along with the empty-state text and image to
                // show when nothing comes back.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // lazyLoad can run before afterCreate has built the helper, so the refresh is skipped in
        // that case.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike lazyLoad, there is no null check here, so this relies on afterCreate having built
        // the helper before the first resume.
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Subscribe
    public void socketEvent(EventBean eventBean) {
        // Only add and end events are handled. The scan stops at the first row whose id matches
        // value1, so ids that are not in the loaded list cause no request.
        if (eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD)
                || eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            int index = 0;
            for (UserAuctionBean bean : mAdapter.getData()) {
                if (bean.getId().equals(eventBean.getValue1())) {
                    getDetail(eventBean.getValue1(), index);
                    return;
                }
                index++;
            }
        }

    }

    //刷新单体
    private void getDetail(String id, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The id goes to the API both as its own argument and inside the JSON body.
        Call<BaseResponseModel<UserAuctionBean>> call = RetrofitUtils.createApi(UserApiServer.class).auctionRecordDetail(id, StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<UserAuctionBean>(mActivity) {
            @Override
            protected void onSuccess(UserAuctionBean data, String msg) {
                if (data == null) {
                    return;
                }
                // The row with this id is looked up again, since the list may have been reloaded
                // meanwhile. A null detail leaves the row unchanged.
                List<UserAuctionBean> list = mAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (id.equals(list.get(i).getId())) {
                        // The fetched record replaces the old row object, and the whole list is
                        // redrawn.
                        list.set(i, data);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

            // Nothing to close here, because getDetail shows no loading dialog.
            @Override
            protected void onFinish() {

            }
        });
    }

}
