/*
 * Shows a paged list of bids for one item, which can be sorted by price and by date. The launch
 * intent supplies the item id and a type. With type "market", a bottom button posts a
 * "market_moment_pay" event and closes the screen. Each sort header cycles through three states
 * and asks the RefreshHelper to reload. The helper drives paging by calling getListRequest, which
 * sends both current sort values with the item id and hands the returned list back to the helper.
 */
package com.alnoren.merchant.module.library;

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
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActLibraryMomentBidBinding;
import com.alnoren.merchant.module.library.adapter.LibraryMomentBidAdapter;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryMomentBidBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @describe 藏品出价列表
 */
public class LibraryMomentBidActivity extends AbsBaseLoadActivity {

    private ActLibraryMomentBidBinding mBinding;
    private RefreshHelper mRefreshHelper;

    /**
     * Item id, sent as "collectionId" in every page request.
     */
    private String id;
    //为 market 时显示底部按钮
    private String type;
    /**
     * Both sorts start at "2" and are sent together on each request, so changing one keeps the
     * other's current state.
     */
    private String dateSort = "2";
    private String priceSort = "2";

    /**
     * type must not be null, because init calls equals on it directly.
     */
    public static void open(Context context, String code, String type) {
        if (context == null)
            return;
        Intent intent = new Intent(context, LibraryMomentBidActivity.class);
        intent.putExtra("dataSign", code);
        intent.putExtra("dataSign2", type);
        context.startActivity(intent);
    }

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

    private void init() {
        id = getIntent().getStringExtra("dataSign");
        type = getIntent().getStringExtra("dataSign2");
        mBinding.llBtn.setVisibility(type.equals("market") ? View.VISIBLE : View.GONE);
    }

    private void initListener() {
        // Each tap advances the state "2" → "0" → "1" → "2", with the icon going mid → down → up →
        // mid. For example, two taps from the start leave priceSort at "1" with the up icon.
        mBinding.llPrice.setOnClickListener(view -> {
            if (priceSort.equals("2")) {
                priceSort = "0";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_down);
            } else if (priceSort.equals("0")) {
                priceSort = "1";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_up);
            } else {
                priceSort = "2";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_mid);
            }
            // Reloading after the change makes getListRequest run again with the new priceSort.
            mRefreshHelper.onDefaultMRefresh(true);
        });
        mBinding.llDate.setOnClickListener(view -> {
            if (dateSort.equals("2")) {
                dateSort = "0";
                mBinding.vDate.setBackgroundResource(R.mipmap.moment_bid_down);
            } else if (dateSort.equals("0")) {
                dateSort = "1";
                mBinding.vDate.setBackgroundResource(R.mipmap.moment_bid_up);
            } else {
                dateSort = "2";
                mBinding.vDate.setBackgroundResource(R.mipmap.moment_bid_mid);
            }
            // Same reload as the price header, so the new dateSort takes effect.
            mRefreshHelper.onDefaultMRefresh(true);
        });
        //通知发起支付并关闭页面
        mBinding.btnConfirm.setOnClickListener(view -> {
            // The screen closes right after posting the event.
            EventBus.getDefault().post(new EventBean().setTag("market_moment_pay"));
            finish();
        });
    }

    protected void initRefreshHelper() {
        // Connects the helper to this screen's refresh layout, list, adapter factory and request
        // method.
        mRefreshHelper = new RefreshHelper<>(this, new BaseRefreshCallBack(this) {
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
                return getListAdapter(list);
            }

            @Override
            public void getListDataRequest(int page, int limit, boolean isShowDialog) {
                getListRequest(page, limit, isShowDialog);
            }
        });
        // init receives 20, and the refresh that follows triggers the first request.
        mRefreshHelper.init(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    /**
     * Page and limit come from the helper and are sent as strings, along with the current sort
     * states and item id.
     */
    private void getListRequest(int page, int limit, boolean isShowDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page + "");
        params.put("pageSize", limit + "");
        params.put("priceSort", priceSort);
        params.put("dateSort", dateSort);
        params.put("collectionId", id);
        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBidBean>>> call;
        call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentBidPage((StringUtils.getJsonToString(params)));
        // Registers the call with the base activity.
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBidBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBidBean> data, String SucMessage) {
                // The page's list goes to the helper together with the text and image to show when
                // it is empty.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Builds the bid adapter over the list the helper provides.
     */
    private RecyclerView.Adapter getListAdapter(List list) {
        return new LibraryMomentBidAdapter(list);
    }

}
