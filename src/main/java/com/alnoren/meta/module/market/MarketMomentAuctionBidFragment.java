/*
 * Auction bid record page for one item, created with a tab index and an item id. onCreateView
 * reads both from the arguments, posts a "fragment_init" event carrying this page's root view and
 * index, then loads up to 1000 records for the item in one request. Records go into a list that
 * does not scroll vertically by itself, or an empty view is shown when there are none. A
 * "market_auction_detail" event repeats the request.
 */
package com.alnoren.meta.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgMarketAuctionBidBinding;
import com.alnoren.meta.module.market.adapter.MarketMomentAuctionBidAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBidBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentAuctionBidFragment extends BaseLazyFragment {
    private FrgMarketAuctionBidBinding mBinding;
    private String id;
    /**
     * Filled from getInt, which yields 0 when the key is missing.
     */
    private Integer index;

    /**
     * init reads these arguments back, so the fragment must be created through this method.
     */
    public static MarketMomentAuctionBidFragment getInstance(int index, String id) {
        MarketMomentAuctionBidFragment fragment = new MarketMomentAuctionBidFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", id);
        bundle.putInt("dataSign2", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_market_auction_bid, null, false);
        init();
        // Posted after init so the event carries the index read from the arguments; listeners
        // receive the root view before any data has loaded.
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mBinding.getRoot()).setValueInt(index));
        getListRequest();
        return mBinding.getRoot();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    private void init() {
        id = getArguments().getString("dataSign");
        index = getArguments().getInt("dataSign2");
    }

    /**
     * 获取数据
     */
    public void getListRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", "1");
        // All records are requested as one page of 1000, so no further pages are fetched.
        map.put("pageSize", "1000");
        map.put("productId", id);
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBidBean>>> call;
        call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionRecordPage(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBidBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBidBean> data, String SuccessMsg) {
                if (CollectionUtil.isEmpty(data.getList())) {
                    mBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llEmpty.setVisibility(View.GONE);
                    // Each successful load builds a fresh adapter and layout manager, replacing
                    // the list from any earlier load.
                    MarketMomentAuctionBidAdapter adapter = new MarketMomentAuctionBidAdapter(data.getList());
                    mBinding.rv.setAdapter(adapter);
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
        // Other tags are ignored; this one reloads the whole record list.
        if ("market_auction_detail".equals(event.getTag())) {
            getListRequest();
        }
    }
}
