/*
 * Lists official challenges page by page, sending a fixed type "1" with each request, and opens
 * each challenge's finish or detail screen based on its join status. The screen title comes from
 * the "dataSign" intent extra, and the right title button opens the user's own challenges when
 * logged in. A "challenge_update" event whose id is on the loaded list triggers a detail fetch,
 * and the reply replaces that row in place.
 */
package com.alnoren.merchant.module.home.challenge;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.home.api.HomeApiServer;
import com.alnoren.merchant.module.home.challenge.adapter.HomeChallengeAdapter;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能:挑战-官方
 */
public class HomeChallengeOfficialActivity extends AbsRefreshListActivity {

    /**
     * The title passed here becomes the screen title in init.
     */
    public static void open(Context context, String title) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeOfficialActivity.class);
        intent.putExtra("dataSign", title);
        context.startActivity(intent);
    }

    @Override
    public void topTitleViewRightClick() {
        // When the user is not logged in, the tap does nothing.
        if (!SPUtilHelper.isLogin(false)) {
            return;
        }
        HomeChallengeMineActivity.open(this);
    }

    private HomeChallengeAdapter mAdapter;

    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        mAdapter = new HomeChallengeAdapter(listData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeChallengeBean bean = mAdapter.getItem(position);
            // Join status "4" or "5" opens the finish screen; any other value opens the detail
            // screen.
            if (bean.getJoinStatus().equals("4") || bean.getJoinStatus().equals("5")) {
                //完成
                HomeChallengeFinishActivity.open(this, bean.getId());
            } else {
                HomeChallengeDetailActivity.open(this, bean.getId());
            }
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(final int pageNum, final int pageSize, boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", "1");
        if (showLoading) {
            showLoadingDialog();
        }
        RetrofitUtils.createApi(HomeApiServer.class).getChallengePage(StringUtils.getJsonToString(map)).
                enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeChallengeBean>>(this) {
                    @Override
                    protected void onSuccess(ResponseInListModel<HomeChallengeBean> data, String SucMessage) {
                        // A null payload leaves the list unchanged.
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
        // Page size is 20, and the first load starts right after the helper is set up.
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        setActTitle(getIntent().getStringExtra("dataSign"));
    }

    @Subscribe
    public void socketEvent(EventBean bean) {
        // Only the "challenge_update" tag is handled, with value1 carrying the challenge id.
        if ("challenge_update".equals(bean.getTag())) {
            //挑战更新
            if (mAdapter == null) {
                return;
            }
            int index = 0;
            for (HomeChallengeBean bean1 : mAdapter.getData()) {
                // Only the first row with that id triggers a request; ids not on the loaded pages
                // are ignored.
                if (bean1.getId().equals(bean.getValue1())) {
                    getDetail(bean.getValue1(), index);
                    break;
                }
                index++;
            }
        }
    }

    private void getDetail(String id, int index) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(HomeApiServer.class).getChallengePageDetail(id, StringUtils.getJsonToString(map)).
                enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(this) {
                    @Override
                    protected void onSuccess(HomeChallengeBean bean1, String SucMessage) {
                        if (bean1 == null) {
                            return;
                        }
                        // The row holding this id is looked up again when the detail arrives.
                        List<HomeChallengeBean> list = mAdapter.getData();
                        // The row is replaced in the adapter's own data and the list is refreshed;
                        // if the row is gone by then, nothing changes.
                        for (int i = 0; i < list.size(); i++) {
                            if (id.equals(list.get(i).getId())) {
                                list.set(i, bean1);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
