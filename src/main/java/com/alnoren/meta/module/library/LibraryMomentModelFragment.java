/*
 * Shows a paged two-column grid of items for one collection, filtered by a row of tabs. The tabs
 * depend on the second argument: "hold" gives two tabs and any other value gives three. The
 * selected tab's key is kept in tabKey, and setMap turns it into status and sellType filters on
 * every page request that RefreshHelper drives through getListRequest. Tapping an item opens a
 * screen chosen by its status and sellType. While the "jjz" tab is active, auction add and end
 * pushes arriving over EventBus cause the matching row to be fetched again and replaced in place.
 */
package com.alnoren.meta.module.library;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgLibraryMomentModelHoldBinding;
import com.alnoren.meta.module.library.adapter.LibraryMomentModelAdapter;
import com.alnoren.meta.module.library.adapter.LibraryMomentModelTabAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentModelBean;
import com.alnoren.meta.module.library.bean.LibraryMomentModelTabBean;
import com.alnoren.meta.module.market.MarketMomentAuctionActivity;
import com.alnoren.meta.module.market.MarketMomentDetailActivity;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.socket.JWebSocketClient;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class LibraryMomentModelFragment extends BaseLazyFragment {
    private FrgLibraryMomentModelHoldBinding mBinding;

    private RefreshHelper mRefreshHelper;
    private List<LibraryMomentModelTabBean> tabList;
    private LibraryMomentModelTabAdapter mAdapter;

    private LibraryMomentModelAdapter modelAdapter;
    private String tabKey;

    private String momentId, type;

    /**
     * Stores the collection id under "dataSign" and the mode under "dataSign2"; init reads both
     * keys back, and a mode of "hold" selects the two-tab set.
     */
    public static LibraryMomentModelFragment getInstance(String dataSign, String dataSign2) {
        LibraryMomentModelFragment fragment = new LibraryMomentModelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", dataSign);
        bundle.putString("dataSign2", dataSign2);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the activity's inflater and no parent view; the root is returned to the
        // fragment host, which attaches it.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_model_hold, null, false);
        // The order matters: init creates tabList and reads type, which initTab needs. initTab
        // sets tabKey, which setMap reads, before initRefreshHelper starts the first load.
        init();

        initTab();
        initRefreshHelper();
        return mBinding.getRoot();
    }


    private void init() {
        tabList = new ArrayList<>();
        momentId = getArguments().getString("dataSign");
        type = getArguments().getString("dataSign2");
    }

    private void initTab() {

        // The "hold" keys map to status 0 and 3 in setMap. The other three keys all use status 2,
        // with sellType 0, 1 and 2. The first tab of each set starts selected, and its key is the
        // initial tabKey.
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
        // Clears every selection flag, marks the tapped tab and stores its key for setMap. It then
        // redraws and reloads from scratch so the list matches the new filter. mRefreshHelper is
        // assigned in initRefreshHelper, which runs right after this during onCreateView, before
        // any tap can occur.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            for (LibraryMomentModelTabBean bean : tabList) {
                bean.setSelect(false);
            }

            LibraryMomentModelTabBean typeBean = mAdapter.getItem(position);
            typeBean.setSelect(true);
            tabKey = typeBean.getType();
            mAdapter.notifyDataSetChanged();
            mRefreshHelper.onDefaultMRefresh(true);
        });

        mBinding.rvTab.setAdapter(mAdapter);
        // The span count equals the number of tabs, so all tabs fit in one row of 2 or 3 columns.
        mBinding.rvTab.setLayoutManager(new GridLayoutManager(mActivity, tabList.size()));
    }


    private void initRefreshHelper() {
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
                // modelAdapter is only set once the helper asks for an adapter; socketEvent and
                // getDetail read rows through it.
                modelAdapter = new LibraryMomentModelAdapter(list);
                // Status "0" and "3" open the hold screen with the item's id. Status "2" opens a
                // market screen chosen by sellType: "0" detail, "1" auction, "2" package, each
                // with refId rather than id. Any other status or sellType does nothing.
                modelAdapter.setOnItemClickListener((adapter, view, position) -> {
                    LibraryMomentModelBean bean = modelAdapter.getItem(position);
                    if ("0".equals(bean.getStatus())) {
                        LibraryMomentHoldActivity.open(mActivity, bean.getId());
                    } else if ("2".equals(bean.getStatus())) {
                        if ("0".equals(bean.getSellType())) {
                            MarketMomentDetailActivity.open(mActivity, bean.getRefId());
                        } else if ("1".equals(bean.getSellType())) {
                            MarketMomentAuctionActivity.open(mActivity, bean.getRefId());
                        } else if ("2".equals(bean.getSellType())) {
                            MarketPackageDetailActivity.open(mActivity, bean.getRefId());
                        }
                    } else if ("3".equals(bean.getStatus())) {
                        LibraryMomentHoldActivity.open(mActivity, bean.getId());
                    }
                });
                return modelAdapter;
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isRefresh) {

                getListRequest(pageIndex, pageSize, isRefresh);

            }
        });
        // 20 is the page size the helper passes back as pageSize to getListDataRequest.
        mRefreshHelper.init(20);
        mBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }


    /**
     * True while rv holds the single-column manager used for the empty view. This lets the grid be
     * restored once when data returns, instead of being recreated on every page.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * Sends pageNum and pageSize as strings plus collectionId and the tab filters as a JSON body.
     * For example, page 1 on the "jjz" tab sends pageNum "1", pageSize "20", the collection id,
     * status "2" and sellType "1". The call is registered with addCall, and the loading dialog
     * stays up until onFinish.
     */
    private void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {

        Map map = new HashMap();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("collectionId", momentId);

        setMap(map);

        Call call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentModelPage(StringUtils.getJsonToString(map));

        addCall(call);

        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentModelBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentModelBean> data, String SucMsg) {

                // An empty first page uses a single-column layout for the empty view
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {

                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));

                } else if (isLinearLayoutManager) {

                    // Reached only on a non-empty page, or on a later empty page, after the empty
                    // view had switched to one column.
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }

                // Hands this page to the helper together with the empty-state text and image.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    // Maps the selected tab to the status / sellType request filters
    private void setMap(Map map) {


        // tabKey is only ever one of the five keys set in initTab, so each request carries a
        // status filter.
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
    public void socketEvent(EventBean bean) {

        // Pushes are ignored unless the auction tab is selected.
        if (!"jjz".equals(tabKey)) {
            return;
        }

        // The push's value1 is compared with each loaded id, and only the first match triggers a
        // refetch. If the third row matches, position 2 is passed.
        if (bean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) || bean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {

            int position = 0;

            for (LibraryMomentModelBean b : modelAdapter.getData()) {

                if (b.getId().equals(bean.getValue1())) {
                    getDetail(bean.getValue1(), position);
                    break;
                }

                position++;
            }
        }
    }


    /**
     * The id goes both as a call argument and in the JSON body. On success the item with that id
     * is replaced; a null result leaves the list untouched.
     */
    private void getDetail(String id, int index) {


        Map m = new HashMap();
        m.put("id", id);
        Call<BaseResponseModel<LibraryMomentModelBean>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentModelDetail(id, StringUtils.getJsonToString(m));

        // The dialog shown here is dismissed in onFinish, whether the call succeeds or fails.
        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<LibraryMomentModelBean>(mActivity) {
            @Override
            protected void onSuccess(LibraryMomentModelBean data, String SucMsg) {


                if (data == null) {
                    return;
                }

                // index is the position the item had when the push arrived; the list may have
                // changed since, so the item is looked up again by id.
                List<LibraryMomentModelBean> list = modelAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (id.equals(list.get(i).getId())) {
                        // Only the first row with this id is replaced, in the adapter's own
                        // backing list, followed by a full redraw.
                        list.set(i, data);
                        modelAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


}
