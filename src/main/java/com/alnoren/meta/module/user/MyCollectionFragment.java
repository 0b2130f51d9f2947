/*
 * Lists the user's collection items in a two-column grid, page by page, and opens a market screen
 * for the tapped item. Loading starts through lazyLoad and again in onResume while the fragment is
 * visible, both times as a forced refresh of the helper. Each response also picks the layout
 * manager. An empty first page switches to a single-column linear list. A later response switches
 * back to the grid, and isLinearLayoutManager records which of the two is currently set.
 */
package com.alnoren.meta.module.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.user.adapter.MyCollectionAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.MyCollectionBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyCollectionFragment extends AbsRefreshListFragment {

    private MyCollectionAdapter mAdapter;
    /**
     * True while the linear layout chosen for an empty first page is in place, so onSuccess
     * restores the grid once rather than on every page.
     */
    private boolean isLinearLayoutManager = false;

    public static MyCollectionFragment getInstance() {
        MyCollectionFragment fragment = new MyCollectionFragment();
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Skips the refresh if the helper has not been set up yet.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while the fragment reports itself visible to the user, so the other pager
        // page is not reloaded on resume.
        if (mRefreshHelper != null && getUserVisibleHint()) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRefreshHelper(20);
        // Adds 10dp of horizontal padding on each side, converted to pixels for the device
        // density.
        mRefreshBinding.rv.setPadding(DisplayHelper.dp2px(mActivity, 10), 0, DisplayHelper.dp2px(mActivity, 10), 0);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new MyCollectionAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyCollectionBean item = mAdapter.getItem(position);
            // Passes the collection id and the name from the nested detail object, so
            // getCollectionDetailRes must not return null here.
            MarketMomentActivity.open(mActivity, item.getCollectionId(), item.getCollectionDetailRes().getName());
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map map = new HashMap();
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);

        Call<BaseResponseModel<ResponseInListModel<MyCollectionBean>>> myCollection = RetrofitUtils.createApi(UserApiServer.class).getMyCollection(StringUtils.getJsonToString(map));
        addCall(myCollection);
        showLoadingDialog();
        myCollection.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MyCollectionBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<MyCollectionBean> data, String msg) {
                // For example, if page 1 comes back empty, the list turns linear; a later refresh
                // that returns items takes the else branch and restores the two-column grid.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                // setData runs on both paths, so the empty-state text and image are still supplied
                // after the switch to linear.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
