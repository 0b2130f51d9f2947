/*
 * Shows one account's balance and its latest flow entries: a yuan account when the "dataSign"
 * extra is "CNY", and a diamond account for any other value. onCreate sets up the binding, then
 * init reads the currency and styles the header, then the click handlers are wired, then the
 * RefreshHelper is built. onResume asks that helper to refresh. The refresh calls
 * getListDataRequest, which sends the balance request and the page request side by side. Both
 * requests and several click targets read the shared currency field, so init has to run before any
 * of them.
 */
package com.alnoren.meta.module.user.account;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserAccountBinding;
import com.alnoren.meta.module.user.adapter.UserBillAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserAccountBean;
import com.alnoren.meta.module.user.bean.UserBillBean;
import com.alnoren.meta.module.user.setting.UserTradePwdActivity;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 账户余额
 * dataSign: CNY 人民币，其他为钻石
 */
public class UserAccountActivity extends BaseActivity {

    /**
     * Set by setContentView in onCreate; every view access below goes through it.
     */
    private ActUserAccountBinding mBinding;
    /**
     * Created in initRefreshHelper during onCreate, which onResume depends on because it always
     * runs after onCreate.
     */
    private RefreshHelper mRefreshHelper;
    /**
     * Account currency from the "dataSign" extra; "CNY" selects yuan behaviour, and anything else,
     * null included, selects diamond behaviour.
     */
    private String currency;

    /**
     * Does nothing for a null context; data is stored as the extra that init reads back as the
     * currency.
     */
    public static void open(Context context, String data) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, UserAccountActivity.class);
        intent.putExtra("dataSign", data);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //生产view对象
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_user_account);

        init();
        initListener();
        initRefreshHelper();
    }

    /**
     * Refreshing here, not only in onCreate, reloads the balance and the list each time the screen
     * comes back to the front, for example after the user leaves the charge or withdraw screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //请求账户余额 明细
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {

        currency = getIntent().getStringExtra("dataSign");

        // Putting the constant first means a missing extra (null) falls into the diamond branch
        // instead of throwing.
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

        mBinding.flBack.setOnClickListener(view -> finish());

        // Frozen entries open the bill screen with type "2", and More opens it with "1"; the bill
        // screen uses the type to choose its filter dictionary.
        mBinding.llFrozen.setOnClickListener(view -> UserAccountBillActivity.open(this, currency, "2"));
        mBinding.llCharge.setOnClickListener(view -> {
            //充值
            ChargeActivity.open(this);
        });
        // Withdrawing needs a payment password: without the stored flag the user gets a toast and
        // the password setup screen, and the withdraw screen is not opened.
        mBinding.llWithdraw.setOnClickListener(view -> {

            //提现
            if (!SPUtilHelper.isTradepwdFlag()) {
                ToastUtil.show(this, "请先设置支付密码");
                UserTradePwdActivity.open(this);
                return;
            }

            //提现
            WithdrawActivity.open(this);

        });
        mBinding.tvMore.setOnClickListener(view -> {

            //更多
            UserAccountBillActivity.open(this, currency, "1");
        });
    }

    private void initRefreshHelper() {

        //列表刷新帮助类
        mRefreshHelper = new RefreshHelper<>(this, new BaseRefreshCallBack(UserAccountActivity.this) {

            @Override
            public View getRefreshLayout() {

                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {

                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List beanList) {

                return getListAdapter(beanList);
            }

            // Each page load, later pages included, also fetches the balance again, so the header
            // stays in step with the list.
            @Override
            public void getListDataRequest(int pageNum, int pageSize, boolean isShowDialog) {

                //查询账户余额
                getBalance();

                //获取列表数据
                getListRequest(pageNum, pageSize, isShowDialog);
            }

        });
        mRefreshHelper.init(20);
    }

    private RecyclerView.Adapter getListAdapter(List beanList) {

        UserBillAdapter adapter = new UserBillAdapter(beanList);

        // Tapping a row opens the detail screen with the UserBillBean at that position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            UserBillBean bean = adapter.getItem(position);

            //账户流水
            UserAccountBillDetailActivity.open(this, bean);
        });

        return adapter;
    }

    /**
     * Always asks for type "1" entries in the current currency; pageNum and pageSize are passed
     * straight through from the refresh helper.
     */
    private void getListRequest(int pageNum, int pageSize, boolean isShowDialog) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("currency", currency);
        params.put("type", "1");

        Call<BaseResponseModel<ResponseInListModel<UserBillBean>>> call = RetrofitUtils.createApi(UserApiServer.class).userBillPage(StringUtils.getJsonToString(params));

        // This request and getBalance each show the loading dialog, and each onFinish dismisses
        // it, so one refresh shows and hides it twice.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserBillBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<UserBillBean> data, String SucMsg) {

                // A null body leaves the list unchanged; otherwise setData receives the page
                // together with the empty-state text and image.
                if (data == null) {
                    return;
                }

                //设置数据
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getBalance() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("currency", currency);

        Call<BaseResponseModel<UserAccountBean>> call = RetrofitUtils.createApi(UserApiServer.class).accountDetailByUser(StringUtils.getJsonToString(params));

        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserAccountBean>(this) {
            @Override
            protected void onSuccess(UserAccountBean data, String SucMsg) {

                //账户余额
                mBinding.tvBalance.setText(data.getAvailableAmount());

                // Only the yuan account shows a frozen line. A frozen amount of "12.50" shows as
                // 冻结中的金额：12.50元, and a null amount shows as 0元.
                if ("CNY".equals(currency)) {

                    //冻结金额
                    if (data.getFrozenAmount() != null) {
                        mBinding.tvWithdrawAmount.setText("冻结中的金额：" + data.getFrozenAmount() + "元");
                    } else {
                        mBinding.tvWithdrawAmount.setText("冻结中的金额：0元");
                    }

                } else {

                    // Diamond accounts clear the frozen line.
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
