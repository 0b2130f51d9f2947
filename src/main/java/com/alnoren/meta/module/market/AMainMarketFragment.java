/*
 * Market tab screen that shows a rolling notice of recent purchases, a horizontal tab bar and a
 * view pager with one page per tab. onCreateView creates the lists, adds the two tabs, starts the
 * purchase request and wires the search button; the pages themselves are built in lazyLoad, and
 * only while the fragment list is still empty. Tab clicks and "goto_market" events both clear
 * every selection flag, select one tab and move the pager to the same index, keeping bar and pager
 * in step. The notice view is started in onStart and stopped in onDestroy.
 */
package com.alnoren.meta.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.adapter.TabAdapter;
import com.alnoren.meta.bean.TabBean;
import com.alnoren.meta.databinding.FrgMainMarketBinding;
import com.alnoren.meta.module.home.SearchActivity;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.PageBuyCollectionBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 市场
 */
public class AMainMarketFragment extends BaseLazyFragment {
    private List<TabBean> list;
    private List<Fragment> fragments;
    private TabAdapter mAdapter;
    private FrgMainMarketBinding mBinding;
    private ArrayList<String> strList;//公告

    public static AMainMarketFragment getInstance() {
        return new AMainMarketFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_main_market, null, false);
        // init must run first: it creates the lists that initTab fills and that the request
        // callback writes into.
        init();
        initTab();
        getPageBuyCollection();
        initListener();
        return mBinding.getRoot();
    }

    @Override
    protected void lazyLoad() {
        // The empty check stops a second call from adding a second set of pages to the same list.
        if (CollectionUtil.isEmpty(fragments)) {
            initViewPager();
        }
    }

    /**
     * 获取购买记录
     */
    private void getPageBuyCollection(){
        // Asks for the first page of 20 records, sent as one JSON string built from this map.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","20");
        Call<BaseResponseModel<ResponseInListModel<PageBuyCollectionBean>>> call;
        call = RetrofitUtils.createApi(MarketApiServer.class).getPageBuyCollection(StringUtils.getJsonToString(map));
        // The call is registered with the base fragment before enqueue, and the loading dialog
        // opened here is closed in onFinish.
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<PageBuyCollectionBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<PageBuyCollectionBean> data, String SuccessMsg) {
                // Cleared first so a repeated response replaces the notice lines instead of
                // appending to them.
                strList.clear();
                for (PageBuyCollectionBean b : data.getList()) {
                    strList.add(b.getContent());
                }
                // With no content the notice is hidden; otherwise every record's content string is
                // handed to the notice view.
                if (CollectionUtil.isEmpty(strList)) {
                   mBinding.tvNotice.setVisibility(View.GONE);
                } else {
                   mBinding.tvNotice.setVisibility(View.VISIBLE);
                   mBinding.tvNotice.startWithList(strList);
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        mBinding.tvNotice.startFlipping();
    }

    private void initListener() {
        mBinding.flSearch.setOnClickListener(view -> {
            SearchActivity.open(mActivity);
        });

    }

    @Override
    protected void onInvisible() {

    }

    private void init() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        strList = new ArrayList<>();

        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        // Height is the larger of the reported status bar height and 25dp in pixels, so the spacer
        // never drops below 25dp; a reported height of 0 still gives 25dp.
        layoutParams.height = Math.max(DisplayHelper.getStatusBarHeight(mActivity), DisplayHelper.dp2px(mActivity, 25));
        mBinding.vStatusBar.setLayoutParams(layoutParams);
    }

    private void initTab() {
        // Tab keys drive initViewPager: "p" gets the package page and any other key, here "m",
        // gets a moment page built with that key. The first tab starts selected.
        list.add(new TabBean().setKey("m").setName("热门藏品").setSelect(true));
        list.add(new TabBean().setKey("p").setName("热门整包"));
        mAdapter = new TabAdapter(list);
        // Clearing every flag before setting one keeps exactly one tab selected; the pager index
        // matches the tab position because pages are built from this list in the same order.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TabBean item = mAdapter.getItem(position);
            for (TabBean b : mAdapter.getData()) {
                b.setSelect(false);
            }
            item.setSelect(true);
            mAdapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(position, true);
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
    }

    private void initViewPager() {
        for (TabBean b : list) {
            if ("p".equals(b.getKey())) {
                fragments.add(MarketPackageFragment.getInstance());
            } else {
                fragments.add(MarketMomentFragment.getInstance(b.getKey()));
            }
        }
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // The offscreen limit equals the page count, so every page is kept once created.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    @Subscribe
    public void event(EventBean event) {
        if ("goto_market".equals(event.getTag())) {
            // mAdapter is null until onCreateView has run, and in that case the event is ignored.
            if (mAdapter != null) {
                for (TabBean b : mAdapter.getData()) {
                    b.setSelect(false);
                }
                // The event value is used directly as a tab position, so it must be 0 or 1 for the
                // two tabs built here.
                mAdapter.getItem(event.getValueInt()).setSelect(true);
                mAdapter.notifyDataSetChanged();
                mBinding.vp.setCurrentItem(event.getValueInt(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.tvNotice.stopFlipping();
    }
}
