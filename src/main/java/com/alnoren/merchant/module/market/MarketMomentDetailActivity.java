/*
 * Shows one market item, whose id arrives in the "dataSign" extra, and lets the viewer share,
 * follow, buy it or, if they own it, stop selling it. Each resume re-fetches the detail and posts
 * a read report. The detail response is kept in bean, which most click handlers and the share,
 * follow and pay paths read, so those act only after a successful load. The banner fragment is
 * built only once, behind isInit, while setView repaints the texts on every load. checkMenu
 * fetches a config flag once that controls the chain entry, and event-bus tags either close the
 * screen or reopen payment.
 */
package com.alnoren.merchant.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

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
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.bean.SystemParameterModel;
import com.alnoren.merchant.databinding.ActMarketMomentDetailBinding;
import com.alnoren.merchant.module.library.LibraryGatherDetailActivity;
import com.alnoren.merchant.module.library.LibraryMomentChainActivity;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentBean;
import com.alnoren.merchant.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.module.social.SocialKolActivity;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;
import com.alnoren.merchant.util.UserLevelHelper;
import com.alnoren.merchant.view.WxShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentDetailActivity extends AbsBaseLoadActivity {
    private ActMarketMomentDetailBinding mBinding;
    /**
     * Item key read from the intent; it is sent with the detail, read, stop-sale and pay requests.
     */
    private String id;

    /**
     * Null until the first successful detail load, then replaced on every later load.
     */
    private MarketMomentOnePriceBean bean;
    private UserLevelHelper levelHelper;

    /**
     * Stays true until setBanner actually builds a banner, so a load without files leaves it true
     * and a later refresh tries again.
     */
    private boolean isInit = true;

    /**
     * Does nothing for a null context; the id is stored under "dataSign", the same key init reads.
     */
    public static void open(Context mContext, String id) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, MarketMomentDetailActivity.class);
        intent.putExtra("dataSign", id);
        mContext.startActivity(intent);
    }

    @Override
    public void topTitleViewRightClick() {
        // The right title button, whose image is set in afterCreate, starts the share flow.
        geShareUrlRequest();
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_moment_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActRightImg(R.mipmap.moment_share);

        // init runs first because the listeners and requests read id and levelHelper.
        init();
        initListener();
        checkMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so coming back from another screen refreshes price, counts and
        // follow state.
        getDetail();
        doReadMoment();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);

        id = getIntent().getStringExtra("dataSign");

        mBinding.refreshLayout.setEnableLoadmore(false);
    }

    private void initListener() {
        // finishRefresh is called right away, before the request returns; progress is shown by the
        // loading dialog in getDetail instead.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getDetail();
            mBinding.refreshLayout.finishRefresh();
        });

        mBinding.llChain.setOnClickListener(v -> {
            // Opening the chain screen is blocked when the config flag is exactly "0" or no detail
            // has loaded yet.
            if ("0".equals(showFlag) || bean == null) {
                return;
            }
            // Opens the chain screen with the collection-detail id from the loaded detail, not
            // this screen's id.
            LibraryMomentChainActivity.open(this, bean.getCollectionDetailId());// 瞬时详情id
        });
        mBinding.llGather.setOnClickListener(v -> {
            if (bean == null) return;
            LibraryGatherDetailActivity.open(this, bean.getCollectionDetailRes().getCategoryId());
        });
        mBinding.llUser.setOnClickListener(v -> {
            if (bean == null) return;
            SocialKolActivity.open(this, bean.getUserId());
        });
        mBinding.llBid.setOnClickListener(v -> {
        });
        mBinding.llFollow.setOnClickListener(v -> {
            // Follow and buy do nothing unless SPUtilHelper.isLogin(false) returns true.
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            doFollow();
        });
        mBinding.tvBuy.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }

            doLevelCheck();// 权益检测
        });
        mBinding.tvStop.setOnClickListener(v -> {
            doOffMoment();
        });
    }

    //获取详情
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        // The id goes both as a direct argument and inside a JSON body such as {"id":"42"}.
        Call<BaseResponseModel<MarketMomentOnePriceBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<MarketMomentOnePriceBean>(this) {
            @Override
            protected void onSuccess(MarketMomentOnePriceBean data, String SucMsg) {
                // A null payload keeps the previous bean and leaves the view unchanged.
                if (data == null) {
                    return;
                }
                bean = data;

                if (isInit) {
                    //Banner列表
                    setBanner(data);
                }

                //设置数据
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //Banner列表
    private void setBanner(MarketMomentOnePriceBean data) {
        // Returns without touching isInit, so the banner is retried on the next successful load.
        if (data.getCollectionDetailRes() == null) {
            return;
        }
        if (CollectionUtil.isEmpty(data.getCollectionDetailRes().getFileList())) {
            return;
        }
        List<MomentBannerUrlBean> list = new ArrayList<>();
        // Each file becomes one banner entry; a type of "2" keeps type, address and first address,
        // while a null, empty or "0" type becomes type "0" with an empty first address.
        for (MarketMomentBean.FileListBean bean : data.getCollectionDetailRes().getFileList()) {
            if (!TextUtils.isEmpty(bean.getType()) && !bean.getType().equals("0")) {
                list.add(new MomentBannerUrlBean(bean.getType(), bean.getAddress(), bean.getFirstAddress()));
            } else {
                list.add(new MomentBannerUrlBean("0", bean.getAddress(), ""));
            }
        }

        MomentBannerBean bannerBean = new MomentBannerBean();
        bannerBean.setList(list);

        // replace swaps out any fragment already in fl_banner instead of stacking another.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_banner, MarketMomentBannerFragment.getInstance(bannerBean));
        ft.commit();

        isInit = false;
    }

    private void setView(MarketMomentOnePriceBean data) {
        // Unlike setBanner, setView reads collectionDetailRes, user, isCollection and userId with
        // no null checks, so each response is expected to carry them.
        setActTitle(data.getCollectionDetailRes().getName());
        mBinding.tvPrice.setText(data.getPrice());
        // Counts are turned into strings by concatenation, e.g. 12 becomes "12 次".
        mBinding.tvReadCount.setText(data.getCollectionDetailRes().getReadCount() + " 次");
        mBinding.tvOfferCount.setText(data.getCollectionDetailRes().getOfferCount() + "");
        mBinding.tvCollectCount.setText(data.getCollectionDetailRes().getCollectCount() + "");
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", data.getCollectionDetailRes().getLevelType()));

        // Without a category id the gather row and its divider are hidden, so the gather click has
        // nothing visible to act on.
        if (TextUtils.isEmpty(data.getCollectionDetailRes().getCategoryId())) {
            mBinding.llGather.setVisibility(View.GONE);
            mBinding.vLine.setVisibility(View.GONE);
        } else {
            mBinding.llGather.setVisibility(View.VISIBLE);
            mBinding.vLine.setVisibility(View.VISIBLE);
            mBinding.tvSkj.setText(data.getCollectionDetailRes().getCategoryName());
        }

        mBinding.tvNickname.setText(data.getUser().getNickname());
        ImgUtils.loadLogo(this, data.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvContent.setText(data.getCollectionDetailRes().getContent());

        // Only "1" shows the "已关注" label with the icon hidden; any other value shows "关注".
        if (data.getIsCollection().equals("1")) {
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("已关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }

        // When the viewer is the owner, follow and buy are hidden and only the stop-sale button is
        // shown.
        if (data.getUserId().equals(SPUtilHelper.getUserId())) {
            mBinding.llFollow.setVisibility(View.GONE);
            mBinding.tvBuy.setVisibility(View.GONE);
            mBinding.tvStop.setVisibility(View.VISIBLE);
        } else {
            mBinding.llFollow.setVisibility(View.VISIBLE);
            mBinding.tvBuy.setVisibility(View.VISIBLE);
            mBinding.tvStop.setVisibility(View.GONE);
        }
    }

    //浏览
    private void doReadMoment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The result is unused; only onFinish matters, and it dismisses the loading dialog.
        RetrofitUtils.createApi(MarketApiServer.class).doMomentRead(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onFinish() {
                disMissLoading();
            }

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
            }
        });
    }

    //购买/等级检测
    private void doLevelCheck() {
        // Purchase passes through the LEVEL_RIGHT_4 level check; the loading dialog spans the
        // check through onStart and onFinish.
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                //跳转购买
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                // Same arguments as the "market_moment_pay" event path: type "moment", the loaded
                // price and {"id": id}.
                MarketPayActivity.open(MarketMomentDetailActivity.this, "moment", bean.getPrice(), StringUtils.getJsonToString(map));
            }

            @Override
            public void onFailed(String message) {
                UITipDialog.showFail(MarketMomentDetailActivity.this, message);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    //关注
    private void doFollow() {
        Map<String, String> map = new HashMap<>();
        // The collection id travels as an argument and the body is an empty JSON map.
        RetrofitUtils.createApi(MarketApiServer.class).doMomentFollow(bean.getCollectionId(), StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                // The follow state is flipped locally instead of re-fetched: "1" becomes "0" and
                // any other value becomes "1".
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

    //停卖瞬间
    private void doOffMoment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // On success the screen is closed with a toast; on failure it stays open.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentOff(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                ToastUtil.show(MarketMomentDetailActivity.this, "停止成功");
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 分享链接
     */
    public void geShareUrlRequest() {
        Map<String, String> map = new HashMap<>();
        // Reads the share base address from system config under key "buyout_invite_url".
        map.put("key", "buyout_invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMsg) {
                // Does nothing when the config list is empty or no detail has loaded yet.
                if (data == null || data.isEmpty() || bean == null) {
                    return;
                }
                // Only the first config entry is used; a value "V", invite code "C" and item id
                // "7" give "V?inviteCode=C&id=7".
                String url = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();
                WxShareDialog dialog = new WxShareDialog(MarketMomentDetailActivity.this, R.style.TipsDialog, url, bean.getCollectionDetailRes().getName(), bean.getCollectionDetailRes().getContent());
                dialog.show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 支付事件
     */
    @Subscribe
    public void event(EventBean eventBean) {
        // Tag "market_moment_pay_suc" closes this screen; "market_moment_pay" reopens the pay
        // screen with the loaded price.
        if (eventBean.getTag().equals("market_moment_pay_suc")) {
            finish();
        } else if (eventBean.getTag().equals("market_moment_pay")) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            MarketPayActivity.open(this, "moment", bean.getPrice(), StringUtils.getJsonToString(map));
        }

    }

    /**
     * Defaults to "1", so the chain entry stays visible and clickable if the config request fails
     * or returns no data.
     */
    private String showFlag = "1";

    private void checkMenu() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "put_on");
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onFinish() {
                // Runs after success or failure, applying whatever showFlag holds; only exactly
                // "1" shows the chain views, while only exactly "0" blocks the click, so a value
                // such as "2" hides them but still allows the click.
                mBinding.ivChain.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
                mBinding.tvChain.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMsg) {
                if (data == null) {
                    return;
                }

                //1显示，0不显示
                showFlag = data.getPut_on_show_flag();
            }
        });
    }
}
