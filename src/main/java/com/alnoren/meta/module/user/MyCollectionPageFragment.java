/*
 * Lists the user's collection packs in a two-column grid, page by page, and opens the package
 * detail screen for the tapped pack. A forced refresh starts loading from lazyLoad, and again from
 * onResume if the fragment is visible at that time. Each page response can swap the layout
 * manager. An empty first page switches to a plain vertical list, and the next response that is
 * not an empty first page brings back the two-column grid.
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
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.module.user.adapter.MyCollectionPageAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.MyCollectionPageBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyCollectionPageFragment extends AbsRefreshListFragment {

    /**
     * Records whether the linear layout is installed, so the grid is restored only after an empty
     * first page has replaced it.
     */
    private boolean isLinearLayoutManager = false;

    public static MyCollectionPageFragment getInstance() {
        MyCollectionPageFragment fragment = new MyCollectionPageFragment();
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the refresh helper exists.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility check keeps a hidden pager page from reloading whenever the host resumes.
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
        // Starts as a two-column grid; onSuccess may later swap this for a linear list.
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        MyCollectionPageAdapter adapter = new MyCollectionPageAdapter(list);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            MyCollectionPageBean item = adapter.getItem(position);
            // Only the id of the nested pack detail is passed on, so getCollectionPackDetailRes
            // must not return null.
            MarketPackageDetailActivity.open(mActivity, item.getCollectionPackDetailRes().getId());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map map = new HashMap();
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);

        Call<BaseResponseModel<ResponseInListModel<MyCollectionPageBean>>> myCollectionPage = RetrofitUtils.createApi(UserApiServer.class).getMyCollectionPage(StringUtils.getJsonToString(map));
        addCall(myCollectionPage);
        showLoadingDialog();
        myCollectionPage.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MyCollectionPageBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<MyCollectionPageBean> data, String msg) {
                // Only page 1 can trigger the switch, so an empty later page (for example page 3
                // after the last items) keeps the grid.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    // Any other response while the linear list is showing, such as a refresh that
                    // now has packs, reinstates the grid.
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                // The rows are handed over after the layout choice, together with the empty-state
                // text and image.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
