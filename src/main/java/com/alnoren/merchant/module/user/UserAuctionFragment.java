/*
 * Shows one page-by-page list of the user's auction records, filtered by the status passed in when
 * the fragment is created. A refresh helper drives paging: it calls getListRequest, which fetches
 * a page from the server, and the helper then places the rows in the adapter built by
 * getListAdapter. Tapping a row opens the auction detail screen. Tapping a child view either
 * starts payment or opens the detail screen, depending on the row's status. Socket events for
 * auction add or end re-fetch a single record and swap it into the list in place.
 */
package com.alnoren.merchant.module.user;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.market.MarketPayActivity;
import com.alnoren.merchant.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.merchant.module.user.adapter.UserAuctionAdapter;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserAuctionBean;
import com.alnoren.merchant.socket.JWebSocketClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class UserAuctionFragment extends AbsRefreshListFragment {
    /**
     * Read from the "dataSign" argument in init. Sent as the filter on every list request, and
     * also decides whether the list loads as soon as it is created.
     */
    private String status;
    private UserAuctionAdapter mAdapter;


    /**
     * init reads the status back from these arguments, so the fragment must be built here;
     * otherwise getArguments returns null there.
     */
    public static UserAuctionFragment getInstance(String status) {
        UserAuctionFragment fragment = new UserAuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        initRefreshHelper(10);
        // Only the "0" status list loads right away; lists for other statuses wait for lazyLoad or
        // onResume.
        if (status.equals("0")) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    private void init() {
        status = getArguments().getString("dataSign");

    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        // Kept in a field because the socket handler and getDetail read and change this adapter's
        // data later.
        mAdapter = new UserAuctionAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserAuctionBean item = mAdapter.getItem(position);
            if (item == null) return;

            MarketDetailAuctionActivity.open(mActivity, item.getId(), item.getCollectionDetailRes().getFileType());
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserAuctionBean item = mAdapter.getItem(position);
            if (item == null) return;

            // A record with status "2" opens payment with its current price and the JSON of {"id":
            // id}; any other status opens the detail screen, as a row tap does.
            if (item.getStatus().equals("2")) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("id", item.getId());

                MarketPayActivity.open(mActivity, "auction", item.getCurrentPrice(), StringUtils.getJsonToString(paramMap));

            } else {
                MarketDetailAuctionActivity.open(mActivity, item.getId(), item.getCollectionDetailRes().getFileType());

            }

        });
        return mAdapter;
    }


    @Override
    public void getListRequest(int pageNum, int pageSize, boolean isRefresh) {
        // Page number, page size and status go to the server as a single JSON string; the loading
        // dialog shown before enqueue is closed in onFinish.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("pageNum", pageNum);
        stringObjectMap.put("pageSize", pageSize);
        stringObjectMap.put("status", status);
        Call<BaseResponseModel<ResponseInListModel<UserAuctionBean>>> call = RetrofitUtils.createApi(UserApiServer.class).auctionRecords(StringUtils.getJsonToString(stringObjectMap));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserAuctionBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<UserAuctionBean> data, String SucMsg) {
                // Gives the page to the refresh helper along with the text and image for its empty
                // state.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // mRefreshHelper stays null until afterCreate calls initRefreshHelper, hence the check.
        if (mRefreshHelper != null) mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment resumes.
        mRefreshHelper.onDefaultMRefresh(true);

    }

    @Subscribe
    public void socketEvent(EventBean data) {

        // Rows are matched by collectionDetailId against the event's value1; only the first match
        // is fetched, and count is its index, so a match in the third row gives 2.
        if (data.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) || data.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            int count = 0;
            for (UserAuctionBean userAuctionBean : mAdapter.getData()) {
                if (userAuctionBean.getCollectionDetailId().equals(data.getValue1())) {
                    getDetail(data.getValue1(), count);
                    break;
                }
                count++;

            }
        }

    }

    /**
     * The row is looked up again by id when the response arrives, not by count, so the current
     * position of a matching row is the one replaced; a null result leaves the list as it was.
     */
    private void getDetail(String id, int count) {

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<UserAuctionBean>> call = RetrofitUtils.createApi(UserApiServer.class).auctionRecordDetail(id, StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<UserAuctionBean>(mActivity) {
            @Override
            protected void onSuccess(UserAuctionBean data, String SucMsg) {
                if (data == null) return;

                List<UserAuctionBean> list = mAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (id.equals(list.get(i).getCollectionDetailId())) {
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
