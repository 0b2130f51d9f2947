/*
 * Hosts the user's message centre as two tabs, messages and notices, above a view pager that holds
 * one fragment for each. Tapping a tab marks only that tab as selected and scrolls the pager to
 * the same index, so tab order must match fragment order. A "read all" button calls the server
 * and, on success, posts an event tagged "message_read_ll" so listeners can refresh their read
 * state.
 */
package com.alnoren.meta.module.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.adapter.TabAdapter;
import com.alnoren.meta.bean.TabBean;
import com.alnoren.meta.databinding.ActMessageBinding;
import com.alnoren.meta.module.user.api.UserApiServer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MessageAct extends BaseActivity {

    private ActMessageBinding mBinding;

    private List<TabBean> list;
    private List<Fragment> fragments;

    /**
     * Does nothing when the context is null.
     */
    public static void open(Context act) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, MessageAct.class);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_message);
        // The two lists are created in init, so it must run before initTab and initViewPager fill
        // them.
        init();
        initTab();
        initViewPager();
        initListener();
    }

    private void init() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    private void initTab() {
        // The first tab starts selected, matching the pager's initial page 0.
        list.add(new TabBean().setName("消息").setSelect(true));
        list.add(new TabBean().setName("通知"));
        TabAdapter adapter = new TabAdapter(list);
        // Clears the selected flag on every tab, sets it on the tapped one, then redraws the whole
        // list so only one tab looks active.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            TabBean bean = adapter.getItem(position);
            for (TabBean item : adapter.getData()) {
                item.setSelect(false);
            }
            bean.setSelect(true);
            adapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(position, true);

        });
        mBinding.rvTitle.setAdapter(adapter);
        mBinding.rvTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    }

    private void initViewPager() {
        fragments.add(MessageFragment.getInstance());
        fragments.add(NoticeFragment.getInstance());
        // The pager itself is disabled; page changes in the shown code come only from
        // setCurrentItem in the tab click handler.
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the page count, so both fragments stay alive while the user
        // switches tabs.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    private void initListener() {
        mBinding.framImgBack.setOnClickListener(v -> {
            finish();
        });

        mBinding.framTvYijian.setOnClickListener(v -> {
            readAll();
        });
    }

    /**
     * The loading dialog is shown before the request is queued and closed in onFinish, which the
     * callback runs after the result is handled.
     */
    private void readAll() {
        Call<BaseResponseModel<String>> call = RetrofitUtils.createApi(UserApiServer.class).readAll();
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<String>(this) {
            @Override
            protected void onSuccess(String data, String SucMsg) {
                ToastUtil.show(MessageAct.this, "已读成功");
                // Any subscriber that checks for this tag, such as the message list fragment,
                // reloads its data after the server marks everything read.
                EventBus.getDefault().post(new EventBean().setTag("message_read_ll"));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
