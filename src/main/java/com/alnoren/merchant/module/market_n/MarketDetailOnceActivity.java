/*
 * Shows one market listing's detail screen. Each resume fetches the listing into `bean`, draws the
 * banner once and the text fields every time, and posts a read for the same id. The follow, buy,
 * share and chain-view actions all read `bean`, so they depend on a detail response having arrived
 * first. Buying goes through a level check before the payment screen opens. When the listing
 * belongs to the signed-in user, a stop button replaces follow and buy; a successful stop closes
 * the screen. Event-bus tags either close the screen after payment or open payment again.
 */
package com.alnoren.merchant.module.market_n;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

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
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemParameterModel;
import com.alnoren.merchant.databinding.ActMarketDetailOnceBinding;
import com.alnoren.merchant.module.home_n.DetailOpenHelper;
import com.alnoren.merchant.module.home_n.HomeWearsBannerFragment;
import com.alnoren.merchant.module.library.LibraryMomentChainActivity;
import com.alnoren.merchant.module.library.util.MomentLevelUtil;
import com.alnoren.merchant.module.market.MarketPayActivity;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentBean;
import com.alnoren.merchant.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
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

public class MarketDetailOnceActivity extends BaseActivity {
    private ActMarketDetailOnceBinding mBinding;
    private UserLevelHelper levelHelper;

    private String id;
    /**
     * Stays true until `setBanner` commits the banner fragment, so later resumes refresh the text
     * fields without replacing the banner.
     */
    private boolean isInit = true;
    /**
     * Holds the last non-null detail response; it is null until the first `getDetail` success.
     */
    private MarketMomentOnePriceBean bean;

    /**
     * Type "3" routes through `DetailOpenHelper`'s permission check. Any other type, null
     * included, starts the screen directly with the "dataSign" extra. A null activity does
     * nothing.
     */
    public static void open(Activity activity, String dataSign, String type) {
        if (activity == null) {
            return;
        }
        if ("3".equals(type)) {
            new DetailOpenHelper(activity).openWithPermissionCheck(MarketDetailOnceActivity.class, dataSign);

        } else {
            Intent intent = new Intent(activity, MarketDetailOnceActivity.class);
            intent.putExtra("dataSign", dataSign);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_market_detail_once);
        init();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the payment screen, so the data is
        // reloaded and a read request is sent each time the screen comes to the front.
        getDetail();
        doReadMoment();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        // The listing id for every request here; if the extra is absent it is null and goes into
        // each params map as null.
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
        mBinding.flShare.setOnClickListener(v -> geShareUrlRequest());
        // The null check covers a tap that lands before the first detail response.
        mBinding.llToken.setOnClickListener(v -> { if (bean != null) LibraryMomentChainActivity.open(MarketDetailOnceActivity.this, bean.getCollectionDetailId()); });
        mBinding.llUser.setOnClickListener(v -> {

        });
        mBinding.llFollow.setOnClickListener(v -> {
            // When `isLogin(false)` reports no login, the tap is ignored.
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            doFollow();
        });
        mBinding.llBuy.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            doLevelCheck();
        });
        mBinding.tvStop.setOnClickListener(v -> doOffMoment());
    }

    private void getDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        // The id travels twice: as a direct argument and inside the JSON body `{"id": id}`.
        Call<BaseResponseModel<MarketMomentOnePriceBean>> detail = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentDetail(id, StringUtils.getJsonToString(params));
        // Shown before enqueueing; the callback's `onFinish` dismisses it.
        showLoadingDialog();
        detail.enqueue(new BaseResponseModelCallBack<MarketMomentOnePriceBean>(this) {
            @Override
            protected void onSuccess(MarketMomentOnePriceBean data, String SucMessage) {
                // A null payload leaves the previous `bean` and views untouched.
                if (data == null) {
                    return;
                }
                bean = data;

                // Limits the banner to the first response that carries files.
                if (isInit) {
                    setBanner(data);
                }
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setBanner(MarketMomentOnePriceBean data) {
        // Returning here skips clearing `isInit`, so a listing without files retries the banner on
        // every later response.
        if (data.getCollectionDetailRes() == null || CollectionUtil.isEmpty(data.getCollectionDetailRes().getFileList())) {
            return;
        }
        List<MomentBannerUrlBean> list = new ArrayList<>();
        for (MarketMomentBean.FileListBean bean : data.getCollectionDetailRes().getFileList()) {
            // An empty or "0" type is stored as "0" with an empty first address. Any other type
            // keeps its own first address, e.g. type "1" passes both `getAddress()` and
            // `getFirstAddress()`.
            if (TextUtils.isEmpty(bean.getType()) || bean.getType().equals("0")) {
                list.add(new MomentBannerUrlBean("0", bean.getAddress(), ""));
            } else {
                list.add(new MomentBannerUrlBean(bean.getType(), bean.getAddress(), bean.getFirstAddress()));
            }
        }

        MomentBannerBean mainBean = new MomentBannerBean();
        mainBean.setFileType(data.getCollectionDetailRes().getFileType());
        mainBean.setCollectionId(data.getCollectionId());
        mainBean.setList(list);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever fragment occupies `fl_banner`, so a second commit would not stack
        // banners.
        transaction.replace(R.id.fl_banner, HomeWearsBannerFragment.getInstance(mainBean));
        transaction.commit();
        isInit = false;
    }

    private void setView(MarketMomentOnePriceBean bean) {
        mBinding.tvName.setText(bean.getCollectionDetailRes().getName());
        mBinding.tvTokenId.setText("Token ID：" + bean.getTokenId());
        // A total quantity of 5 renders as "5份".
        mBinding.tvQuantity.setText(bean.getTotalQuantity() + "份");
        mBinding.tvPrice.setText(bean.getPrice());
        mBinding.tvAmount.setText(bean.getPrice());
        mBinding.tvReadCount.setText(bean.getCollectionDetailRes().getReadCount() + " 次");
        mBinding.tvOfferCount.setText(bean.getCollectionDetailRes().getOfferCount() + "");
        mBinding.tvCollectCount.setText(bean.getCollectionDetailRes().getCollectCount() + "");
        // The label comes from the "collection.leveltype" dictionary entry; the next call styles
        // the same view's background from the raw level type.
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", bean.getCollectionDetailRes().getLevelType()));

        MomentLevelUtil.setLevelBg(MarketDetailOnceActivity.this, mBinding.tvLevelType, bean.getCollectionDetailRes().getLevelType());

        mBinding.tvNickname.setText(bean.getUser().getNickname());
        ImgUtils.loadLogo(this, bean.getUser().getPhoto(), mBinding.ivAvatar);

        // Content type "0" shows the text view; every other value shows the image view. Both views
        // still receive the content string below, and only visibility differs.
        if ("0".equals(bean.getCollectionDetailRes().getContentType())) {
            mBinding.tvContent.setVisibility(View.VISIBLE);
            mBinding.ivContent.setVisibility(View.GONE);
        } else {
            mBinding.tvContent.setVisibility(View.GONE);
            mBinding.ivContent.setVisibility(View.VISIBLE);
        }

        mBinding.tvContent.setText(bean.getCollectionDetailRes().getContent());
        ImgUtils.loadImg(MarketDetailOnceActivity.this, bean.getCollectionDetailRes().getContent(), mBinding.ivContent);

        // "1" marks the listing as followed: the plus icon hides and the label reads "已关注".
        if (bean.getIsCollection().equals("1")) {
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("已关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }

        // Compares the listing's user id with the stored user id. The owner gets only the stop
        // button; everyone else gets follow and buy.
        if (bean.getUserId().equals(SPUtilHelper.getUserId())) {
            mBinding.llFollow.setVisibility(View.GONE);
            mBinding.llBuy.setVisibility(View.GONE);
            mBinding.tvStop.setVisibility(View.VISIBLE);
        } else {
            mBinding.llFollow.setVisibility(View.VISIBLE);
            mBinding.llBuy.setVisibility(View.VISIBLE);
            mBinding.tvStop.setVisibility(View.GONE);
        }
    }

    /**
     * The response is ignored; only `onFinish` acts, dismissing the loading dialog.
     */
    private void doReadMoment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        RetrofitUtils.createApi(MarketApiServer.class).doMomentRead(StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Runs the `LEVEL_RIGHT_4` check. The helper's `onStart`/`onFinish` drive the loading dialog,
     * and a failure shows its message in a fail dialog.
     */
    private void doLevelCheck() {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);

                // Opens payment with type "moment", the listing price, and the body `{"id": id}`;
                // the same call appears in the event handler.
                MarketPayActivity.open(MarketDetailOnceActivity.this, "moment", bean.getPrice(), StringUtils.getJsonToString(params));
            }

            @Override
            public void onFailed(String message) {
                UITipDialog.showFail(MarketDetailOnceActivity.this, message);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Shows no loading dialog of its own. The follow request is keyed by the collection detail id
     * rather than the listing id, with an empty JSON body.
     */
    private void doFollow() {
        if (bean == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();

        RetrofitUtils.createApi(MarketApiServer.class).doMomentFollow(bean.getCollectionDetailId(), StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // Toggles locally without refetching: "1" becomes "0", and any other value becomes
                // "1". The next resume overwrites this with server data.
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
     * Sends the stop request for the listing id; success shows a toast and closes the screen.
     */
    private void doOffMoment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        showLoadingDialog();
        RetrofitUtils.createApi(MarketApiServer.class).doMomentOff(StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                ToastUtil.show(MarketDetailOnceActivity.this, "停止成功");
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    public void geShareUrlRequest() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests the system parameter stored under "buyout_invite_url"; the first returned
        // entry's value is the share page base.
        params.put("key", "buyout_invite_url");

        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMessage) {
                // An empty config list, or a detail that has not loaded yet, ends the tap with no
                // dialog and no message.
                if (data == null || data.isEmpty() || bean == null) {
                    return;
                }

                // Built from the base value B, the stored invite code C and the bean's own id,
                // giving e.g. "B?inviteCode=C&id=42". It uses the loaded bean's id, not the
                // intent's `id` field.
                String url = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();

                // The dialog shares the collection name as title and the content string as
                // description.
                WxShareDialog dialog = new WxShareDialog(MarketDetailOnceActivity.this, R.style.TipsDialog, url, bean.getCollectionDetailRes().getName(), bean.getCollectionDetailRes().getContent());
                dialog.show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * "market_moment_pay_suc" closes the screen. "market_moment_pay" opens payment with the same
     * arguments as `doLevelCheck`'s success path but without running the level check. Other tags
     * are ignored.
     */
    @Subscribe
    public void event(EventBean eventBean) {
        if (eventBean.getTag().equals("market_moment_pay_suc")) {  //支付成功
            finish();
        } else if (eventBean.getTag().equals("market_moment_pay")) {  //购买
            Map<String, String> params = new HashMap<>();
            params.put("id", id);

            MarketPayActivity.open(this, "moment", bean.getPrice(), StringUtils.getJsonToString(params));
        }
    }
}
