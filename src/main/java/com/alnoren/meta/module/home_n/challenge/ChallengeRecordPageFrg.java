/*
 * Shows a paged list of challenge records, filtered by a status string that getInstance stores in
 * the arguments and init reads back before the first refresh. The refresh helper drives paging: it
 * calls getListRequest, whose result returns to it through setData. getListAdapter builds the
 * adapter, which the rest of the class keeps in mAdapter. An update event for one record triggers
 * getDetail, which fetches that record and swaps it into the list in place.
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
import com.alnoren.meta.module.home_n.challenge.adpter.ChallengeRecordAdapter;
import com.alnoren.meta.module.home_n.challenge.api.HomeChallengeApi;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * ChallengeRecordPage
 */
public class ChallengeRecordPageFrg extends AbsRefreshListFragment {

    /**
     * Set by getListAdapter and null until the refresh helper asks for an adapter, which is why
     * socketEvent and onDestroy check it first.
     */
    private ChallengeRecordAdapter mAdapter;
    /**
     * Filter sent as the "type" field of each page request; it stays null when the fragment was
     * created without arguments.
     */
    private String status;

    public static ChallengeRecordPageFrg getInstance(String status) {
        ChallengeRecordPageFrg fragment = new ChallengeRecordPageFrg();
        Bundle bundle = new Bundle();
        // The status travels under the "dataSign" key, the same key init reads, so the two must
        // change together.
        bundle.putString("dataSign", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs first so status is set before any page request the refresh below may issue.
        init();
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        mRefreshBinding.refreshLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.page_bg_22212B));
        if(getArguments() != null) {
            status = getArguments().getString("dataSign");
        }
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new ChallengeRecordAdapter(list);
        // Tapping a row opens the record detail screen with that row's id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChallengeBean bean = mAdapter.getItem(position);
            ChallengeRecordDetailAct.open(mActivity, bean.getId());
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isNeedUserInfo) {
        // The parameters are serialized into one JSON string and sent as a single argument;
        // pageIndex and pageSize come from the refresh helper.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);
        map.put("type", status);
        Call<BaseResponseModel<ResponseInListModel<ChallengeBean>>> ca = RetrofitUtils.createApi(HomeChallengeApi.class).
                getChallengeRecordPage(StringUtils.getJsonToString(map));
        // The dialog is closed in onFinish rather than onSuccess, so a call that fails but still
        // reaches onFinish also dismisses it.
        showLoadingDialog();
        ca.enqueue(new BaseResponseModelCallBack<ResponseInListModel<ChallengeBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<ChallengeBean> data, String SucMsg) {
                if (data == null) return;
                // A null body leaves the list as it is; otherwise the rows go to the helper with
                // the text and image it shows when the list is empty.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Skipped when afterCreate has not yet created the helper.
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Subscribe
    public void socketEvent(EventBean event) {
        // Only this tag is handled. The record id arrives in value1, and the loop finds the first
        // row with that id: an id held by the third row yields index 2. When no row matches, no
        // request is made.
        if ("challenge_record_update".equals(event.getTag())) {
            if (mAdapter == null) {
                return;
            }
            int index = 0;
            for (ChallengeBean bean : mAdapter.getData()) {
                if (bean.getId().equals(event.getValue1())) {
                    getDetail(event.getValue1(), index);
                    break;
                }
                index++;
            }
        }
    }

    private void getDetail(String id, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(HomeChallengeApi.class).getChallengeDetail(id, StringUtils.getJsonToString(map)).
                enqueue(new BaseResponseModelCallBack<ChallengeBean>(mActivity) {
                    @Override
                    protected void onSuccess(ChallengeBean data, String SucMsg) {
                        // A null detail leaves the row unchanged.
                        if (data == null) return;
                        // The index was captured when the event arrived, so the row is looked up
                        // again by id in case the list changed since then.
                        List<ChallengeBean> rows = mAdapter.getData();
                        int current = -1;
                        for (int i = 0; i < rows.size(); i++) {
                            if (id.equals(rows.get(i).getId())) {
                                current = i;
                                break;
                            }
                        }
                        if (current < 0) return;
                        // The whole row bean is replaced and the full list is redrawn.
                        rows.set(current, data);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timers the adapter holds for its rows so they do not outlive the fragment.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    @Override
    protected void onInvisible() {
    }
}
