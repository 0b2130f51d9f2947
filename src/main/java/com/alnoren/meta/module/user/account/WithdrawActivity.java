/*
 * Drives a CNY withdrawal screen. On creation it makes three asynchronous requests: the payout
 * channel list, the available balance and the fee rule. Tapping a channel makes it the only
 * selected row, then loads the user's accounts of the matching type and shows the first one or the
 * one already chosen. A picker event can swap that account if its type fits the channel. Typing an
 * amount cuts it to two decimals and refreshes the fee label, and confirm runs check(), sends the
 * withdrawal and, on success, opens the result screen and closes this one.
 */
package com.alnoren.meta.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActWithdarwBinding;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.user.account.adapter.OrderPayTypeAdapter;
import com.alnoren.meta.module.user.account.bean.OrderPayTypeBean;
import com.alnoren.meta.module.user.account.bean.WithdrawResultBean;
import com.alnoren.meta.module.user.account.bean.WithdrawRuleBean;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserAccountBean;
import com.alnoren.meta.module.user.setting.UserBankCardActivity;
import com.alnoren.meta.module.user.setting.UserBankCardDetailActivity;
import com.alnoren.meta.module.user.setting.UserTradePwdActivity;
import com.alnoren.meta.module.user.setting.bean.UserBankCardBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {

    private ActWithdarwBinding mBinding;

    private OrderPayTypeAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initAdapter; gePayTypeList refills this same list in
     * place so the adapter sees the new rows.
     */
    private List<OrderPayTypeBean> payTypeList;
    /**
     * Last channel row tapped. Its bank code picks the account type in getBankCard and the type
     * check in event. It stays null until the first tap and still points at the row after that row
     * is deselected.
     */
    private OrderPayTypeBean selectItemBean;
    /**
     * Payout account sent with the withdrawal; null means none is chosen, which check() rejects.
     * It is first read from a "dataSign" intent extra, which open() does not add.
     */
    private UserBankCardBean mBean;
    /**
     * Holds the size of the list from the last getBankCard response, so it can be above 1. The
     * bank-card row opens the add-account screen when it is 0 and the account list otherwise.
     */
    private Integer bankCardNumber = 0;//绑定的  0-没有绑定，1-绑定一个

    /**
     * Available balance as a decimal string from getBalance; check() compares the entered amount
     * with it and skips that comparison while it is still null.
     */
    private String accountNumber;

    /**
     * Fee rule from withdrawRule; while it is null, typing an amount does not touch the fee label.
     */
    private WithdrawRuleBean withdrawRuleBean;

    /**
     * Starts the screen with no extras; a null context is ignored.
     */
    public static void open(Context mContext) {
        if (null == mContext) return;
        Intent intent = new Intent(mContext, WithdrawActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_withdarw);
        init();
        initAdapter();
        initListener();
        // The three requests finish in any order, and each shows and dismisses the loading dialog
        // on its own.
        gePayTypeList();

        // Balance and fee rule are both fetched for CNY, the same currency withdraw sends.
        getBalance("CNY");
        withdrawRule("CNY");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the accounts on return, for example from the add or pick screens, but only while
        // the account row is shown; the click handler in initAdapter shows it when a channel gets
        // selected.
        if (mBinding.llTxzh.getVisibility() == View.VISIBLE) {
            getBankCard();
        }
    }

    private void init() {
        payTypeList = new ArrayList<>();
        mBean = (UserBankCardBean) getIntent().getSerializableExtra("dataSign");
    }

    private void initAdapter() {
        mAdapter = new OrderPayTypeAdapter(payTypeList);
        // Single-selection toggle: every row is cleared, then the tapped row gets the opposite of
        // its old state. Tapping the selected row leaves nothing selected, drops the chosen
        // account and hides the account row; tapping another row selects it and loads accounts for
        // its type.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectItemBean = mAdapter.getItem(position);
            boolean select = selectItemBean.getSelect();
            List<OrderPayTypeBean> data = mAdapter.getData();
            for (OrderPayTypeBean item : data) {
                item.setSelect(false);
            }

            selectItemBean.setSelect(!select);
            mAdapter.notifyDataSetChanged();

            if (select) {
                mBean = null;
                mBinding.llTxzh.setVisibility(View.GONE);
            } else {
                mBinding.llTxzh.setVisibility(View.VISIBLE);
                getBankCard();
            }
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }

        });
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
        mBinding.tvRecord.setOnClickListener(v -> {
            WithdrawRecordActivity.open(this);
        });

        mBinding.llBankCard.setOnClickListener(v -> {
            if (bankCardNumber == 0) {
                UserBankCardDetailActivity.open(this, null, true);
            } else {
                UserBankCardActivity.open(this, true);
            }
        });

        mBinding.tvForget.setOnClickListener(v -> {
            UserTradePwdActivity.open(this);
        });

        // The request is sent only when check() passes, and always in CNY.
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                withdraw("CNY");
            }
        });

        mBinding.edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Cuts input to two decimals. For "12.345" the point is at 2 and the cut index is
                // 5; since 5 < 6, the text becomes "12.34" with the cursor at the end. setText
                // fires this watcher again, and the shorter text then passes the length test.
                String str = s.toString();
                if (str.contains(".")) {
                    int i = str.indexOf(".");
                    int i2 = i + 3;

                    if (i2 < s.length()) {
                        showToast("最大两位小数");
                        str = str.substring(0, i2);
                        mBinding.edtAmount.setText(str);
                        mBinding.edtAmount.setSelection(str.length());
                    }

                }

                // Empty input or a lone point leaves the fee label as it was.
                if (TextUtils.isEmpty(str) || ".".equals(str)) {
                    return;
                }

                // The fee is recomputed only when the rule charges a fee (free flag "0") and the
                // fee is a rate (type "1"); a fixed fee keeps the label set in withdrawRule.
                if (withdrawRuleBean != null && "0".equals(withdrawRuleBean.getFreeFeeFlag())) {
                    if ("1".equals(withdrawRuleBean.getWithdrawFeeType())) {
                        BigDecimal amount = new BigDecimal(str);
                        // A zero amount puts the rate back as a percentage. Otherwise the label
                        // shows amount times rate, truncated to cents: 100.5 at a rate of 0.006
                        // gives 0.603, shown as ¥0.60.
                        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                            BigDecimal rel = new BigDecimal(withdrawRuleBean.getWithdrawFee()).multiply(new BigDecimal("100")).setScale(2, RoundingMode.DOWN);
                            mBinding.tvFee.setText("手续费：" + rel.toPlainString() + "%");
                        } else {
                            BigDecimal rel = amount.multiply(new BigDecimal(withdrawRuleBean.getWithdrawFee())).setScale(2, RoundingMode.DOWN);
                            mBinding.tvFee.setText("手续费：¥" + rel.toPlainString());
                        }

                    }
                }

            }
        });
    }

    /**
     * Requests up to 100 accounts with status "1" of the type matching the selected channel, then
     * picks one to show. selectItemBean must be set, since its bank code is read directly, and a
     * code other than the three listed adds no type filter.
     */
    private void getBankCard() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("status", "1");
        requestParams.put("pageNum", 1);
        requestParams.put("pageSize", 100);
        //1，微信；0，支付宝 ；40，银行账户
        switch (selectItemBean.getBankCode()) {
            case "WECHAT":
                requestParams.put("type", "1");
                break;
            case "ALIPAY":
                requestParams.put("type", "0");
                break;
            case "BANK":
                requestParams.put("type", "40");
                break;
        }

        Call<BaseResponseModel<ResponseInListModel<UserBankCardBean>>> call = RetrofitUtils.createApi(UserApiServer.class).userBankCardList(StringUtils.getJsonToString(requestParams));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserBankCardBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<UserBankCardBean> data, String SucMsg) {
                // With no account chosen, the first one returned is taken. With one chosen, it is
                // swapped for the fresh copy with the same id, or for the first one if it is gone.
                // An empty list shows the unbound labels, and a null response leaves the display
                // and count as they were.
                if (data == null) return;
                bankCardNumber = data.getList().size();
                if (mBean == null) {
                    if (bankCardNumber != 0) {
                        mBean = data.getList().get(0);
                        setBankCard();
                    } else {
                        setBankCardNormal();
                    }

                } else {
                    String bankCardId = mBean.getId();
                    boolean flag = false;
                    for (UserBankCardBean item : data.getList()) {
                        if (bankCardId.equals(item.getId())) {
                            mBean = item;
                            flag = true;
                            setBankCard();
                        }
                    }
                    if (!flag) {
                        if (bankCardNumber != 0) {
                            mBean = data.getList().get(0);
                            setBankCard();
                        } else {
                            setBankCardNormal();
                        }
                    }
                }


            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Shows the current mBean (logo from its channel bank, account number and bank name), so mBean
     * must be non-null here.
     */
    private void setBankCard() {
        mBinding.ivCard.setVisibility(View.VISIBLE);
        ImgUtils.loadImg(this, mBean.getChannelBank().getLogo(), mBinding.ivCard);
        String bankNumberStr = mBean.getBankcardNumber();
        mBinding.tvNumber.setText(bankNumberStr);
        mBinding.tvCard.setText(mBean.getBankName());
    }

    /**
     * Unbound state: hides the logo and shows labels asking the user to bind an account; it does
     * not change mBean.
     */
    private void setBankCardNormal() {
        mBinding.ivCard.setVisibility(View.GONE);
        mBinding.tvCard.setText("未绑定");
        mBinding.tvNumber.setText("去绑定");
    }


    /**
     * Fetches the withdrawal channels with an empty parameter map and replaces the adapter rows in
     * place; the previous selectItemBean is not reset.
     */
    public void gePayTypeList() {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        Call<BaseResponseListModel<OrderPayTypeBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getWithdrawPayTypeList(StringUtils.getJsonToString(requestParams));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<OrderPayTypeBean>(this) {
            @Override
            protected void onSuccess(List<OrderPayTypeBean> data, String SucMsg) {
                if (data == null) return;

                payTypeList.clear();
                payTypeList.addAll(data);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Shows the available amount and the amount already being withdrawn, with 0 when the latter is
     * null, and stores the available amount for check().
     */
    private void getBalance(String currency) {
        //1，获取个人账户余额
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("currency", currency);
        Call<BaseResponseModel<UserAccountBean>> call = RetrofitUtils.createApi(UserApiServer.class).accountDetailByUser(StringUtils.getJsonToString(requestParams));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserAccountBean>(this) {
            @Override
            protected void onSuccess(UserAccountBean data, String SucMsg) {
                accountNumber = data.getAvailableAmount();
                mBinding.tvBalance.setText(data.getAvailableAmount());
                if (data.getWithdrawalAmount() != null) {
                    mBinding.tvWithdrawAmount.setText("提现中的金额：" + data.getWithdrawalAmount() + "元");
                } else {
                    mBinding.tvWithdrawAmount.setText("提现中的金额：0元");
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Stores the rule and sets the fee labels: free flag "0" shows the fee line, any other value
     * shows the free label. Fee type "0" is a fixed amount in yuan; type "1" is a rate shown as a
     * percentage cut to two decimals, so 0.0055 becomes 0.55%. Any other type leaves the fee text
     * unchanged.
     */
    private void withdrawRule(String currency) {
        Map<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        map.put("type", "withdraw");
        Call<BaseResponseModel<WithdrawRuleBean>> call =
                RetrofitUtils.createApi(UserApiServer.class).withdrawRule(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<WithdrawRuleBean>(this) {
            @Override
            protected void onSuccess(WithdrawRuleBean data, String SucMsg) {
                withdrawRuleBean = data;
                if ("0".equals(data.getFreeFeeFlag())) {
                    mBinding.tvFee.setVisibility(View.VISIBLE);
                    mBinding.tvFree.setVisibility(View.GONE);
                } else {
                    mBinding.tvFee.setVisibility(View.GONE);
                    mBinding.tvFree.setVisibility(View.VISIBLE);
                }

                if ("0".equals(data.getWithdrawFeeType())) {
                    mBinding.tvFee.setText("手续费：¥" + data.getWithdrawFee() + "元");
                } else if ("1".equals(data.getWithdrawFeeType())) {
                    BigDecimal rel = new BigDecimal(withdrawRuleBean.getWithdrawFee()).multiply(new BigDecimal("100")).setScale(2, RoundingMode.DOWN);
                    mBinding.tvFee.setText("手续费：" + rel.toPlainString() + "%");
                }

                mBinding.tvWithdrawRule.setText(data.getWithdrawRule());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Checks in this order and stops at the first failure with a toast: an account is chosen, the
     * amount is a positive number, it does not exceed the stored balance, and a trade password is
     * entered.
     */
    private boolean check() {
        if (mBean == null) {
            ToastUtil.show(this, "请选择收款账户");
            return false;
        }

        // Empty and lone-point input are ruled out before parsing, because Double.valueOf throws
        // on both.
        if (".".equals(mBinding.edtAmount.getText().toString()) || TextUtils.isEmpty(mBinding.edtAmount.getText().toString()) || Double.valueOf(mBinding.edtAmount.getText().toString()) <= 0) {
            ToastUtil.show(this, "请填写提现金额");
            return false;
        }

        //不能超过可提现余额
        if (accountNumber != null && new BigDecimal(accountNumber).compareTo(new BigDecimal(mBinding.edtAmount.getText().toString().trim())) == -1) {
            ToastUtil.show(this, "可提现余额不足~");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.edtPwd.getText().toString())) {
            ToastUtil.show(this, "请输入支付密码");
            return false;
        }

        return true;
    }

    /**
     * Sends the amount text as typed, the chosen account id and the password; billFlag and
     * applyNote are fixed values.
     */
    private void withdraw(String currency) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("currency", currency);
        requestParams.put("amount", mBinding.edtAmount.getText().toString());
        requestParams.put("bankcardId", mBean.getId());//银行卡id
        requestParams.put("tradePwd", mBinding.edtPwd.getText().toString());
        requestParams.put("billFlag", "0");
        requestParams.put("applyNote", "C端提现");
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).withdraw(StringUtils.getJsonToString(requestParams));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                // Builds the result from the chosen account and the amount still in the field,
                // opens the result screen as a non-agent withdrawal and closes this screen.
                WithdrawResultBean resultBean = new WithdrawResultBean();
                resultBean.setSuc(true);
                resultBean.setBankLogo(mBean.getChannelBank().getLogo());
                resultBean.setBank(mBean.getBankName());
                resultBean.setNumber(mBean.getBankcardNumber());
                resultBean.setAmount(mBinding.edtAmount.getText().toString());
                WithdrawResultActivity.open(WithdrawActivity.this, resultBean, false);
                finish();
            }

             // A failed request shows the server's message in a tip dialog, and the screen stays
             // open for another try.
             @Override
            protected void onReqFailure(String errCode, String errorMsg) {
                 UITipDialog.showInfo(WithdrawActivity.this, errorMsg);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * A "user_bank_card_select" event's account is kept only if its type matches the selected
     * channel: "1" for WECHAT, "0" for ALIPAY, "40" for BANK, the same codes getBankCard sends. A
     * mismatch clears the account, shows the unbound state and asks for the right kind.
     * selectItemBean must be set, and a "user_bank_card_add" event does nothing.
     */
    @Subscribe
    public void event(EventBean eventBean) {
        if ("user_bank_card_select".equals(eventBean.getTag())) {
            mBean = (UserBankCardBean) eventBean.getValue();
            switch (selectItemBean.getBankCode()) {
                case "WECHAT":
                    if ("1".equals(mBean.getType())) {
                        setBankCard();
                    } else {
                        mBean = null;
                        setBankCardNormal();
                        ToastUtil.show(this, "请选择微信账号");
                    }

                    break;
                case "ALIPAY":
                    if ("0".equals(mBean.getType())) {
                        setBankCard();
                    } else {
                        mBean = null;
                        setBankCardNormal();
                        ToastUtil.show(this, "请选择支付宝账号");
                    }
                    break;
                case "BANK":
                    if ("40".equals(mBean.getType())) {
                        setBankCard();
                    } else {
                        mBean = null;
                        setBankCardNormal();
                        ToastUtil.show(this, "请选择银行卡账号");
                    }
                    break;
            }

        } else if ("user_bank_card_add".equals(eventBean.getTag())) {

        }
    }
}
