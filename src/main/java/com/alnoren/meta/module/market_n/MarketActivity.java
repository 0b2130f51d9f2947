/*
 * Shows a paged two-column list of market listings, switched between one-off sales and auctions by
 * tabs, with a banner and a scrolling notice reloaded with each first page. A RefreshHelper drives
 * paging: its callback calls getListRequest, which reads the shared sort, author, level and
 * sell-type fields when it builds each request. Every control that changes those fields (price
 * toggle, tab, filter dialog confirm) then asks the helper for a fresh first page. The filter
 * dialog fetches the publisher list first and edits pending choices that only become the query on
 * confirm. Auction socket events re-fetch the detail of one matching row and replace it in place.
 */
package com.alnoren.meta.module.market_n;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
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
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.databinding.ActMarketBinding;
import com.alnoren.meta.databinding.DialogMarketFilterBinding;
import com.alnoren.meta.loader.BannerImageLoader;
import com.alnoren.meta.module.home.SearchActivity;
import com.alnoren.meta.module.market.MarketSaleListActivity;
import com.alnoren.meta.module.market.adapter.MarketAdapter;
import com.alnoren.meta.module.market.adapter.MarketFilterAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.market.bean.PageBuyCollectionBean;
import com.alnoren.meta.module.market_n.adapter.MarketFilterAuthorAdapter;
import com.alnoren.meta.module.market_n.bean.MarketFilterCompanyBean;
import com.alnoren.meta.module.user.UserAuctionActivity;
import com.alnoren.meta.module.user_n.UserFollowAct;
import com.alnoren.meta.presenter.BannerClickPresenter;
import com.alnoren.meta.socket.JWebSocketClient;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * afterCreate and the listeners it sets up dereference mBinding, so addMainView must have inflated
 * the layout before afterCreate runs.
 */
public class MarketActivity extends AbsBaseLoadActivity {

    private ActMarketBinding mBinding;

    /**
     * Replaced each time the refresh helper asks getListAdapter for an adapter, so socketEvent and
     * getDetail always work on the most recently built adapter and its data.
     */
    private MarketAdapter mAdapter;

    private RefreshHelper mRefreshHelper;

    /**
     * The banner click handler indexes this list by position, so it is cleared and refilled in
     * place rather than reassigned, keeping it the same list that was handed to the banner.
     */
    private List<BannerBean> bannerData;
    private BannerClickPresenter bannerPresenter;

    /**
     * Holds the notice texts from the latest scrolling-broadcast reply; showFilterDialog declares
     * a local list with the same name, which hides this field inside that method.
     */
    private ArrayList<String> strList;

    /**
     * The full publisher list from the last getPublisher reply; the dialog only reads it to build
     * its own filtered suggestion list.
     */
    private List<MarketFilterCompanyBean> authorList;

    /**
     * Read from the "dataSign" extra; null or empty makes the title fall back to the default text.
     */
    private String name;

    /**
     * True while the list uses a single-column layout after an empty first page, so the grid
     * layout is restored only once, on the next non-empty reply.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * A null context makes this do nothing; without the extra the screen shows the default title.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketActivity.class);
        context.startActivity(intent);
    }

    /**
     * The name travels as the "dataSign" extra and becomes the title; a null or empty name gives
     * the default title.
     */
    public static void open(Context context, String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketActivity.class);
        intent.putExtra("dataSign", name);
        context.startActivity(intent);
    }


    /** A market opened again (singleTask) takes the new intent's title. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new extras; only the title is
        // updated here, so the selected tab, sort and filters are kept.
        setIntent(intent);
        name = intent.getStringExtra("dataSign");
        setActTitle(TextUtils.isEmpty(name) ? "二级交易市场" : name);
    }

    @Override
    public void onResume() {
        // The null check covers a call before initRefreshHelper has run; otherwise every resume
        // reloads page 1 with the current tab, sort and filters.
        super.onResume();
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public void topTitleViewRightClick() {
        // The right-hand title image set in afterCreate is the search icon, and its click opens
        // the search screen.
        SearchActivity.open(this);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must run first because it reads name and allocates the lists that the listeners and
        // callbacks fill; initTab runs before initRefreshHelper, so a tab selection made there
        // finds mRefreshHelper null and does not load, leaving the first load to
        // initRefreshHelper.
        init();
        initListener();
        initBanner();
        initTab();
        initRefreshHelper();
        setActTitle(TextUtils.isEmpty(name) ? "二级交易市场" : name);
        setActRightImg(R.mipmap.market_search);
        setActTitleBg(R.color.page_bg_22212B);
    }


    private void init() {
        bannerData = new ArrayList<>();
        bannerPresenter = new BannerClickPresenter(this);
        strList = new ArrayList<>();
        authorList = new ArrayList<>();
        name = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.llSale.setOnClickListener(v -> {
            // Each of these three entries does nothing unless SPUtilHelper.isLogin(false) returns
            // true.
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            MarketSaleListActivity.open(MarketActivity.this);
        });
        mBinding.llAuction.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            UserAuctionActivity.open(MarketActivity.this);
        });
        mBinding.llAttention.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            UserFollowAct.open(MarketActivity.this);
        });

        // The price toggle cycles "" → "desc" → "asc" → "" with a matching arrow icon, so three
        // taps return to the unsorted state, in which getListRequest sends no order parameters.
        mBinding.llPrice.setOnClickListener(v -> {
            if ("".equals(orderDirect)) {
                orderDirect = "desc";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_down);
            } else if ("desc".equals(orderDirect)) {
                orderDirect = "asc";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_up);
            } else {
                orderDirect = "";
                mBinding.vPrice.setBackgroundResource(R.mipmap.moment_bid_mid);
            }
            mRefreshHelper.onDefaultMRefresh(true);
        });

        // The dialog is not shown directly; getPublisher opens it only after the publisher list
        // arrives.
        mBinding.llFilter.setOnClickListener(v -> {
            getPublisher();
        });
    }

    private void initBanner() {
        mBinding.banner.setBannerStyle(6);
        mBinding.banner.setImageLoader(new BannerImageLoader());
        mBinding.banner.isAutoPlay(true);
        mBinding.banner.setDelayTime(3500);
        mBinding.banner.setIndicatorGravity(6);
        // Clicks do nothing when no banners are loaded, and a banner with action "1" whose url is
        // "blind_box" or "assembly" is ignored here; every other banner goes to the presenter.
        mBinding.banner.setOnBannerListener(position -> {
            if (CollectionUtil.isEmpty(bannerData)) {
                return;
            }
            BannerBean bean = bannerData.get(position);
            if ("1".equals(bean.getAction()) && ("blind_box".equals(bean.getUrl()) || "assembly".equals(bean.getUrl()))) {
                return;
            }
            bannerPresenter.doAction(bean);
        });
    }

    private void initTab() {
        // Only dictionary entries with key "0" or "1" become tabs, kept in dictionary order.
        List<DataDictionary> dataList = new ArrayList<>();
        List<DataDictionary> tempList = DataDictionaryHelper.getListByParentKey("collection.sell.type");
        for (DataDictionary dictionary : tempList) {
            if ("0".equals(dictionary.getKey())) {
                dataList.add(dictionary);
            } else if ("1".equals(dictionary.getKey())) {
                dataList.add(dictionary);
            }
        }

        for (DataDictionary dictionary : dataList) {
            TabLayout.Tab tab = mBinding.tl.newTab();
            // The tag carries the dictionary key; onTabSelected reads it back as sellType, and
            // socketEvent matches it for "market_page_change".
            tab.setTag(dictionary.getKey());
            tab.setText(dictionary.getValue());
            mBinding.tl.addTab(tab);
        }

        mBinding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The guard skips loading while the tabs are still being built, before the refresh
                // helper exists.
                sellType = (String) tab.getTag();
                if (mRefreshHelper != null) {
                    mRefreshHelper.onDefaultMRefresh(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The tab whose key the intent names (dataSign2), else the first; only reached when at
        // least one tab was added.
        if (!CollectionUtil.isEmpty(dataList)) {
            TabLayout.Tab tab = mBinding.tl.getTabAt(0);
            for (int i = 0; i < dataList.size(); i++) {
                // The loop keeps the last matching index; when the intent has no "dataSign2"
                // extra, equals(null) is false and the first tab stays chosen.
                if (dataList.get(i).getKey().equals(getIntent().getStringExtra("dataSign2"))) tab = mBinding.tl.getTabAt(i);
            }
            tab.select();
        }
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
            public RecyclerView.Adapter getAdapter(List data) {
                return MarketActivity.this.getListAdapter(data);
            }

            // Page 1 also reloads the banner and the scrolling notice; later pages fetch only
            // listings.
            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isShowDialog) {
                getListRequest(pageIndex, pageSize, isShowDialog);
                if (pageIndex == 1) {
                    //获取banner映射
                    getBanner();
                    //获取滚动播报
                    getPageBuyCollection();
                }
            }
        });
        // Pages hold 20 items in a two-column grid, and the refresh call loads the first page with
        // the tab state set by initTab.
        mRefreshHelper.init(20, new GridLayoutManager(this, 2));
        mRefreshHelper.onDefaultMRefresh(true);
    }

    /**
     * Each call builds a new MarketAdapter and stores it in mAdapter. An item click opens the
     * one-off detail by collection id when sellType is "0", and the auction detail by row id for
     * any other value.
     */
    public RecyclerView.Adapter getListAdapter(List data) {
        mAdapter = new MarketAdapter(data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MarketMomentAuctionBean bean = mAdapter.getItem(position);
            if ("0".equals(bean.getSellType())) {
                MarketDetailOnceActivity.open(MarketActivity.this, bean.getCollectionId());
            } else {
                MarketDetailAuctionActivity.open(MarketActivity.this, bean.getId());
            }
        });
        return mAdapter;
    }

    /**
     * Fixed sort column, sent only when orderDirect is non-empty.
     */
    private String orderColumn = "sell_price";
    private String orderDirect = "";
    /**
     * Stays null until the filter dialog is confirmed, then holds the author text, which may be
     * empty.
     */
    private String author;
    private boolean isAll = true;
    /**
     * levelType is the level applied to requests; levelTypeTemp is the pending choice edited in
     * the filter dialog.
     */
    private String levelType = "";
    private String levelTypeTemp;
    /**
     * Set from the selected tab's key; empty until a tab selection callback fires.
     */
    private String sellType = "";

    //市场列表
    public void getListRequest(int pageIndex, int pageSize, boolean isShowDialog) {
        // All values go out as one JSON string. For example, page 2 sorted descending gives
        // pageNum "2", pageSize "20", orderColumn "sell_price", orderDirect "desc", plus the
        // author and levelType entries.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(orderDirect)) {
            params.put("orderColumn", orderColumn);
            params.put("orderDirect", orderDirect);
        }
        params.put("author", author);
        params.put("levelType", levelType);
        Call<BaseResponseModel<ResponseInListModel<MarketMomentAuctionBean>>> call;
        // Only sellType "1" uses the auction endpoint; "0", "" or any other value requests one-off
        // sales.
        if ("1".equals(sellType)) {
            call = RetrofitUtils.createApi(MarketApiServer.class).getMarketAuction(StringUtils.getJsonToString(params));
        } else {
            call = RetrofitUtils.createApi(MarketApiServer.class).getMarketOnce(StringUtils.getJsonToString(params));
        }
        // The call is registered with the base class through addCall before it is enqueued, and
        // the loading dialog is closed in onFinish.
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<MarketMomentAuctionBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<MarketMomentAuctionBean> data, String SucMessage) {
                // An empty first page switches the list to a single column before the empty-state
                // text and image are set; a later reply with items, or any later page, restores
                // the two-column grid once.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(MarketActivity.this));
                } else {
                    if (isLinearLayoutManager) {
                        isLinearLayoutManager = false;
                        mBinding.rv.setLayoutManager(new GridLayoutManager(MarketActivity.this, 2));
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

    //获取banner
    private void getBanner() {
        Map<String, Object> params = new HashMap<>();
        // Asks for "app_banner" entries for location "3"; the reply replaces bannerData.
        params.put("type", "app_banner");
        params.put("location", "3");
        showLoadingDialog();
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<BannerBean>(this) {
            @Override
            protected void onSuccess(List<BannerBean> data, String SucMessage) {
                bannerData.clear();
                bannerData.addAll(data);
                // The banner card is hidden when the reply is empty; otherwise the images are
                // reloaded and autoplay restarts.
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

    //获取滚动播报
    private void getPageBuyCollection() {
        Map<String, Object> params = new HashMap<>();
        // The notice always requests the first 20 entries, whatever page of listings is being
        // loaded.
        params.put("pageNum", 1 + "");
        params.put("pageSize", 20 + "");
        Call<BaseResponseModel<ResponseInListModel<PageBuyCollectionBean>>> call = RetrofitUtils.createApi(MarketApiServer.class).getPageBuyCollection(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<PageBuyCollectionBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<PageBuyCollectionBean> data, String SucMessage) {
                strList.clear();
                // Only each entry's content text is kept; an empty result hides the notice row
                // instead of starting the scroller.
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

    private void getPublisher() {
        // Sends an empty parameter object; every tap on the filter entry makes a new request, and
        // a successful reply opens a new dialog.
        Map<String, Object> params = new HashMap<>();
        Call<BaseResponseListModel<MarketFilterCompanyBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getFilterCompanyList(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<MarketFilterCompanyBean>(this) {
            @Override
            protected void onSuccess(List<MarketFilterCompanyBean> data, String SucMessage) {
                // The publisher list is replaced, not appended, before the dialog reads it.
                authorList.clear();
                authorList.addAll(data);
                showFilterDialog();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    private void showFilterDialog() {
        // Builds a full-screen dialog with an author field and suggestion dropdown, level chips,
        // reset and confirm; author and level change only when confirm is pressed.
        DialogMarketFilterBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_filter, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());

        // The suggestion adapter keeps this list, so the handlers below clear and refill it in
        // place and then notify the adapter to redraw the dropdown.
        List<MarketFilterCompanyBean> strList = new ArrayList<>();
        MarketFilterAuthorAdapter adapter = new MarketFilterAuthorAdapter(strList);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Picking a suggestion closes the dropdown and fills in its name; the setText call
            // triggers afterTextChanged, which refilters the hidden list.
            MarketFilterCompanyBean str = adapter.getItem(position);
            binding.edtAuthor.clearFocus();
            binding.cdAuthor.setVisibility(View.GONE);
            binding.ivAuthor.setBackgroundResource(R.mipmap.market_filter_down);
            binding.edtAuthor.setText(str.getName());
            binding.edtAuthor.clearFocus();
        });
        binding.rvAuthor.setAdapter(adapter);
        binding.rvAuthor.setLayoutManager(new LinearLayoutManager(this));

        // The field starts with the applied author, so reopening the dialog shows the current
        // filter.
        binding.edtAuthor.setText(author);
        binding.edtAuthor.setOnFocusChangeListener((v, hasFocus) -> {
            // The dropdown opens only through focus, and not at all when no publishers were
            // loaded; empty text lists every publisher, otherwise only names containing the text.
            if (hasFocus) {
                if (CollectionUtil.isEmpty(authorList)) {
                    return;
                }
                binding.cdAuthor.setVisibility(View.VISIBLE);
                binding.ivAuthor.setBackgroundResource(R.mipmap.market_filter_up);
                strList.clear();
                String t = binding.edtAuthor.getText().toString();
                for (MarketFilterCompanyBean str : authorList) {
                    if (TextUtils.isEmpty(t) || str.getName().contains(t)) {
                        strList.add(str);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                binding.cdAuthor.setVisibility(View.GONE);
                binding.ivAuthor.setBackgroundResource(R.mipmap.market_filter_down);
            }
        });
        binding.edtAuthor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on each edit; typing "Art", for example, keeps every publisher whose
                // name contains "Art", using case-sensitive contains.
                if (CollectionUtil.isEmpty(authorList)) {
                    return;
                }
                strList.clear();
                for (MarketFilterCompanyBean str : authorList) {
                    if (TextUtils.isEmpty(s) || str.getName().contains(s)) {
                        strList.add(str);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The arrow and the dialog body can only close an open dropdown; neither of them opens it.
        binding.ivAuthor.setOnClickListener(v -> {
            if (binding.cdAuthor.getVisibility() == View.VISIBLE) {
                binding.edtAuthor.clearFocus();
                binding.cdAuthor.setVisibility(View.GONE);
                binding.ivAuthor.setBackgroundResource(R.mipmap.market_filter_down);
            }
        });
        binding.llRoot.setOnClickListener(v -> {
            if (binding.cdAuthor.getVisibility() == View.VISIBLE) {
                binding.edtAuthor.clearFocus();
                binding.cdAuthor.setVisibility(View.GONE);
                binding.ivAuthor.setBackgroundResource(R.mipmap.market_filter_down);
            }
        });

        // The dialog opens with the applied level, and an earlier unconfirmed pick is dropped.
        levelTypeTemp = levelType;
        // Marks the chip whose key equals the applied level, so the dialog opens showing the
        // current selection.
        List<DataDictionary> dataList = DataDictionaryHelper.getListByParentKey("collection.leveltype");
        for (DataDictionary dictionary : dataList) {
            if (dictionary.getKey().equals(levelType)) {
                dictionary.setCheck(true);
            }
        }

        MarketFilterAdapter levelTypeAdapter = new MarketFilterAdapter(dataList);
        // Keeps a single selection: every chip is unchecked and then the tapped one is checked,
        // and its key is stored only as the pending level.
        levelTypeAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            for (DataDictionary dataDictionary : levelTypeAdapter.getData()) {
                dataDictionary.setCheck(false);
            }
            DataDictionary dataDictionary = levelTypeAdapter.getItem(position);
            dataDictionary.setCheck(true);
            levelTypeTemp = dataDictionary.getKey();
            levelTypeAdapter.notifyDataSetChanged();
        });
        binding.rvLevelType.setAdapter(levelTypeAdapter);
        // The flexbox layout wraps the chips into rows, and vertical scrolling is turned off
        // inside this list.
        binding.rvLevelType.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        binding.tvReset.setOnClickListener(v -> {
            // With the dropdown open, the first tap only closes it; a second tap clears the author
            // text and the pending level without applying them.
            if (binding.cdAuthor.getVisibility() == View.VISIBLE) {
                binding.edtAuthor.clearFocus();
                binding.cdAuthor.setVisibility(View.GONE);
                binding.ivAuthor.setBackgroundResource(R.mipmap.market_filter_down);
                return;
            }
            binding.edtAuthor.setText("");
            levelTypeTemp = "";
            for (DataDictionary dataDictionary : levelTypeAdapter.getData()) {
                dataDictionary.setCheck(false);
            }
            levelTypeAdapter.notifyDataSetChanged();
        });
        binding.tvConfirm.setOnClickListener(v -> {
            // Confirm also closes an open dropdown first, so a second tap is needed to apply the
            // filters.
            if (binding.cdAuthor.getVisibility() == View.VISIBLE) {
                binding.edtAuthor.clearFocus();
                binding.cdAuthor.setVisibility(View.GONE);
                binding.ivAuthor.setBackgroundResource(R.mipmap.market_filter_down);
                return;
            }
            author = binding.edtAuthor.getText().toString();
            // levelTypeTemp is the applied level unless a chip was picked or reset was pressed.
            levelType = levelTypeTemp;
            // The filter label turns grey when neither author nor level is set, and the lighter
            // colour marks an active filter.
            if (TextUtils.isEmpty(author) && TextUtils.isEmpty(levelType)) {
                mBinding.tvFilter.setTextColor(Color.parseColor("#ff91929c"));
            } else {
                mBinding.tvFilter.setTextColor(Color.parseColor("#CCFFFFFF"));
            }

            // Reloads page 1 with the new filters and then closes the dialog.
            mRefreshHelper.onDefaultMRefresh(true);
            dialog.dismiss();
        });
        // Tapping the outer frame closes the dialog without applying the author or the pending
        // level.
        binding.flRoot.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The window is stretched to full screen, so the outer frame covers the area around the
        // dialog content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    @Subscribe
    public void socketEvent(EventBean tag) {
        if (tag.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) || tag.getTag().equals(JWebSocketClient.SOCKET_AUCTION_END)) {
            //拍卖出价变化，更新数据
            int position = 0;
            for (MarketMomentAuctionBean bean : mAdapter.getData()) {
                if (bean.getId().equals(tag.getValue1()) && "1".equals(bean.getSellType())) {
                    getDetail(tag.getValue1(), position);
                    return;
                }
                ++position;
            }
        }
        if (tag.equalsTag("market_page_change")) {
            for (int i = 0; i < mBinding.tl.getTabCount(); i++) {
                TabLayout.Tab tab = mBinding.tl.getTabAt(i);
                if (tag.getValue().equals(tab.getTag())) {
                    tab.select();
                    return;
                }
            }
        }
    }


    //获取拍卖详情
    private void getDetail(String id, int position) {
        // The id is sent both as a separate argument and inside the JSON body.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(params))
                .enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(this) {
                    @Override
                    protected void onSuccess(MarketMomentAuctionBean data, String SucMessage) {
                        if (data == null) {
                            return;
                        }
                        // The reply replaces the auction with the same id, looked up again since
                        // the list may have been reloaded meanwhile; a null reply leaves the list
                        // unchanged.
                        List<MarketMomentAuctionBean> list = mAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals(id) && "1".equals(list.get(i).getSellType())) {
                                list.set(i, data);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    // Nothing to close here, since this request never showed a loading dialog.
                    @Override
                    protected void onFinish() {

                    }
                });
    }

}
