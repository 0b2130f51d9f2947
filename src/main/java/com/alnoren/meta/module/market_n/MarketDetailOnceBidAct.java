/*
 * Lists the bids on a listing page by page through RefreshHelper, 20 per page, and keeps the
 * chosen bid in item. Tapping a row moves the single selection and restyles the confirm button.
 * Confirm opens payment for the chosen bid unless it is the user's own, and a pay-success event
 * closes the page.
 */
package com.alnoren.meta.module.market_n;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActMarketDetailOnceBidBinding;
import com.alnoren.meta.module.library.bean.LibraryMomentBidBean;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market_n.adapter.MarketOnceBidAdapter;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 一口价 - 出价
 */
public class MarketDetailOnceBidAct extends AbsBaseLoadActivity {

    private ActMarketDetailOnceBidBinding mBinding;
    private String id;

    /**
     * The id is stored as "dataSign"; init reads it back and it is sent as collectionId in every
     * page request.
     */
    public static void open(Context mContext, String id) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, MarketDetailOnceBidAct.class);
        intent.putExtra("dataSign", id);
        mContext.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_detail_once_bid, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("购买");

        init();
        initListener();
        initRefreshHelper();
    }

    private void init() {
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            // item is null before a non-empty first page arrives, and also when the first page was
            // empty, so confirm does nothing then.
            if (item == null) return;
            if ("1".equals(item.getIsOneself())) {
                //自己的出价不能购买
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("id", item.getId());
            // Payment gets the type "moment", the bid's price, and a JSON body holding the bid's
            // id, not the listing id.
            MarketPayActivity.open(this, "moment", item.getPrice(), StringUtils.getJsonToString(params));
        });
    }

    private RefreshHelper mRefreshHelper;

    protected void initRefreshHelper() {
        mRefreshHelper = new RefreshHelper(this, new BaseRefreshCallBack(this) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List dataList) {
                return getListAdapter(dataList);
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean showDialog) {
                getListRequest(pageIndex, pageSize, showDialog);
            }
        });
        // Sets the page size that getListDataRequest receives, then asks for the default refresh
        // with true.
        mRefreshHelper.init(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void getListRequest(int pageIndex, int pageSize, boolean showDialog) {
        Map<String, Object> params = new HashMap<>();
        // Page number and size are sent as strings, together with the listing id as collectionId.
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("collectionId", id);

        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBidBean>>> listCall = RetrofitUtils.createApi(MarketApiServer.class)
                .getMarketOnceBid(StringUtils.getJsonToString(params));
        addCall(listCall);
        listCall.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBidBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBidBean> data, String msg) {
                // Only the first page resets the selection to its first entry, so loading more
                // keeps the user's choice. An empty first page clears the selection.
                if (pageIndex == 1) {
                    if (!CollectionUtil.isEmpty(data.getList())) {
                        data.getList().get(0).setSelect(true);
                        item = data.getList().get(0);
                    } else {
                        item = null;
                    }
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The currently selected bid, shared by the click handler, the first-page load and the confirm
     * button.
     */
    private LibraryMomentBidBean item;

    private RecyclerView.Adapter getListAdapter(List dataList) {
        MarketOnceBidAdapter splitAdapter = new MarketOnceBidAdapter(dataList);
        splitAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every row's flag before marking the tapped one, so only one bid is selected,
            // then notifyDataSetChanged redraws the list.
            for (LibraryMomentBidBean bean : splitAdapter.getData()) {
                bean.setSelect(false);
            }
            item = splitAdapter.getItem(position);
            item.setSelect(true);

            // "0" (someone else's bid) gives the buy background; any other value gives the plain
            // button background. The first-page auto-selection does not change the button.
            if ("0".equals(item.getIsOneself())) {
                mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
            } else {
                mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_market_btn);
            }

            splitAdapter.notifyDataSetChanged();
        });
        return splitAdapter;
    }


    @Subscribe
    public void event(EventBean bean) {
        // Closes this page on the same pay-success tag that MarketDetailOnceActivity listens for.
        if ("market_moment_pay_suc".equals(bean.getTag())) {
            finish();
        }
    }
}
