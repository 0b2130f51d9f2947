/*
 * Shows the redemption history as tabs over a pager. afterCreate sets the title, creates the two
 * lists, then requests the categories. On success each category yields one tab and one
 * ChallengeRecordPageFrg keyed by its id, in the same order, so a tab's position equals its page
 * index. Tapping a tab marks only that tab selected and moves the pager.
 */
package com.alnoren.meta.module.home_n.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.adapter.TabAdapter;
import com.alnoren.meta.bean.TabBean;
import com.alnoren.meta.databinding.ActChallengeRecordBinding;
import com.alnoren.meta.module.home_n.bean.HomeCategoryBean;
import com.alnoren.meta.module.home_n.challenge.api.HomeChallengeApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChallengeRecordPageAct extends AbsBaseLoadActivity {

    private ActChallengeRecordBinding mBinding;

    /**
     * Tabs and fragments are filled from the same reply in the same order and must stay aligned by
     * index.
     */
    private List<TabBean> list;
    private List<Fragment> fragments;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChallengeRecordPageAct.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_challenge_record, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("兑现历史");
        setActTitleBg(R.color.page_bg_22212B);

        init();
        getCategory();
    }

    private void init() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    private void getCategory() {
        Map<String, Object> map = new HashMap<>();

        // The request body is the JSON of an empty map, so no filter is sent.
        Call<BaseResponseListModel<HomeCategoryBean>> call = RetrofitUtils.createApi(HomeChallengeApi.class).getRecordCategoryList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<HomeCategoryBean>(this) {
            @Override
            protected void onSuccess(List<HomeCategoryBean> dataArray, String SucMessage) {
                initTab(dataArray);
                initViewPager(dataArray);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }


        });
    }

    private void initTab(List<HomeCategoryBean> data) {
        int index = 0;
        for(HomeCategoryBean bean : data){
            // Only the first tab starts selected, matching the pager's initial page 0.
            list.add(new TabBean().setName(bean.getName()).setSelect(index == 0));

            index ++;
        }

        TabAdapter tabAdapter = new TabAdapter(list, R.drawable.shape_tab_ind_challenge_bg);
        // Clears every flag, sets the tapped one, and redraws the whole list so only one tab shows
        // as selected.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            TabBean bean = tabAdapter.getItem(position);
            for (TabBean b : tabAdapter.getData()) {
                b.setSelect(false);
            }
            bean.setSelect(true);

            tabAdapter.notifyDataSetChanged();

            // 改变viewpager
            mBinding.vp.setCurrentItem(position, true);
        });
        mBinding.rv.setAdapter(tabAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    private void initViewPager( List<HomeCategoryBean> data) {
        for(HomeCategoryBean bean : data){
            fragments.add(ChallengeRecordPageFrg.getInstance(bean.getId()));
        }

        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the page count, so every category's fragment is kept alive
        // and not recreated when switching tabs.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }
}
