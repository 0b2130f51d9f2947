/*
 * Lists the challenges the user has joined, fetched in pages of 20 through the base refresh list.
 * Tapping a row opens either the finished screen or the detail screen, chosen by the row's join
 * status. Each page request sends the page number and size as one JSON string, and the loading
 * dialog shown before the request is closed in onFinish. A "challenge_update" event whose id
 * matches a loaded row fetches that challenge and swaps the reply into its row. mAdapter is set in
 * getListAdapter and then shared by the event handler, the detail reply and onDestroy.
 */
package com.alnoren.meta.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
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

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 我参与的挑战
 */
public class HomeChallengeJoinActivity extends AbsRefreshListActivity {

    /**
     * Returns without doing anything when context is null.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeJoinActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        // The adapter is kept in mAdapter so the event handler and onDestroy can reach the same
        // instance.
        mAdapter = new HomeChallengeAdapter(listData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeChallengeBean bean = mAdapter.getItem(position);
            // Join statuses "4" through "7" open the finished challenge screen. Any other status,
            // including null, opens the detail screen.
            if ("4".equals(bean.getJoinStatus()) || "5".equals(bean.getJoinStatus()) || "6".equals(bean.getJoinStatus()) || "7".equals(bean.getJoinStatus())) {
                HomeChallengeFinishActivity.open(this, bean.getId());
            } else {
                HomeChallengeDetailActivity.open(this, bean.getId());
            }
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int page, int limit, boolean isMore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", limit);
        Call<BaseResponseModel<ResponseInListModel<HomeChallengeBean>>> call = RetrofitUtils.createApi(HomeApiServer.class).getJoinChallengePage(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeChallengeBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<HomeChallengeBean> data, String msg) {
                // A null reply returns early, so the refresh helper receives nothing for that
                // page.
                if (null == data) {
                    return;
                }
                // Along with the rows, the helper gets the empty-state text and image to show when
                // the list has nothing in it.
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
        setActTitle("\u6211\u53c2\u4e0e\u7684\u6311\u6218");
        // 20 becomes the limit passed to getListRequest. The helper must exist before the refresh
        // call below uses it.
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private HomeChallengeAdapter mAdapter;

    @Subscribe
    public void socketEvent(EventBean event) {
        // Only the first row whose id equals the event's value1 is refreshed, and j counts the
        // rows up to it. If no row matches, no request is sent.
        if ("challenge_update".equals(event.getTag())) {
            if (mAdapter == null) {
                return;
            }
            int j = 0;
            for (HomeChallengeBean bean : mAdapter.getData()) {
                if (bean.getId().equals(event.getValue1())) {
                    getDetail(event.getValue1(), j);
                    return;
                }
                j++;
            }
        }
    }

    /**
     * potion is the row index found when the event arrived; the reply replaces the row that still
     * holds this id, looked up again if the list has changed since.
     */
    private void getDetail(String id, int potion) {
        HashMap<String, Object> subMap = new HashMap<>();
        subMap.put("id", id);
        Call<BaseResponseModel<HomeChallengeBean>> call = RetrofitUtils.createApi(HomeApiServer.class).getChallengePageDetail(id, StringUtils.getJsonToString(subMap));
        call.enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(this) {
            @Override
            protected void onSuccess(HomeChallengeBean data, String msg) {
                if (data == null) {
                    return;
                }
                List<HomeChallengeBean> list = mAdapter.getData();
                // For example, if row 3 still holds the id, row 3 is replaced. If a reload shrank
                // the list to 2 rows or moved the challenge, the loop scans from row 0 and
                // replaces the first match. If the id is gone, the reply is dropped.
                int index = potion < list.size() && id.equals(list.get(potion).getId()) ? potion : -1;
                for (int i = 0; index < 0 && i < list.size(); i++) {
                    if (id.equals(list.get(i).getId())) {
                        index = i;
                    }
                }
                if (index < 0) {
                    return;
                }
                list.set(index, data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Stops the timers the adapter keeps for its rows once the screen is destroyed.
            mAdapter.cancelAllTimers();
        }
    }
}
