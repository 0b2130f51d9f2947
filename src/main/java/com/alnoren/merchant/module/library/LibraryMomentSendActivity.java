/*
 * Lets the user pick one collection item and a recipient login name, then hands the transfer off
 * to a payment screen. The item grid is backed by contentList, which ends with an empty
 * placeholder cell that opens UserCollectionSelectActivity. Picked items come back over EventBus
 * and rebuild both contentList and the parallel dataList. The transfer fee is loaded from the
 * server configuration on start and shown in tvFee. The confirm button passes that fee text, the
 * first item's id and the typed name to MarketPayActivity as JSON, and a pay_suc_finish event
 * closes the screen.
 */
package com.alnoren.merchant.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.ActLibraryMomentSendBinding;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeMomentCreateBean;
import com.alnoren.merchant.module.library.adapter.LibraryPackageContentAdapter;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.library.bean.LibraryPackageContentBean;
import com.alnoren.merchant.module.market.MarketPayActivity;
import com.alnoren.merchant.module.user_n.UserCollectionSelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * description:转赠藏品
 */
public class LibraryMomentSendActivity extends AbsBaseLoadActivity {

    private ActLibraryMomentSendBinding mBinding;
    /**
     * Grid data: the selected items, each with an id and a thumb, followed by one empty
     * placeholder bean (no id, no thumb) that acts as the add cell.
     */
    private List<LibraryPackageContentBean> contentList;
    private LibraryPackageContentAdapter contentAdapter;
    /**
     * Minimum number of items the transfer needs; check compares against contentLimit + 1 to allow
     * for the trailing placeholder.
     */
    private int contentLimit = 1;
    /**
     * Full beans of the chosen items, kept index-aligned with contentList by the
     * user_collection_select event and by deletes, and handed to the picker when it is reopened.
     */
    private List<LibraryMomentBean> dataList;


    /**
     * Does nothing when context is null.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LibraryMomentSendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_send, null, false);
        return mBinding.getRoot();
    }

    /**
     * Order matters: init creates the lists that iniAdapter fills and binds, and the listeners and
     * the config request come after the adapter is bound.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("转赠藏品");
        init();
        iniAdapter();
        initListener();
        getConfig();
    }

    private void init() {
        dataList=new ArrayList<>();
        contentList = new ArrayList<>();
        mBinding.tvHint.setText("　　　　　（选择藏品如有多个副本，将选择第一个作为转赠对象）");
    }


    private void iniAdapter() {
        // Seeds the grid with a single placeholder so an empty selection still shows a cell to
        // tap.
        contentList.add(new LibraryPackageContentBean());
        contentAdapter = new LibraryPackageContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryPackageContentBean bean = contentAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv://选择藏品
                    List<String> selectDataList = new ArrayList<>();
                    for (LibraryPackageContentBean libraryPackageContentBean : contentList) {
                        if (!TextUtils.isEmpty(libraryPackageContentBean.getId())) {
                            selectDataList.add(libraryPackageContentBean.getId());
                        }
                    }
                    // Reopens the picker with the current dataList; the result comes back through
                    // the user_collection_select event.
                    UserCollectionSelectActivity.open(this,new HomeChallengeMomentCreateBean(dataList));

                    break;
                case R.id.iv_delete:
                    // Removes the same position from dataList and from the adapter's list so the
                    // two stay index-aligned.
                    dataList.remove(position);
                    contentAdapter.getData().remove(position);
                    // Re-adds a placeholder only when the list is below the limit and no remaining
                    // cell has an empty thumb; e.g. with contentLimit 1, deleting the item from
                    // [item, placeholder] leaves [placeholder], size 1 is not below 1, so nothing
                    // is added.
                    if (contentList.size() < contentLimit) {
                        boolean isAdd = false;
                        for (LibraryPackageContentBean dataBean : contentList) {
                            if (TextUtils.isEmpty(dataBean.getThumb())) {
                                isAdd = true;
                            }
                        }
                        if (!isAdd) {
                            contentList.add(new LibraryPackageContentBean());
                        }
                    }
                    contentAdapter.notifyDataSetChanged();

                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        // Three columns, with vertical scrolling turned off so the grid does not scroll on its
        // own.
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (!check()) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            // Only the first cell's id is sent; check has already required at least one real item
            // ahead of the placeholder.
            map.put("collectionId", contentList.get(0).getId());
            map.put("loginName", mBinding.edtAddress.getText().toString());
            // The fee is whatever text tvFee holds: the value getConfig wrote there, or the
            // layout's default if the config call failed or returned no data.
            MarketPayActivity.open(this,
                    "avatar_send", mBinding.tvFee.getText().toString(), StringUtils.getJsonToString(map));
        });
    }

    private boolean check() {
        // Counts the trailing placeholder: with contentLimit 1, [placeholder] has size 1 and
        // fails, while [item, placeholder] has size 2 and passes.
        if (contentList.size() < contentLimit + 1) {
            ToastUtil.show(this, "请至少选择" + contentLimit + "个藏品");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtAddress.getText())) {
            // Uses the field's own hint text as the error message.
            ToastUtil.show(this, mBinding.edtAddress.getHint().toString());
            return false;
        }
        return true;
    }

    @Subscribe
    public void event(EventBean eventBean) {
        // This branch rebuilds only contentList from the event value and leaves dataList as it
        // was.
        if (eventBean.getTag().equals("package_moment_select")) {
            List<LibraryMomentBean> momentBeanList = (List<LibraryMomentBean>) eventBean.getValue();
            contentList.clear();
            for (LibraryMomentBean bean : momentBeanList) {
                LibraryPackageContentBean libraryPackageContentBean = new LibraryPackageContentBean();
                libraryPackageContentBean.setId(bean.getId());
                libraryPackageContentBean.setThumb(bean.getCoverFileUrl());
                contentList.add(libraryPackageContentBean);
            }
            contentList.add(new LibraryPackageContentBean());
            contentAdapter.notifyDataSetChanged();
        }else if(eventBean.equalsTag("pay_suc_finish")){
            finish();
        }else if(eventBean.getTag().equals("user_collection_select")){
            // Replaces both lists from the picker result, adding each item to contentList and
            // dataList in the same order, then appends the placeholder.
            List<LibraryMomentBean> momentBeanList = (List<LibraryMomentBean>) eventBean.getValue();
            dataList.clear();
            contentList.clear();
            for (LibraryMomentBean bean : momentBeanList) {
                LibraryPackageContentBean libraryPackageContentBean = new LibraryPackageContentBean();
                libraryPackageContentBean.setId(bean.getId());
                libraryPackageContentBean.setThumb(bean.getCoverFileUrl());
                contentList.add(libraryPackageContentBean);
                dataList.add(bean);
            }
            contentList.add(new LibraryPackageContentBean());
            contentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取服务器配置
     */
    private void getConfig() {
        Map<String, Object> param = new HashMap<>();
        showLoadingDialog();
        // Sends an empty JSON parameter map; the call is handed to the base activity through
        // addCall.
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(param));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMsg) {
                // With no data the fee text keeps its previous value; the loading dialog is still
                // dismissed in onFinish.
                if (data == null) {
                    return;
                }
                mBinding.tvFee.setText(data.getNft_transfer_fee());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
