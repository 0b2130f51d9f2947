/*
 * Shows the user's saved payout accounts in a list, using a RefreshHelper that calls back into
 * getListRequest for each page and reloads the list on every onResume. Changes made in
 * UserBankCardDetailActivity therefore appear when the user comes back. The dataSign extra passed
 * to open becomes isSelect. When it is true, tapping a row posts the account on EventBus and
 * closes the screen. Row child buttons open the detail screen to add or edit an account. They can
 * also open a confirmation dialog whose confirm button calls removeBankcard and then refreshes the
 * list.
 */
package com.alnoren.meta.module.user.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActBankcardManageBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.adapter.UserBankCardAdapter;
import com.alnoren.meta.module.user.setting.bean.UserBankCardBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 收款账户
 */
public class UserBankCardActivity extends AbsBaseLoadActivity {
    private ActBankcardManageBinding mBinding;

    private List<UserBankCardBean> cardBeans;
    private RefreshHelper mRefreshHelper;
    private UserBankCardAdapter cardAdapter;
    /**
     * When true, tapping a row returns that account to the caller and closes the screen. When
     * false, a row tap does nothing and only the row's child buttons act.
     */
    private boolean isSelect;

    /**
     * A null context is ignored. The flag is stored under "dataSign", which init reads back into
     * isSelect.
     */
    public static void open(Context context, boolean sign) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserBankCardActivity.class);
        intent.putExtra("dataSign", sign);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_bankcard_manage, null, false);
        return mBinding.getRoot();
    }

    /**
     * init must run before initRefreshHelper so that isSelect is set before any row listener can
     * read it.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("收款账户");
        init();
        initListener();
        initRefreshHelper();
    }

    /**
     * Reloads on every resume, including the return from the detail screen after an add or edit,
     * so the list matches the server. The null check skips the refresh until initRefreshHelper has
     * created the helper.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    private void init() {
        cardBeans = new ArrayList<>();
        isSelect = getIntent().getBooleanExtra("dataSign", false);
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            UserBankCardDetailActivity.open(this, null);
        });
    }

    private void initRefreshHelper() {
        // The helper asks this callback for the refresh layout, the recycler view and an adapter,
        // and calls getListDataRequest whenever it needs data.
        mRefreshHelper = new RefreshHelper<>(this, new BaseRefreshCallBack(this) {
            @Override
            public View getRefreshLayout() {
                // Load-more is switched off, so new data is fetched only through refreshes and
                // never by scrolling.
                mBinding.refreshLayout.setEnableLoadmore(false);
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List data) {
                // The adapter is built on the helper's data list and kept in cardAdapter so that
                // both listeners can look up the bean by position.
                cardAdapter = new UserBankCardAdapter(data);
                cardAdapter.setOnItemClickListener((adapter, view, position) -> {
                    UserBankCardBean bean = cardAdapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    // Only in select mode: posts the bean under the tag "user_bank_card_select",
                    // then finishes.
                    if (isSelect) {
                        EventBus.getDefault().post(new EventBean().setTag("user_bank_card_select").setValue(bean));
                        UserBankCardActivity.this.finish();
                    }
                });
                cardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    UserBankCardBean bean = cardAdapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    // ll_add opens an empty detail screen (add mode). ll_edit passes the bean
                    // (edit mode). ll_del asks for confirmation before deleting by the bean's id.
                    switch (view.getId()) {
                        case R.id.ll_add:
                            UserBankCardDetailActivity.open(UserBankCardActivity.this, null);
                            break;
                        case R.id.ll_del:
                            showDeleteDialog(bean.getId());
                            break;
                        case R.id.ll_edit:
                            UserBankCardDetailActivity.open(UserBankCardActivity.this, bean);
                            break;
                    }
                });
                return cardAdapter;
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isShowLoading) {
                getListRequest(pageIndex, pageSize, isShowLoading);
            }
        });
        // 20 is the page size the helper passes to getListDataRequest.
        mRefreshHelper.init(20);
    }

    /**
     * Builds a JSON body with status "1" plus the paging values. For example, pageIndex 1 and
     * pageSize 20 give the keys status="1", pageNum=1 and pageSize=20.
     */
    private void getListRequest(int pageIndex, int pageSize, boolean isShowLoading) {
        Map map = new HashMap();
        map.put("status", "1");
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);

        Call<BaseResponseModel<ResponseInListModel<UserBankCardBean>>> call =
                RetrofitUtils.createApi(UserApiServer.class).userBankCardList(StringUtils.getJsonToString(map));
        // The loading dialog is dismissed in onFinish.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserBankCardBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<UserBankCardBean> data, String SucMessage) {
                // A null payload returns early and leaves both the empty view and the list
                // unchanged.
                if (data == null) {
                    return;
                }
                // The empty view is shown when the list is empty. setData is still called, with a
                // placeholder string and image.
                if (CollectionUtil.isEmpty(data.getList())) {
                    mBinding.llEmpty.setVisibility(View.VISIBLE);
                }else {
                    mBinding.llEmpty.setVisibility(View.GONE);
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 删除弹框
     */
    private void showDeleteDialog(String id) {
        // Uses a full-screen dialog. Confirm starts the delete and closes the dialog at once,
        // without waiting for the server's reply.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_social_delete, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dialogView);

        TextView tvHint = dialogView.findViewById(R.id.tv_hint);
        tvHint.setText("确定删除该收款账户?");

        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            delCard(id);
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        // The window is resized after setContentView and before show, so the dialog opens filling
        // the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Only a successful response shows the toast and refreshes the list, which drops the deleted
     * row.
     */
    private void delCard(String id) {
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(UserApiServer.class).removeBankcard(id);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                showToast("收款账户已删除");
                mRefreshHelper.onDefaultMRefresh(true);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
