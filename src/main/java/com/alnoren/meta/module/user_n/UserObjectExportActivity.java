/*
 * Lets the user pick collection items and enter a destination address, then passes the export on
 * to the payment screen together with the fee taken from the system parameters. Picked items come
 * back from the selection screen as a "user_collection_select" event. dataList holds those items,
 * and contentList mirrors them as grid cells, plus one empty placeholder cell while fewer than
 * contentLimit items are picked. Both lists are indexed by the same grid position, so they have to
 * stay aligned. A "pay_suc_finish" event closes the screen.
 */
package com.alnoren.meta.module.user_n;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActLibraryMomentExportBinding;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeMomentCreateBean;
import com.alnoren.meta.module.library.adapter.LibraryPackageContentAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageContentBean;
import com.alnoren.meta.module.market.MarketPayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class UserObjectExportActivity extends AbsBaseLoadActivity {
    private ActLibraryMomentExportBinding mBinding;
    private LibraryPackageContentAdapter contentAdapter;

    private List<LibraryMomentBean> dataList;
    private List<LibraryPackageContentBean> contentList;
    /**
     * Used both as the number of items the selection screen receives and as the minimum that check
     * demands. At 1, the grid holds either one placeholder or one picked item.
     */
    private int contentLimit = 1;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserObjectExportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void topTitleViewRightClick() {
        // The record screen opens only while the user is logged in.
        if (!SPUtilHelper.isLogin(false)) {
            return;
        }
        UserObjectExportRecordAct.open(this);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_export, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("导出藏品");
        setActRightTitle("导出记录");
        init();
        iniAdapter();
        initListener();
        getConfig();
    }

    private void init() {
        dataList = new ArrayList<>();
        contentList = new ArrayList<>();
    }

    private void iniAdapter() {
        // A placeholder cell is added at the start so the grid has a cell to tap before anything
        // is picked.
        contentList.add(new LibraryPackageContentBean());
        contentAdapter = new LibraryPackageContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryPackageContentBean bean = contentAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_delete:
                    // The same position is removed from dataList and from the adapter's data.
                    // Afterwards, a placeholder is added only if the grid is below the limit and
                    // no cell is already empty. For example, with a limit of 1, deleting the one
                    // picked item leaves 0 cells, so a new placeholder is added.
                    dataList.remove(position);
                    contentAdapter.getData().remove(position);
                    if (contentList.size() < contentLimit) {
                        boolean hasEmpty = false;
                        for (LibraryPackageContentBean item : contentList) {
                            if (TextUtils.isEmpty(item.getThumb())) {
                                hasEmpty = true;
                            }
                        }
                        if (!hasEmpty) {
                            contentList.add(new LibraryPackageContentBean());
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv:
                    List<String> list = new ArrayList<>();
                    for (LibraryPackageContentBean item : contentList) {
                        if (!TextUtils.isEmpty(item.getId())) {
                            list.add(item.getId());
                        }
                    }
                    // The selection screen gets the limit and the current picks. Its result comes
                    // back through the "user_collection_select" event handled in event.
                    UserCollectionSelectActivity.open(this, contentLimit, new HomeChallengeMomentCreateBean(dataList));
                    break;
            }
        });

        mBinding.rvContent.setAdapter(contentAdapter);
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(view -> {
            if (check()) {
                Map<String, String> params = new HashMap<>();
                // Only the first cell's id is sent, which matches a limit of one item. The fee is
                // passed as the text currently shown.
                params.put("collectionDetailId", contentList.get(0).getId());
                params.put("toAddress", mBinding.edtAddress.getText().toString());
                MarketPayActivity.open(this, "export", mBinding.tvFee.getText().toString(), StringUtils.getJsonToString(params));
            }
        });
    }

    /**
     * Checks the pick count first and then the address, showing one toast for whichever check
     * fails first. For an empty address, the toast text is the field's hint.
     */
    private boolean check() {
        boolean result = true;
        if (dataList.size() < contentLimit) {
            ToastUtil.show(this, "请至少选择" + contentLimit + "个藏品");
            result = false;
        } else if (TextUtils.isEmpty(mBinding.edtAddress.getText())) {
            ToastUtil.show(this, mBinding.edtAddress.getHint().toString());
            result = false;
        }
        return result;
    }

    private void getConfig() {
        Map<String, String> params = new HashMap<>();
        showLoadingDialog();
        // Sends an empty JSON body. The call is handed to the base activity through addCall, and
        // on success the export fee is copied into tvFee.
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {

            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMsg) {
                if (data == null) {
                    return;
                }
                mBinding.tvFee.setText(data.getSystem_nft_export_collection_fee());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean eventBean) {
        if (eventBean.equalsTag("pay_suc_finish")) {
            finish();
        } else if ("user_collection_select".equals(eventBean.getTag())) {
            // Both lists are cleared and rebuilt in the same order as the event's items, which
            // keeps the shared positions aligned.
            List<LibraryMomentBean> datas = (List<LibraryMomentBean>) eventBean.getValue();
            dataList.clear();
            contentList.clear();
            for (LibraryMomentBean item : datas) {
                LibraryPackageContentBean bean = new LibraryPackageContentBean();
                bean.setId(item.getId());
                bean.setThumb(item.getCoverFileUrl());
                contentList.add(bean);

                dataList.add(item);
            }
            // A placeholder is appended while the picks are below the limit. For example, an empty
            // selection leaves just the placeholder cell.
            if (contentList.size() < contentLimit) {
                contentList.add(new LibraryPackageContentBean());
            }
            contentAdapter.notifyDataSetChanged();

        }
    }
}
