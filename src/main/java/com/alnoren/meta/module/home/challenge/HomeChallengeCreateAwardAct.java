/*
 * Lets the user pick one kind of challenge reward and fill it in. It is opened with a "dataSign"
 * extra, which is stored in type. The "challenge.award.type" dictionary entries are read twice:
 * once to build a three-column tab grid, and once to build one ViewPager page per known key (0 to
 * 3, each a different award fragment). Tapping a selectable tab selects it alone and shows the
 * page at the same position. When an award fragment posts the "challenge_award_select" event, the
 * screen closes.
 */
package com.alnoren.meta.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActHomeChallengeCreateAwardBinding;
import com.alnoren.meta.module.library.adapter.LibraryMomentOptionItemAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentOptionItemBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeChallengeCreateAwardAct extends AbsBaseLoadActivity {


    private ActHomeChallengeCreateAwardBinding mBinding;

    /**
     * The type string travels as the "dataSign" extra, which init reads back; a null context
     * starts nothing.
     */
    public static void open(Context context, String type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeCreateAwardAct.class);
        intent.putExtra("dataSign", type);
        context.startActivity(intent);
    }
    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_home_challenge_create_award, null, false);
        return mBinding.getRoot();
    }
    private List<Fragment> fragments;
    /**
     * Holds the tab beans, whose select flags drive which tab is highlighted.
     */
    private LibraryMomentOptionItemAdapter tabAdapter;
    private String type;


    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("编辑奖励内容");
        // Order matters: init creates the fragment list before pages are added, and initOption
        // creates tabAdapter before setVpItem reads it.
        init();
        initViewPager();
        initOption();
        setVpItem();
    }


    private void init() {
        fragments = new ArrayList<>();
        type = getIntent().getStringExtra("dataSign");

    }
    /**
     * 初始化标签
     */
    private void initOption() {
        List<LibraryMomentOptionItemBean> beans = new ArrayList<>();
        // Each dictionary entry becomes one tab, keeping its key and display value.
        List<DataDictionary> list = DataDictionaryHelper.getListByParentKey("challenge.award.type");
        for (DataDictionary dataDictionary : list) {
            beans.add(new LibraryMomentOptionItemBean(dataDictionary.getKey(), dataDictionary.getValue()));
        }

        tabAdapter = new LibraryMomentOptionItemAdapter(beans);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentOptionItemBean item = tabAdapter.getItem(position);
            // Tabs that cannot be selected ignore taps, so neither the highlight nor the page
            // changes.
            if (!item.isCanSelect()) {
                return;
            }
            for (LibraryMomentOptionItemBean bean : tabAdapter.getData()) {
                bean.setSelect(false);
            }
            item.setSelect(true);
            tabAdapter.notifyDataSetChanged();
            // The tab position is used directly as the page index, so tabs and pages line up
            // one-to-one only while every dictionary key is one of "0" to "3".
            mBinding.vp.setCurrentItem(position);
        });
        mBinding.rv.setAdapter(tabAdapter);
        // Vertical scrolling is turned off so the tab grid never scrolls on its own.
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * 设置ViewPager的Item
     */
    private void initViewPager() {

        List<DataDictionary> list = DataDictionaryHelper.getListByParentKey("challenge.award.type");
        for (DataDictionary dataDictionary : list) {
            // Keys map to pages this way: "0" collection, "1" diamond, then the third and fourth
            // award fragments. Any other key adds no page.
            if ("0".equals(dataDictionary.getKey())){
                fragments.add(HomeChallengeCreateAwardFrg1.getInstance());
            }else if ("1".equals(dataDictionary.getKey())){
                fragments.add(HomeChallengeCreateAwardFrg2.getInstance());
            }else if ("2".equals(dataDictionary.getKey())){
                fragments.add(HomeChallengeCreateAwardFrg3.getInstance());
            }else if ("3".equals(dataDictionary.getKey())){
                fragments.add(HomeChallengeCreateAwardFrg4.getInstance());
            }
        }


        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments));
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }
    /**
     * 选中第一个可选的标签
     */
    private void setVpItem() {
        // Picks the first tab whose isCanSelect is true. If none is selectable, nothing is
        // highlighted and the pager keeps its default page.
        for (int i = 0; i < tabAdapter.getData().size(); i++) {
            LibraryMomentOptionItemBean libraryMomentOptionItemBean = tabAdapter.getData().get(i);
            if (libraryMomentOptionItemBean.isCanSelect()) {
                libraryMomentOptionItemBean.setSelect(true);
                mBinding.vp.setCurrentItem(i);
                tabAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every award page, and each page filters by request code.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void event(EventBean eventBean){
        if (eventBean.equalsTag("challenge_award_select")){
            finish();
        }
    }

}
