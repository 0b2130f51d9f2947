/*
 * Shows a paged list of bids for one collection id, with price and date sorting. The id and a type
 * string come from the intent, and the type decides whether the bottom button row is visible.
 * Tapping the price or date header moves its sort code through a fixed three-step cycle, updates
 * the arrow icon and reloads from the first page. getListRequest sends both sort codes with each
 * request, so the two sorts combine rather than replace each other.
 */
package com.alnoren.meta.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActLibraryMomentBidBinding;
import com.alnoren.meta.module.library.adapter.LibraryMomentBidAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentBidBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * @Description 出价列表
 */

public class LibraryMomentBidActivity extends AbsBaseLoadActivity {
    /**
     * The collection id goes under "dataSign" and the type under "dataSign2". init reads both
     * back.
     */
    public static void open(Context mActivity, String id, String type) {
        if (mActivity == null) return;

        Intent intent = new Intent(mActivity, LibraryMomentBidActivity.class);
        intent.putExtra("dataSign", id);
        intent.putExtra("dataSign2", type);
        mActivity.startActivity(intent);
    }

    private ActLibraryMomentBidBinding mBinding;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_bid, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("出价列表");
        init();
        initListener();
        initRefreshHelper();
    }

    private RefreshHelper mRefreshHelper;
    /**
     * Both sort codes start at "2", the default order. They keep their values across refreshes, so
     * every page request uses the current pair.
     */
    private String dateSort = "2";
    private String priceSort = "2";
    private String id;
    private String type;

    private void init(){
        id = getIntent().getStringExtra("dataSign");
        type = getIntent().getStringExtra("dataSign2");

        // The button row is shown only when type equals "market". Any other type hides it with
        // GONE.
        mBinding.llBtn.setVisibility(type.equals("market") ? View.VISIBLE : View.GONE);
    }

    private void initListener(){
        // The cycle runs 2 to 0 to 1 and back to 2, matching default, then descending, then
        // ascending. Each step shows the mid, down or up icon. For example, three taps starting
        // from "2" give "0", then "1", then "2" again.
        mBinding.llPrice.setOnClickListener(view -> {
            if("2".equals(priceSort)){
                priceSort = "0";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_down);
            }else if("0".equals(priceSort)){
                priceSort = "1";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_up);
            }else{
                priceSort = "2";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_mid);
            }

            // Reloads from the first page so the loaded pages are not mixed under different sort
            // orders.
            mRefreshHelper.onDefaultMRefresh(true);
        });

        mBinding.llDate.setOnClickListener(view -> {
            if("2".equals(dateSort)){
                dateSort = "0";
                mBinding.vDate.setBackgroundResource(R.mipmap.moment_bid_down);
            }else if("0".equals(dateSort)){
                dateSort = "1";
                mBinding.vDate.setBackgroundResource(R.mipmap.moment_bid_up);
            }else{
                dateSort = "2";
                mBinding.vDate.setBackgroundResource(R.mipmap.moment_bid_mid);
            }

            mRefreshHelper.onDefaultMRefresh(true);
        });

        mBinding.btnConfirm.setOnClickListener(view -> {

        });
    }

    /**
     * Builds the helper with a page size of 20 and triggers the first load right away, unlike
     * screens that start the refresh from afterCreate. init must already have set id, because each
     * request sends it as collectionId.
     */
    protected void initRefreshHelper(){

        mRefreshHelper = new RefreshHelper<List<LibraryMomentBidBean>>(this, new BaseRefreshCallBack(this){

            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List listBean) {
                return getListAdapter(listBean);
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isRefresh) {
                getListRequest(pageIndex, pageSize, isRefresh);
            }
        }).init(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    /**
     * dateSort	string
     * 日期排序 0 降序 1 升序 2 默认
     *
     * priceSort	string
     * 价格排序 0降序 1升序 2 默认
     */
    private void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {
        // The sort codes sent are the current field values, so a request issued after a header tap
        // already carries the new order.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("priceSort", priceSort);
        map.put("dateSort", dateSort);
        map.put("collectionId", id);

        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBidBean>>> call =
                RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentBidPage(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBidBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBidBean> data, String SuccessMessage) {
                // The whole page goes to the helper, which also gets the empty-state text and
                // image to show when the list is empty.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private RecyclerView.Adapter getListAdapter(List<LibraryMomentBidBean> list){
        LibraryMomentBidAdapter adapter = new LibraryMomentBidAdapter(list);
        return adapter;
    }
}
