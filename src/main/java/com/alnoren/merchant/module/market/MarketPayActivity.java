/*
 * Collects payment for several kinds of order and routes the result. The open type, amount and
 * JSON params arrive as intent extras or as a sticky MarketPayInfoBean event. On start the CNY
 * balance is fetched and compared with the amount, which decides whether balance alone can pay and
 * how the button reads. Confirm validates the chosen method (asking for a trade password when
 * balance alone pays), then payOrder merges params with the pay fields and calls the endpoint for
 * the open type. The reply either finishes at once or launches Alipay or WeChat, whose outcome
 * leads to MarketPayResultActivity polling or to cancelling the order.
 */
package com.alnoren.merchant.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActMarketMomentPayBinding;
import com.alnoren.merchant.module.home.api.HomeApiServer;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketOrderPayBean;
import com.alnoren.merchant.module.market.bean.MarketPayInfoBean;
import com.alnoren.merchant.module.user.account.adapter.OrderPayTypeAdapter;
import com.alnoren.merchant.module.user.account.bean.OrderPayTypeBean;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserAccountBean;
import com.alnoren.merchant.util.AlipayUtil;
import com.alnoren.merchant.util.TradePwdHelper;
import com.alnoren.merchant.util.TradePwdPresenter;
import com.alnoren.merchant.util.WxUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MarketPayActivity extends AbsBaseLoadActivity {

    /**
     * Each open type selects the endpoint in payOrder, the bizType in getBizType and the follow-up
     * event in event().
     */
    public static final String OPEN_TYPE_MOMENT = "moment";//藏品购买
    public static final String OPEN_TYPE_AUCTION_BOND = "auction_bond";//保证金支付
    public static final String OPEN_TYPE_AUCTION = "auction";//藏品竞拍支付
    public static final String OPEN_TYPE_CREATE = "create";//合成支付
    public static final String OPEN_TYPE_EXPORT = "export";//提取
    public static final String OPEN_TYPE_PERIOD = "period";
    public static final String OPEN_TYPE_SEND = "avatar_send";//赠送

    public static final String OPEN_TYPE_AVATAR = "avatar";
    public static final String OPEN_TYPE_PACKAGE = "package";//礼包
    /**
     * The amount must be a plain decimal string because getBalance parses it with BigDecimal;
     * params is a JSON object string, or empty for none.
     */
    private String openType;
    private String params;
    private String amount;

    /**
     * A null context does nothing; the three extra keys are the ones getExtra reads back.
     */
    public static void open(Context mContext, String openType, String amount, String params) {
        if (mContext == null) {
            return;
        }
        Intent mIntent = new Intent(mContext, MarketPayActivity.class);
        mIntent.putExtra("dataSign", openType);
        mIntent.putExtra("dataSign2", amount);
        mIntent.putExtra("dataSign3", params);
        mContext.startActivity(mIntent);
    }

    private ActMarketMomentPayBinding mBinding;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_moment_pay, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // getExtra must run before init, which shows the amount. getBalance runs last because its
        // callback calls setView, which needs the adapter built by initAdapter.
        setActTitle("支付订单");
        getExtra();
        init();
        initListener();
        initAdapter();
        getBalance();
    }

    private void getExtra() {
        // The intent is read only when all three fields are still empty, so values already set by
        // the sticky MarketPayInfoBean take precedence over the extras.
        if (TextUtils.isEmpty(openType) && TextUtils.isEmpty(amount) && TextUtils.isEmpty(params)) {
            openType = getIntent().getStringExtra("dataSign");
            amount = getIntent().getStringExtra("dataSign2");
            params = getIntent().getStringExtra("dataSign3");
        }
    }

    /**
     * Starts true, so the balance is applied by default; it is sent as isBalanceDiscount and
     * toggled by the balance row.
     */
    private boolean isBalance = true;//余额全抵

    private List<OrderPayTypeBean> payTypeList;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketPayInfoBean bean) {
        openType = bean.getPayType();
        amount = bean.getAmount();
        params = bean.getParams();
    }

    private void init() {
        payTypeList = new ArrayList<>();
        mBinding.tvAmount.setText(amount);
    }

    private void initListener() {
        mBinding.llBalance.setOnClickListener(v -> {
            // The tap flips balance use, swaps the check icon and recomputes the button label and
            // selection through setView.
            isBalance = !isBalance;
            mBinding.ivBalance.setBackgroundResource(isBalance ? R.mipmap.wears_shop_cart_check : R.mipmap.wears_shop_cart_check_un);
            setView();
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                // The trade password is required only when the balance is used and covers the
                // whole amount; every other path calls payOrder(null), so "pwd" is sent as null.
                if (isCanAllBalance && isBalance) {
                    TradePwdPresenter presenter = new TradePwdPresenter(this);
                    // The password dialog opens through TradePwdPresenter.check, and the entered
                    // password is passed to payOrder.
                    presenter.check(() -> new TradePwdHelper(this).showPwdDialog(pwd -> payOrder(pwd)));
                } else {
                    payOrder(null);
                }
            }
        });
    }

    private OrderPayTypeAdapter mPayTypeAdapter;

    private void initAdapter() {
        // Two fixed methods are offered, with payment codes "1" and "2". These codes are sent as
        // payType and compared in the payOrder reply to choose Alipay or WeChat.
        OrderPayTypeBean bean = new OrderPayTypeBean();
        bean.setIcon(R.mipmap.wears_pay_ali);
        bean.setName("支付宝支付");
        bean.setPayment("1");
        payTypeList.add(bean);
        bean = new OrderPayTypeBean();
        bean.setIcon(R.mipmap.wears_pay_wechat);
        bean.setName("微信支付");
        bean.setPayment("2");
        payTypeList.add(bean);
        mPayTypeAdapter = new OrderPayTypeAdapter(payTypeList);
        mPayTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderPayTypeBean mItem = mPayTypeAdapter.getItem(position);
            boolean isS = mItem.getSelect();
            // This makes the list single-select: all items are cleared, then the tapped item is
            // set to the opposite of its old state, so tapping the selected item leaves none
            // selected.
            for (OrderPayTypeBean orderPayTypeBean : mPayTypeAdapter.getData()) {
                orderPayTypeBean.setSelect(false);
            }
            mItem.setSelect(!isS);
            mPayTypeAdapter.notifyDataSetChanged();
            // When the balance covers everything, picking an external method turns the balance off
            // so the two are not combined. Only the icon is updated here; the button label is not
            // refreshed.
            if (isCanAllBalance) {
                isBalance = false;
                mBinding.ivBalance.setBackgroundResource(isBalance ? R.mipmap.wears_shop_cart_check : R.mipmap.wears_shop_cart_check_un);
            }
        });
        mBinding.rv.setAdapter(mPayTypeAdapter);
        mBinding.rv.setLayoutManager(getLinearLayoutManager(true));
    }

    /**
     * Three label cases. With amount "100" and balance 30, payAmount is 70 and the label is "支付
     * ¥70". With balance 150, payAmount is -50, balance covers all, the label is "支付" and any
     * method selection is cleared. With the balance off, the label shows the full amount string.
     */
    private void setView() {
        if (isBalance) {
            if (isCanAllBalance) {
                mBinding.btnConfirm.setText("支付");
                mBinding.llPayType.setVisibility(View.VISIBLE);
                for (OrderPayTypeBean orderPayTypeBean : payTypeList) {
                    orderPayTypeBean.setSelect(false);
                }
                mPayTypeAdapter.notifyDataSetChanged();
            } else {
                mBinding.btnConfirm.setText("支付 ¥" + payAmount.toPlainString());
                mBinding.llPayType.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.btnConfirm.setText("支付 ¥" + amount);
            mBinding.llPayType.setVisibility(View.VISIBLE);
        }
    }

    private UserAccountBean mAccountBean;
    /**
     * payAmount is amount minus available balance and can be negative. Both it and isCanAllBalance
     * are set only when getBalance succeeds; until then they are null and false.
     */
    private BigDecimal payAmount;
    private boolean isCanAllBalance = false;

    /**
     * Fetches the CNY account, shows the available balance, and decides whether the balance alone
     * can pay.
     */
    private void getBalance() {
        Map<String, String> map = new HashMap<>();
        map.put("currency", "CNY");
        Call<BaseResponseModel<UserAccountBean>> mCall = RetrofitUtils.createApi(UserApiServer.class).
                accountDetailByUser(StringUtils.getJsonToString(map));
        showLoadingDialog();
        mCall.enqueue(new BaseResponseModelCallBack<UserAccountBean>(this) {
            @Override
            protected void onSuccess(UserAccountBean data, String msg) {
                mAccountBean = data;
                mBinding.tvBalance.setText("¥" + data.getAvailableAmount());

                // A null or non-numeric amount makes this BigDecimal constructor throw.
                BigDecimal amount = new BigDecimal(MarketPayActivity.this.amount);
                BigDecimal balance = new BigDecimal(mAccountBean.getAvailableAmount());
                payAmount = amount.subtract(balance);
                //判断是否大于0
                if (payAmount.compareTo(BigDecimal.ZERO) > 0) {
                    isCanAllBalance = false;
                } else {
                    isCanAllBalance = true;
                }
                setView();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private boolean check() {
        // payment is reset on every check and then set from the selected item, of which the list
        // listener allows at most one.
        payment = null;
        for (OrderPayTypeBean orderPayTypeBean : payTypeList) {
            if (orderPayTypeBean.getSelect()) {
                payment = orderPayTypeBean.getPayment();
            }
        }
        // The rules are: balance on and covering, no method needed; balance on but short, a method
        // is required for the rest; balance off, a method is always required.
        if (isBalance) {
            if (!isCanAllBalance && TextUtils.isEmpty(payment)) {
                ToastUtil.show(this, "余额不足,请选择其他支付方式");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(payment)) {
                ToastUtil.show(this, "请选择其他支付方式");
                return false;
            }
        }
        return true;
    }

    private String payment;
    private MarketOrderPayBean bean;

    private void payOrder(String tradePwd) {
        // The params JSON is copied into a fresh map, and the pay fields are put afterwards, so
        // they overwrite any same-named keys from params.
        Map<String, Object> map = TextUtils.isEmpty(params) ? new HashMap<>() : new HashMap<>(JSONObject.parseObject(params));
        // When the balance covers everything, payType is "0" for balance or the chosen method
        // code. Otherwise the chosen method is sent, and any partial balance use goes through
        // isBalanceDiscount.
        if (isCanAllBalance) {
            map.put("payType", isBalance ? "0" : payment);//支付宝支付/微信支付
        } else {
            map.put("payType", payment);//支付宝支付/微信支付
        }
        map.put("pwd", tradePwd);//交易密码
        map.put("wxAppId", AppConfig.WX_APP_ID);//微信appid
        map.put("isBalanceDiscount", isBalance ? "1" : "0");//是否全抵 0：否 1：是
        showLoadingDialog();
        Call<BaseResponseModel<MarketOrderPayBean>> mCall = null;
        // An open type with no case here leaves mCall null and the method returns without sending
        // anything.
        switch (openType) {
            case OPEN_TYPE_MOMENT:
                mCall = RetrofitUtils.createApi(MarketApiServer.class).doMomentBuy(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_AUCTION:
                mCall = RetrofitUtils.createApi(MarketApiServer.class).doMarketAuctionBuy(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_AUCTION_BOND:
                mCall = RetrofitUtils.createApi(MarketApiServer.class).doMarketAuctionBondPay(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_PACKAGE:
                mCall = RetrofitUtils.createApi(MarketApiServer.class).doMarketMomentPackageBuy(StringUtils.getJsonToString(map));
                break;

            case OPEN_TYPE_CREATE:
                mCall = RetrofitUtils.createApi(LibraryApiServer.class).doMomentCreate(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_EXPORT:
                mCall = RetrofitUtils.createApi(LibraryApiServer.class).doMomentExport(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_AVATAR:
                mCall = RetrofitUtils.createApi(UserApiServer.class).doAvatarCreate(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_SEND:
                mCall = RetrofitUtils.createApi(LibraryApiServer.class).avatarSend(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_PERIOD:
                mCall = RetrofitUtils.createApi(HomeApiServer.class).doPeriodBuy(StringUtils.getJsonToString(map));
                break;
        }
        if (mCall == null) {
            return;
        }
        // The reply object is kept in bean because its order id is later used by the cancel call,
        // the result screen and the package-open screen.
        mCall.enqueue(new BaseResponseModelCallBack<MarketOrderPayBean>(this) {
            @Override
            protected void onSuccess(MarketOrderPayBean data, String msg) {
                if (data == null) {
                    return;
                }
                bean = data;
                // An empty flag or "1" means the order is already settled with nothing left to pay
                // externally. pay_suc_finish is posted, the same tag the result screen posts on
                // success.
                if (TextUtils.isEmpty(data.getBuySuccessFlag()) || data.getBuySuccessFlag().equals("1")) {
                    EventBus.getDefault().post(new EventBean().setTag("pay_suc_finish"));
                    ToastUtil.show(MarketPayActivity.this, "支付成功");
                    finish();
                } else {
                    // Any other flag means an external payment is due, and the method code chosen
                    // in check decides which SDK call is made from the reply.
                    if (payment.equals("1")) {
                        aliPay(data.getAlipayPayOrderRes().getSignOrder());
                    } else if (payment.equals("2")) {
                        WxUtil.pay(MarketPayActivity.this,
                                data.getWechatAppPayInfo().getAppId(),
                                data.getWechatAppPayInfo().getMerchantId(),
                                data.getWechatAppPayInfo().getPrepayId(),
                                data.getWechatAppPayInfo().getWechatPackage(),
                                data.getWechatAppPayInfo().getNonceStr(),
                                data.getWechatAppPayInfo().getTimeStamp(),
                                data.getWechatAppPayInfo().getPaySign());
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
     * Alipay success goes to the polling result screen with payment code "1"; failure cancels the
     * pending order and shows a toast.
     */
    private void aliPay(String signOrder) {
        AlipayUtil.aliPay(this, signOrder, new AlipayUtil.AlipayResultInterface() {
            @Override
            public void onSuccess() {
                orderPaySucFinish("1");
            }

            @Override
            public void onFailure(String code, String msg) {
                doCancelPayOrder();
                ToastUtil.show(MarketPayActivity.this, "支付失败");
            }
        });
    }

    /**
     * 撤销订单
     */
    private void doCancelPayOrder() {
        // The cancel call uses the same bizType mapping and the order id from the last payOrder
        // reply; its response is ignored apart from closing the loading dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("bizType", getBizType());
        map.put("payOrderCode", bean.getOrderId());
        RetrofitUtils.createApi(MarketApiServer.class).doCancelPayOrder(
                StringUtils.getJsonToString(map)
        ).enqueue(new BaseResponseModelCallBack<String>(this) {
            @Override
            protected void onSuccess(String data, String msg) {
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean bean) {
        if (bean.getTag().equals("wx_pay_suc")) {
            orderPaySucFinish("2");
        } else if (bean.getTag().equals("wx_pay_fail")) {
            //取消
            doCancelPayOrder();
            ToastUtil.show(this, "支付失败,请稍后再试");
        } else if (bean.getTag().equals("pay_suc_finish")) {
            if (OPEN_TYPE_MOMENT.equals(openType)) {
                EventBus.getDefault().post(new EventBean().setTag("market_moment_pay_suc"));
            } else if (OPEN_TYPE_AUCTION.equals(openType)) {
                EventBus.getDefault().post(new EventBean().setTag("auction_pay_suc"));
            } else if (OPEN_TYPE_AUCTION_BOND.equals(openType)) {
                EventBus.getDefault().post(new EventBean().setTag("auction_bond_pay_suc"));//保证金
            } else if (OPEN_TYPE_PACKAGE.equals(openType)) {
                MarketPackageOpenActivity.open(this, this.bean.getOrderId());//提示打开
            } else if (OPEN_TYPE_CREATE.equals(openType) || OPEN_TYPE_EXPORT.equals(openType) || OPEN_TYPE_SEND.equals(openType)) {
                //无需额外通知
            } else if (OPEN_TYPE_AVATAR.equals(openType)) {
                EventBus.getDefault().post(new EventBean().setTag("avatar_pay_suc"));
            } else if (OPEN_TYPE_PERIOD.equals(openType)) {
                EventBus.getDefault().post(new EventBean().setTag("period_pay_suc"));

            }
            finish();
        }
    }

    /**
     * 支付完成 轮询结果
     *
     * @param payType
     */
    private void orderPaySucFinish(String payType) {
        // Hands the order id, bizType, method code and displayed amount to
        // MarketPayResultActivity, which polls the server for the final status.
        MarketPayResultActivity.open(this, bean.getOrderId(), getBizType(), payType, amount);
    }

    private String getBizType() {
        // Types with no case here, such as create and avatar, keep "1"; for example "export" maps
        // to "6". The same value is used for cancelling and for polling.
        String bizType = "1";
        switch (openType) {
            case OPEN_TYPE_MOMENT:
                bizType = "2";
                break;
            case OPEN_TYPE_AUCTION_BOND:
                bizType = "3";//保证金
                break;
            case OPEN_TYPE_AUCTION:
                bizType = "4";//竞拍
                break;
            case OPEN_TYPE_PACKAGE:
                bizType = "5";
                break;
            case OPEN_TYPE_EXPORT:
                bizType = "6";
                break;
            case OPEN_TYPE_PERIOD:
                bizType = "8";
                break;
            case OPEN_TYPE_SEND:
                bizType = "9";
                break;
        }
        return bizType;
    }


}
