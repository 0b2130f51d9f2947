/*
 * Account screen for one currency, passed in the "dataSign" extra. "CNY" shows the cash balance
 * with charge, withdraw and frozen-amount entries; any other value shows a diamond balance with
 * those hidden. Balance and a paged bill list load together: RefreshHelper calls
 * getListDataRequest, which fires both getBalance and getListRequest, and the list result goes
 * back to the helper through setData. onResume starts a refresh each time the screen becomes
 * visible, so the figures update after returning from the charge or withdraw screens.
 */
package com.alnoren.merchant.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActUserAccountBinding;
import com.alnoren.merchant.module.user.adapter.UserBillAdapter;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserAccountBean;
import com.alnoren.merchant.module.user.bean.UserBillBean;
import com.alnoren.merchant.module.user.setting.UserTradePwdActivity;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 用户账户
 */
public class UserAccountActivity extends BaseActivity {


    private ActUserAccountBinding mBinding;


    private RefreshHelper mRefreshHelper;

    /**
     * Read once in init and then used for the layout choice, for both requests and for the bill
     * screens opened from here.
     */
    private String currency;

    /**
     * pName is stored as the currency code, for example "CNY".
     */
    public static void open(Context pContext, String pName) {
        if (pContext == null)
            return;
        Intent mIntent = new Intent(pContext, UserAccountActivity.class);
        mIntent.putExtra("dataSign", pName);
        pContext.startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_user_account);
        init();
        initListener();
        initRefreshHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate makes no request itself, so this refresh is also the first load, and it repeats
        // on every return to the screen.
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        currency = getIntent().getStringExtra("dataSign");
        // The comparison is written null-safe, so a missing extra falls into the diamond branch.
        if ("CNY".equals(currency)) {
            mBinding.tvTitle.setText("账户余额");
            mBinding.llChargeWithdraw.setVisibility(View.VISIBLE);
            mBinding.tvDetail.setText("账户明细");
            mBinding.tvBalanceR.setText("元");
            mBinding.ivMore.setVisibility(View.VISIBLE);
            mBinding.tvMore.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvTitle.setText("我的钻石");
            mBinding.llChargeWithdraw.setVisibility(View.GONE);
            mBinding.tvDetail.setText("明细");
            mBinding.tvBalanceR.setText("");
            mBinding.ivMore.setVisibility(View.GONE);
            mBinding.tvMore.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());

        // Bill type "2" opens the frozen-amount bills and "1" (via tvMore) the normal bills; the
        // type also picks the filter dictionary on that screen.
        mBinding.llFrozen.setOnClickListener(pView -> UserAccountBillActivity.open(UserAccountActivity.this, currency, "2"));
        mBinding.llCharge.setOnClickListener(pView -> ChargeActivity.open(UserAccountActivity.this));
        mBinding.llWithdraw.setOnClickListener(pView -> {
            // Withdrawing requires the stored trade-password flag; without it the user is sent to
            // set one first.
            if (!SPUtilHelper.isTradepwdFlag()) {
                ToastUtil.show(this, "请先设置支付密码");
                UserTradePwdActivity.open(this);
                return;
            }
            WithdrawActivity.open(UserAccountActivity.this);
        });

        mBinding.tvMore.setOnClickListener(pView -> UserAccountBillActivity.open(this, currency, "1"));
    }

    private void initRefreshHelper() {
        mRefreshHelper = new RefreshHelper<UserBillBean>(this, new BaseRefreshCallBack(this) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List pList) {
                return getListAdapter(pList);
            }

            @Override
            public void getListDataRequest(int pPageNum, int pItemTotal, boolean pIsReload) {
                // The balance is reloaded alongside every page request, later pages included.
                getBalance();
                getListRequest(pPageNum, pItemTotal, pIsReload);
            }
        });
        mRefreshHelper.init(20);
    }

    private RecyclerView.Adapter getListAdapter(List pList) {
        UserBillAdapter mAdapter = new UserBillAdapter(pList);
        // Tapping a row passes that bill bean to the detail screen.
        mAdapter.setOnItemClickListener((pAdapter, pView, pI) -> UserAccountBillDetailActivity.open(UserAccountActivity.this, mAdapter.getItem(pI)));
        return mAdapter;
    }

    private void getListRequest(int pPageNum, int pPageNumCount, boolean pIsReload) {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", pPageNum);
        mHashMap.put("pageSize", pPageNumCount);
        mHashMap.put("currency", currency);
        // The type is fixed to "1" with no business filter, unlike the filterable list in
        // UserAccountBillActivity.
        mHashMap.put("type", "1");
        Call<BaseResponseModel<ResponseInListModel<UserBillBean>>> mCall = RetrofitUtils.createApi(UserApiServer.class).userBillPage(StringUtils.getJsonToString(mHashMap));

        showLoadingDialog();
        mCall.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserBillBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<UserBillBean> pData, String pSucMessage) {
                if (pData == null) {
                    return;
                }
                // The empty-state text and image are passed to the helper together with the page
                // data.
                mRefreshHelper.setData(pData.getList(), getString(R.string.std_none), R.mipmap.none_data);

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getBalance() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("currency", currency);
        Call<BaseResponseModel<UserAccountBean>> api = RetrofitUtils.createApi(UserApiServer.class).accountDetailByUser(StringUtils.getJsonToString(mHashMap));

        showLoadingDialog();
        api.enqueue(new BaseResponseModelCallBack<UserAccountBean>(this) {

            @Override
            protected void onSuccess(UserAccountBean pData, String pSucMessage) {
                // The amount is shown without a unit; the unit label tvBalanceR is set in init
                // ("元" for CNY, empty otherwise).
                mBinding.tvBalance.setText(pData.getAvailableAmount());
                if ("CNY".equals(currency)) {
                    // A null frozen amount is displayed as "冻结中的金额：0元".
                    if (pData.getFrozenAmount() != null) {
                        mBinding.tvWithdrawAmount.setText("冻结中的金额：" + pData.getFrozenAmount() + "元");
                    } else {
                        mBinding.tvWithdrawAmount.setText("冻结中的金额：0" + "元");
                    }
                } else {
                    // For non-CNY accounts the frozen line is cleared.
                    mBinding.tvWithdrawAmount.setText("");
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
