/*
 * Shows the user's collection packages as a paged two-column list driven by the base refresh
 * fragment: getListAdapter builds the adapter, and getListRequest loads each page of 20 and passes
 * it to mRefreshHelper.setData. Tapping a package opens its market detail screen by id. The list
 * reloads when the fragment resumes while visible and when it is lazily loaded. An empty first
 * page switches the list to a single column, and the grid returns on the next load that is not an
 * empty first page.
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
import com.alnoren.meta.module.library.adapter.LibraryPackageAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryPackageBean;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 我的藏品包界面
*/
public class LibraryPackageFragment extends AbsRefreshListFragment {
    /**
     * Read from the dataSign argument in init.
     */
    private String key;
    /**
     * Records whether the single-column manager for an empty first page is in place, so the grid
     * is recreated only when leaving that state.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * The argument goes into a Bundle so that init can read it back through getArguments.
     */
    public static LibraryPackageFragment getInstance(String dataSign) {
        LibraryPackageFragment instance = new LibraryPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", dataSign);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the fragment is visible to the user and the refresh helper has been
        // set up.
        if (getUserVisibleHint() && mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    /**
     * Fragment数据的懒加载
     */
    @Override
    protected void lazyLoad() {
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init reads the arguments first; the helper is then set up with a page size of 20, and
        // the list gets two columns.
        init();
        initRefreshHelper(20);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
    }

    private void init() {
        // Depends on the Bundle set in getInstance.
        key = getArguments().getString("dataSign");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List datas) {
        LibraryPackageAdapter adapter = new LibraryPackageAdapter(datas);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            LibraryPackageBean bean = adapter.getItem(position);
            // Opens the detail screen with the tapped package's id.
            MarketPackageDetailActivity.open(mActivity, bean.getId());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isCache) {
        Map<String, String> params = new HashMap<>();
        // The page number and page size go as strings inside a JSON body.
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", pageSize + "");
        Call<BaseResponseModel<ResponseInListModel<LibraryPackageBean>>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryPackagePage(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryPackageBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<LibraryPackageBean> data, String SucMessage) {
                // For example, a refresh that returns an empty page 1 sets the flag and installs a
                // linear manager. A later load that has packages sees the flag, clears it and
                // restores the two-column grid.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                // Passes the empty-state text and image along with the page.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
