/*
 * Lets the user pick collection items for a challenge and sends the picks back over EventBus.
 * Picks start from the list in the incoming bean and live in selectList, which feeds a horizontal
 * strip; a paged two-column grid loads items from the server, optionally filtered by a search
 * keyword. Tapping a grid item toggles its select flag and adds or removes the pick by id, while
 * tapping a strip item removes the pick and clears the flag on the matching grid row. Each loaded
 * page re-marks rows that are already picked. Confirm posts a copy of the picks under the
 * "challenge_moment_select" tag and closes.
 */
package com.alnoren.merchant.module.home.challenge;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActChallengeMomentBinding;
import com.alnoren.merchant.module.home.api.HomeApiServer;
import com.alnoren.merchant.module.home.challenge.adapter.HomeChallengeMomentSelectAdapter;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeMomentCreateBean;
import com.alnoren.merchant.module.library.adapter.LibraryGatherMomentAdapter;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 功能:挑战-选择藏品
 */
public class HomeChallengeMomentActivity extends AbsBaseLoadActivity {
    private ActChallengeMomentBinding mBinding;
    /**
     * Intent payload; only its list is used, as the starting picks.
     */
    private HomeChallengeMomentCreateBean bean;
    private HomeChallengeMomentSelectAdapter mSelectAdapter;
    private LibraryGatherMomentAdapter mAdapter;
    private RefreshHelper mRefreshHelper;
    /**
     * Current picks in the order they were made, including ones not on any loaded page.
     */
    private List<LibraryMomentBean> selectList;
    /**
     * Search filter sent with each page request; it is null when no search is active.
     */
    private String keyword;
    /**
     * True while the grid has been swapped for a single-column list after an empty first page.
     */
    private boolean isLinearLayoutManager = false;

    public static void open(Context context, HomeChallengeMomentCreateBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeMomentActivity.class);
        intent.putExtra("dataSign", bean);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_challenge_moment, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected boolean canLoadTopTitleView() {
        return false;
    }

    /**
     * Order matters here. init fills selectList before the strip adapter is built on it, and the
     * refresh helper must exist before the first load is triggered. The page size is 500.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("藏品列表");
        init();
        initAdapter();
        initListener();
        initRefreshHelper(500);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        selectList = new ArrayList<>();
        bean = (HomeChallengeMomentCreateBean) getIntent().getSerializableExtra("dataSign");
        // The bean must carry a non-null list, because its items become the initial picks.
        selectList.addAll(bean.getList());
    }

    private void initAdapter() {
        mSelectAdapter = new HomeChallengeMomentSelectAdapter(selectList);
        mSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean bean = mSelectAdapter.getItem(position);
            // Only the first grid row with the same id is cleared. If the pick is not on a loaded
            // page, no row changes and only the pick itself is removed.
            for (LibraryMomentBean bean1 : mAdapter.getData()) {
                if (bean1.getId().equals(bean.getId())) {
                    bean1.setSelect(false);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
            // The pick at the tapped position is removed, then the strip and the confirm button
            // count are refreshed.
            selectList.remove(position);
            mSelectAdapter.notifyDataSetChanged();
            totalSize = selectList.size();
            mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
        });
        mBinding.rvUser.setAdapter(mSelectAdapter);
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(view -> finish());
        // On the keyboard's search action, empty text shows a hint toast and keeps the old
        // keyword. Otherwise the keyword is stored and the list is refreshed with it.
        mBinding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(mBinding.editSearch.getText())) {
                    ToastUtil.show(this, getString(R.string.social_detail_comment_input_hint));
                } else {
                    keyword = mBinding.editSearch.getText().toString();
                    mRefreshHelper.onDefaultMRefresh(true);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        mBinding.tvCancel.setOnClickListener(view -> {
            // Cancel clears both the keyword and the field, then refreshes the unfiltered list.
            keyword = null;
            mBinding.editSearch.setText(keyword);
            mRefreshHelper.onDefaultMRefresh(true);
        });
        mBinding.btnConfirm.setOnClickListener(view -> {
            // totalSize mirrors selectList, so confirming with no picks only shows a toast.
            if (totalSize < 1) {
                ToastUtil.show(this, "请选择藏品");
                return;
            }
            // The result is built from selectList, so it holds every pick, including items not on
            // the loaded pages.
            List<LibraryMomentBean> list = new ArrayList<>();
            // A new list is posted, so the receiver does not hold this screen's selectList.
            for (LibraryMomentBean bean : selectList) {
                list.add(bean);
            }
            EventBus.getDefault().post(new EventBean().setTag("challenge_moment_select").setValue(list));
            finish();
        });
    }

    private void initRefreshHelper(int pageSize) {
        // The callback gives the helper this screen's refresh layout, grid, adapter factory and
        // request method, so paging calls back into getListAdapter and getListRequest.
        mRefreshHelper = new RefreshHelper<LibraryMomentBean>(this, new BaseRefreshCallBack(this) {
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
                return HomeChallengeMomentActivity.this.getListAdapter(list);
            }

            @Override
            public void getListDataRequest(int pageNum, int pageSize, boolean isRefresh) {
                HomeChallengeMomentActivity.this.getListRequest(pageNum, pageSize, isRefresh);
            }
        });
        mRefreshHelper.init(pageSize);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * The refresh helper calls this; mAdapter is reassigned each time, and the strip click handler
     * uses whichever adapter was made last.
     */
    public RecyclerView.Adapter getListAdapter(List listData) {
        mAdapter = new LibraryGatherMomentAdapter(listData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean bean = mAdapter.getItem(position);
            // The flag is flipped first and then decides the action: a row now selected is
            // appended to the picks, and a row now unselected has the pick with the same id
            // removed.
            bean.setSelect(!bean.isSelect());
            mAdapter.notifyItemChanged(position);
            if (bean.isSelect()) {
                selectList.add(bean);
                mSelectAdapter.notifyDataSetChanged();
            } else {
                int index = 0;
                // The match is by id, not by reference, because a pick seeded from the intent or
                // kept from an earlier load can be a different object than the tapped row.
                for (LibraryMomentBean item : selectList) {
                    if (item.getId().equals(bean.getId())) {
                        break;
                    }
                    index++;
                }
                selectList.remove(index);
                mSelectAdapter.notifyDataSetChanged();
            }
            totalSize = selectList.size();
            mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
        });
        return mAdapter;
    }

    /**
     * Count shown on the confirm button; it is set to selectList.size() after every change.
     */
    private int totalSize = 0;

    public void getListRequest(final int pageNum, final int pageSize, final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // keyword goes into the request as is, so it is null when no search is active.
        map.put("keyword", keyword);
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call = RetrofitUtils.createApi(HomeApiServer.class).getChallengeMoment(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMessage) {
                // An empty first page swaps the grid for a single-column list, and the next
                // non-empty load swaps back to the two-column grid. The flag keeps the layout
                // manager from being replaced on every load.
                if (pageNum == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(HomeChallengeMomentActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(HomeChallengeMomentActivity.this, 2));
                }
                // Freshly loaded rows are marked selected before display when their id matches a
                // pick; for example, a page of 20 rows with 3 picked ids shows those 3 as
                // selected.
                for (LibraryMomentBean bean : data.getList()) {
                    for (LibraryMomentBean item : selectList) {
                        if (bean.getId().equals(item.getId())) {
                            bean.setSelect(true);
                        }
                    }
                }
                totalSize = selectList.size();
                mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
                // Hands the page to the helper along with the empty-state text and image.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                // Hides the loading dialog that was shown before the call was enqueued.
                disMissLoading();
            }
        });
    }
}
