/*
 * Shows the sale calendar as one page per calendar entry. open passes a title string under
 * "dataSign"; afterCreate reads it, sets it as the title, then fetches the calendar list. When the
 * list arrives, it builds one HomeCalendarFragment per entry and hands them to a view pager.
 */
package com.alnoren.meta.module.home_n.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActHomeCalendarDetailBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home_n.calendar.bean.HomeCalendarBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomeCalendarActivity extends AbsBaseLoadActivity {
    private ActHomeCalendarDetailBinding mBinding;
    private List<Fragment> fragments;
    private String name;

    /**
     * A null context returns without starting anything.
     */
    public static void open(Context context, String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeCalendarActivity.class);
        intent.putExtra("dataSign", name);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_home_calendar_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init has to run first because it reads the title used by setActTitle and creates the
        // fragment list that the response callback fills.
        init();
        setActTitle(name);
        getData();
    }

    private void init() {
        name = getIntent().getStringExtra("dataSign");
        fragments = new ArrayList<>();
    }

    private void getData() {
        // The request body is this empty map converted to JSON.
        Map<String, Object> map = new HashMap<>();

        Call<BaseResponseListModel<HomeCalendarBean>> call = RetrofitUtils.createApi(HomeApiServer.class).getCalendar(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<HomeCalendarBean>(this) {
            @Override
            protected void onSuccess(List<HomeCalendarBean> data, String desc) {
                // An empty or missing list still produces one page, built with a null bean, which
                // the fragment shows as its empty state.
                if (CollectionUtil.isEmpty(data)) {
                    fragments.add(HomeCalendarFragment.getInstance(null));
                } else {
                    for(HomeCalendarBean bean : data) {
                        fragments.add(HomeCalendarFragment.getInstance(bean));
                    }
                }
                setViewPager();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setViewPager() {
        // The offscreen limit equals the page count, so every calendar page stays created once the
        // pager is set.
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }
}
