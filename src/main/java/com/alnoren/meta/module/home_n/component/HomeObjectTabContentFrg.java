/*
 * Builds a tabbed section: a horizontal RecyclerView of tab labels above a ViewPager whose pages
 * come from the list held in a serialized bean. onCreateView reads the bean and start index,
 * attaches the tab adapter, then creates one page per recognised entry type. It also wires a page
 * listener that moves the selected flag within the bean list and redraws the tabs. Tab clicks and
 * the start index both call resetHeight before setCurrentItem on the pager. An event-bus handler
 * passes each page view and position, carried by a "fragment_init" event, to the pager's
 * setObjectForPosition.
 */
package com.alnoren.meta.module.home_n.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgHomeObjectContentTabBinding;
import com.alnoren.meta.module.home_n.component.adapter.HomeObjectContentTabAdapter;
import com.alnoren.meta.module.home_n.component.bean.HomeObjectTabContentBean;
import com.alnoren.meta.module.market.MarketMomentAuctionBidFragment;
import com.alnoren.meta.module.market.MarketMomentAuctionIntroFragment;
import com.alnoren.meta.module.market.MarketMomentAuctionRightsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description HomeObjectTabContentFrg 产品详情，作品故事等tablayout
 */
public class HomeObjectTabContentFrg extends BaseLazyFragment {

    private FrgHomeObjectContentTabBinding mBinding;
    private HomeObjectContentTabAdapter adapter;
    private HomeObjectTabContentBean bean;

    private List<Fragment> fragments;
    /**
     * Defaults to 0 when the arguments carry no index, as with the single-argument factory.
     */
    private int currentIndex = 0;

    public static HomeObjectTabContentFrg getInstance(int currentIndex, HomeObjectTabContentBean bean) {
        HomeObjectTabContentFrg homeObjectTabContentFrg = new HomeObjectTabContentFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        bundle.putInt("dataSign2", currentIndex);
        homeObjectTabContentFrg.setArguments(bundle);
        return homeObjectTabContentFrg;
    }

    /**
     * Leaves out the index, so the first tab and page are selected.
     */
    public static HomeObjectTabContentFrg getInstance(HomeObjectTabContentBean bean) {
        HomeObjectTabContentFrg homeObjectTabContentFrg = new HomeObjectTabContentFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        homeObjectTabContentFrg.setArguments(bundle);
        return homeObjectTabContentFrg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(this.mActivity.getLayoutInflater(), R.layout.frg_home_object_content_tab, null, false);
        init();
        initAdapter();
        initViewPager();
        return mBinding.getRoot();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onInvisible() {
    }

    // 构建所需的数据
    private void init() {
        bean = (HomeObjectTabContentBean) getArguments().getSerializable("dataSign");
        currentIndex = getArguments().getInt("dataSign2", 0);
        fragments = new ArrayList<>();
    }

    // 初始化 adapter
    private void initAdapter() {
        adapter = new HomeObjectContentTabAdapter(bean.getList());
        // The lambda's adapter parameter shadows the field; the tapped tab position is used
        // directly as the page index, which assumes pages line up one-to-one with list entries.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            mBinding.vp.resetHeight(position);
            mBinding.vp.setCurrentItem(position);
        });

        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
    }

    // 初始化 viewpager 子 fragment
    private void initViewPager() {
        // i advances for every entry, including types that add no page, so the index handed to
        // each page is its position in the list.
        int i = 0;
        for (HomeObjectTabContentBean.ContentBean contentBean : bean.getList()) {
            if ("content".equals(contentBean.getType())) {
                // Types are matched by exact string: "content", "rights" and "bids" each build a
                // different market page; content type and content go to the first two, params to
                // the last two.
                fragments.add(MarketMomentAuctionIntroFragment.getInstance(i, contentBean.getContentType(), contentBean.getContent()));
            } else if ("rights".equals(contentBean.getType())) {
                fragments.add(MarketMomentAuctionRightsFragment.getInstance(i, contentBean.getContentType(), contentBean.getContent(), contentBean.getParams()));
            } else if ("bids".equals(contentBean.getType())) {
                fragments.add(MarketMomentAuctionBidFragment.getInstance(i, contentBean.getParams()));
            }
            i++;
        }

        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // With the offscreen limit equal to the page count, every page stays alive once built
        // instead of being destroyed when out of view.
        mBinding.vp.setOffscreenPageLimit(fragments.size());

        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Clears every flag and then sets only the selected one, so exactly one tab is
                // highlighted; notifyDataSetChanged rebinds all tabs through the adapter.
                for (HomeObjectTabContentBean.ContentBean contentBean : bean.getList()) {
                    contentBean.setSelect(false);
                }

                bean.getList().get(i).setSelect(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The selected flag is also set by hand below, so the starting tab is highlighted without
        // depending on onPageSelected firing for this call.
        mBinding.vp.resetHeight(currentIndex);
        mBinding.vp.setCurrentItem(currentIndex);

        // currentIndex must be a valid list position; with an empty list this get throws even for
        // index 0.
        bean.getList().get(currentIndex).setSelect(true);
        adapter.notifyDataSetChanged();
    }

    // 子 fragment 初始化监听事件
    @Subscribe
    public void fragmentInit(EventBean bean) {
        // Only events tagged "fragment_init" are handled; the parameter named bean shadows the
        // field and is the event, whose view and integer value reach the pager.
        if ("fragment_init".equals(bean.getTag())) {
            mBinding.vp.setObjectForPosition(bean.getView(), bean.getValueInt());
        }
    }
}
