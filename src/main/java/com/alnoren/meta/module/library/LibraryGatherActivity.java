/*
 * Pages through the user's collection sets on a refresh-list base activity. The base class calls
 * getListRequest with a page number and size, each response is handed to mRefreshHelper, and
 * getListAdapter's item clicks open the detail screen for that set's id. The list switches between
 * a two-column grid and a single-column layout used for the empty state. It reloads on every
 * resume, and the right title button opens the create screen.
 */
package com.alnoren.meta.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.adapter.LibraryGatherAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryGatherBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LibraryGatherActivity extends AbsRefreshListActivity {

    /**
     * Records whether the linear empty-state layout is active, so the grid is restored only once.
     */
    private boolean isLinearLayoutManager = false;

    public static void open(Context context) {
        if (context == null) return;

        Intent intent = new Intent(context, LibraryGatherActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List datas) {
        LibraryGatherAdapter adapter = new LibraryGatherAdapter(datas);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // The id is turned into a string by concatenation, for example 42 becomes "42".
            LibraryGatherDetailActivity.open(this, adapter.getItem(i).getId() + "");
        });

        return adapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isSystem) {
        Map<String, String> map = new HashMap<>();
        // Page number and size are sent as strings inside a JSON body, and the size comes from
        // initRefreshHelper(20).
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");

        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<LibraryGatherBean>>> call =
                RetrofitUtils.createApi(LibraryApiServer.class).getLibraryGatherPage(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryGatherBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<LibraryGatherBean> data, String msg) {
                // An empty first page is shown as a single-column list, otherwise a two-column grid
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(LibraryGatherActivity.this));
                } else {
                    // A new grid is set only when the linear layout was active. For example, an
                    // empty first page switches to linear; a later refresh with five items sees
                    // the flag, sets the grid and clears the flag; page 2 with data changes
                    // nothing.
                    if (isLinearLayoutManager) {
                        isLinearLayoutManager = false;
                        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(LibraryGatherActivity.this, 2));
                    }
                }
                // The helper also gets the empty-state text and image to show when the list has no
                // items.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                // Loading is hidden in onFinish so it closes whether the request succeeds or
                // fails.
                LibraryGatherActivity.this.disMissLoading();
            }
        });
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("我的藏品集");
        setActRightTitle("新增");

        initRefreshHelper(20);
        // The starting layout is the two-column grid, matching isLinearLayoutManager's initial
        // false.
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, for example after returning from the create
        // screen. The null check covers a resume before the helper exists.
        if (mRefreshHelper != null) mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public void topTitleViewRightClick() {
        // Opens the create screen with null as its second argument.
        LibraryGatherCreateActivity.open(this, null);
    }
}
