/*
 * Lets the user pick items from a paged, searchable two-column grid and returns the picks to the
 * previous screen through EventBus under the tag "challenge_moment_select". The picks live in
 * selectList, which starts from the list in the intent bean and is shown in a horizontal strip.
 * Each grid bean also carries an isSelect flag. Both click handlers and each page load keep the
 * flags and selectList in step by matching ids. totalSize mirrors the size of selectList, drives
 * the confirm button label and decides whether confirm may proceed.
 */
package com.alnoren.meta.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActChallengeMomentBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeMomentSelectAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeMomentCreateBean;
import com.alnoren.meta.module.library.adapter.LibraryGatherMomentAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 挑战发布 - 选择作品
 */
public class HomeChallengeMomentActivity extends AbsBaseLoadActivity {

    /**
     * Inflated in addMainView, which runs before afterCreate, and every view in this screen is
     * reached through it.
     */
    private ActChallengeMomentBinding mBinding;

    /**
     * A null context returns without starting anything; the bean goes in as a Serializable under
     * "dataSign", the key init reads it back from.
     */
    public static void open(Context context, HomeChallengeMomentCreateBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeMomentActivity.class);
        intent.putExtra("dataSign", bean);
        context.startActivity(intent);
    }

    private HomeChallengeMomentCreateBean bean;

    private RefreshHelper mRefreshHelper;
    private String keyword;
    private LibraryGatherMomentAdapter mAdapter;
    private HomeChallengeMomentSelectAdapter mSelectAdapter;
    /**
     * Shared state: mSelectAdapter wraps this same list instance, so it is only changed in place
     * and never reassigned after init.
     */
    private List<LibraryMomentBean> selectList;

    @Override
    protected boolean canLoadTopTitleView() {
        return false;
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_challenge_moment, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // The order matters: init must fill selectList before initAdapter wraps it, and the
        // refresh helper must exist before onDefaultMRefresh asks it for the first page.
        setActTitle("藏品列表");
        init();
        initAdapter();
        initListener();
        initRefreshHelper(500);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        selectList = new ArrayList<>();
        // Requires the extra set by open, holding a bean with a non-null list; getList is read
        // with no null check.
        bean = (HomeChallengeMomentCreateBean) getIntent().getSerializableExtra("dataSign");
        selectList.addAll(bean.getList());
    }

    /**
     * Starts at 0 and is refreshed by both click handlers and after every page load, so initial
     * picks are counted once the first page arrives.
     */
    private int totalSize = 0;

    private void initAdapter() {
        mSelectAdapter = new HomeChallengeMomentSelectAdapter(selectList);
        // Tapping a strip item clears the flag on the first loaded grid bean with the same id,
        // then removes the item by strip position; for a strip [A, B], tapping position 1 leaves
        // [A] and the label shows 1.
        mSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean momentBean = mSelectAdapter.getItem(position);
            for (LibraryMomentBean item : mAdapter.getData()) {
                if (item.getId().equals(momentBean.getId())) {
                    item.setSelect(false);
                    break;
                }
            }
            // The whole grid is redrawn because the position of the matching grid row is not
            // tracked.
            mAdapter.notifyDataSetChanged();
            selectList.remove(position);
            mSelectAdapter.notifyDataSetChanged();
            totalSize = selectList.size();
            mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
        });
        mBinding.rvUser.setAdapter(mSelectAdapter);
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> {
            finish();
        });
        // Only the IME search action triggers a search; empty text shows a hint toast instead, and
        // returning false leaves the keyboard's default handling in place.
        mBinding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    if (TextUtils.isEmpty(mBinding.editSearch.getText())) {
                        ToastUtil.show(this, getString(R.string.social_detail_comment_input_hint));
                        return false;
                    }
                    keyword = mBinding.editSearch.getText().toString();
                    // A new keyword reloads the list from the first page, replacing what was
                    // loaded.
                    mRefreshHelper.onDefaultMRefresh(true);
                    break;
            }
            return false;
        });
        mBinding.tvCancel.setOnClickListener(v -> {
            // Clearing to null removes the keyword from the next request and empties the search
            // box before the reload.
            keyword = null;
            mBinding.editSearch.setText(keyword);
            mRefreshHelper.onDefaultMRefresh(true);
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            // totalSize, not selectList directly, gates the confirm, so it must be kept current by
            // every path that changes the selection.
            if (totalSize < 1) {
                ToastUtil.show(this, "请选择藏品");
                return;
            }
            // Every entry in selectList is posted, including picks that are not in the loaded
            // pages.
            List<LibraryMomentBean> momentBeans = new ArrayList<>(selectList);
            // The posted list is a new ArrayList, so the receiver does not share selectList with
            // this screen as it finishes.
            EventBus.getDefault().post(new EventBean().setTag("challenge_moment_select")
                    .setValue(momentBeans));
            finish();
        });
    }

    private void initRefreshHelper(int time) {
        // Wires the refresh layout, the grid RecyclerView, the adapter factory and the paging
        // request into RefreshHelper; init is then called with the given time.
        mRefreshHelper = new RefreshHelper(this, new BaseRefreshCallBack(this) {

            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List list) {
                // Each call builds a new adapter through getListAdapter and replaces mAdapter,
                // which the strip handler then reads.
                return getListAdapter(list);
            }

            @Override
            public void getListDataRequest(int pageNum, int pageSize, boolean isShowLoad) {
                getListRequest(pageNum, pageSize, isShowLoad);
            }

        });
        mRefreshHelper.init(time);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * A grid tap flips isSelect, appends the bean on select, and on deselect removes the first
     * selectList entry with the same id; for [A, B, C], deselecting B counts pos up to 1 and
     * removes B.
     */
    public RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new LibraryGatherMomentAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean momentBean = mAdapter.getItem(position);
            momentBean.setSelect(!momentBean.isSelect());
            mAdapter.notifyItemChanged(position);
            if (momentBean.isSelect()) {
                selectList.add(momentBean);
                mSelectAdapter.notifyDataSetChanged();
            } else {
                int pos = 0;
                for (LibraryMomentBean item : selectList) {
                    if (item.getId().equals(momentBean.getId())) {
                        break;
                    }
                    pos++;
                }
                // Removal is by index found via id, because the grid bean and the stored pick may
                // be different objects after a reload.
                selectList.remove(pos);
                mSelectAdapter.notifyDataSetChanged();
            }
            totalSize = selectList.size();
            mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
        });
        return mAdapter;
    }

    /**
     * Records that the single-column layout for an empty first page is installed, so the next
     * non-empty load can restore the grid.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * Page values are sent as strings and the keyword may be null; the call is registered with
     * addCall, and the loading dialog is shown whatever isShowLoad says and closed in onFinish.
     */
    public void getListRequest(int pageNum, int pageSize, boolean isShowLoad) {
        Map params = new HashMap();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("keyword", keyword);
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call = RetrofitUtils.createApi(HomeApiServer.class).getChallengeMoment(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMessage) {
                // An empty first page switches to a vertical linear layout; any later load while
                // that flag is set returns to the 2-column grid. For example, a search with no
                // hits goes linear and the next search with hits goes back to the grid.
                if (pageNum == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(HomeChallengeMomentActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(HomeChallengeMomentActivity.this, 2));
                }
                // Reloaded beans arrive with fresh flags, so each one whose id is already in
                // selectList is marked again; this keeps picks visible across searches and
                // refreshes.
                for (LibraryMomentBean momentBean : data.getList()) {
                    for (LibraryMomentBean item : selectList) {
                        if (momentBean.getId().equals(item.getId())) {
                            momentBean.setSelect(true);
                        }
                    }
                }
                totalSize = selectList.size();
                mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
