/*
 * Shows one market moment fetched by the id passed under "dataSign" and lets the viewer follow,
 * buy or share it; the moment's owner can instead take it off the market. Each time the screen
 * resumes, it reloads the detail and reports a read. Both requests share one loading dialog, and
 * the isDetailLoading flag keeps that dialog open until the detail answers. The first detail that
 * carries files builds the media banner fragment once. Every detail response refills the text
 * fields and switches between the buyer's controls and the owner's stop button. System config
 * requests decide whether the chain entry is shown and supply the base of the share link. Buying
 * goes through a level check or an EventBus event, and either path opens the pay screen.
 */
package com.alnoren.meta.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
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
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActMarketMomentDetailBinding;
import com.alnoren.meta.module.library.LibraryGatherDetailActivity;
import com.alnoren.meta.module.library.LibraryMomentChainActivity;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.DataDictionaryHelper;
import com.alnoren.meta.util.UserLevelHelper;
import com.alnoren.meta.view.WxShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentDetailActivity extends AbsBaseLoadActivity {
    private ActMarketMomentDetailBinding mBinding;
    private String id;
    /**
     * Latest detail response; null until the first one arrives, which is why the click handlers
     * and the share callback check it.
     */
    private MarketMomentOnePriceBean bean;
    private UserLevelHelper levelHelper;
    /**
     * Stays true until the banner has been built, so later refreshes and resumes do not replace
     * the banner fragment and rebuild its pages.
     */
    private boolean isInit = true;
    /**
     * True while a detail request is running, so that other requests leave its loading dialog open.
     */
    private boolean isDetailLoading = false;
    /**
     * Chain display flag from the "put_on" config; holds "1" until checkMenu gets an answer.
     */
    private String showFlag = "1";

    /**
     * Ignores a null context; the id travels as a String extra under "dataSign" and is read back
     * in init.
     */
    public static void open(Context context, String id) {
        if (context == null) return;
        Intent intent = new Intent(context, MarketMomentDetailActivity.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public void topTitleViewRightClick() {
        // The right title icon is the share image set in afterCreate, so tapping it starts the
        // share request.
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
        init();
        initListener();
        // The detail is not loaded here; onResume loads it on first display and again on every
        // return to the screen.
        checkMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
        // Both requests start together; doReadMoment checks isDetailLoading so that it does not
        // close the dialog that getDetail opened.
        doReadMoment();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        id = getIntent().getStringExtra("dataSign");
        // Only pull-to-refresh is used; this screen has no paging.
        mBinding.refreshLayout.setEnableLoadmore(false);
    }

    private void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(layout -> {
            getDetail();
            // finishRefresh runs right after the request is queued, so the pull spinner stops at
            // once and the loading dialog covers the wait.
            mBinding.refreshLayout.finishRefresh();
        });
        mBinding.llChain.setOnClickListener(v -> {
            // Does nothing while the chain flag is "0" or before the detail has loaded.
            if ("0".equals(showFlag) || bean == null) {
                return;
            }
            LibraryMomentChainActivity.open(MarketMomentDetailActivity.this, bean.getCollectionDetailId());
        });
        mBinding.llGather.setOnClickListener(v -> {
            if (bean == null) return;
            LibraryGatherDetailActivity.open(MarketMomentDetailActivity.this, bean.getCollectionDetailRes().getCategoryId());
        });
        mBinding.llUser.setOnClickListener(v -> {
            if (bean == null) return;
            SocialKolActivity.open(MarketMomentDetailActivity.this, bean.getUserId());
        });
        mBinding.llBid.setOnClickListener(v -> {

        });
        mBinding.llFollow.setOnClickListener(v -> {
            // Following and buying need a logged-in user; when isLogin(false) returns false the
            // tap is dropped.
            if (!SPUtilHelper.isLogin(false)) return;
            doFollow();
        });
        mBinding.tvBuy.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) return;
            doLevelCheck();
        });
        mBinding.tvStop.setOnClickListener(v -> {
            // No login check here; setView shows this button only to the moment's owner.
            doOffMoment();
        });
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<MarketMomentOnePriceBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentDetail(id, StringUtils.getJsonToString(map));
        // Set before the dialog opens, so a read request that finishes first still sees the detail
        // request running.
        isDetailLoading = true;
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<MarketMomentOnePriceBean>(this) {
            @Override
            protected void onSuccess(MarketMomentOnePriceBean o, String msg) {
                if (o == null) return;
                bean = o;
                // A response without files leaves isInit true in setBanner, so a later response
                // can still build the banner.
                if (isInit) {
                    setBanner(o);
                }
                // Runs on every success and reads getCollectionDetailRes() and getUser(), so both
                // must be present.
                setView(o);
            }

            @Override
            protected void onFinish() {
                isDetailLoading = false;
                disMissLoading();
            }
        });
    }

    private void setBanner(MarketMomentOnePriceBean o) {
        if (o.getCollectionDetailRes() == null) return;
        if (CollectionUtil.isEmpty(o.getCollectionDetailRes().getFileList())) return;
        List<MomentBannerUrlBean> list = new ArrayList<>();
        for (MarketMomentBean.FileListBean i : o.getCollectionDetailRes().getFileList()) {
            // Type "0" entries drop the first address and other types keep it; the banner fragment
            // shows "0" as an image page, "1" as audio and "2" as video.
            if ("0".equals(i.getType())) {
                list.add(new MomentBannerUrlBean("0", i.getAddress(), ""));
            } else {
                list.add(new MomentBannerUrlBean(i.getType(), i.getAddress(), i.getFirstAddress()));
            }
        }
        //设置banner
        MomentBannerBean momentBannerBean = new MomentBannerBean();
        momentBannerBean.setList(list);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_banner, MarketMomentBannerFragment.getInstance(momentBannerBean));
        // commitAllowingStateLoss is used because the response can arrive after the activity has
        // saved its state, when a plain commit would throw.
        transaction.commitAllowingStateLoss();
        isInit = false;
    }

    private void setView(MarketMomentOnePriceBean o) {
        setActTitle(o.getCollectionDetailRes().getName());
        mBinding.tvPrice.setText(o.getPrice());
        mBinding.tvReadCount.setText(o.getCollectionDetailRes().getReadCount() + " 次");
        mBinding.tvOfferCount.setText("" + o.getCollectionDetailRes().getOfferCount());
        mBinding.tvCollectCount.setText("" + o.getCollectionDetailRes().getCollectCount());
        // Turns the level type code into display text through the "collection.leveltype"
        // dictionary.
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", o.getCollectionDetailRes().getLevelType()));
        // An empty category id hides the gather row and its divider; otherwise the row shows the
        // category name.
        if (TextUtils.isEmpty(o.getCollectionDetailRes().getCategoryId())) {
            mBinding.llGather.setVisibility(View.GONE);
            mBinding.vLine.setVisibility(View.GONE);
        } else {
            mBinding.llGather.setVisibility(View.VISIBLE);
            mBinding.vLine.setVisibility(View.VISIBLE);
            mBinding.tvSkj.setText(o.getCollectionDetailRes().getCategoryName());
        }
        mBinding.tvNickname.setText(o.getUser().getNickname());
        ImgUtils.loadLogo(this, o.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvContent.setText(o.getCollectionDetailRes().getContent());
        // An isCollection value of "1" means the user already follows the moment, so the plus icon
        // is hidden and the followed label shown; any other value shows the follow label.
        if ("1".equals(o.getIsCollection())) {
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("已关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }
        // When the moment belongs to the current user, the follow and buy controls are hidden and
        // only the stop button shows.
        if (o.getUserId().equals(SPUtilHelper.getUserId())) {
            mBinding.llFollow.setVisibility(View.GONE);
            mBinding.tvBuy.setVisibility(View.GONE);
            mBinding.tvStop.setVisibility(View.VISIBLE);
        } else {
            mBinding.llFollow.setVisibility(View.VISIBLE);
            mBinding.tvBuy.setVisibility(View.VISIBLE);
            mBinding.tvStop.setVisibility(View.GONE);
        }
    }

    private void doReadMoment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentRead(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes o, String msg) {

            }

            @Override
            protected void onFinish() {
                // The read request opens no dialog of its own; it dismisses the dialog only when
                // no detail request is running, so finishing early cannot close the detail's
                // dialog.
                if (!isDetailLoading) {
                    disMissLoading();
                }
            }
        });
    }

    private void doLevelCheck() {
        // Checks the user against LEVEL_RIGHT_4; only on success does the pay screen open, and a
        // failure shows its message in a tip dialog.
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                // The pay screen gets the type "moment", the listed price and a JSON body holding
                // this moment's id.
                MarketPayActivity.open(MarketMomentDetailActivity.this, "moment", bean.getPrice(), StringUtils.getJsonToString(map));
            }

            @Override
            public void onFailed(String msg) {
                UITipDialog.showFail(MarketMomentDetailActivity.this, msg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    private void doFollow() {
        Map<String, String> map = new HashMap<>();
        // The collection id goes in the path, and the body is built from an empty map.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentFollow(bean.getCollectionId(), StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(MarketMomentDetailActivity.this) {
            @Override
            protected void onSuccess(IsSuccessModes o, String msg) {
                // Toggles the state locally instead of reloading: "1" becomes "0" and any other
                // value becomes "1", and then the same label rules as setView apply.
                bean.setIsCollection((bean.getIsCollection().equals("1") ? "0" : "1"));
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

    private void doOffMoment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        showLoadingDialog();
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(MarketApiServer.class).doMomentOff(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(MarketMomentDetailActivity.this) {
            @Override
            protected void onSuccess(IsSuccessModes o, String msg) {
                ToastUtil.show(MarketMomentDetailActivity.this, "停止成功");
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    public void geShareUrlRequest() {
        Map<String, String> map = new HashMap<>();
        // The base of the share link comes from the "buyout_invite_url" config entry.
        map.put("key", "buyout_invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> o, String msg) {
                // With no config value or no loaded detail, the tap only shows and dismisses the
                // loading dialog.
                if (o == null || o.isEmpty() || bean == null) return;
                // The link is the first value plus the user's invite code and the moment id: base
                // B, code C and id 7 give B?inviteCode=C&id=7.
                String url = o.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();
                new WxShareDialog(MarketMomentDetailActivity.this, R.style.TipsDialog, url,
                        bean.getCollectionDetailRes().getName(), bean.getCollectionDetailRes().getContent()).show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * A "market_moment_pay_suc" event closes this screen, and a "market_moment_pay" event opens
     * the pay screen with the same arguments used after the level check.
     */
    @Subscribe
    public void event(EventBean eventBean) {
        if ("market_moment_pay_suc".equals(eventBean.getTag())) {
            finish();
        } else if ("market_moment_pay".equals(eventBean.getTag())) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            MarketPayActivity.open(MarketMomentDetailActivity.this, "moment", bean.getPrice(), StringUtils.getJsonToString(map));
        }
    }

    private void checkMenu() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "put_on");
        // Requests the "put_on" system parameters; only put_on_show_flag is used.
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel o, String msg) {
                if (o == null) return;
                showFlag = o.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                // Uses whatever showFlag holds when the request ends; with no config value, the
                // default "1" keeps the chain icon and text visible.
                mBinding.ivChain.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
                mBinding.tvChain.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
