/*
 * Shows one auction listing and lets the user follow it, bid on it, pay for it, share it or take
 * it off sale. getDetail is the hub: it runs on every resume, on pull-to-refresh, after a bid,
 * when a countdown ends, and when a socket or payment event arrives. Each reply is stored in bean
 * and redrawn by setView, which also restarts the countdown and picks the bottom button. Bidding
 * runs through a level check, then the bond-payment confirmation if the bond is unpaid, then the
 * bid dialog. A successful bond payment is reported back as an EventBus event that reopens the bid
 * dialog.
 */
package com.alnoren.meta.module.market;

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
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActMarketAuctionDetailBinding;
import com.alnoren.meta.databinding.DialogMarketAuctionBidBinding;
import com.alnoren.meta.databinding.DialogMarketAuctionConfirmBinding;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.socket.JWebSocketClient;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.UserLevelHelper;
import com.alnoren.meta.view.WxShareDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentAuctionActivity extends AbsBaseLoadActivity {



    /**
     * Does nothing for a null context. The listing id travels under the "dataSign" extra, which
     * init reads back into the id field.
     */
    public static void open(Context context, String id) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentAuctionActivity.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    /**
     * The title bar's right image, set in afterCreate to the share icon, starts the share-link
     * request.
     */
    @Override
    public void topTitleViewRightClick() {
        geShareUrlRequest();
    }

    /**
     * Listing id from the launching intent; it is sent with every request and given to both pager
     * fragments.
     */
    private String id;
    private ActMarketAuctionDetailBinding mBinding;
    /**
     * Binding of the most recent bid dialog; it is replaced each time showBidDialog runs.
     */
    private DialogMarketAuctionBidBinding dBinding;

    /**
     * Latest detail from the server; click handlers and dialogs read it, so it stays null until
     * the first getDetail reply arrives.
     */
    private MarketMomentAuctionBean bean;

    /**
     * Bid step from getPriceAuction; each tap on plus or minus moves the bid by this amount.
     */
    private BigDecimal priceAuction;
    /**
     * Lowest bid allowed, taken from getNextPrice when the bid dialog opens; minus never goes
     * below it.
     */
    private BigDecimal minPrice;
    /**
     * Bid shown in the dialog, which confirm sends; it starts equal to minPrice.
     */
    private BigDecimal currentPrice;

    /**
     * True until the first successful detail load, so the banner and the starting tab are set only
     * once.
     */
    private boolean isInit = true;
    /**
     * Selected pager page: 0 is the info tab, 1 is the bid-record tab.
     */
    private int currentIndex = 0;
    private List<Fragment> fragments;

    /**
     * Only one countdown runs at a time; setAuctionTime cancels the old one before starting
     * another.
     */
    private CountDownTimer countDownTimer;
    private UserLevelHelper levelHelper;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_auction_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must run first, because initListener and initViewPager use the id and the fragment
        // list it creates. doReadMoment records one view for this opening; the detail itself is
        // loaded by onResume.
        setActRightImg(R.mipmap.moment_share);
        init();
        initListener();
        initViewPager();
        doReadMoment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens, such as a payment
        // finished in MarketPayActivity.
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
        //切换 详情/出价记录
        mBinding.rlInfo.setOnClickListener(v -> {
            // The pager height is reset for the target page before switching, so the container
            // fits the page about to show.
            currentIndex = 0;
            mBinding.vp.resetHeight(currentIndex);
            mBinding.vp.setCurrentItem(currentIndex);
        });

        mBinding.rlBid.setOnClickListener(v -> {
            currentIndex = 1;
            mBinding.vp.resetHeight(currentIndex);
            mBinding.vp.setCurrentItem(currentIndex);
        });

        //关注
        mBinding.llFollow.setOnClickListener(v -> {
            // Following needs a logged-in user; otherwise the click is ignored.
            if (!SPUtilHelper.isLogin(false)) return;
            doFollow();
        });
        //竞价
        mBinding.llBid.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) return;
            //去竞价
            if ("1".equals(bean.getAuctionRecordStatus())) {
                doLevelCheck();
            } else if ("3".equals(bean.getAuctionRecordStatus())) {
                //去支付
                Map<String, Object> data = new HashMap<>();
                data.put("id", id);
                // The payment type "auction" is charged at the current price, with a JSON body
                // holding only the listing id.
                MarketPayActivity.open(this, "auction", bean.getCurrentPrice(), StringUtils.getJsonToString(data));
            } else if ("4".equals(bean.getAuctionRecordStatus())) {
                //去我的藏馆
                EventBus.getDefault().post(new EventBean().setTag("market_moment_pay_suc"));
                MainActivity.open(this);
                finish();
            }
        });
        //下架
        mBinding.tvStop.setOnClickListener(v -> doOffMoment());

        // The refresh spinner stops at once, without waiting for the requests; getDetail shows its
        // own loading dialog instead.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getDetail();
            doReadMoment();
            mBinding.refreshLayout.finishRefresh();
        });
    }

    private void initViewPager() {
        // Page order matters: index 0 is the info fragment and index 1 is the bid-record fragment,
        // matching currentIndex and setTab.
        fragments.add(MarketMomentAuctionInfoFragment.getInstance(id));
        fragments.add(MarketMomentAuctionBidFragment.getInstance(1 , id));

        // Tab clicks and setViewPager change pages through setCurrentItem; onPageSelected keeps
        // currentIndex and the tab styling in step.
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count (2), so neither fragment is destroyed while the user
        // switches tabs.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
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
        mBinding.vp.resetHeight(0);
    }

    /**
     * The selected tab gets 16sp bold white text and a visible underline. The other gets 14sp
     * normal dimmed text and no underline.
     */
    private void setTab() {
        if (currentIndex == 1) {
            mBinding.tvB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mBinding.tvB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.tvB.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff));
            mBinding.vBLine.setVisibility(View.VISIBLE);

            mBinding.tvI.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mBinding.tvI.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mBinding.tvI.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff_t20));
            mBinding.vILine.setVisibility(View.GONE);
        } else {
            mBinding.tvI.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mBinding.tvI.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.tvI.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff));
            mBinding.vILine.setVisibility(View.VISIBLE);

            mBinding.tvB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mBinding.tvB.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mBinding.tvB.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff_t20));
            mBinding.vBLine.setVisibility(View.GONE);
        }
    }

    /**
     * Reads system parameters with an empty JSON body, only to get the auction bond note shown in
     * the confirmation dialog. A null model leaves no dialog.
     */
    private void getConfig() {
        Map<String, String> data = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(data));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel systemConfigListModel, String msg) {
                if (systemConfigListModel == null) return;
                showConfirmDialog(systemConfigListModel.getSystem_nft_auction_bond_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The dialog fills the screen. Confirm opens payment of type "auction_bond" for the bond
     * amount with a JSON body of the listing id, then closes the dialog.
     */
    private void showConfirmDialog(String content) {
        DialogMarketAuctionConfirmBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_auction_confirm, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());

        binding.tvBond.setText(bean.getBond());
        binding.tvHint.setText(content);

        binding.btnConfirm.setOnClickListener(v -> {
            Map<String, Object> data = new HashMap<>();
            data.put("id", id);
            MarketPayActivity.open(this, "auction_bond", bean.getBond(), StringUtils.getJsonToString(data));
            dialog.dismiss();
        });

        binding.flClose.setOnClickListener(v -> dialog.dismiss());

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * The bid starts at the server's next price and moves in steps of priceAuction. For example,
     * with next price 100 and step 10, plus gives 110 and then 120, and minus walks back down to
     * 100 but no lower.
     */
    private void showBidDialog() {
        dBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_auction_bid, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dBinding.getRoot());

        minPrice = new BigDecimal(bean.getNextPrice());
        currentPrice = new BigDecimal(bean.getNextPrice());
        priceAuction = new BigDecimal(bean.getPriceAuction());

        dBinding.tvMinPrice.setText("¥" + minPrice);
        dBinding.tvSub.setText("-" + bean.getPriceAuction());
        dBinding.tvPrice.setText("¥" + bean.getNextPrice());
        dBinding.tvAdd.setText("+" + bean.getPriceAuction());

        dBinding.tvSub.setOnClickListener(v -> {
            // Minus only subtracts while the bid is above the floor. Once the bid reaches the
            // floor, the minus label turns dim to show it is at the lowest value.
            if (currentPrice.compareTo(minPrice) > 0) {
                currentPrice = currentPrice.subtract(priceAuction);
                dBinding.tvPrice.setText("¥" + currentPrice);
            }
            if (currentPrice.compareTo(minPrice) <= 0) {
                dBinding.tvSub.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff_t70));
            }
        });

        dBinding.tvAdd.setOnClickListener(v -> {
            currentPrice = currentPrice.add(priceAuction);
            dBinding.tvPrice.setText("¥" + currentPrice);
            // Any rise above the floor makes the minus label bright again.
            if (currentPrice.compareTo(minPrice) > 0) {
                dBinding.tvSub.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff));
            }
        });

        dBinding.btnConfirm.setOnClickListener(v -> {
            if (currentPrice.compareTo(minPrice) < 0) {
                ToastUtil.show(this, "您的出价已被领先，请调整出价");
                return;
            }
            // toPlainString sends the amount without exponent notation, for example "1000" rather
            // than "1E+3".
            auction(dialog, currentPrice.toPlainString());
        });

        dBinding.flClose.setOnClickListener(v -> dialog.dismiss());

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Sends a bid as productId plus price. On success the detail is reloaded to show the new
     * leader, and the dialog closes; on failure the dialog stays open.
     */
    private void auction(Dialog dialog, String price) {
        Map<String, Object> data = new HashMap<>();
        data.put("productId", id);
        data.put("price", price);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionRecordCreate(StringUtils.getJsonToString(data));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes isSuccessModes, String msg) {
                getDetail();
                dialog.dismiss();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getDetail() {
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        // The id is sent both as a path argument and inside the JSON body.
        Call<BaseResponseModel<MarketMomentAuctionBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(data));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(this) {
            @Override
            protected void onSuccess(MarketMomentAuctionBean bean, String msg) {
                if (bean == null) return;
                MarketMomentAuctionActivity.this.bean = bean;

                // The banner and the initial tab choice are made on the first load only.
                if (isInit) {
                    setBanner(bean);
                    setViewPager(bean);
                    isInit = false;
                }
                setView(bean);
                // Broadcasts that fresh detail is available, for any subscriber listening for
                // "market_auction_detail".
                EventBus.getDefault().post(new EventBean().setTag("market_auction_detail"));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setViewPager(MarketMomentAuctionBean bean) {
        // An auction still waiting to start (status "-1") opens on the info tab; every other
        // status opens on the bid-record tab.
        currentIndex = bean.getStatus().equals("-1") ? 0 : 1;
        mBinding.vp.resetHeight(currentIndex);
        mBinding.vp.setCurrentItem(currentIndex);
    }

    /**
     * Builds banner items from the collection's file list; with a missing detail or an empty list,
     * no banner fragment is added. Type "0" items get an empty third argument, and other types
     * also pass their first address.
     */
    private void setBanner(MarketMomentAuctionBean bean) {
        if (bean.getCollectionDetailRes() == null) return;
        if (!CollectionUtil.isEmpty(bean.getCollectionDetailRes().getFileList())) {
            List<MomentBannerUrlBean> list = new ArrayList<>();
            for (MarketMomentBean.FileListBean file : bean.getCollectionDetailRes().getFileList()) {
                if ("0".equals(file.getType())) {
                    list.add(new MomentBannerUrlBean("0", file.getAddress(), ""));
                } else {
                    list.add(new MomentBannerUrlBean(file.getType(), file.getAddress(), file.getFirstAddress()));
                }
            }
            MomentBannerBean data = new MomentBannerBean();
            data.setList(list);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_banner, MarketMomentBannerFragment.getInstance(data));
            // commitAllowingStateLoss is used because the reply can arrive after the activity has
            // saved its state, where a plain commit would throw IllegalStateException.
            ft.commitAllowingStateLoss();
            isInit = false;
        }
    }

    private void setView(MarketMomentAuctionBean bean) {
        setActTitle(bean.getCollectionDetailRes().getName());
        // The listing owner never sees the buy buttons. The stop-sale row appears only when the
        // server's offline flag is "1"; other users see the buttons and never the stop row.
        if (bean.getUserId().equals(SPUtilHelper.getUserId())) {
            mBinding.llBtn.setVisibility(View.GONE);
            mBinding.llStop.setVisibility("1".equals(bean.getCanOfflineFlag()) ? View.VISIBLE : View.GONE);
        } else {
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.llStop.setVisibility(View.GONE);
        }

        // Labels by auction status: -1 not started (with time to start), 0 bidding (with time to
        // end), 1 unsold, 2 off sale, 3 awaiting payment, 4 paid, 5 payment failed, 6 auction
        // ended. Only -1 and 0 show the countdown. Statuses 1 and 2 also hide the buttons even for
        // non-owners. Other values leave the labels as they were.
        if ("-1".equals(bean.getStatus())) {
            mBinding.tvStatus.setText("待开始");
            mBinding.tvStatusName.setText("距开始");
            mBinding.llTime.setVisibility(View.VISIBLE);
        } else if ("0".equals(bean.getStatus())) {
            mBinding.tvStatus.setText("竞价中");
            mBinding.tvStatusName.setText("距结束");
            mBinding.llTime.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getStatus())) {
            mBinding.tvStatus.setText("已流拍");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
            mBinding.llBtn.setVisibility(View.GONE);
        } else if ("2".equals(bean.getStatus())) {
            mBinding.tvStatus.setText("已下架");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
            mBinding.llBtn.setVisibility(View.GONE);
        } else if ("3".equals(bean.getStatus())) {
            mBinding.tvStatus.setText("待支付");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
        } else if ("4".equals(bean.getStatus())) {
            mBinding.tvStatus.setText("支付成功");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
        } else if ("5".equals(bean.getStatus())) {
            mBinding.tvStatus.setText("支付失败");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
        } else if ("6".equals(bean.getStatus())) {
            mBinding.tvStatus.setText("竞拍结束");
            mBinding.tvStatusName.setText("");
            mBinding.llTime.setVisibility(View.GONE);
        }
        setAuctionTime(bean);
        mBinding.tvCurrentPrice.setText(bean.getCurrentPrice());
        mBinding.tvReadCount.setText(bean.getReadCount() + " 次");
        // this.bean is the same object as the bean parameter, because getDetail stores it before
        // calling setView.
        mBinding.tvBond.setText(this.bean.getBond());
        mBinding.tvBondHint.setText(this.bean.getAuctionBondNote());
        mBinding.tvCollectCount.setText(bean.getCollectionDetailRes().getCollectCount() + "");
        mBinding.tvOfferCount.setText(bean.getAuctionTimes() + "");
        mBinding.tvDelayedMinutes.setText(bean.getDelayedMinutes() + "分钟");

        // An isCollection of "1" means the user already follows this item: the plus icon is hidden
        // and the label reads followed.
        if ("1".equals(bean.getIsCollection())) {
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("已关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }

        setBtnStatus(bean);
    }

    /**
     * Countdown source by status: start countdown for -1 and remaining countdown for 0, both in
     * seconds; any other status keeps -1 and just shows zeros.
     */
    private void setAuctionTime(MarketMomentAuctionBean bean) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long time = -1;
        if ("-1".equals(bean.getStatus())) {
            time = Long.parseLong(bean.getStartCountdown());
        } else if ("0".equals(bean.getStatus())) {
            time = Long.parseLong(bean.getRemainCountdown());
        }
        if (time > 0) {
            // The timer runs one extra second and ticks every second. For 90 seconds left it runs
            // 91000 ms, and each tick shows the whole seconds left, truncated, split on ":" into
            // hour, minute and second fields.
            countDownTimer = new CountDownTimer((time + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String formatSeconds4 = DateUtil.formatSeconds4((int) (millisUntilFinished / 1000));
                    mBinding.tvHour.setText(formatSeconds4.split(":")[0]);
                    mBinding.tvMinute.setText(formatSeconds4.split(":")[1]);
                    mBinding.tvSecond.setText(formatSeconds4.split(":")[2]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    // When time runs out, the detail is fetched again so the new status, such as
                    // bidding started or ended, is shown.
                    getDetail();
                }
            }.start();
        } else {
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
            // A zero countdown means the status is about to change, so the detail is fetched
            // again; a -1 from other statuses does not trigger another request.
            if (time == 0) {
                getDetail();
            }
        }
    }

    private void setBtnStatus(MarketMomentAuctionBean bean) {
        // With no record status the bottom area keeps whatever it showed before. Otherwise all
        // three parts are hidden first, so at most one state below turns them back on.
        if (TextUtils.isEmpty(bean.getAuctionRecordStatus())) return;
        mBinding.llBid.setVisibility(View.GONE);
        mBinding.tvNone.setVisibility(View.GONE);
        mBinding.llBond.setVisibility(View.GONE);
        //0 未开始拍卖      未开始
        if ("0".equals(bean.getAuctionRecordStatus())) {
            mBinding.tvNone.setText("暂未开始");
            mBinding.tvNone.setVisibility(View.VISIBLE);
        }
        //1 开始拍卖   判断用户id 是否和最后拍卖id 相等    是的话  已领先  不是就去竞拍
        else if ("1".equals(bean.getAuctionRecordStatus())) {
            // If this user placed the latest bid, a leading label replaces the bid button;
            // otherwise the button shows the bid step.
            if (SPUtilHelper.getUserId().equals(bean.getLastUserId())) {
                mBinding.tvNone.setText("已领先");
                mBinding.tvNone.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvBid1.setText("我要出价");
                mBinding.tvBid2.setText("加价幅度：¥ " + this.bean.getPriceAuction());
                mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
                mBinding.llBid.setVisibility(View.VISIBLE);
            }
        }
        //2 未中拍
        else if ("2".equals(bean.getAuctionRecordStatus())) {
            mBinding.tvNone.setText("未中拍");
            mBinding.tvNone.setVisibility(View.VISIBLE);
        }
        //3 拍卖成功-待支付
        else if ("3".equals(bean.getAuctionRecordStatus())) {
            mBinding.tvBid1.setText("竞拍成功");
            mBinding.tvBid2.setText("支付：¥ " + this.bean.getCurrentPrice());
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
            mBinding.llBond.setVisibility(View.VISIBLE);
        }
        //4 拍卖成功-已支付    去我的藏馆
        else if ("4".equals(bean.getAuctionRecordStatus())) {
            mBinding.tvBid1.setText("支付成功");
            mBinding.tvBid2.setText("去我的藏馆");
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        }
        //5 违约
        else if ("5".equals(bean.getAuctionRecordStatus())) {
            mBinding.tvBid1.setText("已违约");
            mBinding.tvBid2.setText("违约金：¥ " + this.bean.getBond());
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_sale_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records one view of the listing; the result is ignored. It is called on creation and on each
     * pull-to-refresh.
     */
    private void doReadMoment() {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionRead(StringUtils.getJsonToString(data));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes isSuccessModes, String msg) {
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void doFollow() {
        Map<String, String> data = new HashMap<>();
        // Following targets the collection id rather than the auction listing id, with an empty
        // JSON body.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentFollow(bean.getCollectionId(), StringUtils.getJsonToString(data));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes isSuccessModes, String msg) {
                // On success the local flag is flipped ("1" to "0" and back) and the same views as
                // in setView are updated, without reloading the detail.
                bean.setIsCollection(bean.getIsCollection().equals("1") ? "0" : "1");
                if ("1".equals(bean.getIsCollection())) {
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
     * Bidding is allowed only when the user passes level right 4; a failure shows the error
     * message in a tip dialog.
     */
    private void doLevelCheck() {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                // The current leader cannot outbid themselves, so nothing opens for them. A bond
                // flag of "0" means the bond is unpaid, which routes through the bond note and
                // payment first; otherwise the bid dialog opens directly.
                if (!SPUtilHelper.getUserId().equals(bean.getLastUserId())) {
                    if ("0".equals(bean.getIsPayBond())) {
                        getConfig();
                    } else {
                        showBidDialog();
                    }
                }
            }

            @Override
            public void onFailed(String err) {
                UITipDialog.showFail(MarketMomentAuctionActivity.this, err);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    // ----分享-----------------------------------------------------------------------------------------------------
    public void geShareUrlRequest() {
        // Looks up the "auction_invite_url" setting and uses the first returned value as the base
        // link.
        Map<String, String> param = new HashMap<>();
        param.put("key", "auction_invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(param));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> listModel, String msg) {
                if (listModel == null || listModel.isEmpty()) return;
                // Appends the user's invite code and the listing id as query parameters, for
                // example base?inviteCode=X&id=Y. The collection's name and content go to the
                // share dialog.
                String url = listModel.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();
                new WxShareDialog(MarketMomentAuctionActivity.this, R.style.TipsDialog, url, bean.getCollectionDetailRes().getName(), bean.getCollectionDetailRes().getContent()).show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Takes the owner's listing off sale; on success it shows a stopped message and closes the
     * screen.
     */
    private void doOffMoment() {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        showLoadingDialog();
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionOff(StringUtils.getJsonToString(data));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes isSuccessModes, String msg) {
                ToastUtil.show(MarketMomentAuctionActivity.this, "停止成功");
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Handles four event tags. Without a threadMode, EventBus runs this on the thread that posted
     * the event.
     */
    @Subscribe
    public void fragmentInit(EventBean eventBean) {
        if ("fragment_init".equals(eventBean.getTag())) {
            // Passes a fragment's view and page index to the pager, so each page can be sized on
            // its own.
            mBinding.vp.setObjectForPosition(eventBean.getView(), eventBean.getValueInt());
        } else if ("auction_bond_pay_suc".equals(eventBean.getTag())) {
            // The bond has been paid, so the user goes straight on to placing a bid.
            showBidDialog();
        } else if ("auction_pay_suc".equals(eventBean.getTag())) {
            getDetail();
        } else if (eventBean.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD) && eventBean.getValue1().equals(id)) {
            runOnUiThread(() -> getDetail());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views, and stops onFinish from calling
        // getDetail after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
