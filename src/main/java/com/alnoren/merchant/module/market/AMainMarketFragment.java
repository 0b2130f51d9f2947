/*
 * Hosts the market tab, made of a two-tab strip, a view pager of child fragments, and a flipping
 * notice bar filled from a paged request. onCreateView creates the lists, tabs, notice request and
 * search click. lazyLoad then adds one fragment per tab in tab order, so a tab's position is also
 * its pager index. Tab clicks and "goto_market" events from the EventBus @Subscribe handler both
 * select a tab and move the pager to the same index.
 */
package com.alnoren.merchant.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.adapter.TabAdapter;
import com.alnoren.merchant.bean.TabBean;
import com.alnoren.merchant.databinding.FrgMainMarketBinding;
import com.alnoren.merchant.module.home.SearchActivity;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.PageBuyCollectionBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class AMainMarketFragment extends BaseLazyFragment {
    private FrgMainMarketBinding mBinding;
    private TabAdapter mAdapter;
    private List<TabBean> list;
    private List<Fragment> fragments;
    private ArrayList<String> strList;

    public static AMainMarketFragment getInstance() {
        return new AMainMarketFragment();
    }

    @Override
    protected void lazyLoad() {
        // The empty check stops a repeated lazy load from adding a second set of fragments to the
        // same list.
        if (CollectionUtil.isEmpty(fragments)) {
            initViewPager();
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the container passed in by the
        // fragment host is not used.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_main_market, null, false);
        // init must run first, because it creates the lists that initTab fills and that the notice
        // callback clears.
        init();
        initTab();
        getPageBuyCollection();
        initListener();
        return mBinding.getRoot();
    }


    private void getPageBuyCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // Only the first page of up to 20 notices is fetched; no later page is requested.
        map.put("pageSize", "20");

        Call<BaseResponseModel<ResponseInListModel<PageBuyCollectionBean>>> pageBuyCollection = RetrofitUtils.createApi(MarketApiServer.class).getPageBuyCollection(StringUtils.getJsonToString(map));
        addCall(pageBuyCollection);
        showLoadingDialog();
        pageBuyCollection.enqueue(new BaseResponseModelCallBack<ResponseInListModel<PageBuyCollectionBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<PageBuyCollectionBean> data, String SucMessage) {
                // Clearing first keeps notices from an earlier response from piling up in the
                // flipper's list.
                strList.clear();
                for (PageBuyCollectionBean bean : data.getList()){
                    strList.add(bean.getContent());
                }
                // An empty page hides the notice bar instead of starting it with nothing to flip.
                if(CollectionUtil.isEmpty(strList))
                    mBinding.tvNotice.setVisibility(View.GONE);
                else{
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
        // onStart runs after onCreateView, so mBinding is already set when flipping starts;
        // onDestroy stops it again.
        mBinding.tvNotice.startFlipping();
    }

    private void initListener() {
        mBinding.flSearch.setOnClickListener(view -> {SearchActivity.open(mActivity);});
    }

    private void init() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        strList = new ArrayList<>();

        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        // Takes the larger of the reported status bar height and 25dp. A device reporting 0
        // therefore still gets a 25dp spacer.
        layoutParams.height = Math.max(DisplayHelper.getStatusBarHeight(mActivity), DisplayHelper.dp2px(mActivity, 25));
        mBinding.vStatusBar.setLayoutParams(layoutParams);
    }

    private void initTab() {
        {
            // The first tab starts selected, and each tab's key decides which fragment
            // initViewPager creates for it.
            list.add(new TabBean().setKey("m").setName("热门藏品").setSelect(true));
            list.add(new TabBean().setKey("p").setName("热门整包"));
        }

        mAdapter = new TabAdapter(list);
        // Clears every tab's flag before selecting the tapped one, so only one tab shows as
        // selected. It then moves the pager to the same index.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TabBean bean = mAdapter.getItem(position);
            for (TabBean tabBean : mAdapter.getData()) {
                tabBean.setSelect(false);
            }
            bean.setSelect(true);
            mAdapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(position, true);
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initViewPager() {
        for (TabBean bean : list) {
            // Key "p" gets the package list; every other key, here only "m", is passed on to
            // MarketMomentFragment.
            if(bean.getKey().equals("p")){
                fragments.add(MarketPackageFragment.getInstance());
            }else{
                fragments.add(MarketMomentFragment.getInstance(bean.getKey()));
            }
        }

        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // An offscreen limit equal to the page count keeps every created page alive, so switching
        // tabs does not rebuild them.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.tvNotice.stopFlipping();
    }

    @Subscribe
    public void event(EventBean event) {
        if (event.getTag().equals("goto_market")) {
            // mAdapter stays null until onCreateView has run, so an event arriving earlier is
            // ignored. The event's int value is used directly as the tab and page index, so it has
            // to be 0 or 1.
            if (mAdapter != null) {
                List<TabBean> list = mAdapter.getData();
                for (TabBean tabBean : list) {
                    tabBean.setSelect(false);
                }
                mAdapter.getItem(event.getValueInt()).setSelect(true);
                mAdapter.notifyDataSetChanged();
                mBinding.vp.setCurrentItem(event.getValueInt(), true);
            }
        }
    }
}
