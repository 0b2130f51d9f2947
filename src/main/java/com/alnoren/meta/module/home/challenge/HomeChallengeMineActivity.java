/*
 * Lists the challenges the user created, with a right-title button that runs a level check before
 * opening the create screen. Pages of 20 come through the base refresh list. Unlike the joined
 * list, the refresh is started from onResume, so the list reloads every time the screen returns to
 * the front, including after the create screen closes. Every row opens the challenge detail
 * screen. A "challenge_mine_update" event carrying a loaded row's id fetches that challenge and
 * replaces the row in place.
 */
package com.alnoren.meta.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeMineAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.util.UserLevelHelper;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 我创建的挑战
 */
public class HomeChallengeMineActivity extends AbsRefreshListActivity {

    private HomeChallengeMineAdapter mAdapter;
    /**
     * Created by init during afterCreate. The right-title click depends on it, so it must exist
     * before any click arrives.
     */
    private UserLevelHelper levelHelper;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeMineActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        mAdapter = new HomeChallengeMineAdapter(listData);
        // Every row opens the detail screen here, whatever its join status.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeChallengeBean bean = mAdapter.getItem(position);
            HomeChallengeDetailActivity.open(this, bean.getId());
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int page, int limit, boolean isMore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", limit);
        Call<BaseResponseModel<ResponseInListModel<HomeChallengeBean>>> call = RetrofitUtils.createApi(HomeApiServer.class).getMyChallengePage(StringUtils.getJsonToString(map));
        // The loading dialog shown here is closed in onFinish, whatever the outcome.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeChallengeBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<HomeChallengeBean> data, String msg) {
                // A null reply leaves the current list untouched.
                if (null == data) {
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
        setActTitle("\u6211\u7684\u6311\u6218");
        setActRightTitle("\u65b0\u589e");
        init();
        // afterCreate does no first load itself; onResume starts it.
        initRefreshHelper(20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, and is skipped while the helper is still
        // null.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
    }

    @Override
    public void topTitleViewRightClick() {
        doLevelCheck();
    }

    private void doLevelCheck() {
        //检查用户等级权限，通过后进入创建页面
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_15, new UserLevelHelper.UserLevelInterface() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                HomeChallengeCreateActivity.open(HomeChallengeMineActivity.this);
            }

            @Override
            public void onFailed(String data) {
                UITipDialog.showFail(HomeChallengeMineActivity.this, data);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

        });
    }

    @Subscribe
    public void socketEvent(EventBean event) {
        // Only the first row whose id equals value1 is refreshed, with j counting the rows before
        // it. If no row matches, nothing is fetched.
        if ("challenge_mine_update".equals(event.getTag())) {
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
     * potion is the row index found when the event arrived; a non-null reply replaces the row that
     * still holds this id, looked up again if the list has changed since, and the full list is
     * redrawn.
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
                // For example, with potion 2 and row 2 still holding the id, row 2 is replaced. If
                // a reload in onResume moved or removed the row, the loop finds the first match,
                // or the reply is dropped.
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
                // Redraws every row, not just the replaced one.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {

            }
        });
    }

}
