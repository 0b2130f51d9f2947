/*
 * Shows the detail page of one auction listing, identified by the id in the launch intent, and
 * handles bidding, bond payment, following, sharing and stopping the listing. Each resume, timer
 * expiry, successful bid and matching event reloads the detail through getDetail; its callback
 * stores the response in the shared bean field and refreshes the views from it. The banner and the
 * two-page pager are built only on the first successful load. A bid tap goes through a level
 * check, then either the bond flow (bond note, confirm dialog, pay screen, payment-success event)
 * or straight to the bid dialog, while one CountDownTimer tracks time to start or end.
 */
package com.alnoren.merchant.module.market_n;

import android.app.Activity;
import android.app.Dialog;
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
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.MainActivity;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.bean.SystemParameterModel;
import com.alnoren.merchant.databinding.ActMarketDetailAuctionBinding;
import com.alnoren.merchant.databinding.DialogMarketAuctionBidBinding;
import com.alnoren.merchant.databinding.DialogMarketAuctionConfirmBinding;
import com.alnoren.merchant.databinding.DialogMarketBondBinding;
import com.alnoren.merchant.module.home_n.DetailOpenHelper;
import com.alnoren.merchant.module.home_n.HomeWearsBannerFragment;
import com.alnoren.merchant.module.library.LibraryMomentChainActivity;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.module.market.MarketMomentAuctionBidFragment;
import com.alnoren.merchant.module.market.MarketMomentAuctionIntroFragment;
import com.alnoren.merchant.module.market.MarketPayActivity;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.module.market.bean.MarketMomentBean;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.socket.JWebSocketClient;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;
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

/**
 * Most click handlers return early while bean is null, because every action reads the listing
 * loaded by getDetail.
 */
public class MarketDetailAuctionActivity extends BaseActivity {

    private ActMarketDetailAuctionBinding mBinding;

    private UserLevelHelper levelHelper;

    /**
     * Listing id read from the "dataSign" extra; it is sent as "id" or "productId" in every
     * request made here.
     */
    private String id;

    /**
     * Stays true until the first successful load has run the one-time banner and pager setup, so
     * later reloads from onResume or events do not add fragments a second time.
     */
    private boolean isInit = true;
    /**
     * Latest listing returned by getDetail; the dialogs, the click handlers and setBtnStatus all
     * read it.
     */
    private MarketMomentAuctionBean bean;
    /**
     * Only one timer is kept: setAuctionTime cancels the old one before making a new one, and
     * onDestroy cancels it so it cannot trigger a reload after the screen is gone.
     */
    private CountDownTimer countDownTimer;


    /**
     * Holds the intro page at index 0 and the bid page at index 1, filled once by initViewPager.
     */
    private List<Fragment> fragments;

    /**
     * Selected pager page (0 intro, 1 bids), kept in step with the pager by the tab clicks and the
     * page-change listener.
     */
    private int currentIndex = 0;


    /**
     * Does nothing when context is null. A type of "3" sends the id through DetailOpenHelper's
     * permission check instead of starting the activity directly. The direct path puts the id
     * under "dataSign", the key that init reads.
     */
    public static void open(Activity context, String id, String type) {
        if (context == null) {
            return;
        }
        if ("3".equals(type)) {
            new DetailOpenHelper(context).openWithPermissionCheck(MarketDetailAuctionActivity.class, id);
        } else {
            Intent intent = new Intent(context, MarketDetailAuctionActivity.class);
            intent.putExtra("dataSign", id);
            context.startActivity(intent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before the listeners and requests, because they use id and the fragment
        // list that it sets.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_market_detail_auction);
        init();
        initListener();
        // Sent once per creation, not on every resume, and its result is ignored.
        doReadMoment();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded each time the screen returns to the front, for example after the
        // pay screen, so status, price and buttons reflect the server.
        getDetail();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        fragments = new ArrayList<>();
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
        mBinding.flShare.setOnClickListener(v -> {
            if (bean == null) return;
            geShareUrlRequest();
        });
        mBinding.llToken.setOnClickListener(v -> {
            if (bean == null) return;
            LibraryMomentChainActivity.open(this, bean.getCollectionDetailId());
        });
        mBinding.llBond.setOnClickListener(v -> {
            if (bean == null) return;
            showBondDialog();
        });
        // The tab clicks only move the pager; the tab styling is updated by the page-change
        // listener that initViewPager installs.
        mBinding.rlInfo.setOnClickListener(v -> {
            currentIndex = 0;
            mBinding.vp.resetHeight(currentIndex);
            mBinding.vp.setCurrentItem(currentIndex);
        });
        mBinding.rlBid.setOnClickListener(v -> {
            currentIndex = 1;
            mBinding.vp.resetHeight(currentIndex);
            mBinding.vp.setCurrentItem(currentIndex);
        });
        mBinding.llFollow.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) return;
            if (bean == null) return;
            doFollow();
        });
        // The actions follow the auction record status, matching the labels setBtnStatus shows:
        // "1" starts the level check before bidding, "3" opens payment for the current price, "4"
        // posts the pay-success event and returns to the main screen. Other values do nothing
        // here.
        mBinding.llBid.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) return;
            if (bean == null) return;
            if (bean.getAuctionRecordStatus().equals("1")) {
                doLevelCheck();
            } else if (bean.getAuctionRecordStatus().equals("3")) {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                // The pay screen gets the type "auction", the amount to pay and a JSON body
                // holding the listing id.
                MarketPayActivity.open(this, "auction", bean.getCurrentPrice(), StringUtils.getJsonToString(map));
            } else if (bean.getAuctionRecordStatus().equals("4")) {
                EventBus.getDefault().post(new EventBean().setTag("market_moment_pay_suc"));
                MainActivity.open(this);
                finish();
            }
        });
        mBinding.tvStop.setOnClickListener(v -> {
            doOffMoment();
        });
    }


    /**
     * The selected tab is drawn at 16sp, bold and full white with its underline shown. The other
     * tab is drawn at 14sp, normal weight and in the dimmed colour, with its underline hidden.
     */
    private void setTab() {
        if (currentIndex == 1) {
            mBinding.tvB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            mBinding.tvB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.tvB.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff));
            mBinding.vBLine.setVisibility(View.VISIBLE);
            mBinding.tvI.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            mBinding.tvI.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mBinding.tvI.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff_t20));
            mBinding.vILine.setVisibility(View.GONE);

        } else {
            mBinding.tvI.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            mBinding.tvI.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.tvI.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff));
            mBinding.vILine.setVisibility(View.VISIBLE);
            mBinding.tvB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            mBinding.tvB.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mBinding.tvB.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff_t20));
            mBinding.vBLine.setVisibility(View.GONE);
        }
    }


    /**
     * Bid dialog state: the lowest allowed bid, the bid being composed and the step for each plus
     * or minus tap.
     */
    private BigDecimal minPrice;
    private BigDecimal currentPrice;
    private BigDecimal priceAuction;

    /**
     * Fetches the system parameters only to read the bond note, then shows the bond confirm dialog
     * with it. A null response shows nothing.
     */
    private void getConfig() {
        Map<String, String> map = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {

            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMsg) {
                if (data == null) return;
                showConfirmDialog(data.getSystem_nft_auction_bond_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * 保证金说明框
     */
    private void showBondDialog() {
        DialogMarketBondBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_bond, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());
        // Shows the bond explanation text from the loaded listing; the dialog only closes.
        binding.tvBond.setText(bean.getAuctionBondNote());
        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * 保证金框
     */
    private void showConfirmDialog(String note) {
        DialogMarketAuctionConfirmBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_auction_confirm, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());
        // Shows the bond amount and the note from getConfig. Confirm opens the pay screen with
        // type "auction_bond" and the listing id. After that payment, the "auction_bond_pay_suc"
        // event opens the bid dialog.
        binding.tvBond.setText(bean.getBond());
        binding.tvHint.setText(note);
        binding.btnConfirm.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            MarketPayActivity.open(this, "auction_bond", bean.getBond(), StringUtils.getJsonToString(map));
            dialog.dismiss();
        });
        binding.flClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    private DialogMarketAuctionBidBinding dBinding;

    /**
     * 竞拍
     */
    private void showBidDialog() {
        // A new binding and dialog are created on each call, so the dialog always starts from the
        // latest next price.
        dBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_auction_bid, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dBinding.getRoot());
        // The bid starts at the server's next price and moves in steps of priceAuction. For
        // example, with next price 110 and step 10, plus gives 120, minus brings it back to 110,
        // and a further minus changes nothing and dims the minus label.
        minPrice = new BigDecimal(bean.getNextPrice());
        currentPrice = new BigDecimal(bean.getNextPrice());
        priceAuction = new BigDecimal(bean.getPriceAuction());
        dBinding.tvMinPrice.setText("¥" + minPrice);
        dBinding.tvSub.setText("-" + bean.getPriceAuction());
        dBinding.tvPrice.setText("¥" + bean.getNextPrice());
        dBinding.tvAdd.setText("+" + bean.getPriceAuction());
        dBinding.tvSub.setOnClickListener(v -> {
            if (currentPrice.compareTo(minPrice) > 0) {
                currentPrice = currentPrice.subtract(priceAuction);
                dBinding.tvPrice.setText("¥" + currentPrice);
            }
            // Dims the minus label once the bid is back at the minimum; the plus handler restores
            // its colour as soon as the bid rises above it.
            if (currentPrice.compareTo(minPrice) <= 0) {
                dBinding.tvSub.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff_t70));
            }
        });
        dBinding.tvAdd.setOnClickListener(v -> {
            currentPrice = currentPrice.add(priceAuction);
            dBinding.tvPrice.setText("¥" + currentPrice);
            if (currentPrice.compareTo(minPrice) > 0) {
                dBinding.tvSub.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff));
            }
        });
        dBinding.btnConfirm.setOnClickListener(v -> {
            // A bid below the minimum is refused with a toast saying the bid has been overtaken.
            // Any other bid is sent as a plain decimal string, with no exponent.
            if (currentPrice.compareTo(minPrice) < 0) {
                ToastUtil.show(this, "您的出价已被领先，请调整出价");
                return;
            }
            auction(dialog, currentPrice.toPlainString());
        });
        dBinding.flClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * Creates a bid record for this listing at the given price. On success it reloads the detail,
     * so price, leader and buttons update, and then closes the bid dialog.
     */
    private void auction(Dialog dialog, String price) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", id);
        map.put("price", price);
        RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionRecordCreate(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                getDetail();
                dialog.dismiss();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Central refresh. A null response leaves the old bean and views unchanged. The first
     * successful load builds the banner and the pager and picks the start page; every load
     * refreshes the views and timer and posts "market_auction_detail".
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<MarketMomentAuctionBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(this) {

            @Override
            protected void onSuccess(MarketMomentAuctionBean data, String SucMsg) {
                if (data == null) return;
                bean = data;
                if (isInit) {
                    setBanner(data);
                    initViewPager();
                    setViewPager(data);
                }
                setView(data);
                // Posted after every successful load, so subscribers elsewhere can refresh along
                // with this page.
                EventBus.getDefault().post(new EventBean().setTag("market_auction_detail"));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Clears isInit even when there are no files, so the banner is tried only once. Each file
     * becomes a banner item: a non-empty type other than "0" keeps its type and first address,
     * anything else is stored as type "0" with an empty first address.
     */
    private void setBanner(MarketMomentAuctionBean bean) {
        if (bean.getCollectionDetailRes() == null || CollectionUtil.isEmpty(bean.getCollectionDetailRes().getFileList())) {
            isInit = false;
            return;
        }
        List<MomentBannerUrlBean> urlBeanList = new ArrayList<>();
        for (MarketMomentBean.FileListBean fileBean : bean.getCollectionDetailRes().getFileList()) {
            if (!TextUtils.isEmpty(fileBean.getType()) && !fileBean.getType().equals("0")) {
                urlBeanList.add(new MomentBannerUrlBean(fileBean.getType(), fileBean.getAddress(), fileBean.getFirstAddress()));
            } else {
                urlBeanList.add(new MomentBannerUrlBean("0", fileBean.getAddress(), ""));
            }
        }
        MomentBannerBean bannerBean = new MomentBannerBean();
        bannerBean.setFileType(bean.getCollectionDetailRes().getFileType());
        bannerBean.setCollectionId(bean.getCollectionId());
        bannerBean.setList(urlBeanList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_banner, HomeWearsBannerFragment.getInstance(bannerBean));
        transaction.commit();
        isInit = false;
    }

    /**
     * Needs the first loaded bean for the intro content. The pager's own swipe is disabled with
     * setEnabled(false), and the offscreen limit equals the page count, so both pages stay loaded.
     * The page listener keeps currentIndex and the tab styling in line with the shown page.
     */
    private void initViewPager() {
        fragments.add(MarketMomentAuctionIntroFragment.getInstance(bean.getCollectionDetailRes().getContentType(), bean.getCollectionDetailRes().getContent()));
        fragments.add(MarketMomentAuctionBidFragment.getInstance(id));

        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        mBinding.vp.setOffscreenPageLimit(fragments.size());//加载剩余几页
        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sizes the pager for the intro page first; setViewPager then switches to the page chosen
        // from the status.
        mBinding.vp.resetHeight(0);
    }

    /**
     * A status of "-1" opens the intro page; every other status opens the bid page.
     */
    private void setViewPager(MarketMomentAuctionBean data) {
        if (data.getStatus().equals("-1")) {
            currentIndex = 0;
        } else {
            currentIndex = 1;
        }
        mBinding.vp.resetHeight(currentIndex);
        mBinding.vp.setCurrentItem(currentIndex);
    }


    /**
     * Refreshes all listing views from the response and ends with the timer and bid button, so
     * both follow each reload.
     */
    private void setView(MarketMomentAuctionBean bean) {
        mBinding.tvName.setText(bean.getCollectionDetailRes().getName());
        mBinding.tvTokenId.setText("Token ID：" + bean.getTokenId());
        mBinding.tvQuantity.setText(bean.getTotalQuantity() + "份");

        // The seller sees no bid bar. The stop control appears only when the listing's offline
        // flag is "1"; other users get the bid bar and no stop control.
        if (bean.getUserId().equals(SPUtilHelper.getUserId())) {
            mBinding.llBtn.setVisibility(View.GONE);
            mBinding.llStop.setVisibility("1".equals(bean.getCanOfflineFlag()) ? View.VISIBLE : View.GONE);
        } else {
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.llStop.setVisibility(View.GONE);
        }
        // Only statuses "-1" (label "to start") and "0" (label "to end") show the clock. Statuses
        // "1" and "2" also hide the bid bar for every user. An unlisted status leaves the label
        // and clock as the last load set them.
        if (bean.getStatus().equals("-1")) {
            mBinding.tvStatus.setText("距开始");
            mBinding.llTime.setVisibility(View.VISIBLE);
        } else if (bean.getStatus().equals("0")) {
            mBinding.tvStatus.setText("距结束");
            mBinding.llTime.setVisibility(View.VISIBLE);
        } else if (bean.getStatus().equals("1")) {
            mBinding.tvStatus.setText("已流拍");
            mBinding.llTime.setVisibility(View.GONE);
            mBinding.llBtn.setVisibility(View.GONE);
        } else if (bean.getStatus().equals("2")) {
            mBinding.tvStatus.setText("已下架");
            mBinding.llTime.setVisibility(View.GONE);
            mBinding.llBtn.setVisibility(View.GONE);
        } else if (bean.getStatus().equals("3")) {
            mBinding.tvStatus.setText("待支付");
            mBinding.llTime.setVisibility(View.GONE);
        } else if (bean.getStatus().equals("4")) {
            mBinding.tvStatus.setText("竞拍成功");
            mBinding.llTime.setVisibility(View.GONE);
        } else if (bean.getStatus().equals("5")) {
            mBinding.tvStatus.setText("支付失败");
            mBinding.llTime.setVisibility(View.GONE);
        } else if (bean.getStatus().equals("6")) {
            mBinding.tvStatus.setText("竞拍结束");
            mBinding.llTime.setVisibility(View.GONE);
        }
        setAuctionTime(bean);
        mBinding.tvCurrentPrice.setText(bean.getCurrentPrice());
        mBinding.tvStartPrice.setText("¥" + bean.getStartPrice());
        mBinding.tvCollectCount.setText("" + bean.getCollectionDetailRes().getCollectCount());
        mBinding.tvDelayedMinutes.setText(bean.getDelayedMinutes() + "分钟");
        mBinding.tvBond.setText("¥" + this.bean.getBond());
        mBinding.tvNickname.setText(bean.getUser().getNickname());
        ImgUtils.loadLogo(this, bean.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", bean.getCollectionDetailRes().getLevelType()));
        MomentLevelUtil.setLevelBg(this, mBinding.tvLevelType, bean.getCollectionDetailRes().getLevelType());
        // An isCollection of "1" shows the followed label without the plus icon; doFollow applies
        // the same rule after a toggle.
        if (bean.getIsCollection().equals("1")) {
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("已关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }
        setBtnStatus(bean);
    }

    /**
     * The countdown comes from the start countdown when status is "-1" and from the remain
     * countdown when it is "0". Both must parse as a long, otherwise parseLong throws. Other
     * statuses leave second at -1.
     */
    private void setAuctionTime(MarketMomentAuctionBean bean) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long second = -1;
        if (bean.getStatus().equals("-1")) {
            second = Long.parseLong(bean.getStartCountdown());
        } else if (bean.getStatus().equals("0")) {
            second = Long.parseLong(bean.getRemainCountdown());
        }
        if (second >= 0) {
            // The timer runs one second past the countdown, so a value of 0 still ticks once
            // before onFinish reloads the detail.
            countDownTimer = new CountDownTimer((second + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining seconds are formatted by DateUtil.formatSeconds4, and the
                    // first three colon-separated parts fill the hour, minute and second views, so
                    // that format must yield at least three parts.
                    String time = DateUtil.formatSeconds4((int) (millisUntilFinished / 1000));
                    mBinding.tvHour.setText(time.split(":")[0]);
                    mBinding.tvMinute.setText(time.split(":")[1]);
                    mBinding.tvSecond.setText(time.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    getDetail();
                }
            };
            countDownTimer.start();
        } else {
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
            // A countdown of exactly zero is handled by the timer above, which reloads the detail
            // after one second to pick up the next status. A negative value only clears the clock.
        }
    }


    /**
     * An empty record status returns before anything changes, leaving the bar as the last load set
     * it. Otherwise both the bid button and the plain text are hidden first, and at most one is
     * shown for statuses "0" to "5"; any other value leaves both hidden.
     */
    private void setBtnStatus(MarketMomentAuctionBean bean) {
        if (TextUtils.isEmpty(bean.getAuctionRecordStatus())) {
            return;
        }
        mBinding.llBid.setVisibility(View.GONE);
        mBinding.tvNone.setVisibility(View.GONE);
        if (bean.getAuctionRecordStatus().equals("0")) {
            mBinding.tvNone.setText("暂未开始");
            mBinding.tvNone.setVisibility(View.VISIBLE);
        } else if (bean.getAuctionRecordStatus().equals("1")) {
            // If the current user placed the last bid, only the leading label is shown and no bid
            // button; doLevelCheck makes the same comparison before opening the bid flow.
            if (SPUtilHelper.getUserId().equals(bean.getLastUserId())) {
                mBinding.tvNone.setText("已领先");
                mBinding.tvNone.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvBid1.setText("我要出价");
                mBinding.tvBid2.setText("加价幅度：¥ " + this.bean.getPriceAuction());
                mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
                mBinding.llBid.setVisibility(View.VISIBLE);
            }
        } else if (bean.getAuctionRecordStatus().equals("2")) {
            mBinding.tvNone.setText("未中拍");
            mBinding.tvNone.setVisibility(View.VISIBLE);
        } else if (bean.getAuctionRecordStatus().equals("3")) {
            mBinding.tvBid1.setText("竞拍成功");
            mBinding.tvBid2.setText("支付：¥ " + this.bean.getCurrentPrice());
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        } else if (bean.getAuctionRecordStatus().equals("4")) {
            mBinding.tvBid1.setText("支付成功");
            mBinding.tvBid2.setText("去我的藏馆");
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        } else if (bean.getAuctionRecordStatus().equals("5")) {
            mBinding.tvBid1.setText("已违约");
            // The penalty shown for status "5" is the listing's bond amount.
            mBinding.tvBid2.setText("违约金：¥ " + this.bean.getBond());
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_sale_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reports to the server that this listing was viewed; nothing is done with the reply.
     */
    private void doReadMoment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionRead(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * On success the local follow flag is flipped between "1" and "0" and the follow views are
     * redrawn, without reloading the whole detail.
     */
    private void doFollow() {
        Map<String, String> params = new HashMap<>();
        RetrofitUtils.createApi(MarketApiServer.class).doMomentFollow(bean.getCollectionDetailId(), StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                bean.setIsCollection(bean.getIsCollection().equals("1") ? "0" : "1");
                if (bean.getIsCollection().equals("1")) {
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

    /**
     * Only after the level check passes, and only when the user is not already the last bidder,
     * does bidding go on. An isPayBond of "0" starts the bond flow through getConfig; any other
     * value opens the bid dialog directly. Failures are shown in a tip dialog.
     */
    private void doLevelCheck() {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                if (!SPUtilHelper.getUserId().equals(bean.getLastUserId())) {
                    if (bean.getIsPayBond().equals("0")) {
                        getConfig();
                    } else {
                        showBidDialog();
                    }
                }

            }

            @Override
            public void onFailed(String message) {
                UITipDialog.showFail(MarketDetailAuctionActivity.this, message);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * 获取分享链接
     */
    public void geShareUrlRequest() {
        Map<String, String> par = new HashMap<>();
        par.put("key", "auction_invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(par));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMsg) {
                if (data == null) return;
                String url = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();
                new WxShareDialog(
                        MarketDetailAuctionActivity.this,
                        R.style.TipsDialog,
                        url,
                        bean.getCollectionDetailRes().getName(),
                        bean.getCollectionDetailRes().getContent()).show();

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Stops the seller's listing; on success it shows a toast and closes the screen instead of
     * reloading.
     */
    private void doOffMoment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        showLoadingDialog();
        RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionOff(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                ToastUtil.show(MarketDetailAuctionActivity.this, "停止成功");
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Handles every EventBean event and acts on its tag. "fragment_init" hands the pager the view
     * and position a page reports. The bond-payment event opens the bid dialog, and the
     * auction-payment event reloads the detail. A socket bid event reloads only when its first
     * value matches this listing's id.
     */
    @Subscribe
    public void fragmentInit(EventBean event) {
        if (event.getTag().equals("fragment_init")) {
            mBinding.vp.setObjectForPosition(event.getView(), event.getValueInt());
        } else if (event.getTag().equals("auction_bond_pay_suc")) {
            showBidDialog();
        } else if (event.getTag().equals("auction_pay_suc")) {
            getDetail();
        } else if (event.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) && event.getValue1().equals(id)) {
            // The socket event may arrive off the main thread, so the reload is moved to the UI
            // thread, where it touches views and starts a timer.
            runOnUiThread(() -> {
                getDetail();
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks and its final reload do not run against a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
