/*
 * Runs the checkout screen for several kinds of market orders. It reads the order kind, the amount
 * and a JSON parameter string from the launch intent, loads the pay types the server offers for
 * that business type, and fetches the CNY balance on every resume to decide whether the balance
 * alone covers the amount. Taps on the balance row, the combine switch and the pay type list
 * update the shared flags isBalance, isGroup and isCanAllBalance; check() validates them and
 * payOrder() turns them into payType and isBalanceDiscount fields before posting to the endpoint
 * for the order kind. A balance-only success is announced over EventBus, Alipay or WeChat payments
 * hand off to MarketPayResultActivity for polling, and a failed third-party payment cancels the
 * order.
 */
package com.alnoren.meta.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActMarketMomentPayBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home_n.HomeObjectBuyResultAct;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketOrderPayBean;
import com.alnoren.meta.module.user.account.ChargeActivity;
import com.alnoren.meta.module.user.account.adapter.OrderPayTypeAdapter;
import com.alnoren.meta.module.user.account.bean.OrderPayTypeBean;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserAccountBean;
import com.alnoren.meta.util.AlipayUtil;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.TradePwdHelper;
import com.alnoren.meta.util.TradePwdPresenter;
import com.alnoren.meta.util.WxUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketPayActivity extends AbsBaseLoadActivity {

    private ActMarketMomentPayBinding mBinding;

    /**
     * Order kinds passed to open(). payOrder picks the endpoint from these and getBizType picks
     * the numeric biz code; any other value makes payOrder return without sending a request.
     */
    public static final String OPEN_TYPE_MOMENT = "moment";
    public static final String OPEN_TYPE_AUCTION_BOND = "auction_bond";
    public static final String OPEN_TYPE_AUCTION = "auction";
    public static final String OPEN_TYPE_PACKAGE = "package";
    public static final String OPEN_TYPE_CREATE = "create";
    public static final String OPEN_TYPE_EXPORT = "export";
    public static final String OPEN_TYPE_AVATAR = "avatar";
    public static final String OPEN_TYPE_PERIOD_IP = "period_ip";
    public static final String OPEN_TYPE_PERIOD_CR = "period_cr";
    public static final String OPEN_TYPE_SEND = "avatar_send";
    /**
     * Starts true, so a fresh screen defaults to paying from the balance. It is cleared only when
     * a pay type is tapped while the balance covers the amount, and set again by tapping the
     * balance row.
     */
    private boolean isBalance = true;
    /**
     * Set by each getBalance response: true when the available balance is at least the amount
     * (payAmount <= 0). It stays false until the first response arrives.
     */
    private boolean isCanAllBalance = false;
    /**
     * Mirrors the combine switch. It only matters while the balance falls short, where it lets the
     * balance be used together with a pay type.
     */
    private boolean isGroup = false;
    private List<OrderPayTypeBean> payTypeList;
    private OrderPayTypeAdapter mPayTypeAdapter;
    private UserAccountBean mAccountBean;
    /**
     * Amount minus the available balance; a positive value is the shortfall. For example, amount
     * 100 with 30 available gives 70.
     */
    private BigDecimal payAmount;
    /**
     * Bank code of the selected pay type, recomputed on every check() call; payOrder's callback
     * treats "1" as Alipay and "2" as WeChat.
     */
    private String payment;
    private String amount;
    /**
     * JSON object string whose fields form the base of the request body in payOrder.
     */
    private String params;
    private String openType;
    /**
     * Last successful pay response. doCancelPayOrder and the success routes read its order id, so
     * they need it set by a payOrder response first.
     */
    private MarketOrderPayBean bean;

    /**
     * The extras keys must match those read back in getExtra. amount should be a plain decimal
     * string or empty (counted as 0), because getBalance parses it with BigDecimal.
     */
    public static void open(Context context, String openType, String amount, String params) {

        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketPayActivity.class);
        intent.putExtra("dataSign", openType);
        intent.putExtra("dataSign2", amount);
        intent.putExtra("dataSign3", params);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_moment_pay, null, false);

        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // getExtra must run before init, because init displays the amount. initAdapter must run
        // before gePayTypeList, because that callback notifies the adapter.
        setActTitle("支付订单");
        getExtra();
        init();
        initListener();
        initAdapter();
        gePayTypeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ChargeActivity, so a top-up re-evaluates
        // whether the balance now covers the amount.
        getBalance();
    }

    private void getExtra() {
        // The intent is read only while all three fields are still empty; once any of them holds a
        // value, later calls keep the current values.
        if (TextUtils.isEmpty(openType) && TextUtils.isEmpty(amount) && TextUtils.isEmpty(params)) {
            openType = getIntent().getStringExtra("dataSign");
            amount = getIntent().getStringExtra("dataSign2");
            params = getIntent().getStringExtra("dataSign3");
        }

    }

    private void init() {
        payTypeList = new ArrayList<>();

        mBinding.tvAmount.setText(amount);
        // The amount string is shown as given, so an empty amount leaves only the currency sign on
        // the button.
        mBinding.btnConfirm.setText("立即支付 ¥" + amount);

    }

    private void initListener() {

        // Re-selects the balance. When the balance covers the amount, setView also clears every
        // pay type selection.
        mBinding.llBalance.setOnClickListener(v -> {
            isBalance = true;
            setView();
        });
        // The switch only changes the residue text in setView, which shows it only while the
        // balance falls short.
        mBinding.sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isGroup = isChecked;
            setView();
        });
        mBinding.llCharge.setOnClickListener(v -> {
            ChargeActivity.open(MarketPayActivity.this);
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {

                // A trade password is asked for only when paying wholly from the balance.
                // TradePwdPresenter.check runs first, and the password from the dialog then goes
                // to payOrder. Every route that uses a pay type sends pwd as null.
                if (isCanAllBalance && isBalance) {
                    new TradePwdPresenter(MarketPayActivity.this).check(() -> {
                        new TradePwdHelper(MarketPayActivity.this).showPwdDialog(pwd -> payOrder(pwd));
                    });

                } else {
                    payOrder(null);
                }

            }
        });

    }

    private void initAdapter() {

        mPayTypeAdapter = new OrderPayTypeAdapter(payTypeList);
        // Single-select toggle: remember the tapped item's state, clear every item, then invert
        // the tapped one. Tapping an already selected item therefore leaves nothing selected.
        mPayTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderPayTypeBean obj = mPayTypeAdapter.getItem(position);

            boolean select = obj.getSelect();

            for (OrderPayTypeBean orderPayTypeBean : mPayTypeAdapter.getData()) {
                orderPayTypeBean.setSelect(false);
            }

            obj.setSelect(!select);
            mPayTypeAdapter.notifyDataSetChanged();
            // When the balance covers the amount, picking a pay type switches the balance off, so
            // the two are exclusive.
            if (isCanAllBalance) {

                isBalance = false;
                setView();
            }


        });
        mBinding.rv.setAdapter(mPayTypeAdapter);
        mBinding.rv.setLayoutManager(getLinearLayoutManager(true));

    }


    /**
     * Loads the pay types for the current biz type. The result replaces the contents of
     * payTypeList in place, because the adapter was built on that same list object.
     */
    public void gePayTypeList() {
        Map<String, String> map = new HashMap<>();
        map.put("bizType", getBizType());


        Call<BaseResponseListModel<OrderPayTypeBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getOrderPayTypeList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<OrderPayTypeBean>(this) {
            @Override
            protected void onSuccess(List<OrderPayTypeBean> listData, String msg) {

                // An empty list hides the whole pay type section.
                if (CollectionUtil.isEmpty(listData)) {
                    mBinding.llPayType.setVisibility(View.GONE);
                } else {
                    mBinding.llPayType.setVisibility(View.VISIBLE);
                }

                payTypeList.clear();
                payTypeList.addAll(listData);
                mPayTypeAdapter.notifyDataSetChanged();
                // The shortfall branch of getBalance shows llCharge or llGroup depending on
                // whether payTypeList is empty. If the balance arrived before this list, it is
                // fetched again so those rows reflect the loaded pay types.
                if (mAccountBean != null) {
                    getBalance();
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    private void getBalance() {
        Map<String, String> map = new HashMap<>();
        map.put("currency", "CNY");

        Call<BaseResponseModel<UserAccountBean>> call = RetrofitUtils.createApi(UserApiServer.class).accountDetailByUser(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserAccountBean>(this) {
            @Override
            protected void onSuccess(UserAccountBean data, String msg) {
                mAccountBean = data;
                // An avatar gift (avatar_send) comes with an empty amount: nothing beyond the
                // balance to pay.
                BigDecimal a = new BigDecimal(TextUtils.isEmpty(amount) ? "0" : amount);
                // getAvailableAmount must be a numeric string, because the BigDecimal constructor
                // parses it directly.
                BigDecimal b = new BigDecimal(mAccountBean.getAvailableAmount());

                // Example: amount "100.00" with "30.00" available gives 70.00, which takes the
                // shortfall branch. With "150.00" available it gives -50.00, which takes the
                // full-balance branch. Equal values give 0, which also counts as fully covered.
                payAmount = a.subtract(b);
                if (payAmount.compareTo(BigDecimal.ZERO) > 0) {
                    isCanAllBalance = false;
                    // 金额不足
                    mBinding.tvBalance.setText("金额不足，可用：¥" + data.getAvailableAmount());
                    mBinding.ivBalance.setVisibility(View.GONE);
                    // With no pay types, only the charge row is offered. Otherwise the charge row
                    // is hidden and the combine switch appears only when some balance exists.
                    if (CollectionUtil.isEmpty(payTypeList)) {
                        mBinding.llGroup.setVisibility(View.GONE);
                        mBinding.llCharge.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.llCharge.setVisibility(View.GONE);
                        if (b.compareTo(BigDecimal.ZERO) > 0) {
                            mBinding.llGroup.setVisibility(View.VISIBLE);

                        } else {
                            mBinding.llGroup.setVisibility(View.GONE);
                        }

                    }


                } else {
                    isCanAllBalance = true;
                    mBinding.tvBalance.setText("可用：¥" + data.getAvailableAmount());
                    mBinding.llGroup.setVisibility(View.GONE);
                    mBinding.llCharge.setVisibility(View.GONE);
                    mBinding.ivBalance.setVisibility(View.VISIBLE);


                }
                // Redraws with the freshly computed flags.
                setView();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * When the balance covers the amount, this draws the balance check mark and clears pay type
     * selections if the balance is chosen. Otherwise it only updates the residue line.
     */
    private void setView() {
        if (isCanAllBalance) {
            if (isBalance) {
                for (OrderPayTypeBean obj : payTypeList) {
                    obj.setSelect(false);
                }
                mPayTypeAdapter.notifyDataSetChanged();
            }
            mBinding.ivBalance.setBackgroundResource(isBalance ? R.mipmap.wears_shop_cart_check
                    : R.mipmap.wears_shop_cart_check_un);
        } else {
            if (isGroup) {
                // toPlainString keeps the shortfall out of exponent notation, e.g. 70.00 rather
                // than a scientific form.
                mBinding.tvResidue.setText("剩余：¥" + payAmount.toPlainString());

            } else {
                mBinding.tvResidue.setText("");
            }
        }

    }

    private boolean check() {
        // payment is reset first, so a deselected pay type does not linger from an earlier check.
        // If several items are selected, the last one in list order wins.
        payment = null;
        for (OrderPayTypeBean obj : payTypeList) {
            if (obj.getSelect()) {
                payment = obj.getBankCode();
            }
        }

        // First pass, keyed on coverage. If the balance covers the amount, either the balance or a
        // pay type will do. If it falls short, a pay type is required whether or not the switch is
        // on.
        if (isCanAllBalance) {
            if (!isBalance && TextUtils.isEmpty(payment)) {
                ToastUtil.show(this, "请选择其他支付方式");
                return false;
            }
        } else {
            if (isGroup) {
                if (TextUtils.isEmpty(payment)) {
                    ToastUtil.show(this, "请选择其他支付方式");
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(payment)) {
                    ToastUtil.show(this, "余额不足,请选择其他支付方式");
                    return false;
                }
            }
        }

        // Second pass, keyed on the balance choice. If the balance is chosen but short, a pay type
        // is still required; if the balance is off, a pay type is required.
        if (isBalance) {//余额
            if (!isCanAllBalance && TextUtils.isEmpty(payment)) {
                ToastUtil.show(this, "余额不足,请选择其他支付方式");
                return false;
            }
        } else {//选择了其他支付方式
            if (TextUtils.isEmpty(payment)) {
                ToastUtil.show(this, "请选择其他支付方式");
                return false;
            }
        }


        return true;
    }


    private void payOrder(String pwd) {
        HashMap<String, Object> map ;
        if (!TextUtils.isEmpty(params)) {
            // The params JSON object is copied into a mutable map. The pay fields added below
            // overwrite any keys of the same name.
            map = new HashMap<>(JSONObject.parseObject(params));
        }else {
            map = new HashMap<>();
        }

        // Examples: balance covers and is chosen gives payType "0" and isBalanceDiscount "1".
        // Balance covers but a pay type is chosen gives that code and "0". With a shortfall,
        // payType is the pay type code, and isBalanceDiscount is "1" only when the combine switch
        // is on.
        if (isCanAllBalance) {
            map.put("payType", isBalance ? "0" : payment);
            map.put("isBalanceDiscount", isBalance ? "1" : "0");

        } else {
            map.put("payType", payment);
            map.put("isBalanceDiscount", isGroup ? "1" : "0");
        }
        map.put("pwd", pwd);
        Call<BaseResponseModel<MarketOrderPayBean>> call = null;

        showLoadingDialog();
        // hint is read later by the success callback. It is set before the switch so the
        // avatar_send case can replace it with its own text.
        hint = "支付成功";
        // openType must be non-null here, since a switch on a null String throws
        // NullPointerException.
        switch (openType) {
            case OPEN_TYPE_SEND:
                hint = "转赠成功";
                call = RetrofitUtils.createApi(LibraryApiServer.class).avatarSend(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_PERIOD_IP:
            case OPEN_TYPE_PERIOD_CR:
                call = RetrofitUtils.createApi(HomeApiServer.class).doPeriodBuy(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_AVATAR:
                call = RetrofitUtils.createApi(UserApiServer.class).doAvatarCreate(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_MOMENT:

                call = RetrofitUtils.createApi(MarketApiServer.class).doMomentBuy(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_AUCTION_BOND:
                call = RetrofitUtils.createApi(MarketApiServer.class).doMarketAuctionBondPay(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_AUCTION:
                call = RetrofitUtils.createApi(MarketApiServer.class).doMarketAuctionBuy(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_PACKAGE:
                call = RetrofitUtils.createApi(MarketApiServer.class).doMarketMomentPackageBuy(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_CREATE:
                call = RetrofitUtils.createApi(LibraryApiServer.class).doMomentCreate(StringUtils.getJsonToString(map));
                break;
            case OPEN_TYPE_EXPORT:
                call = RetrofitUtils.createApi(LibraryApiServer.class).doMomentExport(StringUtils.getJsonToString(map));
                break;
            default:
                return;
        }


        if (call == null) {
            return;
        }

        call.enqueue(new BaseResponseModelCallBack<MarketOrderPayBean>(MarketPayActivity.this) {
            @Override
            protected void onSuccess(MarketOrderPayBean o, String msg) {

                if (o == null) {
                    return;
                }
                bean = o;
                // A buySuccessFlag of "1" means the server settled the order without a third-party
                // step. The pay_suc_finish event it posts is the tag that event() below routes by
                // order kind.
                if ("1".equals(bean.getBuySuccessFlag())) {//余额支付
                    EventBus.getDefault().post(new EventBean().setTag("pay_suc_finish"));
                    ToastUtil.show(MarketPayActivity.this, hint);
                    finish();
                } else if ("1".equals(payment)) {
                    aliPay(bean.getAlipayPayOrderRes().getSignOrder());
                } else if ("2".equals(payment)) {
                    WxUtil.pay(MarketPayActivity.this,
                            bean.getWechatAppPayInfo().getAppId(),
                            bean.getWechatAppPayInfo().getMerchantId(),
                            bean.getWechatAppPayInfo().getPrepayId(),
                            bean.getWechatAppPayInfo().getWechatPackage(),
                            bean.getWechatAppPayInfo().getNonceStr(),
                            bean.getWechatAppPayInfo().getTimeStamp(),
                            bean.getWechatAppPayInfo().getPaySign());
                }

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    private void aliPay(String orderInfo) {
        // Alipay success opens the polling page with account type "1". Failure cancels the pay
        // order on the server before showing a toast.
        AlipayUtil.aliPay(MarketPayActivity.this, orderInfo, new AlipayUtil.AlipayResultInterface() {
            @Override
            public void onSuccess() {
                orderPaySucFinish("1");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                doCancelPayOrder();
                ToastUtil.show(MarketPayActivity.this, "支付失败");
            }
        });
    }

    String hint;


    // 支付失败时取消订单
    private void doCancelPayOrder() {
        // Cancels using the order id from the last pay response and the same biz type used for the
        // pay type list.
        Map<String, String> map = new HashMap<>();
        map.put("bizType", getBizType());
        map.put("payOrderCode", bean.getOrderId());

        Call<BaseResponseModel<String>> call = RetrofitUtils.createApi(MarketApiServer.class).doCancelPayOrder((StringUtils.getJsonToString(map)));
        call.enqueue(new BaseResponseModelCallBack<String>(MarketPayActivity.this) {
            @Override
            protected void onFinish() {
                disMissLoading();
            }

            @Override
            protected void onSuccess(String data, String msg) {
            }
        });
    }

    @Subscribe
    public void event(EventBean eventBean) {
        // WeChat success opens the polling page with account type "2". WeChat failure cancels the
        // order, just as the Alipay failure path does.
        if ("wx_pay_suc".equals(eventBean.getTag())) {

            orderPaySucFinish("2");
        } else if ("wx_pay_fail".equals(eventBean.getTag())) {
            doCancelPayOrder();
            ToastUtil.show(MarketPayActivity.this, "支付失败,请稍后再试");

        } else if ("pay_suc_finish".equals(eventBean.getTag())) {
            if (OPEN_TYPE_MOMENT.equals(openType)) {
                HomeObjectBuyResultAct.open(MarketPayActivity.this, openType);
                EventBus.getDefault().post(new EventBean().setTag("market_moment_pay_suc"));
            }
            else if (OPEN_TYPE_AUCTION.equals(openType)) {
                HomeObjectBuyResultAct.open(MarketPayActivity.this, openType);
                EventBus.getDefault().post(new EventBean().setTag("auction_pay_suc"));
            }else if (OPEN_TYPE_AUCTION_BOND.equals(openType)) {

                EventBus.getDefault().post(new EventBean().setTag("auction_bond_pay_suc"));
            } else if (OPEN_TYPE_PACKAGE.equals(openType)) {
                MarketPackageOpenActivity.open(MarketPayActivity.this,bean.getOrderId());
            } else if (OPEN_TYPE_CREATE.equals(openType) || OPEN_TYPE_EXPORT.equals(openType) || OPEN_TYPE_SEND.equals(openType)) {
            } else if (OPEN_TYPE_AVATAR.equals(openType)) {
                EventBus.getDefault().post(new EventBean().setTag("avatar_pay_suc"));
                HomeObjectBuyResultAct.open(MarketPayActivity.this, openType);
            } else if (OPEN_TYPE_PERIOD_IP.equals(openType)) {
                HomeObjectBuyResultAct.open(MarketPayActivity.this, openType);
            } else if (OPEN_TYPE_PERIOD_CR.equals(openType)) {
                HomeObjectBuyResultAct.open(MarketPayActivity.this, openType);
            }

            // Every branch of this tag closes the checkout screen.
            finish();
        }
    }

    /**
     * Opens the status polling page after a third-party payment. The amount shown is payAmount
     * while balance falls short and is combined with a pay type, and the full amount when a pay
     * type alone paid.
     */
    private void orderPaySucFinish(String accountType) {
        // Example: amount 100 with 30 available, the balance chosen and the switch on opens the
        // page with 70. A pay type alone opens it with 100. When the balance covers everything and
        // is chosen, no page opens here.
        if (isBalance && (isCanAllBalance || isGroup)) {
            if (!isCanAllBalance) {
                MarketPayResultActivity.open(MarketPayActivity.this, bean.getOrderId(), getBizType(), accountType, payAmount.toPlainString());
            }
        } else {
            MarketPayResultActivity.open(MarketPayActivity.this, bean.getOrderId(), getBizType(), accountType, amount);

        }
    }


    /**
     * Numeric biz code sent to the server for pay types, cancellation and result polling. create
     * and any unlisted kind fall to "1", and both period kinds share "8".
     */
    private String getBizType() {
        switch (openType) {
            case OPEN_TYPE_MOMENT:
                return "2";
            case OPEN_TYPE_AUCTION_BOND:
                return "3";
            case OPEN_TYPE_AUCTION:
                return "4";
            case OPEN_TYPE_PACKAGE:
                return "5";
            case OPEN_TYPE_EXPORT:
                return "6";
            case OPEN_TYPE_AVATAR:
                return "7";

            case OPEN_TYPE_PERIOD_IP:
            case OPEN_TYPE_PERIOD_CR:
                return "8";
            case OPEN_TYPE_SEND:
                return "9";
            default:
                return "1";
        }
    }


}
