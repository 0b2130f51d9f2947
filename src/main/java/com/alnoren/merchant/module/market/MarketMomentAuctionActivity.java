/*
 * Shows one auction item's detail screen, identified by the "dataSign" extra, and drives bidding
 * on it. Every onResume, pull-to-refresh, expired countdown, payment event or matching socket
 * event calls getDetail. Each response replaces the shared bean, which the click handlers and
 * dialogs then read. The banner and the starting pager tab are built only on the first successful
 * response. A bid passes through a level check, then a bond payment if none is recorded, then the
 * bid dialog, and finally a bid request followed by a detail refetch.
 */
package com.alnoren.merchant.module.market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.MainActivity;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.bean.SystemParameterModel;
import com.alnoren.merchant.databinding.ActMarketAuctionDetailBinding;
import com.alnoren.merchant.databinding.DialogMarketAuctionBidBinding;
import com.alnoren.merchant.databinding.DialogMarketAuctionConfirmBinding;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.module.market.bean.MarketMomentBean;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.socket.JWebSocketClient;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.UserLevelHelper;
import com.alnoren.merchant.view.WxShareDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentAuctionActivity extends AbsBaseLoadActivity {

    private ActMarketAuctionDetailBinding mBinding;
    /**
     * Value of the "dataSign" extra. Sent as "productId" in bid requests and as "id" in the
     * detail, read, stop-listing and payment calls.
     */
    private String id;

    /**
     * Latest detail response, null until the first getDetail success. The click handlers, dialogs
     * and share request all dereference it.
     */
    private MarketMomentAuctionBean bean;
    private DialogMarketAuctionBidBinding dBinding;

    /**
     * Bid dialog state: the step size, a floor taken from nextPrice, and the price the user has
     * chosen. All three are reset each time the dialog opens.
     */
    private BigDecimal priceAuction;
    private BigDecimal minPrice;
    private BigDecimal currentPrice;

    /**
     * At most one countdown runs at a time. setAuctionTime cancels the old timer before starting a
     * new one, and onDestroy cancels it too.
     */
    private CountDownTimer countDownTimer;
    /**
     * Limits banner and tab setup to the first successful detail response, so later refreshes only
     * update texts.
     */
    private boolean isInit = true;

    private UserLevelHelper levelHelper;

    private List<Fragment> fragments;
    /**
     * 0 selects the info page and 1 the bid page. onPageSelected keeps it in step with the pager.
     */
    private int currentIndex = 0;

    /**
     * A null context is ignored silently. The id travels under the "dataSign" key that init reads
     * back.
     */
    public static void open(Context context, String dataSign){
        if (context == null){
            return;
        }
        Intent intent = new Intent(context, MarketMomentAuctionActivity.class);
        intent.putExtra("dataSign", dataSign);
        context.startActivity(intent);
    }

    @Override
    public void topTitleViewRightClick() {
        // The title bar's right image, set in afterCreate, opens the share flow.
        geShareUrlRequest();
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_auction_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must run before initViewPager, because it creates the fragment list and reads the
        // id the fragments receive. The detail itself loads in onResume, so here only one read is
        // reported per creation.
        setActRightImg(R.mipmap.moment_share);
        init();
        initListener();
        initViewPager();
        doReadMoment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up state changes made on other screens, such as a
        // finished payment in MarketPayActivity.
        getDetail();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        fragments = new ArrayList<>();
        id = getIntent().getStringExtra("dataSign");
        // Only pull-to-refresh is used; load-more is turned off.
        mBinding.refreshLayout.setEnableLoadmore(false);
    }

    private void initListener() {
        // The tab rows resize the pager for the target page before switching. Tab styling follows
        // through onPageSelected.
        mBinding.rlInfo.setOnClickListener(view -> {
            currentIndex = 0;
            mBinding.vp.resetHeight(currentIndex);
            mBinding.vp.setCurrentItem(currentIndex);
        });
        mBinding.rlBid.setOnClickListener(view -> {
            currentIndex = 1;
            mBinding.vp.resetHeight(currentIndex);
            mBinding.vp.setCurrentItem(currentIndex);
        });
        mBinding.llFollow.setOnClickListener(view -> {
            // isLogin(false) returns false when there is no login, and the tap is then dropped.
            if (!SPUtilHelper.isLogin(false)) return;
            doFollow();
        });
        mBinding.llBid.setOnClickListener(view -> {
            if (!SPUtilHelper.isLogin(false)) return;
            // Branches on the user's auction record status. "1" starts the level check and bid
            // flow. "3" opens payment for the current price. "4" posts a pay-success event,
            // returns to the main screen and closes this one. Any other value does nothing.
            if (bean.getAuctionRecordStatus().equals("1")){
                doLevelCheck();
            } else if (bean.getAuctionRecordStatus().equals("3")){
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                MarketPayActivity.open(this, "auction", bean.getCurrentPrice(), StringUtils.getJsonToString(map));
            } else if (bean.getAuctionRecordStatus().equals("4")){
                EventBus.getDefault().post(new EventBean().setTag("market_moment_pay_suc"));
                MainActivity.open(this);
                finish();
            }
        });
        mBinding.tvStop.setOnClickListener(view -> {
            doOffMoment();
        });
        // The refresh indicator is stopped at once rather than when the requests finish; the
        // loading dialog from getDetail covers the wait.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getDetail();
            doReadMoment();
            mBinding.refreshLayout.finishRefresh();
        });
    }

    private void initViewPager(){
        fragments.add(MarketMomentAuctionInfoFragment.getInstance(id));
        fragments.add(MarketMomentAuctionBidFragment.getInstance(id));
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not rebuild them.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;
                setTab();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts sized for the info page. On the first detail load, setViewPager may move to the
        // bid page.
        mBinding.vp.resetHeight(0);
    }

    /**
     * The selected tab gets 16sp bold full-white text and its underline. The other tab gets 14sp
     * normal dimmed text and no underline.
     */
    private void setTab() {
        if (currentIndex == 1){
            mBinding.tvB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mBinding.tvB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.tvB.setTextColor(ContextCompat.getColor(MarketMomentAuctionActivity.this, R.color.text_ffffff));
            mBinding.vBLine.setVisibility(View.VISIBLE);
            mBinding.tvI.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mBinding.tvI.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mBinding.tvI.setTextColor(ContextCompat.getColor(MarketMomentAuctionActivity.this, R.color.text_ffffff_t20));
            mBinding.vILine.setVisibility(View.GONE);
        } else {
            mBinding.tvI.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mBinding.tvI.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.tvI.setTextColor(ContextCompat.getColor(MarketMomentAuctionActivity.this, R.color.text_ffffff));
            mBinding.vILine.setVisibility(View.VISIBLE);
            mBinding.tvB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mBinding.tvB.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mBinding.tvB.setTextColor(ContextCompat.getColor(MarketMomentAuctionActivity.this, R.color.text_ffffff_t20));
            mBinding.vBLine.setVisibility(View.GONE);
        }
    }

    //获取竞拍配置
    private void getConfig() {
        // Called only when no bond has been paid. The empty map sends an empty JSON body, and only
        // the bond note is taken from the reply.
        HashMap<String, String> map = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call =
                RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                // A null config shows no dialog; onFinish still dismisses the loading dialog.
                if (data == null) return;
                //缴纳保证金
                showConfirmDialog(data.getSystem_nft_auction_bond_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //保证金提示
    private void showConfirmDialog(String note) {
        // Shows the bond amount from bean and the configured note. Confirming opens payment with
        // type "auction_bond"; a later "auction_bond_pay_suc" event then opens the bid dialog.
        DialogMarketAuctionConfirmBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_auction_confirm, null, false);
        Dialog confirmDialog = new Dialog(MarketMomentAuctionActivity.this, R.style.TipsDialog);
        confirmDialog.setContentView(binding.getRoot());
        binding.tvBond.setText(bean.getBond());
        binding.tvHint.setText(note);
        binding.btnConfirm.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            MarketPayActivity.open(this, "auction_bond", bean.getBond(), StringUtils.getJsonToString(map));
            confirmDialog.dismiss();
        });
        binding.flClose.setOnClickListener(view -> confirmDialog.dismiss());
        // The window fills the screen so the TipsDialog style covers it, with the content
        // centered.
        confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.show();
    }

    //加价弹窗
    private void showBidDialog() {
        // A fresh binding and dialog are made on every call, so dBinding always points at the
        // newest dialog.
        dBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_auction_bid, null, false);
        Dialog bidDialog = new Dialog(MarketMomentAuctionActivity.this, R.style.TipsDialog);
        bidDialog.setContentView(dBinding.getRoot());

        // Both the floor and the chosen price start at nextPrice, so minus does nothing at first.
        // Example: nextPrice 105, step 5. Two plus taps give 115, and two minus taps return to 105
        // and dim the minus label.
        minPrice = new BigDecimal(bean.getNextPrice());
        currentPrice = new BigDecimal(bean.getNextPrice());
        priceAuction = new BigDecimal(bean.getPriceAuction());

        dBinding.tvMinPrice.setText("¥" + minPrice);
        dBinding.tvSub.setText("-" + bean.getPriceAuction());
        dBinding.tvPrice.setText("¥" + bean.getNextPrice());
        dBinding.tvAdd.setText("+" + bean.getPriceAuction());

        dBinding.tvSub.setOnClickListener(view -> {
            // Subtracts only while above the floor. The dimming check runs afterwards, so it also
            // catches the tap that reaches the floor.
            if (currentPrice.compareTo(minPrice) > 0){
                currentPrice = currentPrice.subtract(priceAuction);
                dBinding.tvPrice.setText("¥" + currentPrice);
            }
            if (currentPrice.compareTo(minPrice) <= 0){
                dBinding.tvSub.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff_t70));
            }
        });

        dBinding.tvAdd.setOnClickListener(view -> {
            currentPrice = currentPrice.add(priceAuction);
            dBinding.tvPrice.setText("¥" + currentPrice);
            // Restores the minus label's color once the price is back above the floor.
            if (currentPrice.compareTo(minPrice) > 0){
                dBinding.tvSub.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff));
            }
        });

        dBinding.btnConfirm.setOnClickListener(view -> {
            // Blocks a price below the floor before any request is sent.
            if (currentPrice.compareTo(minPrice) < 0){
                ToastUtil.show(this, "您的出价已被领先，请调整出价");
                return;
            }
            // toPlainString avoids exponent form; a BigDecimal equal to 1E+2 is sent as "100".
            auction(bidDialog, currentPrice.toPlainString());
        });

        dBinding.flClose.setOnClickListener(view -> bidDialog.dismiss());
        bidDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bidDialog.getWindow().setGravity(Gravity.CENTER);
        bidDialog.show();
    }

    //竞拍
    private void auction(Dialog bidDialog, String price) {
        // Sends the item id and the chosen price. The dialog is dismissed only in onSuccess, after
        // a detail refetch starts, so on any other outcome it stays open for another try.
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", id);
        map.put("price", price);
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionRecordCreate(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                getDetail();
                bidDialog.dismiss();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //获取详情
    private void getDetail() {
        // The id goes both as a call argument and inside the JSON body.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<MarketMomentAuctionBean>> call =
                RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(this) {
            @Override
            protected void onSuccess(MarketMomentAuctionBean data, String SucMessage) {
                // A null body leaves bean and the screen unchanged.
                if (data == null) return;
                bean = data;
                //banner and viewpager
                if (isInit){
                    setBanner(data);
                    setViewPager(bean);
                    isInit = false;
                }
                //info
                setView(data);
                //refresh
                EventBus.getDefault().post(new EventBean().setTag("market_auction_detail"));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setViewPager(MarketMomentAuctionBean bean) {
        // Not-started items ("-1") open on the info page; every other status opens on the bid
        // page.
        if (bean.getStatus().equals("-1")){
            currentIndex = 0;
        } else {
            currentIndex = 1;
        }
        mBinding.vp.resetHeight(currentIndex);
        mBinding.vp.setCurrentItem(currentIndex);
    }

    private void setBanner(MarketMomentAuctionBean data) {
        // Entries with an empty type or type "0" become type "0" with an empty first address.
        // Other types keep their type, address and first address. The banner fragment is added to
        // fl_banner a single time.
        if (data.getCollectionDetailRes() != null && !CollectionUtil.isEmpty(data.getCollectionDetailRes().getFileList())){
            List<MomentBannerUrlBean> urlBeans = new ArrayList<>();
            for (MarketMomentBean.FileListBean fileListBean : data.getCollectionDetailRes().getFileList()){
                if (TextUtils.isEmpty(fileListBean.getType()) || fileListBean.getType().equals("0")){
                    urlBeans.add(new MomentBannerUrlBean("0", fileListBean.getAddress(), ""));
                } else {
                    urlBeans.add(new MomentBannerUrlBean(fileListBean.getType(), fileListBean.getAddress(), fileListBean.getFirstAddress()));
                }
            }
            MomentBannerBean momentBannerBean = new MomentBannerBean();
            momentBannerBean.setList(urlBeans);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_banner, MarketMomentBannerFragment.getInstance(momentBannerBean));
            transaction.commit();
            isInit = false;
        }
    }

    private void setView(MarketMomentAuctionBean data) {
        // The title comes from the collection name, so getCollectionDetailRes must be non-null
        // here.
        setActTitle(data.getCollectionDetailRes().getName());
        // The publisher gets no action buttons, and sees the stop row only when canOfflineFlag is
        // "1". Other users get the buttons and never the stop row.
        if (data.getUserId().equals(SPUtilHelper.getUserId())){
            //自己发布
            mBinding.llBtn.setVisibility(View.GONE);
            mBinding.llStop.setVisibility("1".equals(data.getCanOfflineFlag()) ? View.VISIBLE : View.GONE);
        } else {
            //其他人发布
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.llStop.setVisibility(View.GONE);
        }
        // Statuses "-1" and "0" show the countdown row. "1" and "2" also hide the buttons,
        // overriding the branch above. A status outside "-1" to "6" leaves the previous texts in
        // place.
        if (data.getStatus().equals("-1")){
            mBinding.tvStatus.setText("待开始");
            mBinding.tvStatusName.setText("距开始");
            mBinding.llTime.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("0")){
            mBinding.tvStatus.setText("竞价中");
            mBinding.tvStatusName.setText("距结束");
            mBinding.llTime.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("1")){
            mBinding.tvStatus.setText("已流拍");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
            mBinding.llBtn.setVisibility(View.GONE);
        } else if (data.getStatus().equals("2")){
            mBinding.tvStatus.setText("已下架");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
            mBinding.llBtn.setVisibility(View.GONE);
        } else if (data.getStatus().equals("3")){
            mBinding.tvStatus.setText("待支付");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
        } else if (data.getStatus().equals("4")){
            mBinding.tvStatus.setText("支付成功");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
        } else if (data.getStatus().equals("5")){
            mBinding.tvStatus.setText("支付失败");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
        } else if (data.getStatus().equals("6")){
            mBinding.tvStatus.setText("竞拍结束");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
        }
        setAuctionTime(data);
        mBinding.tvCurrentPrice.setText(data.getCurrentPrice());
        // Counts are appended with + " " or + "" so numbers and null values both render as text.
        mBinding.tvReadCount.setText(data.getReadCount() + " 次");
        mBinding.tvBond.setText(bean.getBond());
        mBinding.tvBondHint.setText(bean.getAuctionBondNote());
        mBinding.tvCollectCount.setText(data.getCollectionDetailRes().getCollectCount() + "");
        mBinding.tvOfferCount.setText(data.getAuctionTimes() + "");
        mBinding.tvDelayedMinutes.setText(data.getDelayedMinutes() + "分钟");
        if (data.getIsCollection().equals("1")){
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("已关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }
        // Passes the shared bean, which at this point is the same object as data.
        setBtnStatus(bean);
    }

    private void setAuctionTime(MarketMomentAuctionBean data) {
        // Cancelling first keeps a stale timer from overwriting the display or triggering an extra
        // refetch.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        long second = -1;
        // Only "-1" (seconds until start) and "0" (seconds remaining) have a countdown. Any other
        // status keeps -1, which shows zeros without refetching.
        if (data.getStatus().equals("-1")){
            second = Long.parseLong(data.getStartCountdown());
        } else if (data.getStatus().equals("0")){
            second = Long.parseLong(data.getRemainCountdown());
        }
        if (second > 0){
            // One extra second is added. With 90 seconds the timer runs 91000 ms with 1000 ms
            // ticks, counting down from about 91.
            countDownTimer = new CountDownTimer(1000 * (second + 1), 1000) {
                @Override
                public void onTick(long l) {
                    // The formatted value is split on ":" into hour, minute and second parts, so
                    // the format must yield three parts.
                    String time = DateUtil.formatSeconds4((int) (l / 1000));
                    mBinding.tvHour.setText(time.split(":")[0]);
                    mBinding.tvMinute.setText(time.split(":")[1]);
                    mBinding.tvSecond.setText(time.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    // When the countdown ends, the detail is refetched so the new status and the
                    // next phase's countdown appear.
                    getDetail();
                }
            }.start();
        } else {
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
            // A zero countdown means a phase boundary has just been reached, so the detail is
            // refetched at once instead of waiting.
            if (second == 0){
                getDetail();
            }
        }
    }

    private void setBtnStatus(MarketMomentAuctionBean data) {
        // An empty record status leaves the bottom area exactly as it was.
        if (TextUtils.isEmpty(data.getAuctionRecordStatus())) return;
        // All three views are hidden first, so each branch shows only what it needs; an unknown
        // status leaves everything hidden.
        mBinding.llBid.setVisibility(View.GONE);
        mBinding.tvNone.setVisibility(View.GONE);
        mBinding.llBond.setVisibility(View.GONE);
        if (data.getAuctionRecordStatus().equals("0")){
            mBinding.tvNone.setText("暂未开始");
            mBinding.tvNone.setVisibility(View.VISIBLE);
        } else if (data.getAuctionRecordStatus().equals("1")){
            //竞拍中
            if (SPUtilHelper.getUserId().equals(data.getLastUserId())){
                //领先
                mBinding.tvNone.setText("已领先");
                mBinding.tvNone.setVisibility(View.VISIBLE);
            } else {
                //落后
                mBinding.tvBid1.setText("我要出价");
                mBinding.tvBid2.setText("加价幅度：¥ " + bean.getPriceAuction());
                mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
                mBinding.llBid.setVisibility(View.VISIBLE);
            }
        } else if (data.getAuctionRecordStatus().equals("2")){
            //未中拍
            mBinding.tvNone.setText("未中拍");
            mBinding.tvNone.setVisibility(View.VISIBLE);
        } else if (data.getAuctionRecordStatus().equals("3")){
            //中拍待支付
            mBinding.tvBid1.setText("竞拍成功");
            // The winner is shown the payment amount and the bond row. A tap leads to payment
            // through the llBid handler.
            mBinding.tvBid2.setText("支付：¥ " + bean.getCurrentPrice());
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
            mBinding.llBond.setVisibility(View.VISIBLE);
        } else if (data.getAuctionRecordStatus().equals("4")){
            //支付成功
            mBinding.tvBid1.setText("支付成功");
            mBinding.tvBid2.setText("去我的藏馆");
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        } else if (data.getAuctionRecordStatus().equals("5")){
            //违约
            mBinding.tvBid1.setText("已违约");
            // A defaulted record shows the bond as the penalty. Its llBid tap does nothing, since
            // the handler has no "5" branch.
            mBinding.tvBid2.setText("违约金：¥ " + bean.getBond());
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_sale_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports one view of the item. The reply is ignored.
     */
    private void doReadMoment(){
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionRead(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void doFollow() {
        HashMap<String, String> map = new HashMap<>();
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(MarketApiServer.class).doMomentFollow(bean.getCollectionId(), StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // On success, the local flag is flipped instead of refetching. The follow label
                // and icon then follow the same rules as setView.
                bean.setIsCollection(bean.getIsCollection().equals("1") ? "0" : "1");
                if (bean.getIsCollection().equals("1")){
                    mBinding.ivFollow.setVisibility(View.GONE);
                    mBinding.tvFollow.setText("已关注");
                } else {
                    mBinding.ivFollow.setVisibility(View.VISIBLE);
                    mBinding.tvFollow.setText("关注");
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void doLevelCheck() {
        // Requires LEVEL_RIGHT_4. After a pass, a user who is already leading gets no dialog.
        // Otherwise an unpaid bond ("0") leads to the bond flow, and a paid bond opens the bid
        // dialog directly.
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                if (!SPUtilHelper.getUserId().equals(bean.getLastUserId())){
                    if (bean.getIsPayBond().equals("0")){
                        getConfig();
                    } else {
                        showBidDialog();
                    }
                }
            }

            @Override
            public void onFailed(String failMsg) {
                // A failed level check shows its message in a tip dialog, and bidding does not
                // continue.
                UITipDialog.showFail(MarketMomentAuctionActivity.this, failMsg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    public void geShareUrlRequest() {

        HashMap<String, String> stringHashMap = new HashMap<>();
        // The share link's base comes from the "auction_invite_url" config entry.
        stringHashMap.put("key", "auction_invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(stringHashMap));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMessage) {
                if (data == null || data.isEmpty()) return;
                // Only the first entry is used. Example: base B, invite code C and item id D give
                // "B?inviteCode=C&id=D".
                String shareUrl = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();
                WxShareDialog shareDialog = new WxShareDialog(MarketMomentAuctionActivity.this, R.style.TipsDialog, shareUrl, bean.getCollectionDetailRes().getName(), bean.getCollectionDetailRes().getContent());
                shareDialog.show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Stops the listing. On success it shows a toast and closes the screen; nothing happens here
     * on any other outcome.
     */
    private void doOffMoment(){
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        showLoadingDialog();
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionOff(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                ToastUtil.show(MarketMomentAuctionActivity.this, "停止成功");
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void fragmentInit(EventBean event){
        // Events are matched by tag. "fragment_init" hands a fragment's view and an index to the
        // pager. "auction_bond_pay_suc" opens the bid dialog. "auction_pay_suc" refetches the
        // detail.
        if (event.getTag().equals("fragment_init")){
            mBinding.vp.setObjectForPosition(event.getView(), event.getValueInt());
        } else if (event.getTag().equals("auction_bond_pay_suc")){
            //保证金支付成功
            showBidDialog();
        } else if (event.getTag().equals("auction_pay_suc")){
            //支付成功
            getDetail();
        } else if (event.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD)){
            // Socket bid events refetch only when they concern this item. runOnUiThread moves the
            // work to the main thread, since the event may arrive on another thread.
            if (event.getValue1().equals(id)){
                runOnUiThread(() -> getDetail());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its onFinish cannot refetch after the screen is gone.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
