/*
 * Shows one collection's items as a paged two-column grid, filtered by a row of tabs whose set
 * depends on the type argument. The selected tab's key becomes status and sellType fields on every
 * page request, which RefreshHelper drives through the callback built in initRefreshHelper.
 * Tapping an item opens a screen chosen by its status and sellType. While the "jjz" tab is active,
 * socket auction events for a loaded row fetch that row again and swap it in. The setup steps must
 * run in order, because the first page request reads tabKey.
 */
package com.alnoren.merchant.module.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgLibraryMomentModelHoldBinding;
import com.alnoren.merchant.module.library.adapter.LibraryMomentModelAdapter;
import com.alnoren.merchant.module.library.adapter.LibraryMomentModelTabAdapter;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryMomentModelBean;
import com.alnoren.merchant.module.library.bean.LibraryMomentModelTabBean;
import com.alnoren.merchant.module.market.MarketMomentAuctionActivity;
import com.alnoren.merchant.module.market.MarketMomentDetailActivity;
import com.alnoren.merchant.module.market.MarketPackageDetailActivity;
import com.alnoren.merchant.socket.JWebSocketClient;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class LibraryMomentModelFragment extends BaseLazyFragment {

    private FrgLibraryMomentModelHoldBinding mBinding;
    private RefreshHelper mRefreshHelper;
    /**
     * Tab rows shown in rvTab; the tab click handler keeps exactly one of them selected.
     */
    private List<LibraryMomentModelTabBean> tabList;
    private LibraryMomentModelTabAdapter mAdapter;
    private LibraryMomentModelAdapter modelAdapter;
    private String type;
    /**
     * Read from the arguments and sent as collectionId on every page request.
     */
    private String momentId;
    /**
     * Key of the selected tab; setMap turns it into filter fields, and socketEvent only acts while
     * it is "jjz".
     */
    private String tabKey;
    /**
     * True while rv uses a single-column layout after an empty first page, so the grid is rebuilt
     * only when switching back.
     */
    private boolean isLinearLayoutManager = false;


    /**
     * Arguments are stored under "dataSign" and "dataSign2" and read back in init.
     */
    public static LibraryMomentModelFragment getInstance(String momentId, String type) {
        LibraryMomentModelFragment fragment = new LibraryMomentModelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", momentId);
        bundle.putString("dataSign2", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_model_hold, null, false);

        // init fills type and creates tabList before initTab uses them, and initTab sets tabKey
        // before initRefreshHelper triggers the first request.
        init();

        initTab();

        initRefreshHelper();

        return mBinding.getRoot();
    }

    @Override
    protected void lazyLoad() {

    }

    private void init() {
        tabList = new ArrayList<>();

        momentId = getArguments().getString("dataSign");
        type = getArguments().getString("dataSign2");
    }

    private void initTab() {

        // "hold".equals is null-safe; any other type, null included, gets the three-tab set
        // starting at "ykj".
        if ("hold".equals(type)) {
            tabKey = "wcs";
            tabList.add(new LibraryMomentModelTabBean(true, "未出售", "wcs"));
            tabList.add(new LibraryMomentModelTabBean("锁定中", "sdz"));
        } else {
            tabKey = "ykj";
            tabList.add(new LibraryMomentModelTabBean(true, "一口价", "ykj"));
            tabList.add(new LibraryMomentModelTabBean("竞拍中", "jjz"));
            tabList.add(new LibraryMomentModelTabBean("打包出售", "dbcs"));
        }

        mAdapter = new LibraryMomentModelTabAdapter(tabList);
        // Clears every select flag before setting the tapped one, then reloads from the first page
        // with the new filter.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (LibraryMomentModelTabBean bean : tabList) {
                bean.setSelect(false);
            }
            LibraryMomentModelTabBean item = mAdapter.getItem(position);
            item.setSelect(true);
            tabKey = item.getType();
            mAdapter.notifyDataSetChanged();
            mRefreshHelper.onDefaultMRefresh(true);
        });
        mBinding.rvTab.setAdapter(mAdapter);

        // The span count equals the tab count (2 or 3), so all tabs fit on one row.
        mBinding.rvTab.setLayoutManager(new GridLayoutManager(mActivity, tabList.size()));

    }

    private void initRefreshHelper() {
        // RefreshHelper asks this callback for the refresh layout, list and adapter, and calls
        // getListDataRequest for each page it needs.
        mRefreshHelper = new RefreshHelper(mActivity, new BaseRefreshCallBack(mActivity) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List list) {
                modelAdapter = new LibraryMomentModelAdapter(list);
                // Status "0" and "3" open the hold screen by item id; status "2" opens a market
                // screen by refId, chosen by sellType. Other values do nothing.
                modelAdapter.setOnItemClickListener((adapter, view, position) -> {
                    LibraryMomentModelBean item = modelAdapter.getItem(position);
                    if (item.getStatus().equals("0")) {
                        LibraryMomentHoldActivity.open(mActivity, item.getId());
                    } else if (item.getStatus().equals("2")) {
                        if (item.getSellType().equals("0")) {
                            MarketMomentDetailActivity.open(mActivity, item.getRefId());
                        } else if (item.getSellType().equals("1")) {
                            MarketMomentAuctionActivity.open(mActivity, item.getRefId());
                        } else if (item.getSellType().equals("2")) {
                            MarketPackageDetailActivity.open(mActivity, item.getRefId());
                        }
                    } else if (item.getStatus().equals("3")) {
                        LibraryMomentHoldActivity.open(mActivity, item.getId());
                    }
                });
                return modelAdapter;
            }

            @Override
            public void getListDataRequest(int index, int page, boolean isRefresh) {
                getListRequest(index, page, isRefresh);
            }
        });
        // The 20 given here comes back as the second argument of getListDataRequest, which is sent
        // as pageSize.
        mRefreshHelper.init(20);
        mBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The first load starts here, since lazyLoad is empty.
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // Numbers go out as strings, and the whole map is serialized to one JSON string for the
        // API call.
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("collectionId", momentId);
        setMap(map);

        Call<BaseResponseModel<ResponseInListModel<LibraryMomentModelBean>>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentModelPage(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentModelBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentModelBean> data, String SucMsg) {


                // An empty first page switches to one column for the empty-state view; e.g. page 1
                // empty sets the flag, and a later page 1 with 5 items clears it and restores the
                // two-column grid.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    LibraryMomentModelFragment.this.isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));

                } else if (LibraryMomentModelFragment.this.isLinearLayoutManager) {
                    LibraryMomentModelFragment.this.isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }

                // setData receives the page together with the empty-state text and image.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });


    }

    /**
     * "wcs" adds status "0" and "sdz" adds status "3"; the other three keys add status "2" with
     * sellType "0", "1" or "2". Any other key adds no filter.
     */
    private void setMap(Map<String, Object> map) {
        switch (tabKey) {
            case "wcs":
                map.put("status", "0");
                break;
            case "sdz":
                map.put("status", "3");
                break;
            case "ykj":
                map.put("status", "2");
                map.put("sellType", "0");
                break;
            case "jjz":
                map.put("status", "2");
                map.put("sellType", "1");
                break;
            case "dbcs":
                map.put("status", "2");
                map.put("sellType", "2");
                break;
        }
    }

    @Subscribe
    public void socketEvent(EventBean eventBean) {

        if (!"jjz".equals(tabKey)) return;

        // Scans the loaded rows for the id in value1; only the first match is fetched, and no
        // match does nothing.
        if (eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) || eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            int index = 0;
            for (LibraryMomentModelBean bean : modelAdapter.getData()) {
                if (bean.getId().equals(eventBean.getValue1())) {
                    getDetail(eventBean.getValue1(), index);
                    return;
                }
                index++;
            }

        }
    }

    private void getDetail(String id, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The id is passed both as its own argument and inside the JSON body.
        Call<BaseResponseModel<LibraryMomentModelBean>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentModelDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<LibraryMomentModelBean>(mActivity) {
            @Override
            protected void onSuccess(LibraryMomentModelBean data, String SucMsg) {
                // The row whose id matches is looked up again and replaced in place. A full notify
                // redraws every row, not just that one.
                if (data == null) return;

                int current = 0;
                for (LibraryMomentModelBean bean : modelAdapter.getData()) {
                    if (bean.getId().equals(id)) {
                        modelAdapter.getData().set(current, data);
                        modelAdapter.notifyDataSetChanged();
                        return;
                    }
                    current++;
                }

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
