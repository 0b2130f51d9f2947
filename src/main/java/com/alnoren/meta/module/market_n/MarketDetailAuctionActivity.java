/*
 * Shows one auction listing, identified by the dataSign extra, and lets the viewer follow it,
 * share it, pay a bond, bid, pay for a won lot, or stop their own listing. getDetail loads the
 * detail on each onResume, each successful bid, each expired countdown and each matching push or
 * payment event. It stores the result in the bean field and redraws the screen through setView,
 * setAuctionTime and setBtnStatus. The banner, author, chain and content fragments are attached
 * only on the first load that carries files, guarded by isInit. Bidding runs in a fixed order:
 * login check, level check, then either the bond prompt and payment or the bid dialog, whose
 * stepper prices live in three BigDecimal fields shared with its click handlers.
 */
package com.alnoren.meta.module.market_n;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayoutManager;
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
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActMarketDetailAuctionBinding;
import com.alnoren.meta.databinding.DialogMarketAuctionBidBinding;
import com.alnoren.meta.databinding.DialogMarketAuctionConfirmBinding;
import com.alnoren.meta.databinding.DialogMarketBondBinding;
import com.alnoren.meta.module.home_n.adapter.HomeWaresTagAdapter;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.meta.module.home_n.component.HomeObjectAuthorFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectBannerFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectChainFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectTabContentFrg;
import com.alnoren.meta.module.home_n.component.bean.HomeObjectTabContentBean;
import com.alnoren.meta.module.market.MarketPayActivity;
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

public class MarketDetailAuctionActivity extends BaseActivity {
    /**
     * Listing id read from the dataSign extra; sent as id or productId in the detail, bid, bond,
     * pay, read and stop requests, and compared with a socket push value to filter updates.
     */
    private String id;
    /**
     * Cleared only at the end of setBanner; if the detail has no collection data or an empty file
     * list, it stays true and later loads try to attach the fragments again.
     */
    private boolean isInit = true;
    private ActMarketDetailAuctionBinding mBinding;
    /**
     * At most one countdown runs at a time: setAuctionTime cancels the previous one before
     * starting another, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    private List<Fragment> fragments;
    /**
     * Kept so permission results can be forwarded to the banner fragment; null until setBanner
     * adds it.
     */
    private HomeObjectBannerFrg bannerFragment;
    /**
     * Latest detail from getDetail; null until the first successful response, which is why the
     * click handlers check it before use.
     */
    private MarketMomentAuctionBean bean;

    private int currentIndex = 0;
    /**
     * Bid stepper state, reset each time showBidDialog opens: minPrice is the lowest allowed bid
     * (the next price), currentPrice the amount shown, and priceAuction the step size.
     */
    private BigDecimal minPrice;
    private BigDecimal currentPrice;
    private BigDecimal priceAuction;
    /**
     * Binding of the bid dialog that is open now; replaced on each showBidDialog call so the
     * stepper handlers always update the visible dialog.
     */
    private DialogMarketAuctionBidBinding dBinding;
    /**
     * Checks the user's level before bidding; created once in init and reused for every bid tap.
     */
    private UserLevelHelper levelHelper;

    /**
     * Starts the screen for one listing; a null context does nothing. The listing id travels as
     * the dataSign extra, which init reads back.
     */
    public static void open(Context context, String dataSign) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, MarketDetailAuctionActivity.class);
        intent.putExtra("dataSign", dataSign);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_market_detail_auction);
        init();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        fragments = new ArrayList();
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(view -> finish());
        mBinding.flShare.setOnClickListener(view -> geShareUrlRequest());
        mBinding.llBond.setOnClickListener(view -> {
            if (bean == null) {
                return;
            }
            showBondDialog();
        });
        mBinding.llFollow.setOnClickListener(view -> {
            // Follow and bid taps do nothing unless SPUtilHelper.isLogin(false) returns true.
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            doFollow();
        });
        mBinding.llBid.setOnClickListener(view -> {
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }

            if (bean == null) {
                return;
            }

            // The bid button acts on auctionRecordStatus. "1" runs the level check that leads to
            // bonding or bidding, and "3" opens payment of the current price with the listing id
            // as JSON. "4" posts market_moment_pay_suc, opens MainActivity and closes this screen.
            // Any other value, including "5" whose button is visible, does nothing.
            if ("1".equals(bean.getAuctionRecordStatus())) {
                doLevelCheck();
            } else if ("3".equals(bean.getAuctionRecordStatus())) {
                Map map = new HashMap();
                map.put("id", id);
                MarketPayActivity.open(this, "auction", bean.getCurrentPrice(), StringUtils.getJsonToString(map));
            } else if ("4".equals(bean.getAuctionRecordStatus())) {
                EventBus.getDefault().post(new EventBean().setTag("market_moment_pay_suc"));
                MainActivity.open(this);
                finish();
            }
        });
        // Shown only to the owner when canOfflineFlag is "1" (see setView); a successful stop
        // closes the screen.
        mBinding.tvStop.setOnClickListener(view -> {
            doOffMoment();
        });
    }

    /**
     * Fetches system parameters only to read the auction bond note, then shows the bond
     * confirmation dialog with it; a null model shows nothing. Called from doLevelCheck when the
     * bond is still unpaid.
     */
    private void getConfig() {
        HashMap map = new HashMap();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {

            @Override
            protected void onSuccess(SystemConfigListModel listModel, String SucMsg) {
                if (listModel == null) {
                    return;
                }

                showConfirmDialog(listModel.getSystem_nft_auction_bond_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Read-only dialog showing the listing's bond note; the llBond listener makes sure bean is
     * loaded before this runs.
     */
    private void showBondDialog() {
        DialogMarketBondBinding dBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_bond, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dBinding.getRoot());
        dBinding.tvBond.setText(bean.getAuctionBondNote());
        dBinding.tvConfirm.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Window size and gravity are set after setContentView and before show; each dialog in
        // this screen follows the same order.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Shows the bond amount and the server's bond note. Confirming opens MarketPayActivity with
     * type auction_bond and the bond amount. When an auction_bond_pay_suc event is later received,
     * fragmentInit opens the bid dialog.
     */
    private void showConfirmDialog(String hint) {
        DialogMarketAuctionConfirmBinding dBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_auction_confirm, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dBinding.getRoot());
        dBinding.tvBond.setText(bean.getBond());
        dBinding.tvHint.setText(hint);
        dBinding.btnConfirm.setOnClickListener(view -> {
            Map map = new HashMap();
            map.put("id", id);
            MarketPayActivity.open(this, "auction_bond", bean.getBond(), StringUtils.getJsonToString(map));
            dialog.dismiss();
        });
        dBinding.flClose.setOnClickListener(view -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Builds a price stepper around the server's next price. Example with nextPrice 110 and
     * priceAuction 10: the dialog starts at 110. Plus gives 120, and minus returns to 110 and
     * greys the minus label. At 110, minus changes nothing further. The chosen amount is sent
     * through auction.
     */
    private void showBidDialog() {
        dBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_auction_bid, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dBinding.getRoot());
        // These price strings must parse as decimals; new BigDecimal throws NumberFormatException
        // otherwise.
        minPrice = new BigDecimal(bean.getNextPrice());
        currentPrice = new BigDecimal(bean.getNextPrice());
        priceAuction = new BigDecimal(bean.getPriceAuction());

        // The top label shows the current highest price, while the floor used by the stepper is
        // the next price.
        dBinding.tvMinPrice.setText("¥" + bean.getCurrentPrice());
        dBinding.tvSub.setText("-" + bean.getPriceAuction());
        dBinding.tvPrice.setText("¥" + bean.getNextPrice());
        dBinding.tvAdd.setText("+" + bean.getPriceAuction());

        dBinding.tvSub.setOnClickListener(view -> {
            // Subtracts one step only when above the floor; the second check greys the minus label
            // once the amount is at or below the floor.
            if (currentPrice.compareTo(minPrice) > 0) {
                currentPrice = currentPrice.subtract(priceAuction);
                dBinding.tvPrice.setText("¥" + currentPrice);
            }
            if (currentPrice.compareTo(minPrice) <= 0) {
                dBinding.tvSub.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff_t70));
            }
        });

        dBinding.tvAdd.setOnClickListener(view -> {
            // Adding has no upper bound; it also restores the minus label colour once the amount
            // is above the floor.
            currentPrice = currentPrice.add(priceAuction);
            dBinding.tvPrice.setText("¥" + currentPrice);
            if (currentPrice.compareTo(minPrice) > 0) {
                dBinding.tvSub.setTextColor(ContextCompat.getColor(this, R.color.text_ffffff));
            }
        });

        dBinding.btnConfirm.setOnClickListener(view -> {
            // The floor is re-read from the latest detail, which a socket push may have raised
            // while the dialog was open.
            minPrice = new BigDecimal(bean.getNextPrice());
            // Example: the dialog shows 110, but a push has raised the next price to 120. The
            // toast asks the user to adjust and the dialog stays open.
            if (currentPrice.compareTo(minPrice) < 0) {
                ToastUtil.show(this, "您的出价已被领先，请调整出价");
                return;
            }
            // toPlainString keeps exponent notation out of the price string sent to the server.
            auction(dialog, currentPrice.toPlainString());
        });

        dBinding.flClose.setOnClickListener(view -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Posts the bid. On success it reloads the detail, which redraws the buttons, and closes the
     * bid dialog; otherwise the dialog stays open for another try.
     */
    private void auction(Dialog dialog, String price) {
        HashMap map = new HashMap();
        map.put("productId", id);
        map.put("price", price);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionRecordCreate(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes isSuccessModes, String SucMsg) {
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
     * Loads the detail for id behind a loading dialog. After drawing, it posts
     * market_auction_detail on EventBus. A null body leaves the previous state on screen.
     */
    private void getDetail() {
        HashMap map = new HashMap();
        map.put("id", id);
        Call<BaseResponseModel<MarketMomentAuctionBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(this) {

            @Override
            protected void onSuccess(MarketMomentAuctionBean bean, String SucMsg) {
                if (bean == null) {
                    return;
                }

                // Stored before drawing because getContent and parts of setView and setBtnStatus
                // read the field rather than the argument.
                MarketDetailAuctionActivity.this.bean = bean;
                if (isInit) {
                    setBanner(bean);
                }
                setView(bean);
                EventBus.getDefault().post(new EventBean().setTag("market_auction_detail"));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Builds the media list for the banner and attaches the banner, author, chain and tab-content
     * fragments in one transaction.
     */
    private void setBanner(MarketMomentAuctionBean bean) {
        if (bean.getCollectionDetailRes() == null) {
            return;
        }

        if (CollectionUtil.isEmpty(bean.getCollectionDetailRes().getFileList())) {
            return;
        }

        List<MomentBannerUrlBean> images = new ArrayList();
        for (MarketMomentBean.FileListBean bean1 : bean.getCollectionDetailRes().getFileList()) {
            // Type "0" entries pass an empty third value; other types also pass firstAddress.
            if ("0".equals(bean1.getType())) {
                images.add(new MomentBannerUrlBean("0", bean1.getAddress(), ""));
            } else {
                images.add(new MomentBannerUrlBean(bean1.getType(), bean1.getAddress(), bean1.getFirstAddress()));
            }
        }
        MomentBannerBean momentBannerBean = new MomentBannerBean();
        momentBannerBean.setFileType(bean.getCollectionDetailRes().getFileType());
        momentBannerBean.setCollectionId(bean.getCollectionId());
        momentBannerBean.setList(images);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The banner is added rather than replaced and kept in bannerFragment for permission
        // forwarding; isInit keeps it from being added again.
        transaction.add(R.id.fl_banner, bannerFragment = HomeObjectBannerFrg.getInstance(momentBannerBean));
        transaction.replace(R.id.fl_author, HomeObjectAuthorFrg.getInstance(bean.getCollectionDetailRes().getAuthorId(), bean.getCollectionDetailRes().getAuthor(), bean.getCollectionDetailRes().getAuthorPic()));
        transaction.replace(R.id.fl_chainInfo, HomeObjectChainFrg.getInstance(bean.getCollectionDetailRes().getContractToken()));

        HomeObjectTabContentBean tabBean = getContent();
        // The starting tab is index 0 (the intro) while status is "-1", otherwise the last tab,
        // which is the bid list. With a rights section there are three tabs and the index is 2;
        // without one, it is 1.
        transaction.replace(R.id.fl_content, HomeObjectTabContentFrg.getInstance(bean.getStatus().equals("-1") ? 0 : tabBean.getList().size() - 1, tabBean));
        // commitAllowingStateLoss lets the transaction run even if the response arrives after the
        // activity state was saved, though that state is then not restored.
        transaction.commitAllowingStateLoss();
        isInit = false;
    }

    /**
     * Builds the tab list from this.bean: the intro always, rights only when rightContent is not
     * empty, and bids last, carrying the listing id as its parameter.
     */
    private HomeObjectTabContentBean getContent() {
        HomeObjectTabContentBean bean = new HomeObjectTabContentBean();
        List<HomeObjectTabContentBean.ContentBean> beans = new ArrayList();
        HomeObjectTabContentBean.ContentBean contentBean = new HomeObjectTabContentBean.ContentBean();
        contentBean.setType("content");
        contentBean.setName("藏品简介");
        contentBean.setContent(this.bean.getCollectionDetailRes().getContent());
        contentBean.setContentType(this.bean.getCollectionDetailRes().getContentType());
        beans.add(contentBean);
        if (!TextUtils.isEmpty(this.bean.getCollectionDetailRes().getRightContent())) {
            //有权益
            HomeObjectTabContentBean.ContentBean contentBean2 = new HomeObjectTabContentBean.ContentBean();
            contentBean2.setType("rights");
            contentBean2.setName("权益说明");
            contentBean2.setContent(this.bean.getCollectionDetailRes().getRightContent());
            contentBean2.setContentType(this.bean.getCollectionDetailRes().getRightType());
            beans.add(contentBean2);
        }
        HomeObjectTabContentBean.ContentBean contentBean3 = new HomeObjectTabContentBean.ContentBean();
        contentBean3.setType("bids");
        contentBean3.setName("竞价列表");
        contentBean3.setParams(id);
        beans.add(contentBean3);

        bean.setList(beans);
        return bean;
    }

    /**
     * Redraws the name, tags, enabling count, owner or buyer controls, status text, countdown,
     * prices and follow state, and finally the bid button. A status outside "-1" to "6" leaves the
     * previous status text and timer visibility.
     */
    private void setView(MarketMomentAuctionBean bean) {
        mBinding.llNameTag.tvCollectionName.setText(bean.getCollectionDetailRes().getName());
        List<HomeWaresTagBean> tags = new ArrayList();
        tags.add(new HomeWaresTagBean("quantity", bean.getTotalQuantity() + bean.getTotalQuantityUnit(), "限量"));

        // The first server tag is inserted at index 0 with style font, so it shows before the
        // quantity tag; later tags go after it with style back. Example: tags [A, B] give A,
        // quantity, B.
        if (!CollectionUtil.isEmpty(bean.getCollectionDetailRes().getTagList())) {
            int i = 0;
            for (String string : bean.getCollectionDetailRes().getTagList()) {
                if (i == 0) {
                    tags.add(0, new HomeWaresTagBean("font", string));
                } else {
                    tags.add(new HomeWaresTagBean("back", string));
                }
                i++;
            }
        }

        HomeWaresTagAdapter waresTagAdapter = new HomeWaresTagAdapter(tags);
        mBinding.llNameTag.rvTag.setAdapter(waresTagAdapter);
        // Vertical scrolling is turned off so the tag rows do not scroll on their own inside the
        // page.
        mBinding.llNameTag.rvTag.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The tip row appears only for a positive challengeNumber.
        if (bean.getChallengeNumber() > 0) {
            mBinding.llNameTag.tvTip.setText("赋能次数:" + bean.getChallengeNumber() + "次");
            mBinding.llNameTag.llTip.setVisibility(View.VISIBLE);
        } else {
            mBinding.llNameTag.llTip.setVisibility(View.GONE);
        }

        // The owner sees the stop control instead of the buy area, and only when canOfflineFlag is
        // "1"; other users see the buy area.
        if (bean.getUserId().equals(SPUtilHelper.getUserId())) {
            //购买按钮隐藏
            mBinding.llBtn.setVisibility(View.GONE);
            mBinding.llStop.setVisibility("1".equals(bean.getCanOfflineFlag()) ? View.VISIBLE : View.GONE);
        } else {
            //购买按钮显示
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.llStop.setVisibility(View.GONE);
        }

        if ("-1".equals(bean.getStatus())) {
            //-1上架倒计时
            mBinding.tvStatus.setText("距开始");
            mBinding.llTime.setVisibility(View.VISIBLE);
        } else if ("0".equals(bean.getStatus())) {
            //0拍卖中
            mBinding.tvStatus.setText("距结束");
            mBinding.llTime.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getStatus())) {
            //1流拍
            mBinding.tvStatus.setText("已流拍");
            mBinding.llTime.setVisibility(View.GONE);
            mBinding.llBtn.setVisibility(View.GONE);
        } else if ("2".equals(bean.getStatus())) {
            mBinding.tvStatus.setText("已下架");
            mBinding.llTime.setVisibility(View.GONE);
            mBinding.llBtn.setVisibility(View.GONE);
            //2已下架
        } else if ("3".equals(bean.getStatus())) {
            //3待支付
            mBinding.tvStatus.setText("待支付");
            mBinding.llTime.setVisibility(View.GONE);
        } else if ("4".equals(bean.getStatus())) {
            //4竞拍成功
            mBinding.tvStatus.setText("竞拍成功");
            mBinding.llTime.setVisibility(View.GONE);
        } else if ("5".equals(bean.getStatus())) {
            //5支付失败
            mBinding.tvStatus.setText("支付失败");
            mBinding.llTime.setVisibility(View.GONE);
        } else if ("6".equals(bean.getStatus())) {
            //6竞拍结束
            mBinding.tvStatus.setText("竞拍结束");
            mBinding.llTime.setVisibility(View.GONE);
        }

        // Runs after the status branch so the timer matches the status just shown.
        setAuctionTime(bean);

        mBinding.tvCurrentPrice.setText(bean.getCurrentPrice());
        mBinding.tvStartPrice.setText("¥" + bean.getStartPrice());
        mBinding.tvCollectCount.setText(bean.getCollectionDetailRes().getCollectCount() + "");
        mBinding.tvDelayedMinutes.setText(bean.getDelayedMinutes() + "分钟");
        mBinding.tvBond.setText("¥" + this.bean.getBond());
        if ("1".equals(bean.getIsCollection())) {
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("已关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }

        // The bid button is driven by auctionRecordStatus, which is separate from the listing
        // status used above.
        setBtnStatus(bean);
    }

    /**
     * Counts down to the start for status "-1" or to the end for "0", using seconds the server
     * sends as strings. Any other status leaves remainSize at -1 and shows 00:00:00.
     * Long.parseLong throws on a non-numeric string.
     */
    private void setAuctionTime(MarketMomentAuctionBean bean) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long remainSize = -1;
        if ("-1".equals(bean.getStatus())) {
            //-1上架倒计时
            remainSize = Long.parseLong(bean.getStartCountdown());
        } else if ("0".equals(bean.getStatus())) {
            //0拍卖中
            remainSize = Long.parseLong(bean.getRemainCountdown());
        }

        if (remainSize >= 0) {
            // Adds one second to the server count so the display starts from the full value. For
            // example, 90 s becomes a 91000 ms timer ticking every 1000 ms. When it runs out,
            // onFinish zeroes the clock and reloads the detail so the status moves on. A count of
            // 0 reloads after one second.
            countDownTimer = new CountDownTimer((remainSize + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The code needs at least three colon-separated parts from formatSeconds4,
                    // mapped in order to hour, minute and second.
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
            }.start();
        } else {
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }

    /**
     * An empty auctionRecordStatus returns before any change, leaving the previous button state.
     * Otherwise the bid button and the text label are both hidden first, so at most one of them
     * shows after the branch, and neither shows for an unknown value.
     */
    private void setBtnStatus(MarketMomentAuctionBean bean) {
        if (TextUtils.isEmpty(bean.getAuctionRecordStatus())) {
            return;
        }
        mBinding.llBid.setVisibility(View.GONE);
        mBinding.tvNone.setVisibility(View.GONE);
        if ("0".equals(bean.getAuctionRecordStatus())) {
            mBinding.tvNone.setText("暂未开始");
            mBinding.tvNone.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getAuctionRecordStatus())) {
            // The current top bidder sees a leading label instead of the bid button; doLevelCheck
            // repeats this check before opening any dialog.
            if (SPUtilHelper.getUserId().equals(bean.getLastUserId())) {
                mBinding.tvNone.setText("已领先");
                mBinding.tvNone.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvBid1.setText("我要出价");
                mBinding.tvBid2.setText("加价幅度：¥ " + this.bean.getPriceAuction());
                mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
                mBinding.llBid.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(bean.getAuctionRecordStatus())) {
            mBinding.tvNone.setText("未中拍");
            mBinding.tvNone.setVisibility(View.VISIBLE);
        } else if ("3".equals(bean.getAuctionRecordStatus())) {
            mBinding.tvBid1.setText("竞拍成功");
            mBinding.tvBid2.setText("支付：¥ " + this.bean.getCurrentPrice());
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        } else if ("4".equals(bean.getAuctionRecordStatus())) {
            mBinding.tvBid1.setText("支付成功");
            mBinding.tvBid2.setText("去我的藏馆");
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        } else if ("5".equals(bean.getAuctionRecordStatus())) {
            // Status "5" uses the sale background and shows the bond as the penalty amount.
            mBinding.tvBid1.setText("已违约");
            mBinding.tvBid2.setText("违约金：¥ " + this.bean.getBond());
            mBinding.llBid.setBackgroundResource(R.drawable.shape_market_moment_sale_bg);
            mBinding.llBid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the listing id to the read endpoint; the success result is not used.
     */
    private void doReadMoment() {
        HashMap map = new HashMap();
        map.put("id", id);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionRead(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes isSuccessModes, String SucMsg) {
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Toggles follow on the server using the detail's own id rather than the extra. On success it
     * flips isCollection locally instead of reloading the detail, so the button updates without a
     * new request.
     */
    private void doFollow() {
        if (bean == null) {
            return;
        }
        HashMap map = new HashMap();
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doAuctionFollow(bean.getId(), StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes isSuccessModes, String SucMsg) {
                // Any value other than "1" becomes "1", and "1" becomes "0". Example: "0" becomes
                // "1", which hides the icon and shows the followed text.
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
     * Requires LEVEL_RIGHT_4 before bidding. On success the top bidder gets nothing. Users with
     * isPayBond "0" go through the bond prompt and payment; everyone else goes straight to the bid
     * dialog. A failure shows the helper's message in a fail dialog.
     */
    private void doLevelCheck() {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                if (SPUtilHelper.getUserId().equals(bean.getLastUserId())) {
                    //最高出价者
                } else {
                    if ("0".equals(bean.getIsPayBond())) {
                        getConfig();
                    } else {
                        showBidDialog();
                    }
                }
            }

            @Override
            public void onFailed(String string) {
                UITipDialog.showFail(MarketDetailAuctionActivity.this, string);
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
        // Reads the auction_invite_url parameter and builds the share link from its first value,
        // the user's invite code and the listing id, in the form
        // value?inviteCode=code&id=listingId. It then opens the share dialog with the collection
        // name and introduction. An empty result or an unloaded detail shows nothing.
        HashMap map = new HashMap<String, String>();
        map.put("key", "auction_invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> listModel, String SucMsg) {
                if (listModel == null || listModel.isEmpty() || bean == null) {
                    return;
                }
                String url = listModel.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();
                new WxShareDialog(MarketDetailAuctionActivity.this, R.style.TipsDialog, url, bean.getCollectionDetailRes().getName(), bean.getCollectionDetailRes().getIntroduce()).show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Asks the server to stop this listing; on success it shows a toast and closes the screen.
     */
    private void doOffMoment() {
        HashMap map = new HashMap();
        map.put("id", id);
        showLoadingDialog();
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentAuctionOff(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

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

    @Subscribe
    public void fragmentInit(EventBean bus) {
        if ("auction_bond_pay_suc".equals(bus.getTag())) {
            showBidDialog();
        } else if ("auction_pay_suc".equals(bus.getTag())) {
            getDetail();
        } else if (bus.getTag().equals(JWebSocketClient.SOCKET_AUCTION_ADD)) {
            if (id.equals(bus.getValue1())) {
                runOnUiThread(() -> getDetail());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (bannerFragment != null) {
            bannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
