/*
 * Paged list of moments owned by ownerId, shown in a two-column grid. When the signed-in user id
 * equals ownerId, it requests the library moment endpoint. Otherwise it requests the user moment
 * page, filtered by ownerId and sell statuses 0 and 2. Item taps are routed by the same ownership
 * check and the moment's status. An empty first page switches to a linear layout, and
 * isLinearLayoutManager records this so the grid is restored once data returns. On creation it
 * posts a "fragment_init" EventBus event carrying its root view.
 */
package com.alnoren.merchant.module.user;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.library.LibraryMomentDetailActivity;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.market.MarketMomentActivity;
import com.alnoren.merchant.module.user.adapter.UserMomentAdapter;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UserKolMomentFragment extends AbsRefreshListFragment {

    private String ownerId;
    /**
     * True only while the linear manager set for an empty first page is in place. This lets the
     * grid be rebuilt once, not on every page.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * The id is stored under "dataSign" and read back in afterCreate.
     */
    public static UserKolMomentFragment getInstance(String owmerId){
        UserKolMomentFragment fragment = new UserKolMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign",owmerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Guarded because mRefreshHelper stays null until afterCreate calls initRefreshHelper.
        if(mRefreshHelper != null){
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mRefreshBinding.getRoot()).setValueInt(0));
        ownerId = getArguments().getString("dataSign");
        initRefreshHelper(500);
        // Pull-to-refresh is disabled, so loading happens only through onDefaultMRefresh calls.
        // Nested scrolling is off so an enclosing scrolling parent drives the list.
        mRefreshBinding.refreshLayout.setEnableRefresh(false);
        mRefreshBinding.rv.setNestedScrollingEnabled(false);
        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity,2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        UserMomentAdapter adapter = new UserMomentAdapter(listData);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            LibraryMomentBean bean = adapter.getItem(position);
            // The owner opens the detail page whatever the status. For other users, status "1"
            // opens the detail page, "2" opens the market page, and any other status does nothing.
            if(SPUtilHelper.getUserId().equals(ownerId)){
                LibraryMomentDetailActivity.open(mActivity,bean.getId());
            }else{
                if(bean.getStatus().equals("1")){
                    LibraryMomentDetailActivity.open(mActivity,bean.getId());
                }else if(bean.getStatus().equals("2")){
                    MarketMomentActivity.open(mActivity,bean.getId(),bean.getName(),true);
                }

            }
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageNum, int pageSize, boolean isReflash) {
        Map map = new HashMap();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call;
        // Same ownership test as the click handler, so the viewer's own moments come from a
        // different endpoint that has no owner or status filter.
        if(SPUtilHelper.getUserId().equals(ownerId)){
            call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMoment(StringUtils.getJsonToString(map));
        }else{
            // Sent as a JSON array inside the serialized map.
            List sellStatusList = new ArrayList();
            sellStatusList.add("0");
            sellStatusList.add("2");
            map.put("sellStatusList",sellStatusList);
            map.put("ownerId",ownerId);
            call = RetrofitUtils.createApi(UserApiServer.class).getUserMomentPage(StringUtils.getJsonToString(map));
        }
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(mActivity){

            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMessage){
                // an empty first page is shown as a single-column list
                if(pageNum == 1 && CollectionUtil.isEmpty(data.getList())){
                    // For example, an empty page 1 switches to linear. A later page 1 with three
                    // items sets the grid back. An empty page 2 changes nothing because pageNum is
                    // not 1.
                    isLinearLayoutManager = true;
                    mRefreshBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                }else{
                    if(isLinearLayoutManager){
                        isLinearLayoutManager = false;
                        mRefreshBinding.rv.setLayoutManager(new GridLayoutManager(mActivity,2));
                    }
                }
                // Also called with an empty list, so the helper can show the std_none text and
                // image.
                mRefreshHelper.setData(data.getList(),getString(R.string.std_none),R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

}
