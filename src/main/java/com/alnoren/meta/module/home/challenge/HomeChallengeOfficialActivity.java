/*
 * Shows a paged list of challenges requested with type "1", titled with the string passed to open.
 * A tap opens the finished-challenge screen for join status "4" or "5" and the detail screen
 * otherwise. A "challenge_update" EventBean makes the screen fetch that challenge's detail and
 * swap the fresh bean into its row, if the id is listed. The adapter's timers are cancelled when
 * the activity is destroyed.
 */
package com.alnoren.meta.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 官方列表
 */
public class HomeChallengeOfficialActivity extends AbsRefreshListActivity {

    /**
     * The string under "dataSign" only becomes the screen title in init; it is not sent with the
     * list request.
     */
    public static void open(Context context, String type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeOfficialActivity.class);
        intent.putExtra("dataSign", type);
        context.startActivity(intent);
    }

    private HomeChallengeAdapter mAdapter;

    @Override
    public void topTitleViewRightClick() {
        // With no login the tap does nothing; isLogin receives false as its argument.
        if (!SPUtilHelper.isLogin(false)) {
            return;
        }
        HomeChallengeMineActivity.open(this);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        mAdapter = new HomeChallengeAdapter(listData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeChallengeBean item = mAdapter.getItem(position);
            // Any other status, including null, opens the detail screen, since "4".equals(null) is
            // false.
            if ("4".equals(item.getJoinStatus()) ||
                    "5".equals(item.getJoinStatus())) {
                HomeChallengeFinishActivity.open(this, item.getId());
            } else {
                HomeChallengeDetailActivity.open(this, item.getId());
            }
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageNum, int pageSize, boolean isShowLoad) {
        // Page values are sent as numbers here, and the type is always "1"; the loading dialog
        // appears only when isShowLoad is true, while onFinish closes it either way.
        Map map = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", "1");
        if (isShowLoad) {
            showLoadingDialog();
        }
        RetrofitUtils.createApi(HomeApiServer.class).getChallengePage(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeChallengeBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<HomeChallengeBean> data, String SucMessage) {
                // A null body leaves the current list untouched rather than passing null to
                // setData.
                if (data == null) {
                    return;
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActRightTitle("我的挑战");
        init();
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        setActTitle(getIntent().getStringExtra("dataSign"));
    }

    @Subscribe
    public void socketEvent(EventBean bean) {
        // Events with other tags, or arriving before the adapter exists, are ignored; only the
        // first row whose id equals value1 triggers a fetch, and an id not in the list fetches
        // nothing.
        if ("challenge_update".equals(bean.getTag())) {
            if (mAdapter == null) {
                return;
            }
            int pos = 0;
            for (HomeChallengeBean item : mAdapter.getData()) {
                if (item.getId().equals(bean.getValue1())) {
                    getDetail(bean.getValue1(), pos);
                    break;
                }
                pos++;
            }
        }
    }

    /**
     * The reply updates the list with no loading dialog, since onFinish is empty.
     */
    private void getDetail(String id, int pos) {
        Map map = new HashMap();
        map.put("id", id);
        RetrofitUtils.createApi(HomeApiServer.class).getChallengePageDetail(id, StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(this) {

            @Override
            protected void onSuccess(HomeChallengeBean data, String SucMessage) {
                if (data == null) {
                    return;
                }
                // The fresh bean replaces the first row whose id matches, looked up again when the reply arrives.
                int index = 0;
                for (HomeChallengeBean item : mAdapter.getData()) {
                    if (id.equals(item.getId())) {
                        mAdapter.getData().set(index, data);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    index++;
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timers are cancelled after super.onDestroy, and only if an adapter was ever created.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }
}
