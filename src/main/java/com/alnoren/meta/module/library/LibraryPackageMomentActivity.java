/*
 * Lets the user pick collection items from a paged list and sends the picks back over EventBus
 * under the tag package_moment_select, which LibraryPackageCreateActivity handles. The opener
 * passes the ids already chosen, which are marked selected as each page arrives, plus filter
 * values and an optional cap on selections. totalSize is the running count: it is set on each page
 * load and recomputed after every tap, and it enforces the cap, labels the confirm button and
 * blocks an empty confirm. Pages of 40 come through a RefreshHelper whose callback routes to
 * getListAdapter and getListRequest.
 */
package com.alnoren.meta.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActLibraryGatherMomentBinding;
import com.alnoren.meta.module.library.adapter.LibraryGatherMomentAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageCreateBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 藏品选择列表
*/
public class LibraryPackageMomentActivity extends AbsBaseLoadActivity {
    private ActLibraryGatherMomentBinding mBinding;
    private RefreshHelper mRefreshHelper;
    private LibraryGatherMomentAdapter mAdapter;
    private String sellStatus;
    /**
     * Ids chosen before the screen opened, compared against every item that loads.
     */
    private LibraryPackageCreateBean bean;
    private boolean isLinearLayoutManager = false;

    /**
     * Count of selected items, shown on the button and checked against limit.
     */
    private int totalSize = 0;
    /**
     * Replaced in init by the dataSign3 extra, or by 999 when none was passed.
     */
    private int limit = -1;
    /**
     * Comes from dataSign4, which only the three-argument open sets.
     */
    private String canSellFlag;

    /**
     * Three-argument form: sellStatus is stored under dataSign4 and read back as canSellFlag, no
     * limit is passed, and the sellStatus field stays null.
     */
    public static void open(Context context, LibraryPackageCreateBean ids, String sellStatus) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, LibraryPackageMomentActivity.class);
        i.putExtra("dataSign", ids);
        i.putExtra("dataSign4", sellStatus);
        context.startActivity(i);
    }

    /**
     * Four-argument form: sellStatus and limit go under dataSign2 and dataSign3, and canSellFlag
     * stays null.
     */
    public static void open(Context context, LibraryPackageCreateBean ids, String sellStatus, int limit) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, LibraryPackageMomentActivity.class);
        i.putExtra("dataSign", ids);
        i.putExtra("dataSign2", sellStatus);
        i.putExtra("dataSign3", limit);
        context.startActivity(i);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_gather_moment, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("藏品列表");
        // init must run before the first refresh, because getListRequest reads sellStatus,
        // canSellFlag and bean.
        init();
        initListener();
        initRefreshHelper(40);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        bean = (LibraryPackageCreateBean) getIntent().getSerializableExtra("dataSign");
        sellStatus = getIntent().getStringExtra("dataSign2");
        limit = getIntent().getIntExtra("dataSign3", 999);
        canSellFlag = getIntent().getStringExtra("dataSign4");
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (totalSize < 1) {
                ToastUtil.show(this, "请选择藏品");
                return;
            }
            List<LibraryMomentBean> beans = new ArrayList<>();
            // Only items in the adapter, meaning pages already loaded, are collected.
            for (LibraryMomentBean bean : mAdapter.getData()) {
                if (bean.isSelect()) {
                    beans.add(bean);
                }
            }
            // The receiver replaces its whole selection with this list.
            EventBus.getDefault().post(new EventBean().setTag("package_moment_select").setValue(beans));
            finish();
        });
    }

    /**
     * 设置刷新数据
     */
    private void initRefreshHelper(int pageSize) {
        mRefreshHelper = new RefreshHelper<>(this, new BaseRefreshCallBack(this) {

            /**
             * 返回刷新控件
             */
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            /**
             * 返回显示列表控件
             */
            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            /**
             * 获取适配器
             * @param datas
             */
            @Override
            public RecyclerView.Adapter getAdapter(List datas) {
                return getListAdapter(datas);
            }

            /**
             * 获取数据请求(需要在其中调用http请求，在请求成功后 调用setData方法返回数据
             * @param pageIndex 页数（一般从1开始）
             * @param pageSize  条目数
             * @param isCache   是否显示缓存dialog
             */
            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isCache) {
                getListRequest(pageIndex, pageSize, isCache);
            }
        });
        // Page size of 40 and a two-column grid.
        mRefreshHelper.init(pageSize);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    public RecyclerView.Adapter getListAdapter(List data) {
        mAdapter = new LibraryGatherMomentAdapter(data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean bean1 = mAdapter.getItem(position);
            // A new selection is refused once the cap is reached, but deselecting always works.
            // With limit 999, a 1000th pick is ignored.
            if (!bean1.isSelect() && totalSize >= limit) {
                return;
            }
            bean1.setSelect(!bean1.isSelect());
            mAdapter.notifyItemChanged(position);
            // Recounts over all loaded data instead of adding or subtracting one, so the count
            // follows the toggles exactly.
            int count = 0;
            for (LibraryMomentBean bean : mAdapter.getData()) {
                if (bean.isSelect()) {
                    count = count + 1;
                }
            }
            totalSize = count;
            mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");

        });
        return mAdapter;
    }

    /**
     * 获取数据请求
     * @param pageIndex 页数（一般从1开始）
     * @param pageSize  条目数
     * @param isCache   是否显示缓存dialog
     */
    public void getListRequest(int pageIndex, int pageSize, boolean isCache) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // Whichever of sellStatus and canSellFlag the opener did not supply is null here.
        params.put("sellStatus", sellStatus);
        params.put("canSellFlag", canSellFlag);
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMoment(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMessage) {
                // An empty first page switches to a single column, and the next load that is not
                // an empty first page restores the two-column grid.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(LibraryPackageMomentActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(LibraryPackageMomentActivity.this, 2));
                }
                // Marks each new item whose id appears among the ids passed in.
                for (LibraryMomentBean moment : data.getList()) {
                    for (String id : bean.getIdList()) {
                        if (moment.getId().equals(id)) {
                            moment.setSelect(true);
                        }
                    }
                }
                // On the first page the count is the number of ids passed in, even if some of them
                // are not on that page: three passed ids with two shown still give 3. Later pages
                // add the selected items already in the adapter to those on the new page, reading
                // the adapter before setData receives that page.
                if (pageIndex == 1) {
                    totalSize = bean.getIdList().size();
                } else {
                    int count = 0;
                    for (LibraryMomentBean item : mAdapter.getData()) {
                        if (item.isSelect()) {
                            count = count + 1;
                        }
                    }
                    for (LibraryMomentBean item : data.getList()) {
                        if (item.isSelect()) {
                            count = count + 1;
                        }
                    }
                    totalSize = count;
                }
                mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
                mRefreshHelper.setData(data.getList(), LibraryPackageMomentActivity.this.getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
