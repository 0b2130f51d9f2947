/*
 * Lets the user withdraw CNY balance to a bound Alipay or WeChat account. onCreate builds the
 * two-item method list, wires the listeners and starts two requests: one for the available balance
 * and one for the withdrawal rule text. Tapping a method fetches the first bound account of the
 * matching type into mBean. An account picked elsewhere arrives through event(), which keeps it
 * only if its type matches the selected method. Confirm runs check() against mBean, the typed
 * amount, accountNumber and the password, then withdraw() posts the request and, on success, opens
 * WithdrawResultActivity and closes this screen.
 */
package com.alnoren.merchant.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActWithdarwBinding;
import com.alnoren.merchant.module.user.account.adapter.OrderPayTypeAdapter;
import com.alnoren.merchant.module.user.account.bean.OrderPayTypeBean;
import com.alnoren.merchant.module.user.account.bean.WithdrawResultBean;
import com.alnoren.merchant.module.user.account.bean.WithdrawRuleBean;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserAccountBean;
import com.alnoren.merchant.module.user.setting.UserBankCardActivity;
import com.alnoren.merchant.module.user.setting.UserTradePwdActivity;
import com.alnoren.merchant.module.user.setting.bean.UserBankCardBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class WithdrawActivity extends BaseActivity {

    private ActWithdarwBinding mBinding;
    private List<OrderPayTypeBean> payTypeList;
    /**
     * Last tapped method. It is set on every tap, including a tap that deselects. getBankCard()
     * and event() read its payment code to decide which account type applies.
     */
    private OrderPayTypeBean selectItemBean;
    /**
     * Available balance as the server returns it, kept as text so check() can compare it exactly
     * with BigDecimal. It stays null until the balance request succeeds.
     */
    private String accountNumber;
    /**
     * Receiving account for the withdrawal. Null means none is chosen, which check() rejects;
     * withdraw() reads its id.
     */
    private UserBankCardBean mBean;
    private WithdrawRuleBean withdrawRuleBean;

    public static void open(Context context) {
        if (context == null) return;
        Intent starter = new Intent(context, WithdrawActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_withdarw);
        init();
        initAdapter();
        initListener();

        getBalance("CNY");
        withdrawRule("CNY");
    }

    private void init(){
        payTypeList = new ArrayList<>();
        // getSerializableExtra returns null when the extra is absent, and open() adds no extras,
        // so a launch through open() starts with mBean null.
        mBean = (UserBankCardBean) getIntent().getSerializableExtra("dataSign");
    }


    private void initAdapter() {
        OrderPayTypeBean aliPay = new OrderPayTypeBean();
        aliPay.setIcon(R.mipmap.wears_pay_ali);
        aliPay.setName("支付宝");
        aliPay.setPayment("alipay");
        payTypeList.add(aliPay);

        OrderPayTypeBean wxPay = new OrderPayTypeBean();
        wxPay.setIcon(R.mipmap.wears_pay_wechat);
        wxPay.setName("微信");
        wxPay.setPayment("wechat");
        payTypeList.add(wxPay);

        OrderPayTypeAdapter adapter = new OrderPayTypeAdapter(payTypeList);
        // isSelect is read before every item is cleared. Tapping the selected method therefore
        // leaves nothing selected, while tapping another method selects only that one.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderPayTypeBean item = adapter.getItem(position);
            selectItemBean = item;
            boolean isSelect = item.getSelect();
            for (OrderPayTypeBean payTypeBean : adapter.getData()) {
                payTypeBean.setSelect(false);
            }
            item.setSelect(!isSelect);
            adapter.notifyDataSetChanged();
            // When a method is newly selected, the account row is shown and a matching account is
            // loaded. When it is deselected, the account is dropped so check() blocks confirm.
            if (isSelect == false) {
                mBinding.llTxzh.setVisibility(View.VISIBLE);
                getBankCard();
            } else {
                mBean = null;
                mBinding.llTxzh.setVisibility(View.GONE);
            }
        });
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

    }

    private void initListener(){
        mBinding.flBack.setOnClickListener(view -> finish());

        mBinding.tvRecord.setOnClickListener(view -> {
            WithdrawRecordActivity.open(this);
        });

        mBinding.llBankCard.setOnClickListener(view -> {
            UserBankCardActivity.open(this, true);
        });

        mBinding.tvForget.setOnClickListener(view -> {
            UserTradePwdActivity.open(this);
        });

        mBinding.btnConfirm.setOnClickListener(view -> {
            if (check()){
                withdraw("CNY");
            }
        });

        mBinding.edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 删除第一个小数点后多余的
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    // Cuts input to two decimals. Example: "12.345" has its dot at index 2, and 2
                    // + 3 = 5 is less than the length 6, so the text becomes "12.34". setText
                    // fires this watcher again, but 5 is not less than 5, so it does not loop.
                    if (posDot + 3 < s.length()) {
                        showToast("最大两位小数");
                        String website = temp.substring(0, posDot + 3);
                        mBinding.edtAmount.setText(website);
                        mBinding.edtAmount.setSelection(website.length());
                    }
                }
            }
        });
    }

    /**
     * Asks for one page holding a single account with status "1" of the type that matches the
     * selected method: "0" for alipay, "1" for wechat, "40" for bank. Any other payment code sends
     * no type.
     */
    private void getBankCard(){
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("status", "1");
        objectMap.put("pageNum", 1);
        objectMap.put("pageSize", 1);

        String flag = null;
        switch (selectItemBean.getPayment()){
            case "alipay":
                flag = "0";
                objectMap.put("type", flag);
                break;
            case "wechat":
                flag = "1";
                objectMap.put("type", flag);
                break;
            case "bank":
                flag = "40";
                objectMap.put("type", flag);
                break;
        }

        Call<BaseResponseModel<ResponseInListModel<UserBankCardBean>>> call = RetrofitUtils.createApi(UserApiServer.class)
                .userBankCardList(StringUtils.getJsonToString(objectMap));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserBankCardBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<UserBankCardBean> data, String SucMsg) {
                // Cleared first so an account of the previously selected method never survives. A
                // null body then leaves mBean null and the display unchanged.
                mBean = null;
                if (data == null) return;

                // Only the first returned account is used; an empty list shows the unbound state.
                if (data.getList().size() != 0){
                    UserBankCardBean bankCardBean = data.getList().get(0);
                    mBean = bankCardBean;
                    setBankCard();
                } else {
                    setBankCardNormal();
                }

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Needs mBean with a channel bank. It shows the bank name and only the last four digits, so
     * "123456789" shows "6789", while a number of four or fewer characters is shown whole.
     */
    private void setBankCard(){
        mBinding.ivCard.setVisibility(View.VISIBLE);
        ImgUtils.loadImg(this, mBean.getChannelBank().getLogo(), mBinding.ivCard);
        String bankNumber = mBean.getBankcardNumber();

        if (bankNumber.length() > 4){
            bankNumber = bankNumber.substring(bankNumber.length() - 4);
        }
        mBinding.tvCard.setText(mBean.getBankName());
        mBinding.tvNumber.setText("尾号"+bankNumber);
    }

    private void setBankCardNormal(){
        mBinding.ivCard.setVisibility(View.GONE);
        mBinding.tvCard.setText("未绑定");
        mBinding.tvNumber.setText("去绑定");
    }

    /**
     * Stores the available amount for check() and shows it, along with the amount already being
     * withdrawn, which falls back to 0 when the server sends none.
     */
    private void getBalance(String currency){
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("currency", currency);
        showLoadingDialog();
        RetrofitUtils.createApi(UserApiServer.class).accountDetailByUser(StringUtils.getJsonToString(objectMap))
                .enqueue(new BaseResponseModelCallBack<UserAccountBean>(this) {
                    @Override
                    protected void onSuccess(UserAccountBean userAccountBean, String SucMsg) {
                        accountNumber = userAccountBean.getAvailableAmount();
                        mBinding.tvBalance.setText(userAccountBean.getAvailableAmount());
                        if (userAccountBean.getWithdrawalAmount() != null){
                            mBinding.tvWithdrawAmount.setText("提现中的金额："+userAccountBean.getWithdrawalAmount()+"元");
                        }else {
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
     * Keeps the returned rule bean and shows its rule text on the form.
     */
    private void withdrawRule(String currency){
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("currency", currency);
        objectMap.put("type", "withdraw");
        Call<BaseResponseModel<WithdrawRuleBean>> call = RetrofitUtils.createApi(UserApiServer.class)
                .withdrawRule(StringUtils.getJsonToString(objectMap));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<WithdrawRuleBean>(this) {
            @Override
            protected void onSuccess(WithdrawRuleBean data, String SucMsg) {
                withdrawRuleBean = data;
                mBinding.tvWithdrawRule.setText(data.getWithdrawRule());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * Checks run in order and stop at the first failure with a toast. An account must be chosen,
     * and the amount must not be empty or a lone dot and must be above zero. The amount must not
     * exceed the loaded balance, and a password must be typed.
     */
    private boolean check(){
        if (mBean == null) {
            ToastUtil.show(this, "请选择收款账户");
            return false;
        }

        if (".".equals(mBinding.edtAmount.getText().toString()) || TextUtils.isEmpty(mBinding.edtAmount.getText().toString()) || Double.valueOf(mBinding.edtAmount.getText().toString())<= 0){
            ToastUtil.show(this, "请填写提现金额");
            return false;
        }
        // compareTo gives -1 only when the balance is below the amount. Balance "100.00" with
        // amount "100.5" fails, and an equal amount passes. While accountNumber is null this check
        // is skipped.
        if (accountNumber != null && new BigDecimal(accountNumber).compareTo(new BigDecimal(mBinding.edtAmount.getText().toString().trim())) == -1){
            ToastUtil.show(this, "可提现余额不足~");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtPwd.getText().toString())){
            ToastUtil.show(this, "请输入支付密码");
            return false;
        }
        return true;
    }


    /**
     * Runs only after check() has passed, since it reads mBean without a null test. billFlag and
     * applyNote are the same fixed values on every request.
     */
    private void withdraw(String currency){
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("currency", currency);
        objectMap.put("amount", mBinding.edtAmount.getText().toString());
        objectMap.put("bankcardId", mBean.getId());
        objectMap.put("tradePwd", mBinding.edtPwd.getText().toString());
        objectMap.put("billFlag", "0");
        objectMap.put("applyNote", "C端提现");

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class)
                .withdraw(StringUtils.getJsonToString(objectMap));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                // Builds the success summary from the chosen account and the typed amount, then
                // opens the result screen as a non-agent withdrawal. This screen is then finished,
                // so going back does not return to the form.
                WithdrawResultBean withdrawResultBean = new WithdrawResultBean();
                withdrawResultBean.setSuc(true);
                withdrawResultBean.setBankLogo(mBean.getChannelBank().getLogo());
                withdrawResultBean.setBank(mBean.getBankName());
                withdrawResultBean.setNumber(mBean.getBankcardNumber());
                withdrawResultBean.setAmount(mBinding.edtAmount.getText().toString());
                WithdrawResultActivity.open(WithdrawActivity.this, withdrawResultBean, false);
                finish();
            }

            @Override
            protected void onReqFailure(String errorCode, String message) {
                // A failed request shows the server's message in a dialog and keeps the form open
                // for another try.
                UITipDialog.showInfo(WithdrawActivity.this, message);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Handles a picked account. It is kept only when its type equals the code getBankCard() sends
     * for the selected method. Otherwise mBean is cleared, the unbound state is shown and a toast
     * asks for the right kind of account. Events with other tags are ignored.
     */
    @Subscribe
    public void event(EventBean event) {
        if (event.getTag().equals("user_bank_card_select")) {
            mBean = (UserBankCardBean) event.getValue();

            switch (selectItemBean.getPayment()){
                case "alipay":
                    if ("0".equals(mBean.getType())){
                        setBankCard();
                    }else {
                        mBean = null;
                        setBankCardNormal();
                        ToastUtil.show(this, "请选择支付宝账号");
                    }

                    break;
                case "wechat":
                    if ("1".equals(mBean.getType())){
                        setBankCard();
                    }else {
                        mBean = null;
                        setBankCardNormal();
                        ToastUtil.show(this, "请选择微信账号");
                    }

                    break;
                case "bank":
                    if ("40".equals(mBean.getType())){
                        setBankCard();
                    }else {
                        mBean = null;
                        setBankCardNormal();
                        ToastUtil.show(this, "请选择银行卡账号");
                    }

                    break;
            }
        }
    }

}
