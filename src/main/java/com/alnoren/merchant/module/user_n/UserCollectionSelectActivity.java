/*
 * Lets the user pick items from a paged, searchable list and hands the picks to listeners of the
 * "user_collection_select" event. The starting picks come from the HomeChallengeMomentCreateBean
 * extra. selectList is the shared state: grid taps add or remove entries, the horizontal strip
 * above the grid shows them and removes them on tap, and each loaded page is marked against it so
 * earlier picks stay checked. afterCreate must build selectList and the strip adapter before the
 * refresh helper loads anything, because page results and grid taps both read them. Confirm posts
 * a copy of selectList over EventBus and closes the screen.
 */
package com.alnoren.merchant.module.user_n;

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
import com.alnoren.merchant.databinding.ActUserCollectionSelectBinding;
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

public class UserCollectionSelectActivity extends AbsBaseLoadActivity {

    /**
     * A null context does nothing; the bean travels as a Serializable extra under "dataSign",
     * which init reads back.
     */
    public static void open(Context context, HomeChallengeMomentCreateBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserCollectionSelectActivity.class);
        intent.putExtra("dataSign", bean);
        context.startActivity(intent);
    }

    /**
     * True while the grid has been swapped for a one-column list after an empty first page, so the
     * next result knows to restore the two-column grid.
     */
    private boolean isLinearLayoutManager = false;
    private ActUserCollectionSelectBinding mBinding;
    private LibraryGatherMomentAdapter mAdapter;

    private RefreshHelper mRefreshHelper;
    /**
     * Count shown on the confirm button; it is reset to selectList.size() after every change to
     * the picks.
     */
    private int totalSize = 0;
    private List<LibraryMomentBean> selectList;//选中的藏品
    private HomeChallengeMomentCreateBean bean;
    private HomeChallengeMomentSelectAdapter mSelectAdapter;
    private String keyword;

    @Override
    protected boolean canLoadTopTitleView() {
        return false;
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
        // Runs after init and initAdapter so that selectList and mSelectAdapter exist before the
        // first page arrives; the refresh call then loads page one.
        initRefreshHelper(500);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        selectList = new ArrayList<>();
        bean = (HomeChallengeMomentCreateBean) getIntent().getSerializableExtra("dataSign");
        if (bean != null) {
            // Seeds the picks with those passed in, so earlier choices appear in the strip and get
            // checked as their pages load.
            selectList.addAll(bean.getList());
        }
    }

    private void initAdapter() {
        mSelectAdapter = new HomeChallengeMomentSelectAdapter(selectList);
        // Tapping a chip unselects it: the grid item with the same id is cleared, then the chip is
        // removed by position and the count updated. If that item is not on a loaded page, only
        // the strip and count change.
        mSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean item = mSelectAdapter.getItem(position);
            List<LibraryMomentBean> data = mAdapter.getData();
            for (LibraryMomentBean datum : data) {
                if (datum.getId().equals(item.getId())) {
                    datum.setSelect(false);
                    break;
                }
            }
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
        mBinding.flBack.setOnClickListener(view -> finish());
        // Only the search action starts a new query; an empty box shows a hint toast and keeps the
        // old keyword. Returning false leaves the event unconsumed.
        mBinding.editSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(mBinding.editSearch.getText())) {
                    ToastUtil.show(this, getString(R.string.social_detail_comment_input_hint));
                } else {
                    keyword = mBinding.editSearch.getText().toString();
                    mRefreshHelper.onDefaultMRefresh(true);
                }
            }
            return false;
        });
        mBinding.tvCancel.setOnClickListener(view -> {
            // Clearing the keyword makes the reload below request the list with a null keyword.
            keyword = null;
            mBinding.editSearch.setText(keyword);
            mRefreshHelper.onDefaultMRefresh(true);
        });
        mBinding.btnConfirm.setOnClickListener(view -> {
            // totalSize rather than selectList is checked; since the two move together, having no
            // picks keeps the screen open with a toast.
            if (totalSize < 1) {
                ToastUtil.show(this, "请选择藏品");
                return;
            }
            // The posted list is built from selectList, so picks that are not on a loaded page
            // are included.
            List<LibraryMomentBean> sendList = new ArrayList<>(selectList);
            EventBus.getDefault().post(new EventBean().setTag("user_collection_select").setValue(sendList));
            finish();
        });
    }

    /**
     * Connects the refresh helper to this screen's refresh layout, grid, adapter factory and page
     * request; delayMills (500 from afterCreate) goes to init. The two-column grid is the starting
     * layout.
     */
    private void initRefreshHelper(int delayMills) {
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
                return getListAdapter(list);
            }

            @Override
            public void getListDataRequest(int index, int pageSize, boolean isReflash) {
                getListRequest(index, pageSize, isReflash);
            }
        });
        mRefreshHelper.init(delayMills);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Called by the refresh helper to build the grid adapter over the list it holds. A tap flips
     * the item's select flag. Selecting appends the item to selectList; unselecting finds its
     * index by id and removes that entry. Matching by id matters because picks seeded from the
     * extra are separate objects from the items on a loaded page. The strip and the button count
     * are refreshed in both cases.
     */
    public RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new LibraryGatherMomentAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean item = mAdapter.getItem(position);
            item.setSelect(!item.isSelect());
            mAdapter.notifyItemChanged(position);
            if (item.isSelect()) {
                selectList.add(item);
                mSelectAdapter.notifyDataSetChanged();
            } else {
                int removePos = 0;
                for (LibraryMomentBean bean : selectList) {
                    if (bean.getId().equals(item.getId())) {
                        break;
                    }
                    removePos++;
                }
                selectList.remove(removePos);
                mSelectAdapter.notifyDataSetChanged();
            }
            totalSize = selectList.size();
            mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
        });
        return mAdapter;
    }

    /**
     * Sends page number, page size and the current keyword as one JSON string; the call is
     * registered with addCall, and the loading dialog shown here is closed in onFinish.
     */
    public void getListRequest(int pageIndex, int pageSize, boolean isReflash) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("keywords", keyword);
        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call = RetrofitUtils.createApi(HomeApiServer.class).getChallengeMoment(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SucMsg) {
                // An empty first page switches to a one-column list; any other result while that
                // list is active brings back the two-column grid.
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(UserCollectionSelectActivity.this));
                } else if (isLinearLayoutManager) {
                    isLinearLayoutManager = false;
                    mBinding.rv.setLayoutManager(new GridLayoutManager(UserCollectionSelectActivity.this, 2));
                }
                // Checks each incoming item whose id is already in selectList, so picks survive
                // paging, searching and reopening. For example, if selectList holds id 7 and page
                // two contains id 7, that item arrives checked.
                for (LibraryMomentBean item : data.getList()) {
                    for (LibraryMomentBean bean : selectList) {
                        if (item.getId().equals(bean.getId())) {
                            item.setSelect(true);
                        }
                    }
                }
                totalSize = selectList.size();
                mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
                // Passes the page to the refresh helper, together with the empty text and image it
                // uses when there is nothing to show.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
