/*
 * Lets the user pick items from one category and hands the picks back to the screen that opened
 * it. The category bean arrives in the intent, and its id drives paged requests through a
 * RefreshHelper. Each page can preselect items whose ids appear in the bean's code list. Item taps
 * toggle the selection and recount it. The confirm button posts the selected items on EventBus and
 * closes the screen. mAdapter, totalSize and isLinearLayoutManager are shared between the request
 * callback, the click handlers and the confirm button.
 */
package com.alnoren.meta.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.alnoren.meta.databinding.ActLibraryGatherMomentBinding;
import com.alnoren.meta.module.library.adapter.LibraryGatherMomentAdapter;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryGatherMomentBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @Description 选择藏品
 */

public class LibraryGatherMomentActivity extends AbsBaseLoadActivity {
    /**
     * Does nothing for a null context. Otherwise it passes the category bean as a Serializable
     * extra under "dataSign", which init reads back.
     */
    public static void open(Context mActivity, LibraryGatherMomentBean dataSign) {
        if (mActivity == null) return;

        Intent intent = new Intent(mActivity, LibraryGatherMomentActivity.class);
        intent.putExtra("dataSign", dataSign);
        mActivity.startActivity(intent);
    }

    private ActLibraryGatherMomentBinding mBinding;

    @Override
    public View addMainView() {
        //初始化绑定
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_gather_moment, null, false);
        return mBinding.getRoot();
    }

    /**
     * init must run before the first refresh, because getListRequest reads mBean for the category
     * id. The helper is built with a page size of 40, and onDefaultMRefresh(true) then starts the
     * first load.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("藏品列表");
        init();
        initListener();
        initRefreshHelper(40);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private RefreshHelper mRefreshHelper;
    /**
     * Category bean from the intent. It supplies the request's categoryId and the ids to
     * preselect.
     */
    private LibraryGatherMomentBean mBean;

    private void init(){
        mBean = (LibraryGatherMomentBean) getIntent().getSerializableExtra("dataSign");
    }

    private void initListener(){
        // totalSize mirrors the selection count kept by the tap handler and the page loader. The
        // list is rebuilt from every loaded adapter item rather than kept as it changes. It is
        // posted with the tag "library_gather_moment" before the activity finishes.
        mBinding.btnConfirm.setOnClickListener(v -> {
            if(totalSize < 1){
                ToastUtil.show(this, "请选择藏品");
                return;
            }
            List<LibraryMomentBean> list = new ArrayList<>();
            for(LibraryMomentBean bean : mAdapter.getData()){
                if(bean.isSelect()) list.add(bean);
            }
            EventBus.getDefault().post(new EventBean().setTag("library_gather_moment").setValue(list));
            finish();
        });
    }

    private void initRefreshHelper(int size){
        // The callback hands this activity's refresh layout, RecyclerView, adapter factory and
        // page request to the helper. The two-column grid is set after init so it is the starting
        // layout.
        mRefreshHelper = new RefreshHelper<List<LibraryMomentBean>>(this, new BaseRefreshCallBack(this){

            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List listBean) {
                return getListAdapter(listBean);
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isRefresh) {
                getListRequest(pageIndex, pageSize, isRefresh);
            }
        }).init(size);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * True while the list shows a single-column linear layout because the first page came back
     * empty. It lets a later non-empty page restore the grid.
     */
    private boolean isLinearLayoutManager = false;

    /**
     * Stored in mAdapter so the confirm button can read the selection. A tap flips one item and
     * then recounts every loaded item instead of adjusting the old count. For example, with three
     * items selected, tapping one of them leaves totalSize at 2 and the label shows 2.
     */
    public RecyclerView.Adapter getListAdapter(List list){
        mAdapter = new LibraryGatherMomentAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentBean bean = mAdapter.getItem(position);
            bean.setSelect(!bean.isSelect());
            mAdapter.notifyItemChanged(position);

            totalSize = 0;
            for(LibraryMomentBean b : mAdapter.getData()){
                if(b.isSelect()) totalSize++;
            }
            mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
        });
        return mAdapter;
    }

    private LibraryGatherMomentAdapter mAdapter;
    /**
     * Number of selected items shown on the confirm button. Below 1, confirm only shows a toast.
     */
    private int totalSize = 0;

    /**
     * pageIndex, pageSize and the category id are sent as one JSON string. The call goes through
     * addCall, and a loading dialog stays up until onFinish.
     */
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh){
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);
        map.put("categoryId", mBean.getId());

        Call<BaseResponseModel<ResponseInListModel<LibraryMomentBean>>> call =
                RetrofitUtils.createApi(LibraryApiServer.class).getLibraryGatherMoment(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LibraryMomentBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<LibraryMomentBean> data, String SuccessMessage) {
                // An empty first page switches to a linear layout. Any other result switches back
                // to the two-column grid, but only if the linear layout was in place, so the
                // layout manager is not replaced on every page.
                if(pageIndex == 1 && CollectionUtil.isEmpty(data.getList())){
                    isLinearLayoutManager = true;
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(LibraryGatherMomentActivity.this));
                }else{
                    if(isLinearLayoutManager){
                        isLinearLayoutManager = false;
                        mBinding.rv.setLayoutManager(new GridLayoutManager(LibraryGatherMomentActivity.this, 2));
                    }
                }

                // Items whose id appears in mBean's code list are preselected, and each code marks
                // at most the first matching item on this page. The counter then adds the selected
                // items of this page, or starts over from them on the first page.
                if(!CollectionUtil.isEmpty(data.getList()) && mBean != null){
                    for(String s : mBean.getCodeList()){
                        for(LibraryMomentBean b : data.getList()){
                            if(b.getId().equals(s)){
                                b.setSelect(true);
                                break;
                            }
                        }
                    }

                    // For example, if page 1 has 2 preselected items, totalSize becomes 2. If page
                    // 2 then has 1, it becomes 3. A refresh back to page 1 resets the count to
                    // that page's selection.
                    int pageSelected = 0;
                    for(LibraryMomentBean b : data.getList()){
                        if(b.isSelect()) pageSelected++;
                    }
                    totalSize = pageIndex == 1 ? pageSelected : totalSize + pageSelected;
                    mBinding.btnConfirm.setText("确定(已选中" + totalSize + "个)");
                }

                // Runs even for an empty list, so the helper can show the empty-state text and
                // image.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
