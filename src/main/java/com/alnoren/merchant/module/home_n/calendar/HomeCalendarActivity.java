/*
 * Shows calendar entries as pages of HomeCalendarFragment in a ViewPager, titled with the name
 * passed to open. afterCreate runs init first because the title needs the name read there, and the
 * network callback fills the list it creates. getData requests the calendar list and shows a
 * loading dialog until the call finishes. It then builds one page per returned bean, or one empty
 * page when nothing comes back. setViewPager attaches those pages to the ViewPager.
 */
package com.alnoren.merchant.module.home_n.calendar;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActHomeCalendarDetailBinding;
import com.alnoren.merchant.module.home.api.HomeApiServer;
import com.alnoren.merchant.module.home_n.calendar.bean.HomeCalendarBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomeCalendarActivity extends AbsBaseLoadActivity {

    private ActHomeCalendarDetailBinding mBinding;
    private String name;

    /**
     * A null context starts nothing. The name travels under the "dataSign" extra that init reads
     * back.
     */
    public static void open(Context context, String name) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, HomeCalendarActivity.class);
        starter.putExtra("dataSign", name);
        context.startActivity(starter);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_home_calendar_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        setActTitle(name);
        getData();
    }

    private List<Fragment> fragments;

    private void init() {
        name = getIntent().getStringExtra("dataSign");
        fragments = new ArrayList<>();
    }

    private void getData() {
        // The request carries no filters; the empty map is sent as its JSON string.
        Map<String, Object> params = new HashMap<>();

        Call<BaseResponseListModel<HomeCalendarBean>> call = RetrofitUtils.createApi(HomeApiServer.class)
                .getCalendar(StringUtils.getJsonToString(params));
        addCall(call);

        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<HomeCalendarBean>(this) {
            @Override
            protected void onFinish() {
                // Runs when the call ends, so the dialog shown before enqueue is dismissed on
                // failure as well as success.
                disMissLoading();
            }

            @Override
            protected void onSuccess(List<HomeCalendarBean> result, String msg) {

                if (CollectionUtil.isEmpty(result)) {
                    // A null bean makes that page show its empty placeholder instead of a list.
                    fragments.add(HomeCalendarFragment.getInstance(null));

                } else {
                    for (HomeCalendarBean bean : result) {
                        fragments.add(HomeCalendarFragment.getInstance(bean));
                    }
                }

                setViewPager();
            }
        });
    }

    private void setViewPager() {
        mBinding.vp.setEnabled(false);
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mBinding.vp.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive once created; the list always
        // holds at least one fragment here.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }
}
