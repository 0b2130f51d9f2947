/*
 * Shows the user's collection items in a paged two-column list and lets them pick up to a limit
 * passed in the Intent. Earlier picks arrive as a serialized bean and seed selectList. That list
 * drives the horizontal strip of chosen items and is checked against each loaded page, so
 * selections survive paging, searching and refreshing. Clicks in either list keep the item flags,
 * selectList, totalSize and the confirm label in step. Confirm posts a copy of selectList on
 * EventBus and closes the screen. init must run before initAdapter and the refresh helper, because
 * both use selectList and the limit.
 */
package com.alnoren.meta.module.user_n;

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
import com.alnoren.meta.databinding.ActUserCollectionSelectBinding;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeMomentSelectAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeMomentCreateBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user_n.adapter.UserCollectionAdapter;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UserCollectionSelectActivity extends AbsBaseLoadActivity {
    private ActUserCollectionSelectBinding mBinding;
    private RefreshHelper mRefreshHelper;
    private UserCollectionAdapter mAdapter;

    /**
     * Optional incoming selection; its list is copied into selectList in init.
     */
    private HomeChallengeMomentCreateBean bean;//已经选中的藏品

    /**
     * Sent unchanged as the isFilter request parameter; the shorter open overload always passes
     * "0".
     */
    private String isFilter;//是否过滤

    /**
     * Maximum number of picks, read from "dataSign" with a default of 1. A value of 1 or less
     * switches to single-choice mode.
     */
    private int selectLimit;

    /**
     * Null when no search is active; otherwise sent as "keywords" with every page request.
     */
    private String keyword;//关键词

    /**
     * Holds the current picks in order. Entries are matched to list items by id, not by reference,
     * because they may come from the Intent or from earlier pages.
     */
    private List<LibraryMomentBean> selectList;//被选中的藏品

    private HomeChallengeMomentSelectAdapter mSelectAdapter;

    /**
     * Kept equal to selectList.size() after each change or page load; confirm refuses to proceed
     * while it is below 1.
     */
    private int totalSize = 0;

    public static void open(Context content, int limit, HomeChallengeMomentCreateBean bean) {
        if (content == null) {
            return;
        }
        Intent intent = new Intent(content, UserCollectionSelectActivity.class);
        intent.putExtra("dataSign", limit);
        intent.putExtra("dataSign2", bean);
        intent.putExtra("dataSign3", "0");
        content.startActivity(intent);
    }


    public static void open(Context content, int limit, HomeChallengeMomentCreateBean bean, String isFilter) {
        if (content == null) {
            return;
        }
        Intent intent = new Intent(content, UserCollectionSelectActivity.class);
        intent.putExtra("dataSign", limit);
        intent.putExtra("dataSign2", bean);
        //是否过滤
        intent.putExtra("dataSign3", isFilter);
        content.startActivity(intent);
    }


    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_collection_select, null, false);
        return mBinding.getRoot();
    }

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
        isFilter = getIntent().getStringExtra("dataSign3");
        selectLimit = getIntent().getIntExtra("dataSign", 1);
        bean = (HomeChallengeMomentCreateBean) getIntent().getSerializableExtra("dataSign2");
        if (bean != null) {
            selectList.addAll(bean.getList());
        }
        // The strip of chosen items only makes sense when more than one can be picked, so it is
        // hidden at a limit of 1.
        if (selectLimit==1){
            mBinding.rvUser.setVisibility(View.GONE);
        }else{
            mBinding.rvUser.setVisibility(View.VISIBLE);
        }


    }

    private void initAdapter() {

        mSelectAdapter = new HomeChallengeMomentSelectAdapter(selectList);
        // Tapping a chip removes that pick. If the matching item is on a loaded page it is
        // unchecked by id; mAdapter already exists here because the first page load creates it.
        mSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean itemBean = mSelectAdapter.getItem(position);
            for (LibraryMomentBean momentBean : mAdapter.getData()) {
                if (momentBean.getId().equals(itemBean.getId())) {
                    momentBean.setSelect(false);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
            selectList.remove(position);
            mSelectAdapter.notifyDataSetChanged();
            totalSize = selectList.size();
            if (selectLimit > 1) {
                mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
            }
        });
        mBinding.rvUser.setAdapter(mSelectAdapter);
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }


    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> {
            finish();
        });
        // An empty search shows a hint; otherwise the text becomes the keyword and the list
        // reloads from the first page. Returning false leaves the IME's default handling in place.
        mBinding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(mBinding.editSearch.getText())) {
                    ToastUtil.show(UserCollectionSelectActivity.this, getString(R.string.social_detail_comment_input_hint));
                } else {
                    keyword = mBinding.editSearch.getText().toString();
                    mRefreshHelper.onDefaultMRefresh(true);

                }

            }
            return false;
        });

        // Cancel clears both the keyword and the field, then reloads the unfiltered list.
        mBinding.tvCancel.setOnClickListener(v -> {
            keyword = null;
            mBinding.editSearch.setText(keyword);
            mRefreshHelper.onDefaultMRefresh(true);
        });

        mBinding.btnConfirm.setOnClickListener(v -> {
            if (totalSize < 1) {
                ToastUtil.show(UserCollectionSelectActivity.this, "请选择藏品");
                return;
            }
            List<LibraryMomentBean> list = new ArrayList<>();
            // Every entry of selectList is posted, including items that are not currently loaded.
            list.addAll(selectList);

            // Receivers get a new list holding the same item objects, so later changes to
            // selectList do not affect what was posted.
            EventBus.getDefault().post(new EventBean().setTag("user_collection_select").setValue(list));

            finish();


        });


    }

    /**
     * RefreshHelper calls back into getListAdapter to build the adapter and into getListRequest
     * for each page. The grid layout set here may later be swapped by the page-load callback.
     */
    private void initRefreshHelper(int reqDelayTime) {
        mRefreshHelper = new RefreshHelper<>(this, new BaseRefreshCallBack<LibraryMomentBean>(this) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List data) {
                return getListAdapter(data);
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isShowPageLoading) {
                getListRequest(pageIndex, pageSize, isShowPageLoading);

            }
        });
        mRefreshHelper.init(reqDelayTime);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Tracks which layout manager rv has, so the page-load callback replaces it only when the mode
     * changes.
     */
    private boolean isLinearLayoutManager = false;

    public RecyclerView.Adapter getListAdapter(List data) {
        mAdapter = new UserCollectionAdapter(data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean itemBean = mAdapter.getItem(position);
            // Single-choice mode clears every flag and selectList, then checks the tapped item, so
            // at most one stays selected. Tapping the already-chosen item re-selects it rather
            // than clearing it.
            if (selectLimit <= 1) {
                for (LibraryMomentBean momentBean : mAdapter.getData()) {
                    momentBean.setSelect(false);
                }
                selectList.clear();
                itemBean.setSelect(true);
                mAdapter.notifyDataSetChanged();
            } else {
                if (itemBean.isSelect()) {
                    itemBean.setSelect(false);
                } else {
                    // In multi-choice mode at the limit, for example 3 of 3 picked, a tap on an
                    // unchecked item returns here and changes nothing. Tapping a checked item
                    // still unchecks it.
                    if (totalSize >= selectLimit) {
                        return;
                    }
                    itemBean.setSelect(true);
                }
                mAdapter.notifyItemChanged(position);
            }
            if (itemBean.isSelect()) {
                selectList.add(itemBean);
                mSelectAdapter.notifyDataSetChanged();
            } else {
                // Finds the pick's position by id, because the stored object may be a different
                // instance from the one on the current page.
                int index = 0;
                for (LibraryMomentBean bean : selectList) {
                    if (bean.getId().equals(itemBean.getId())) {
                        break;
                    }
                    index += 1;
                }
                selectList.remove(index);
                mSelectAdapter.notifyDataSetChanged();
            }
            totalSize = selectList.size();
            if (selectLimit > 1) {
                mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
            }
        });
        return mAdapter;

    }

    public void getListRequest(int pageIndex, int pageSize, boolean isShowPageLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("isFilter", isFilter);
        map.put("keywords", keyword);
        map.put("status", "0");
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> mCall = RetrofitUtils.createApi(UserApiServer.class).getMyObject(StringUtils.getJsonToString(map));
        addCall(mCall);
        showLoadingDialog();
        mCall.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMessage) {

                // An empty first page switches rv to a single-column layout. Any later non-empty
                // result restores the two-column grid, but only if it was switched.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(UserCollectionSelectActivity.this));
                } else {
                    if (isLinearLayoutManager) {
                        isLinearLayoutManager = false;
                        mBinding.rv.setLayoutManager(new GridLayoutManager(UserCollectionSelectActivity.this, 2));
                    }
                }
                // Re-checks loaded items whose id is already in selectList, so earlier picks show
                // as selected after paging or a new search.
                for (LibraryMomentBean itemBean:data.getList()){
                    for (LibraryMomentBean itemBean2:selectList){
                        if (itemBean.getId().equals(itemBean2.getId())){
                            itemBean.setSelect(true);
                        }
                    }
                }
                // Refreshes the count after each load, so picks passed in through the Intent
                // appear in the label once the first page arrives.
                totalSize = selectList.size();
                if (selectLimit > 1) {
                    mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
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
    protected boolean canLoadTopTitleView() {
        return false;
    }
}
