/*
 * Lists a user's moments in a two-column paged grid inside a host page. The owner id comes from
 * the "dataSign" argument. When it equals the signed-in user's id, the list loads through the
 * library moment API; otherwise it loads through the user moment page API with the owner id and a
 * sell-status filter. Item taps are routed by the same ownership check and by the item's status.
 * An empty first page swaps the grid for a single-column manager.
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
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.LibraryMomentDetailActivity;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.user.adapter.UserMomentAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UserKolMomentFragment extends AbsRefreshListFragment {

    /**
     * Read from the arguments in afterCreate and compared with SPUtilHelper.getUserId() to choose
     * both the request and the click route.
     */
    private String ownerId;       //拥有者id
    /**
     * True while the list uses the LinearLayoutManager set for an empty first page, so a later
     * non-empty result restores the grid once instead of on every page.
     */
    private boolean isLinearLayoutManager = false;

    public static UserKolMomentFragment getInstance(String dataSig){
        // The id is stored under "dataSign", the key afterCreate reads back.
        UserKolMomentFragment fragment = new UserKolMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign",dataSig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void lazyLoad() {
        // The helper is created in afterCreate, so a lazyLoad before that does nothing; after that
        // it reloads with the same call afterCreate ends with.
        if(mRefreshHelper !=  null){
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    /**
     * First posts a "fragment_init" event carrying the root view and the value 0 (the package
     * fragment sends 1), then reads the owner id, sets up paging and loads the first page.
     */
    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 通知宿主页面当前页面视图
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mRefreshBinding.getRoot()).setValueInt(0));
        ownerId = getArguments().getString("dataSign");

        initRefreshHelper(500);
        // Pull-to-refresh is switched off, and nested scrolling is off so the list does not
        // dispatch nested scroll events to a parent.
        mRefreshBinding.refreshLayout.setEnableRefresh(false);
        mRefreshBinding.rv.setNestedScrollingEnabled(false);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity ,2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List dataList) {
        UserMomentAdapter adapter = new UserMomentAdapter(dataList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            LibraryMomentBean momentBean = adapter.getItem(position);
            // The owner always opens the moment detail. For other users, status "1" opens the
            // detail, "2" opens the market moment page with the item name, and any other status
            // does nothing.
            if(SPUtilHelper.getUserId().equals(ownerId)){
                // 拥有着 ==> 跳我的动态详情
                LibraryMomentDetailActivity.open(mActivity ,momentBean.getId());
            }else{
                // 其它用户
                if("1".equals(momentBean.getStatus())){
                    LibraryMomentDetailActivity.open(mActivity,momentBean.getId());
                }else if("2".equals(momentBean.getStatus())){
                    MarketMomentActivity.open(mActivity ,momentBean.getId() ,momentBean.getName(),true);
                }
            }
        });

        return adapter;
    }

    @Override
    public void getListRequest(int pages, int limits, boolean isRefresh) {
        Map<String ,Object> map = new HashMap<>();
        // The page number and page size are sent as strings.
        map.put("pageNum" ,""+pages);
        map.put("pageSize" ,""+limits);

        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call = null;
        if(SPUtilHelper.getUserId().equals(ownerId)){
            // 我的.
            call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMoment(StringUtils.getJsonToString(map));
        }else{
            // 其它用户
            List<String> statusList  = new ArrayList<>();
            // Other users' lists are filtered to sell statuses "0" and "2" and scoped by ownerId;
            // the owner's request carries only paging.
            statusList.add("0");
            statusList.add("2");
            map.put("sellStatusList", statusList);
            map.put("ownerId" ,ownerId);
            call = RetrofitUtils.createApi(UserApiServer.class).getUserMomentPage(StringUtils.getJsonToString(map));
        }
        // The call is handed to the base fragment before it is enqueued.
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMessage) {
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

                // The helper gets the page items together with the empty-state text and image.
                mRefreshHelper.setData(data.getList(),getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

}
