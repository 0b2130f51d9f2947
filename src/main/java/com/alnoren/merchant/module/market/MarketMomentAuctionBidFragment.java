/*
 * Shows the bid records of one auctioned product as a list that does not scroll on its own, loaded
 * from the market API. getInstance stores the product id in the "dataSign" argument, and
 * onCreateView reads it back before any request can run. Nothing loads on creation or in lazyLoad.
 * The list is fetched only when event receives an EventBus event tagged "market_auction_detail" or
 * the socket's auction-add tag, and each such event replaces the whole list. On creation the
 * fragment posts its root view under the "fragment_init" tag with value 1.
 */
package com.alnoren.merchant.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgMarketAuctionBidBinding;
import com.alnoren.merchant.module.market.adapter.MarketMomentAuctionBidAdapter;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBidBean;
import com.alnoren.merchant.socket.JWebSocketClient;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentAuctionBidFragment extends BaseLazyFragment {

    private FrgMarketAuctionBidBinding mBinding;
    /**
     * Product id read from the arguments, and null until init runs in onCreateView. It is sent as
     * productId in every list request.
     */
    private String id;

    public static MarketMomentAuctionBidFragment getInstance(String id) {
        MarketMomentAuctionBidFragment fragment = new MarketMomentAuctionBidFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_market_auction_bid, null, false);
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mBinding.getRoot()).setValueInt(1));
        init();
        return mBinding.getRoot();
    }

    private void init() {
        // Must run before getListRequest, otherwise the request carries a null productId.
        id = getArguments().getString("dataSign");
    }

    public void getListRequest() {
        Map<String, Object> map = new HashMap<>();
        // Requests only page 1 with size 1000, so at most 1000 bids are shown and no further pages
        // are ever loaded.
        map.put("pageNum", "1");
        map.put("pageSize", "1000");
        map.put("productId", id);
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBidBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).
                getMarketMomentAuctionRecordPage(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBidBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBidBean> data, String SucMessage) {
                // On an empty list only the placeholder is shown. The recycler view is left
                // untouched, so rows from an earlier response stay attached.
                if (CollectionUtil.isEmpty(data.getList())) {
                    mBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llEmpty.setVisibility(View.GONE);
                    // A new adapter and a new layout manager are built on every non-empty response
                    // instead of updating the existing ones.
                    MarketMomentAuctionBidAdapter adapter = new MarketMomentAuctionBidAdapter(data.getList());
                    mBinding.rv.setAdapter(adapter);
                    // Vertical scrolling is switched off for this manager, so the list itself
                    // never scrolls.
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Subscribe
    public void event(EventBean event) {
        // Either tag triggers the same full reload from page 1, and every other tag is ignored.
        if (event.getTag().equals("market_auction_detail")) {
            getListRequest();
        }else if(event.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD)){
            getListRequest();
        }
    }

    /**
     * Empty, so becoming visible never triggers a load; data arrives only through event.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
