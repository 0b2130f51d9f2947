/*
 * Handles account top-ups. The amount comes only from preset buttons, because the amount field is
 * disabled and filled by setSelect. Presets come from the "charge.amount" dictionary in a
 * three-column grid, and payment channels are loaded from the server with the first one
 * preselected. Confirm validates the amount and channel, posts them, and uses the response to
 * start Alipay with a signed order or WeChat Pay with the returned fields. The Alipay outcome
 * arrives through its callback and the WeChat outcome through an EventBus event. Both open
 * ChargeResultActivity, and only success finishes this screen.
 */
package com.alnoren.meta.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActChargeBinding;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.user.account.adapter.ChargeLimitAdapter;
import com.alnoren.meta.module.user.account.adapter.OrderPayTypeAdapter;
import com.alnoren.meta.module.user.account.bean.ChargeLimitBean;
import com.alnoren.meta.module.user.account.bean.OrderPayTypeBean;
import com.alnoren.meta.module.user.account.bean.UserAccountChargeBean;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserAccountBean;
import com.alnoren.meta.util.AlipayUtil;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.DataDictionaryHelper;
import com.alnoren.meta.util.NumRangeInputFilter;
import com.alnoren.meta.util.WxUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class ChargeActivity extends AbsBaseLoadActivity {

    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivity(intent);
    }

    private ActChargeBinding mBinding;
    private OrderPayTypeAdapter mAdapter;
    /**
     * Shared with mAdapter, so it is changed in place and the adapter is then notified.
     */
    private List<OrderPayTypeBean> payTypeList;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_charge, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("充值");
        // The order matters. init creates payTypeList before initAdapter hands it to the adapter,
        // and the binding must exist before initLimit writes the first preset into the amount
        // field.
        init();
        initListener();
        initLimit();
        initAdapter();
        getBalance();
        gePayTypeList();
    }

    private void init() {

        payTypeList = new ArrayList<>();
        // The amount field is disabled, so it can only be filled through setSelect from a preset
        // tap.
        mBinding.edtAmount.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        mBinding.edtAmount.setEnabled(false);
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                submit();
            }
        });
    }

    private void initLimit() {
        List<ChargeLimitBean> limitList = new ArrayList<>();
        // Each dictionary entry's key becomes the amount text put into the field.
        List<DataDictionary> dataList = DataDictionaryHelper.getListByParentKey("charge.amount");

        for (DataDictionary bean : dataList) {
            ChargeLimitBean limitBean = new ChargeLimitBean();
            limitBean.setKey(bean.getKey());
            limitBean.setValue(bean.getValue());
            limitList.add(limitBean);
        }

        // The first preset is preselected. An empty dictionary leaves the field blank, and check
        // then rejects the submit.
        if (!CollectionUtil.isEmpty(limitList)) {
            ChargeLimitBean limitBean = limitList.get(0);
            setSelect(limitBean);
        }
        ChargeLimitAdapter mLimitAdapter = new ChargeLimitAdapter(limitList);

        // Single selection: clears every preset, marks the tapped one, then redraws the grid.
        mLimitAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChargeLimitBean item = mLimitAdapter.getItem(position);
            if (item == null) return;

            for (ChargeLimitBean bean : mLimitAdapter.getData()) {
                bean.setSelect(false);
            }
            setSelect(item);
            mLimitAdapter.notifyDataSetChanged();
        });

        mBinding.rvLimit.setAdapter(mLimitAdapter);
        mBinding.rvLimit.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void setSelect(ChargeLimitBean item) {
        item.setSelect(true);
        mBinding.edtAmount.setText(item.getKey());
        // Moves the cursor to the end of the amount text.
        mBinding.edtAmount.setSelection(item.getKey().length());
    }

    private void initAdapter() {
        mAdapter = new OrderPayTypeAdapter(payTypeList, true);
        // Tapping the selected channel deselects it: select is true, all are cleared, then it is
        // set to !true = false. No channel is left, so check fails with the choose-payment toast.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderPayTypeBean item = mAdapter.getItem(position);
            boolean select = item.getSelect();
            for (OrderPayTypeBean bean : mAdapter.getData()) {
                bean.setSelect(false);
            }
            item.setSelect(!select);
            mAdapter.notifyDataSetChanged();
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(getLinearLayoutManager(true));
    }

    /**
     * Recomputed on each check and read later in submit's response callback.
     */
    private String channelType; //1支付宝2微信

    private boolean check() {
        channelType = null;
        // Keeps the bank code of the last selected channel. The click handler allows at most one
        // selection.
        for (OrderPayTypeBean bean : payTypeList) {
            if (bean.getSelect()) {
                channelType = bean.getBankCode();
            }
        }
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
        Map<String, Object> map = new HashMap<>();
        // The amount is sent as the text shown, which is the chosen preset's key.
        map.put("amount", mBinding.edtAmount.getText().toString());
        map.put("channelType", channelType);

        String json = StringUtils.getJsonToString(map);

        Call<BaseResponseModel<UserAccountChargeBean>> call = RetrofitUtils.createApi(UserApiServer.class).charge(json);

        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<UserAccountChargeBean>(this) {
            @Override
            protected void onSuccess(UserAccountChargeBean bean, String msg) {
                if (bean == null) return;
                // Starts the payment matching the channel code. Any code other than "1" or "2"
                // gets the response but starts nothing.
                if ("1".equals(channelType)) {
                    aliPay(bean.getSignOrder());
                } else if ("2".equals(channelType)) {
                    WxUtil.pay(ChargeActivity.this, bean.getAppId(), bean.getMerchantId(), bean.getPrepayId(), bean.getWechatPackage(),
                            bean.getNonceStr(), bean.getTimeStamp(), bean.getPaySign());
                }

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * On success, shows the result screen and finishes. On failure, shows the failure reason but
     * keeps this screen open so the user can try again.
     */
    private void aliPay(String signOrder) {
        AlipayUtil.aliPay(this, signOrder, new AlipayUtil.AlipayResultInterface() {
            @Override
            public void onSuccess() {
                ChargeResultActivity.open(ChargeActivity.this, "1", "本次交易成功");
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                ChargeResultActivity.open(ChargeActivity.this, "0", msg);
            }
        });
    }

    /**
     * Shows the available amount of the CNY account followed by "元".
     */
    private void getBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("currency", "CNY");

        String json = StringUtils.getJsonToString(map);

        Call<BaseResponseModel<UserAccountBean>> call = RetrofitUtils.createApi(UserApiServer.class).accountDetailByUser(json);

        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserAccountBean>(this) {
            @Override
            protected void onSuccess(UserAccountBean item, String msg) {
                mBinding.tvBalance.setText(item.getAvailableAmount() + "元");
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Channels for bizType "0" replace the list contents in place, and the first is preselected.
     * An empty response keeps the old list.
     */
    public void gePayTypeList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bizType", "0");
        Call<BaseResponseListModel<OrderPayTypeBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getOrderPayTypeList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<OrderPayTypeBean>(this) {
            @Override
            protected void onSuccess(List<OrderPayTypeBean> result, String msg) {
                if (CollectionUtil.isEmpty(result)) return;
                payTypeList.clear();
                payTypeList.addAll(result);
                payTypeList.get(0).setSelect(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Turns the WeChat Pay outcome tags into the same result screens as the Alipay callback. Only
     * success finishes this screen.
     */
    @Subscribe
    public void event(EventBean event) {
        if ("wx_pay_suc".equals(event.getTag())) {
            ChargeResultActivity.open(ChargeActivity.this, "1", "充值成功");
            finish();
        } else if ("wx_pay_fail".equals(event.getTag())) {
            ChargeResultActivity.open(ChargeActivity.this, "0", "稍后再试");
        }
    }

}
