/*
 * Shows one category of library items as a paged grid with two columns, built on a refresh-list
 * base fragment. getInstance stores key and category in the arguments, and afterCreate reads them
 * back before it sets up the refresh helper. The helper drives getListRequest, which posts the
 * page and category and passes the result back through setData. getListAdapter builds the adapter
 * that renders those rows. A load starts on resume while visible, on lazyLoad, or at creation when
 * key is "m", and an empty first page swaps the grid for a linear list.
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
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.adapter.LibraryMomentAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LibraryMomentFragment extends AbsRefreshListFragment {

    /**
     * Records which layout manager is installed, so onSuccess only replaces it when the layout has
     * to change; it starts false because afterCreate installs the grid.
     */
    private boolean isLinearLayoutManager = false;//是否是线性布局管理器
    private String key;
    private String category;

    /**
     * key goes under "dataSign" and category under "dataSign2"; init reads them back from those
     * same keys during afterCreate.
     */
    public static LibraryMomentFragment getInstance(String key, String category) {
        LibraryMomentFragment frg = new LibraryMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", key);
        bundle.putString("dataSign2", category);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment whose user-visible hint is true reloads on resume; the null check covers
        // a helper that has not yet been set up.
        if (getUserVisibleHint()) {
            if (mRefreshHelper != null) {
                mRefreshHelper.onDefaultMRefresh(true);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Restarts from the first page whenever the lazy base class asks for loading, with the
        // same null guard as onResume.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run first so key and category are set before initRefreshHelper can trigger any
        // request that reads category.
        init();
        initRefreshHelper(20);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));

        // Only key "m" loads during creation; every other key waits for lazyLoad or onResume.
        if ("m".equals(key))
            mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        key = getArguments().getString("dataSign");
        category = getArguments().getString("dataSign2");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        LibraryMomentAdapter adapter = new LibraryMomentAdapter(list);
        // The choice uses the fragment's own category, not the clicked item's: category "0" opens
        // the detail screen with the item id, and any other value opens the avatar screen with the
        // whole bean.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            LibraryMomentBean bean = adapter.getItem(position);
            if ("0".equals(category))
                LibraryMomentDetailActivity.open(mActivity,bean.getId());
            else
                LibraryAvatarActivity.open(mActivity,bean);

        });

        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isFresh) {
        // The page index, page size and category are sent as strings inside one JSON body; a null
        // category is put into the map as null.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("category", category);

        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMoment(StringUtils.getJsonToString(map));
        addCall(call);
        // The dialog is shown for every page request and hidden in onFinish.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMessage) {
                // Example: page 1 returns an empty list, so the list becomes linear; a later page
                // 1 with 3 items hits the else branch and restores the 2-column grid; page 2
                // returning empty under the grid changes nothing.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                // The list goes to the helper even when it is empty, together with the text and
                // image shown in that case.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
