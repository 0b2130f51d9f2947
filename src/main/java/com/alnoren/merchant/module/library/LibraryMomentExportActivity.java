/*
 * Lets the user pick a collection item and a destination address, then hands the export to the
 * payment screen together with the fee shown on the page. The grid holds the picked items followed
 * by an empty slot whose add icon opens the collection picker. The picker's result arrives as an
 * EventBus event that rebuilds both the grid list and the parallel dataList. Confirm requires at
 * least contentLimit picked items and a filled address, then sends the first item's id, the
 * address and the fee text to MarketPayActivity. A later "pay_suc_finish" event closes the screen.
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
import com.alnoren.merchant.databinding.ActLibraryMomentExportBinding;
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
 * 导出藏品
 */
public class LibraryMomentExportActivity extends AbsBaseLoadActivity {

    private ActLibraryMomentExportBinding mBinding;

    /**
     * Minimum number of picked items; check compares against contentLimit + 1 because the list
     * normally ends in an empty add slot.
     */
    private int contentLimit = 1;
    /**
     * Grid rows hold picked items with id and thumb, followed by an empty slot, and stay
     * index-aligned with dataList.
     */
    private List<LibraryPackageContentBean> contentList;  //封包内容
    private LibraryPackageContentAdapter contentAdapter;

    /**
     * Picked items in the same order as contentList; handed to the picker as the current
     * selection.
     */
    private List<LibraryMomentBean> dataList;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LibraryMomentExportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_export, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("导出藏品");
        init();
        iniAdapter();
        initListener();
        getConfig();
    }

    private void init() {
        dataList = new ArrayList<>();
        contentList = new ArrayList<>();
        mBinding.tvHint.setText("　　　　　（选择藏品如有多个副本，将选择第一个作为导出对象）");
    }

    private void iniAdapter() {
        // Starts with one empty slot so the grid shows the add icon before anything is picked.
        contentList.add(new LibraryPackageContentBean());
        contentAdapter = new LibraryPackageContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryPackageContentBean contentBean = contentAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv:  //添加展品
                    List<String> selectList = new ArrayList<>();
                    for (LibraryPackageContentBean bean : contentList) {
                        if (!TextUtils.isEmpty(bean.getId())) {
                            selectList.add(bean.getId());
                        }
                    }
                    // The picker gets the current dataList, and its result comes back through
                    // event().
                    UserCollectionSelectActivity.open(this, new HomeChallengeMomentCreateBean(dataList));
                    break;
                case R.id.iv_delete: //删除展品
                    // Removing by the same position in both lists relies on their matching order,
                    // which event() sets up.
                    dataList.remove(position);
                    contentAdapter.getData().remove(position);
                    // After a delete, a slot is appended only if the list fell below contentLimit
                    // and no thumb-less slot remains. For example, deleting the item from [item,
                    // empty] leaves [empty], which is not below 1, so nothing is added.
                    if (contentList.size() < contentLimit) {
                        boolean isEmpty = false;
                        for (LibraryPackageContentBean bean : contentList) {
                            if (TextUtils.isEmpty(bean.getThumb())) {
                                isEmpty = true;
                            }
                        }
                        if (!isEmpty) {
                            contentList.add(new LibraryPackageContentBean());
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        // Three columns, with vertical scrolling turned off inside the grid.
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                Map map = new HashMap();
                // Only the first grid entry's id is sent; once check passes, that entry is a
                // picked item, because the empty slot is always appended last.
                map.put("collectionId", contentList.get(0).getId());
                map.put("toAddress", mBinding.edtAddress.getText().toString());
                // The fee passed on is whatever text tvFee holds, as set from config.
                MarketPayActivity.open(this, "export", mBinding.tvFee.getText().toString(), StringUtils.getJsonToString(map));
            }
        });
    }

    private boolean check() {
        // With contentLimit 1, [empty] (size 1) fails and [item, empty] (size 2) passes.
        if (contentList.size() < contentLimit + 1) {
            ToastUtil.show(this, "请至少选择" + contentLimit + "个藏品");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtAddress.getText())) {
            ToastUtil.show(this, mBinding.edtAddress.getHint().toString());
            return false;
        }
        return true;
    }

    private void getConfig() {
        Map map = new HashMap();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String msg) {
                if (data == null) {
                    return;
                }
                // The export fee is shown as returned and later forwarded to payment from this
                // view.
                mBinding.tvFee.setText(data.getSystem_nft_export_collection_fee());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean event) {
        // This tag rebuilds contentList and dataList in the same order, then appends an empty
        // placeholder after the chosen items.
        if (event.getTag().equals("package_moment_select")) {
            // The event value is cast to a list of LibraryMomentBean without a check.
            List<LibraryMomentBean> selectedList = (List<LibraryMomentBean>) event.getValue();
            dataList.clear();
            contentList.clear();
            for (LibraryMomentBean bean : selectedList) {
                LibraryPackageContentBean contentBean = new LibraryPackageContentBean();
                contentBean.setId(bean.getId());
                contentBean.setThumb(bean.getCoverFileUrl());
                contentList.add(contentBean);
                dataList.add(bean);
            }
            contentList.add(new LibraryPackageContentBean());
            contentAdapter.notifyDataSetChanged();
        } else if (event.equalsTag("pay_suc_finish")) {
            finish();
        } else if (event.getTag().equals("user_collection_select")) {
            List<LibraryMomentBean> selectedList = (List<LibraryMomentBean>) event.getValue();
            dataList.clear();
            contentList.clear();
            for (LibraryMomentBean bean : selectedList) {
                LibraryPackageContentBean contentBean = new LibraryPackageContentBean();
                contentBean.setId(bean.getId());
                contentBean.setThumb(bean.getCoverFileUrl());
                contentList.add(contentBean);
                dataList.add(bean);
            }
            contentList.add(new LibraryPackageContentBean());
            contentAdapter.notifyDataSetChanged();
        }
    }

}
