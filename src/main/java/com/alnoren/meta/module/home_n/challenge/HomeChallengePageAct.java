/*
 * Shows the challenge home screen: a horizontal tab strip above a pager, with one tab and one
 * HomeChallengePageFrg page per category fetched from the server. afterCreate sets up the title
 * bar, then init creates the tab and fragment lists and reads the title. Only after that does
 * getCategory run, so its callback always finds both lists ready. On success, initTab and
 * initViewPager are built from the same category list in the same order, so tab i and page i
 * always show the same category. The right button in the title bar leads to the challenge record
 * page.
 */
package com.alnoren.meta.module.home_n.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.adapter.TabAdapter;
import com.alnoren.meta.bean.TabBean;
import com.alnoren.meta.databinding.ActChallengeBinding;
import com.alnoren.meta.module.home_n.bean.HomeCategoryBean;
import com.alnoren.meta.module.home_n.challenge.api.HomeChallengeApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 挑战页面
 */
public class HomeChallengePageAct extends AbsBaseLoadActivity {

    private ActChallengeBinding mBinding;
    /**
     * Tab models, kept index-aligned with fragments; both start empty in init and are filled once
     * from the category reply.
     */
    private List<TabBean> list;
    private List<Fragment> fragments;
    private String name;

    public static void open(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, HomeChallengePageAct.class));
    }

    /**
     * The id extra is read back in init only as the screen title; a null or empty value falls back
     * to the default title.
     */
    public static void open(Context context, String id) {
        if (context == null) return;
        Intent intent = new Intent(context, HomeChallengePageAct.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public void topTitleViewRightClick() {
        // Nothing opens unless the login check passes.
        if (!SPUtilHelper.isLogin(false)) return;
        ChallengeRecordPageAct.open(this);
    }


    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_challenge, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActRightImg(R.mipmap.challenge_record);
        setActTitleBg(R.color.page_bg_22212B);
        init();
        getCategory();
    }

    private void init() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        name = getIntent().getStringExtra("dataSign");
        setActTitle(TextUtils.isEmpty(name) ? "挑战" : name);
    }

    private void getCategory() {
        // The category request sends an empty map, serialised to a JSON string, as its body.
        HashMap<String, Object> map = new HashMap<>();
        showLoadingDialog();
        RetrofitUtils.createApi(HomeChallengeApi.class)
                .getCategoryList(StringUtils.getJsonToString(map))
                .enqueue(new BaseResponseListCallBack<HomeCategoryBean>(this) {
                    @Override
                    protected void onSuccess(List<HomeCategoryBean> data, String SucMsg) {
                        // Both builders receive the same list, so the category at index i becomes
                        // tab i and page i; an empty list leaves both the strip and the pager
                        // empty.
                        initTab(data);
                        initViewPager(data);
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }

    private void initTab(List<HomeCategoryBean> data) {
        // i only marks the first category as selected, so the strip opens with tab 0 highlighted,
        // matching the pager's first page.
        int i = 0;
        for (HomeCategoryBean bean : data) {
            list.add(new TabBean().setName(bean.getName()).setSelect(i == 0));
            i++;
        }
        TabAdapter adapter = new TabAdapter(list, R.drawable.shape_tab_ind_challenge_bg);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            TabBean tabBean = adapter.getItem(position);
            // Selection is exclusive: every tab is cleared before the clicked one is set, then the
            // whole strip is redrawn and the pager scrolls to the same position.
            for (TabBean bean : adapter.getData()) {
                bean.setSelect(false);
            }
            tabBean.setSelect(true);
            adapter.notifyDataSetChanged();

            mBinding.vp.setCurrentItem(position, true);
        });
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


    }

    private void initViewPager(List<HomeCategoryBean> data) {
        for (HomeCategoryBean homeCategoryBean : data) {
            fragments.add(HomeChallengePageFrg.getInstance(homeCategoryBean.getId()));
        }
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the page count, so with 5 categories the pager keeps all 5
        // fragments alive once created.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }


}
