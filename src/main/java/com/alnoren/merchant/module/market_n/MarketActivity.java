/*
 * Shows the combined market list of fixed-price and auction items as a paged two-column grid, with
 * a banner carousel and a scrolling notice of recent purchases above it. Sort and filter state
 * lives in fields that getListRequest reads each time RefreshHelper asks for a page, and each
 * control that changes that state calls onDefaultMRefresh(true) to reload from page 1. Loading
 * page 1 also reloads the banner and the notice. The filter dialog edits temporary copies that are
 * committed only on confirm. Socket events arriving through EventBus refresh a single auction item
 * in place.
 */
package com.alnoren.merchant.module.market_n;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.BannerBean;
import com.alnoren.merchant.databinding.ActMarketBinding;
import com.alnoren.merchant.databinding.DialogMarketFilterBinding;
import com.alnoren.merchant.loader.BannerImageLoader;
import com.alnoren.merchant.module.home.SearchActivity;
import com.alnoren.merchant.module.market.MarketSaleListActivity;
import com.alnoren.merchant.module.market.adapter.MarketAdapter;
import com.alnoren.merchant.module.market.adapter.MarketFilter2Adapter;
import com.alnoren.merchant.module.market.adapter.MarketFilterAdapter;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.module.market.bean.PageBuyCollectionBean;
import com.alnoren.merchant.module.user.UserAuctionActivity;
import com.alnoren.merchant.module.user.UserCollectionActivity;
import com.alnoren.merchant.presenter.BannerClickPresenter;
import com.alnoren.merchant.socket.JWebSocketClient;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketActivity extends AbsBaseLoadActivity {
    private ActMarketBinding mBinding;
    private MarketAdapter mAdapter;
    private RefreshHelper mRefreshHelper;
    private List<BannerBean> bannerData;
    private BannerClickPresenter bannerPresenter;
    /**
     * True while the list uses a single-column layout after an empty first page, so the grid is
     * rebuilt only when the layout actually has to change back.
     */
    private boolean isLinearLayoutManager = false;
    private String name;
    /**
     * Sent only together with a non-empty orderDirect. Otherwise no ordering keys go into the
     * request.
     */
    private String orderColumn = "sell_price";
    private String orderDirect = "";//asc  desc
    /**
     * True when no author, level or sell type filter is applied. It controls which of the All and
     * Filter labels is highlighted and lets the All tab skip a reload when nothing would change.
     */
    private boolean isAll=true;
    /**
     * Null until the dialog is confirmed or All is tapped; both of those set a string.
     */
    private String author;
    private String levelType = "";
    private String sellType = "";
    /**
     * Working copies edited by the filter dialog. They are copied into levelType and sellType only
     * on confirm, so closing the dialog any other way leaves the active filter unchanged.
     */
    private String levelTypeTemp;
    private String sellTypeTemp;
    /**
     * Holds the notice texts. The same list instance is cleared and refilled on each load.
     */
    private ArrayList<String> strList;


    /**
     * A null context is ignored. The dataSign extra becomes the screen title through init and
     * setActTitle.
     */
    public static void open(Context context, String dataSign) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketActivity.class);
        intent.putExtra("dataSign", dataSign);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public void topTitleViewRightClick() {
        SearchActivity.open(this);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initListener();
        initBanner();
        initRefreshHelper();
        setActTitle(name);
        setActRightImg(R.mipmap.market_search);
    }

    private void init() {
        bannerData = new ArrayList<>();
        bannerPresenter = new BannerClickPresenter(this);
        strList = new ArrayList<>();
        name = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        // Each of the three entries opens another screen only when SPUtilHelper.isLogin(false)
        // returns true; otherwise the tap does nothing.
        mBinding.llSale.setOnClickListener(view -> {
            if (!SPUtilHelper.isLogin(false)) return;
            MarketSaleListActivity.open(this);
        });

        mBinding.llAuction.setOnClickListener(view -> {
            if (!SPUtilHelper.isLogin(false)) return;
            UserAuctionActivity.open(this);
        });

        mBinding.llAttention.setOnClickListener(view -> {
            if (!SPUtilHelper.isLogin(false)) return;
            UserCollectionActivity.open(this);
        });

        // Clears the author, level and sell type filters and highlights All. The sort direction is
        // kept. When isAll is already true, the tap does nothing, which avoids a redundant reload.
        mBinding.llAll.setOnClickListener(view -> {
            if (!isAll) {
                isAll=true;
                author="";
                levelType = "";
                sellType = "";
                mBinding.tvAll.setTextColor(Color.parseColor("#CCFFFFFF"));
                mBinding.tvFilter.setTextColor(Color.parseColor("#ff91929c"));
                mRefreshHelper.onDefaultMRefresh(true);
            }
        });


        // A three-state cycle. Starting from "", the first tap sorts by price descending, the
        // second ascending, and the third clears the order so getListRequest omits orderColumn and
        // orderDirect. The arrow image follows each state.
        mBinding.llPrice.setOnClickListener(v -> {
            if (orderDirect.equals("")) {
                orderDirect = "desc";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_down);
            } else if (orderDirect.equals("desc")) {
                orderDirect = "asc";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_up);
            } else {
                orderDirect = "";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_mid);
            }
            mRefreshHelper.onDefaultMRefresh(true);
        });

        mBinding.llFilter.setOnClickListener(view -> {
            showFilterDialog();
        });
    }

    /**
     * The banner auto-plays with a 3500 ms delay. Style and indicator gravity are passed as raw
     * ints to the banner view.
     */
    private void initBanner() {
        mBinding.banner.setBannerStyle(6);
        mBinding.banner.setImageLoader(new BannerImageLoader());
        mBinding.banner.isAutoPlay(true);
        mBinding.banner.setDelayTime(3500);
        mBinding.banner.setIndicatorGravity(6);
        // position indexes bannerData, the same list handed to setImages, so a click maps to the
        // bean that was shown. An empty list ignores the click.
        mBinding.banner.setOnBannerListener(position -> {
            if (CollectionUtil.isEmpty(bannerData)) {
                return;
            }
            BannerBean bean = bannerData.get(position);
            //盲盒和组装不用跳
            if (bean.getAction().equals("1") && ("blind_box".equals(bean.getUrl()) || "assembly".equals(bean.getUrl()))) {
                return;
            }
            // Every banner not excluded by the check above is handed to the presenter, which
            // performs its action.
            bannerPresenter.doAction(bean);
        });
    }


    private void initRefreshHelper() {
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
            public void getListDataRequest(int pageIndex, int pageSize, boolean isShowLoading) {
                getListRequest(pageIndex, pageSize, isShowLoading);
                if(pageIndex==1){
                    getBanner();
                    getPageBuyCollection();
                }
            }
        });
        // Pages hold 20 items in a two-column grid. The first load starts right after setup.
        mRefreshHelper.init(20, new GridLayoutManager(this, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    /**
     * Builds a new adapter each time RefreshHelper asks for one and keeps it in mAdapter for
     * socketEvent and getDetail. A click routes by sell type: "0" opens the fixed-price detail,
     * and any other value, including null, opens the auction detail. Both receive the item id and
     * the file type of its collection.
     */
    public RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new MarketAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentAuctionBean bean = mAdapter.getItem(position);
            if ("0".equals(bean.getSellType())) {
                MarketDetailOnceActivity.open(this, bean.getId(), bean.getCollectionDetailRes().getFileType());
            } else {
                MarketDetailAuctionActivity.open(this, bean.getId(), bean.getCollectionDetailRes().getFileType());
            }
        });
        return mAdapter;
    }

    /**
     * Builds the body of the combined market request. Paging numbers are sent as strings; ordering
     * is added only when a direction is set. author, sellType and levelType are always put into
     * the map, and they are empty strings after All or Reset.
     */
    public void getListRequest(int pageIndex, int pageSize, boolean isShowLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(orderDirect)) {
            map.put("orderColumn", orderColumn);
            map.put("orderDirect", orderDirect);
        }
        map.put("author", author);
        map.put("sellType", sellType);
        map.put("levelType", levelType);

        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> repeatCall =
                RetrofitUtils.createApi(MarketApiServer.class).getMarket(StringUtils.getJsonToString(map));
        addCall(repeatCall);
        showLoadingDialog();
        repeatCall.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String SucMessage) {
                // an empty first page is shown as a single-column list so the empty view spans the width
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(MarketActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(MarketActivity.this, 2));
                }
                // The list is handed to RefreshHelper along with the text and image for its empty
                // state.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Fetches the banners selected by the type and location values. bannerData is cleared and
     * refilled rather than replaced, so the click listener keeps reading the same list. The banner
     * card is hidden when no banners come back.
     */
    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "app_banner");
        map.put("location", "3");
        showLoadingDialog();
        Call<BaseResponseListModel<BannerBean>> bannerCall =
                RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(map));
        addCall(bannerCall);
        bannerCall.enqueue(new BaseResponseListCallBack<BannerBean>(this) {
            @Override
            protected void onSuccess(List<BannerBean> data, String SucMessage) {
                bannerData.clear();
                bannerData.addAll(data);
                mBinding.cvBanner.setVisibility(CollectionUtil.isEmpty(bannerData) ? View.GONE : View.VISIBLE);
                mBinding.banner.setImages(bannerData);
                mBinding.banner.start();
                mBinding.banner.startAutoPlay();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Always requests the first 20 purchase records, whatever page the list is on. Their content
     * strings feed the scrolling notice, which is hidden when the list is empty and otherwise
     * restarted with the new texts.
     */
    private void getPageBuyCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", 1 + "");
        map.put("pageSize", 20 + "");
        Call<BaseResponseModel<ResponseInListModel<PageBuyCollectionBean>>> repeatCall =
                RetrofitUtils.createApi(MarketApiServer.class).getPageBuyCollection(StringUtils.getJsonToString(map));
        addCall(repeatCall);
        showLoadingDialog();
        repeatCall.enqueue(new BaseResponseModelCallBack<ResponseInListModel<PageBuyCollectionBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<PageBuyCollectionBean> data, String SucMessage) {
                strList.clear();
                for (PageBuyCollectionBean bean : data.getList()) {
                    strList.add(bean.getContent());
                }
                if (CollectionUtil.isEmpty(strList)) {
                    mBinding.llNotice.setVisibility(View.GONE);
                } else {
                    mBinding.tvNotice.startWithList(strList);
                    mBinding.llNotice.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Builds a new dialog on each open. The temp values start from the committed ones, and
     * dictionary entries whose key equals the current level or sell type are pre-checked, so the
     * dialog reopens showing the active filter.
     */
    private void showFilterDialog() {
        DialogMarketFilterBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_filter, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());
        binding.edtAuthor.setText(author);
        levelTypeTemp = levelType;
        sellTypeTemp = sellType;
        List<DataDictionary> dataDictionaryList = DataDictionaryHelper.getListByParentKey("collection.leveltype");
        for (DataDictionary data : dataDictionaryList) {
            if (data.getKey().equals(levelType)) {
                data.setCheck(true);
            }
        }
        MarketFilterAdapter adapter = new MarketFilterAdapter(dataDictionaryList);
        // Single selection: all checks are cleared before the tapped entry is checked, and its key
        // becomes the pending level type.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            for (DataDictionary data : adapter.getData()) {
                data.setCheck(false);
            }
            DataDictionary data = adapter.getItem(position);
            data.setCheck(true);
            levelTypeTemp = data.getKey();
            adapter.notifyDataSetChanged();
        });
        binding.rvLevelType.setAdapter(adapter);
        // A FlexboxLayoutManager with vertical scrolling turned off, so the entries wrap across
        // rows and scroll with the dialog rather than on their own.
        binding.rvLevelType.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // only the "0" and "1" sell types are offered as filters
        List<DataDictionary> sellTypes = DataDictionaryHelper.getListByParentKey("collection.sell.type");
        List<DataDictionary> newSellTypes = new ArrayList<>();
        for (DataDictionary data : sellTypes) {
            if (data.getKey().equals("0") || data.getKey().equals("1")) {
                newSellTypes.add(data);
            }
        }
        // Marks the entry matching the committed sell type. With sellType "", no entry is checked.
        for (DataDictionary data : newSellTypes) {
            if (data.getKey().equals(sellType)) {
                data.setCheck(true);
            }
        }
        MarketFilter2Adapter adapter2 = new MarketFilter2Adapter(newSellTypes);
        // Same single-selection pattern as the level list, writing to sellTypeTemp instead.
        adapter2.setOnItemClickListener((adapter1, view1, position) -> {
            for (DataDictionary data : adapter2.getData()) {
                data.setCheck(false);
            }
            DataDictionary data = adapter2.getItem(position);
            data.setCheck(true);
            sellTypeTemp = data.getKey();
            adapter2.notifyDataSetChanged();
        });
        binding.rvSellType.setAdapter(adapter2);
        binding.rvSellType.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        // Clears only the dialog's pending state and checks. The active filter and the list change
        // only if confirm is tapped afterwards.
        binding.tvReset.setOnClickListener(view -> {
            binding.edtAuthor.setText("");
            levelTypeTemp = "";
            sellTypeTemp = "";
            for (DataDictionary data : adapter.getData()) {
                data.setCheck(false);
            }
            adapter.notifyDataSetChanged();

            for (DataDictionary data : adapter2.getData()) {
                data.setCheck(false);
            }
            adapter2.notifyDataSetChanged();

        });

        // Commits the pending values and derives isAll from them. Example: author "", level "" and
        // sell type "1" give isAll false, so Filter is highlighted instead of All. The list
        // reloads from page 1 before the dialog closes.
        binding.tvConfirm.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            author = binding.edtAuthor.getText().toString();
            levelType = levelTypeTemp;
            sellType = sellTypeTemp;
            if(TextUtils.isEmpty(author)&&TextUtils.isEmpty(levelType)&&TextUtils.isEmpty(sellType)){
                isAll=true;
                mBinding.tvAll.setTextColor(Color.parseColor("#CCFFFFFF"));
                mBinding.tvFilter.setTextColor(Color.parseColor("#ff91929c"));
            }else{
                isAll=false;
                mBinding.tvAll.setTextColor(Color.parseColor("#ff91929c"));
                mBinding.tvFilter.setTextColor(Color.parseColor("#CCFFFFFF"));
            }
            mRefreshHelper.onDefaultMRefresh(true);
            dialog.dismiss();
        });

        // The dialog window fills the screen and is centred.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Subscribe
    public void socketEvent(EventBean bean) {
        if (bean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) || bean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            int index = 0;
            for (MarketMomentAuctionBean b : mAdapter.getData()) {
                if (b.getId().equals(bean.getValue1()) && b.getSellType().equals("1")) {
                    getDetail(bean.getValue1(), index);
                    break;
                }
                index++;
            }
        }
    }

    /**
     * Silent background refresh, so no loading dialog is shown and onFinish has nothing to
     * dismiss. A null detail leaves the current item untouched. The item is looked up again by id
     * when the reply arrives, since the list may have been reloaded meanwhile.
     */
    private void getDetail(String id, int index) {
        // The id is sent both in the URL path and in the JSON body.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(map)).enqueue(
                new BaseResponseModelCallBack<MarketMomentAuctionBean>(this) {
                    @Override
                    protected void onSuccess(MarketMomentAuctionBean data, String SucMessage) {
                        if (data == null) {
                            return;
                        }
                        List<MarketMomentAuctionBean> list = mAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            MarketMomentAuctionBean b = list.get(i);
                            if (b.getId().equals(id) && b.getSellType().equals("1")) {
                                list.set(i, data);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

}
