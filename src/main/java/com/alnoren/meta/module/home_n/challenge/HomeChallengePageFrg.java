/*
 * Lists the challenges of one category in pages of 20, using the inherited refresh helper to
 * request pages and to hand the results to ChallengeAdapter. The category id arrives in the
 * arguments under "dataSign" and is sent as the type of each page request. A full refresh runs on
 * creation, on lazy load, and on resume while the page is visible. When a challenge_update event
 * names a row's id, that challenge's detail is fetched and swapped into the list. onDestroy stops
 * the adapter's countdown timers.
 */
package com.alnoren.meta.module.home_n.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home_n.challenge.adpter.ChallengeAdapter;
import com.alnoren.meta.module.home_n.challenge.api.HomeChallengeApi;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeBean;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 挑战子页面
 */
public class HomeChallengePageFrg extends AbsRefreshListFragment {
    /**
     * Category id from the arguments; it stays null if no arguments were set, and is then sent as
     * a null type.
     */
    private String type;
    private ChallengeAdapter mAdapter;

    public static HomeChallengePageFrg getInstance(String id) {
        HomeChallengePageFrg fragment = new HomeChallengePageFrg();
        Bundle data = new Bundle();
        // Stored under "dataSign", the key init reads back.
        data.putString("dataSign", id);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        if (mRefreshHelper != null) mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, but only for the page the user can see and only
        // once the helper exists.
        if (getUserVisibleHint() && mRefreshHelper != null) mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    protected void onInvisible() {
    }


    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        // init must run first so that type is set before the refresh below sends the first
        // request; the helper is created here with a page size of 20.
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        mRefreshBinding.refreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.page_bg_22212B));
        if (getArguments() != null) type = getArguments().getString("dataSign");
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List mData) {
        mAdapter = new ChallengeAdapter(mData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row opens the detail screen for that challenge id.
            ChallengeBean item = mAdapter.getItem(position);
            HomeChallengeDetailAct.open(mActivity, item.getId());
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, final boolean isMRefresh) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);
        // Example body: pageNum 1, pageSize 20 and the category id as type, all serialised into
        // one JSON string.
        map.put("type", type);
        Call<BaseResponseModel<ResponseInListModel<ChallengeBean>>> call = RetrofitUtils.createApi(HomeChallengeApi.class).getChallengePage(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<ChallengeBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<ChallengeBean> data, String SucMsg) {
                // A null payload leaves the list as it was; otherwise the helper gets the rows
                // plus the text and icon to show for an empty result.
                if (data == null) return;
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void socketEvent(EventBean eventBean) {
        // Only the tag posted by a finished countdown in ChallengeAdapter is handled; rows are
        // matched by id, so only the first row with that id is refreshed.
        if ("challenge_update".equals(eventBean.getTag())) {
            if (mAdapter == null) return;
            int i = 0;
            for (ChallengeBean bean : mAdapter.getData()) {
                if (bean.getId().equals(eventBean.getValue1())) {
                    getDetail(eventBean.getValue1(), i);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * index is the row position at the time of the event. The reply replaces the row that still
     * has this id, wherever it sits when the reply arrives.
     */
    private void getDetail(String id, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(HomeChallengeApi.class)
                .getChallengeDetail(id, StringUtils.getJsonToString(map))
                .enqueue(new BaseResponseModelCallBack<ChallengeBean>(mActivity) {
                    @Override
                    protected void onSuccess(ChallengeBean data, String SucMsg) {
                        if (data == null) return;
                        // If no row still has the id when the reply arrives, the reply is dropped.
                        List<ChallengeBean> rows = mAdapter.getData();
                        for (int i = 0; i < rows.size(); i++) {
                            if (id.equals(rows.get(i).getId())) {
                                rows.set(i, data);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Cancelling here stops every timer the adapter started, so none keeps ticking or
            // posts a challenge_update after the page is destroyed.
            mAdapter.cancelAllTimers();
        }
    }
}
