/*
 * Top-up screen: the user picks or types an amount and chooses Alipay or WeChat, the server
 * creates a charge order, and that order goes to the matching payment helper. afterCreate runs the
 * setup in a fixed order: init creates payTypeList and the amount filter, the preset-amount grid
 * and pay-type list are built, then the current CNY balance is fetched. The confirm button runs
 * check, which stores the chosen channel in channelType. submit sends that channel and reads
 * channelType again when the order comes back. Payment outcomes arrive through the Alipay callback
 * or as EventBean tags for WeChat; both open ChargeResultActivity, and this screen closes only on
 * success.
 */
package com.alnoren.merchant.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActChargeBinding;
import com.alnoren.merchant.module.user.account.adapter.ChargeLimitAdapter;
import com.alnoren.merchant.module.user.account.adapter.OrderPayTypeAdapter;
import com.alnoren.merchant.module.user.account.bean.ChargeLimitBean;
import com.alnoren.merchant.module.user.account.bean.OrderPayTypeBean;
import com.alnoren.merchant.module.user.account.bean.UserAccountChargeBean;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserAccountBean;
import com.alnoren.merchant.util.AlipayUtil;
import com.alnoren.merchant.util.NumRangeInputFilter;
import com.alnoren.merchant.util.WxUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 充值
 */
public class ChargeActivity extends AbsBaseLoadActivity {

    private ActChargeBinding mBinding;
    /**
     * Holds the same bean objects the pay-type adapter shows, so selection flags set by the
     * adapter's click handler are what check() later scans.
     */
    private List<OrderPayTypeBean> payTypeList;
    /**
     * Null until check() runs, then null or the selected bean's payment code ("alipay" or
     * "wechat"); the response handler in submit reads it.
     */
    private String channelType;

    public static void open(Context pContext) {
        // With a null context nothing is started and the call is silently ignored.
        if (pContext == null) {
            return;
        }
        Intent mIntent = new Intent(pContext, ChargeActivity.class);
        pContext.startActivity(mIntent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_charge, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle pSavedInstanceState) {
        setActTitle("充值");
        // init must run before initAdapter, because initAdapter appends to the payTypeList that
        // init creates.
        init();
        initListener();
        initLimit();
        initAdapter();
        getBalance();
    }

    private void init() {
        payTypeList = new ArrayList<>();
        // EditText input filters also apply to text set through setText, so preset amounts written
        // from the grid pass through this filter too.
        mBinding.edtAmount.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(pView -> {
            if (check()) {
                submit();
            }
        });
    }

    private void initLimit() {
        List<ChargeLimitBean> mList = new ArrayList<>();
        List<String> mLimitStringList = new ArrayList<>();
        mLimitStringList.add("30");
        mLimitStringList.add("50");
        mLimitStringList.add("100");
        mLimitStringList.add("300");
        mLimitStringList.add("500");
        mLimitStringList.add("1000");
        // Builds one bean per preset string; the values stay strings and are copied unchanged into
        // the amount field when tapped.
        for (int i = 0; i < mLimitStringList.size(); i++) {
            ChargeLimitBean mChargeLimitBean = new ChargeLimitBean();
            mChargeLimitBean.setValue(mLimitStringList.get(i));
            mList.add(mChargeLimitBean);
        }
        ChargeLimitAdapter mAdapter = new ChargeLimitAdapter(mList);
        mAdapter.setOnItemChildClickListener((pAdapter, pView, pI) -> {
            ChargeLimitBean item = mAdapter.getItem(pI);
            if (item == null) {
                return;
            }
            // Single selection is kept by clearing every flag first and then marking the tapped
            // item; tapping "300" after "50" leaves only "300" highlighted.
            for (ChargeLimitBean menuBean : mAdapter.getData()) {
                menuBean.setSelect(false);
            }
            item.setSelect(true);
            mAdapter.notifyDataSetChanged();

            mBinding.edtAmount.setText(item.getValue());
            // Moves the cursor to the end of the inserted value, for example position 4 for
            // "1000", so the user can keep editing from there.
            mBinding.edtAmount.setSelection(item.getValue().length());
        });
        mBinding.rvLimit.setAdapter(mAdapter);
        // Three columns with six presets gives two rows.
        mBinding.rvLimit.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void initAdapter() {
        OrderPayTypeBean mAli = new OrderPayTypeBean();
        mAli.setIcon(R.mipmap.wears_pay_ali);
        mAli.setName("支付宝支付");
        mAli.setPayment("alipay");
        // Alipay starts selected, so the form passes check() without the user touching the list.
        mAli.setSelect(true);
        payTypeList.add(mAli);

        OrderPayTypeBean mWX = new OrderPayTypeBean();
        mWX.setIcon(R.mipmap.wears_pay_wechat);
        mWX.setName("微信支付");
        mWX.setPayment("wechat");
        payTypeList.add(mWX);

        OrderPayTypeAdapter mAdapter = new OrderPayTypeAdapter(payTypeList, true);
        mAdapter.setOnItemClickListener((pAdapter, pView, pI) -> {
            OrderPayTypeBean item = mAdapter.getItem(pI);
            // The old flag is read before all flags are cleared, so tapping the already selected
            // entry deselects it and leaves none selected; check() then shows "请选择支付方式".
            boolean itemIsSelect = item.getSelect();
            for (OrderPayTypeBean menuBean : mAdapter.getData()) {
                menuBean.setSelect(false);
            }
            item.setSelect(!itemIsSelect);
            mAdapter.notifyDataSetChanged();
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(getLinearLayoutManager(true));
    }

    private boolean check() {
        channelType = null;
        // The click handler leaves at most one entry selected; if several were flagged, the last
        // one in the list would win.
        for (OrderPayTypeBean orderPayTypeBean : payTypeList) {
            if (orderPayTypeBean.getSelect()) {
                channelType = orderPayTypeBean.getPayment();
            }
        }
        // Only emptiness is checked here; the amount's format is left to the input filter and the
        // server.
        if (TextUtils.isEmpty(mBinding.edtAmount.getText())) {
            ToastUtil.show(this, "请输入充值金额");
            return false;
        }

        if (TextUtils.isEmpty(channelType)) {
            ToastUtil.show(this, "请选择支付方式");
            return false;
        }
        return true;
    }

    private void submit() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        // The amount goes out exactly as typed, as a string, inside the JSON body built from this
        // map.
        mHashMap.put("amount", mBinding.edtAmount.getText().toString());
        mHashMap.put("channelType", channelType);
        mHashMap.put("wxAppId", AppConfig.WX_APP_ID);
        Call<BaseResponseModel<UserAccountChargeBean>> api = RetrofitUtils.createApi(UserApiServer.class).charge(StringUtils.getJsonToString(mHashMap));

        // The dialog is closed in onFinish whatever the outcome of the call.
        showLoadingDialog();
        api.enqueue(new BaseResponseModelCallBack<UserAccountChargeBean>(this) {

            @Override
            protected void onSuccess(UserAccountChargeBean pData, String pSucMessage) {
                // With no order data no payment is started, and onFinish still closes the dialog.
                if (pData == null) {
                    return;
                }

                // This branches on the channelType stored by the check() that preceded this
                // submit, not on the list's current selection.
                if (channelType.equals("alipay")) {
                    aliPay(pData.getSignOrder());
                } else if (channelType.equals("wechat")) {
                    WxUtil.pay(ChargeActivity.this, pData.getAppId(), pData.getMerchantId(), pData.getPrepayId(), pData.getWechatPackage(), pData.getNonceStr(), pData.getTimeStamp(), pData.getPaySign());
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void aliPay(String pSplitOrderSn) {
        AlipayUtil.aliPay(ChargeActivity.this, pSplitOrderSn, new AlipayUtil.AlipayResultInterface() {
            @Override
            public void onSuccess() {
                // Status "1" marks success; finishing here means going back from the result screen
                // does not return to the charge form.
                ChargeResultActivity.open(ChargeActivity.this, "1", "本次交易成功");
                finish();
            }

            @Override
            public void onFailure(String pResultStatus, String pMemo) {
                // On failure this screen stays open, so the user can retry; the SDK's memo text is
                // shown on the result screen.
                ChargeResultActivity.open(ChargeActivity.this, "0", pMemo);
            }
        });
    }

    private void getBalance() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        // The balance shown on this screen is always the CNY account.
        mHashMap.put("currency", "CNY");
        Call<BaseResponseModel<UserAccountBean>> api = RetrofitUtils.createApi(UserApiServer.class).accountDetailByUser(StringUtils.getJsonToString(mHashMap));

        showLoadingDialog();
        api.enqueue(new BaseResponseModelCallBack<UserAccountBean>(this) {

            @Override
            protected void onSuccess(UserAccountBean pData, String pSucMessage) {
                // Unlike UserAccountActivity, the unit "元" is appended directly to the amount
                // here.
                mBinding.tvBalance.setText(pData.getAvailableAmount() + "元");
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean pEvent) {
        // WeChat results arrive as EventBean tags; tags other than these two are ignored.
        if (pEvent.getTag().equals("wx_pay_suc")) {
            ChargeResultActivity.open(ChargeActivity.this, "1", "充值成功");
            finish();
        } else if (pEvent.getTag().equals("wx_pay_fail")) {
            ChargeResultActivity.open(ChargeActivity.this, "0", "稍后再试");
        }
    }
}
