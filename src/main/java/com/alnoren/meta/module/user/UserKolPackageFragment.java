/*
 * Lists one user's packages in a two-column paged grid hosted by another page. The user id from
 * the "dataSign" argument is sent with each page request to the market package API, and tapping an
 * item opens that package's detail by id. Setup, lazy reload and the empty-page layout switch
 * follow the same steps as the moment fragment, except that this one posts the value 1 with its
 * root view in the "fragment_init" event.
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
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.module.market.adapter.MarketPackageAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketPackageBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 *  KOL首页 - 数字藏品包
 */
public class UserKolPackageFragment extends AbsRefreshListFragment {

    /**
     * Read from the arguments in afterCreate and sent as userId on every page request.
     */
    private String userId;        //用户id
    /**
     * Set while an empty first page has replaced the grid with a linear manager, so the grid is
     * restored only once when data comes back.
     */
    private boolean isLinearLayoutManager = false;

    public static UserKolPackageFragment getInstance(String dataSign){
        UserKolPackageFragment fragment  = new UserKolPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign",dataSign);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posts the root view with value 1 before anything else. It then turns off pull refresh and
     * nested scrolling, sets a two-column grid and loads the first page.
     */
    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 通知宿主页面当前页面视图
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mRefreshBinding.getRoot()).setValueInt(1));
        userId = getArguments().getString("dataSign");

        initRefreshHelper(500);
        mRefreshBinding.refreshLayout.setEnableRefresh(false);
        mRefreshBinding.rv.setNestedScrollingEnabled(false);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity ,2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List dataList) {
        MarketPackageAdapter adapter = new MarketPackageAdapter(dataList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Every item opens the ordinary package detail with its id; no ownership or status
            // check applies here.
            MarketPackageBean marketPackageBean = adapter.getItem(position);
            // 打开包详情（普通详情）
            MarketPackageDetailActivity.open(mActivity ,marketPackageBean.getId());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pages, int limits, boolean isRefresh) {
        Map<String ,Object> map = new HashMap<>();
        map.put("pageNum" ,""+pages);
        map.put("pageSize" ,""+limits);
        // Unlike the moment list, the user id is always sent and there is no status filter.
        map.put("userId" ,userId);

        Call<BaseResponseModel<ResponseInListModel<MarketPackageBean>>> call =  RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentPackagePage(StringUtils.getJsonToString(map));
        // Registered with the base fragment before enqueueing; the loading dialog shown next is
        // hidden in onFinish.
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketPackageBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketPackageBean> data, String SucMessage) {
                // 当列表没数据时 = 切换为线性管理器（数据显示到中间）
                if(pages == 1 && CollectionUtil.isEmpty(data.getList())){
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                }else{
                    if(isLinearLayoutManager){
                        isLinearLayoutManager = false;
                        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity ,2));
                    }
                }

                mRefreshHelper.setData(data.getList(),getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The helper is null until afterCreate builds it; after that a lazyLoad reloads the list.
        if(mRefreshHelper !=  null){
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void onInvisible() {
    }
}
