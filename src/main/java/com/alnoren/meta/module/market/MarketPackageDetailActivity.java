/*
 * Shows one collection pack's details and lets the viewer follow it or start buying it.
 * afterCreate reads the pack id from the launching intent, reports a read for that id and fetches
 * the system config, while onResume reloads the detail so it stays current after returning from
 * other screens. The loaded pack is kept in bean and the config in configModel, and the follow,
 * buy and dialog steps all read from them. Buying runs as a chain: a level check, then a balance
 * fetch, then a confirmation dialog that hands off to the payment screen.
 */
package com.alnoren.meta.module.market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActMarketPackageDetailBinding;
import com.alnoren.meta.databinding.DialogMarketPackageBuyBinding;
import com.alnoren.meta.module.library.LibraryMomentDetailActivity;
import com.alnoren.meta.module.market.adapter.MarketPackageMomentAdapter;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketPackageBean;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.module.user.account.UserAccountActivity;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserAccountBean;
import com.alnoren.meta.util.UserLevelHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MarketPackageDetailActivity extends AbsBaseLoadActivity {

    /**
     * Starts the detail screen for a pack; the id travels under the "dataSign" extra, which init
     * reads back. A null context is ignored.
     */
    public static void open(Context context, String dataSign) {
        if (context == null) return;
        Intent intent = new Intent(context, MarketPackageDetailActivity.class);
        intent.putExtra("dataSign", dataSign);
        context.startActivity(intent);
    }

    private ActMarketPackageDetailBinding mBinding;
    /**
     * Pack id from the intent. It is sent by the read, detail, follow and purchase requests.
     */
    private String id;
    /**
     * Last detail loaded by getDetail. It is null until the first successful response, and the
     * user, follow and dialog code read it.
     */
    private MarketPackageBean bean;
    /**
     * System config holding the diamond rate. It stays null until getConfig succeeds, and
     * doLevelCheck falls back to refetching it.
     */
    private SystemConfigListModel configModel;
    private UserLevelHelper levelHelper;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail on every resume, not only the first, so the follow state and
        // remaining stock are refreshed after coming back from payment or another screen.
        getDetail();
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_package_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("藏品包详情");
        init();
        initListener();
        // These two requests run in parallel. getConfig shows the loading dialog, and either
        // request's onFinish may dismiss it.
        doRead();
        getConfig();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        id = getIntent().getStringExtra("dataSign");

    }

    private void initListener() {

        // Taps before the detail arrives do nothing, because bean is still null.
        mBinding.llUser.setOnClickListener(view -> {
            if (bean == null) return;
            SocialKolActivity.open(this, bean.getUserId());
        });
        mBinding.llFollow.setOnClickListener(view -> {
            // The buy and follow taps are dropped unless SPUtilHelper.isLogin(false) reports a
            // logged-in user.
            if (!SPUtilHelper.isLogin(false)) return;
            doFollow();
        });

        mBinding.llBuy.setOnClickListener(view -> {
            if (!SPUtilHelper.isLogin(false)) return;
            doLevelCheck();
        });
    }

    /**
     * Reports that this pack was viewed. The response body is ignored, and only the loading dialog
     * is cleared.
     */
    private void doRead() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitUtils.createApi(MarketApiServer.class).
                doPackageRead(StringUtils.getJsonToString(params)).
                enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

                    @Override
                    protected void onSuccess(IsSuccessModes data, String desc) {

                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }

    private void getConfig() {
        Map<String, Object> params = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> configCall =
                RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(params));
        // Registered with addCall so the base activity can manage this request, unlike the read
        // and detail calls.
        addCall(configCall);
        configCall.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {

            @Override
            protected void onSuccess(SystemConfigListModel data, String desc) {
                // A null body leaves configModel unset, so a later buy tap fetches it again.
                if (data == null) return;
                configModel = data;
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Call<BaseResponseModel<MarketPackageBean>> detailCall = RetrofitUtils.createApi(MarketApiServer.class).
                getMarketMomentPackageDetail(id, StringUtils.getJsonToString(params));
        showLoadingDialog();
        detailCall.enqueue(new BaseResponseModelCallBack<MarketPackageBean>(this) {


            @Override
            protected void onSuccess(MarketPackageBean data, String desc) {
                // On a null body the previous bean and view are kept.
                if (data == null) return;
                bean = data;
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Fills every field from one detail response; getUser() is dereferenced directly, so the
     * response must carry a user.
     */
    private void setView(MarketPackageBean data) {
        ImgUtils.loadImg(this, data.getImageUrl(), mBinding.iv);
        mBinding.tvName.setText(data.getName());
        mBinding.tvSize.setText("包含" + data.getCollectionNumber() + "个藏品");
        // The pack draws getPerPackQuantity() random items from the listed collection.
        mBinding.tvLimit.setText("藏品列表（如下随机选" + data.getPerPackQuantity() + "个）");
        mBinding.tvTotal.setText(data.getTotalQuantity() + "份");
        mBinding.tvLeft.setText(data.getRemainQuantity() + "份");


        mBinding.tvNickName.setText(data.getUser().getNickname());
        ImgUtils.loadLogo(this, data.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvNote.setText(data.getContent());

        MarketPackageMomentAdapter adapter = new MarketPackageMomentAdapter(data.getCollectionList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            LibraryMomentDetailActivity.open(this, adapter.getItem(position).getId());
        });
        mBinding.rv.setAdapter(adapter);
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll by
        // itself inside the page.
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The follow and buy bar is hidden when the pack belongs to the logged-in user;
        // getUserId() must not be null here.
        if (data.getUserId().equals(SPUtilHelper.getUserId())) {
            mBinding.llBtn.setVisibility(View.GONE);
        } else {
            mBinding.llBtn.setVisibility(View.VISIBLE);
        }

        // An isCollection value of "1" means already followed: the plus icon is hidden and the
        // label reads as followed. Any other value shows the follow prompt.
        if ("1".equals(data.getIsCollection())) {
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("已关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }
        // Only a status of "2" shows the price and the buy button. Every other status shows the
        // unavailable block instead.
        if ("2".equals(data.getStatus())) {
            mBinding.tvPeice.setText("¥ " + data.getPrice());
            mBinding.llBuy.setVisibility(View.VISIBLE);
            mBinding.llNone.setVisibility(View.GONE);
        } else {
            mBinding.llBuy.setVisibility(View.GONE);
            mBinding.llNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The follow endpoint acts as a toggle: it takes no flag, only the pack id.
     */
    private void doFollow() {
        Map<String, Object> params = new HashMap<>();
        RetrofitUtils.createApi(MarketApiServer.class).
                doMomentPackageFollow(id, StringUtils.getJsonToString(params)).
                enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

                    @Override
                    protected void onSuccess(IsSuccessModes data, String desc) {
                        // Flips the cached state locally instead of reloading, for example "0"
                        // becomes "1", and then repeats setView's follow branch. The two places
                        // must stay in sync.
                        bean.setIsCollection("1".equals(bean.getIsCollection()) ? "0" : "1");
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

    private void doLevelCheck() {
        // The purchase needs the user to pass the LEVEL_RIGHT_5 check before the balance is read.
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_5, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                // Without the config the diamond rate is unknown, so the config is fetched and the
                // flow stops. The user must tap buy again once it has arrived.
                if (configModel == null) {
                    getConfig();
                    return;
                }
                getBalance(configModel.getDiamond_user_buy_collection_pack());
            }

            @Override
            public void onFailed(String msg) {
                UITipDialog.showFail(MarketPackageDetailActivity.this, msg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Fetches the CNY account and opens the confirmation dialog with its available amount. A null
     * body opens nothing.
     */
    private void getBalance(String rate) {
        Map<String, Object> params = new HashMap<>();
        params.put("currency", "CNY");
        Call<BaseResponseModel<UserAccountBean>> call = RetrofitUtils.createApi(UserApiServer.class).
                accountDetailByUser(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserAccountBean>(this) {

            @Override
            protected void onSuccess(UserAccountBean data, String desc) {
                if (data == null) return;
                showDialog(rate, data.getAvailableAmount());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Builds a full-screen purchase dialog for a single pack, priced from bean. rate and balance
     * are the strings fetched just before.
     */
    private void showDialog(String rate, String balance) {
        DialogMarketPackageBuyBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_market_package_buy, null, false);
        final Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());


        binding.tvPrice.setText("¥" + bean.getPrice());
        binding.tvTotalPrice.setText("¥" + bean.getPrice());
        // Diamond amount is rate times price, cut to two decimals without rounding up. For
        // example, a rate of "1.5" and a price of "9.99" give 14.985, shown as 14.98. Both strings
        // must parse as decimals, or the BigDecimal constructor throws.
        binding.tvDiamond.setText(new BigDecimal(rate).multiply(new BigDecimal(bean.getPrice())).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        binding.tvBalance.setText("¥" + balance);

        binding.llAccount.setOnClickListener(view -> {
            // Opens the CNY account screen so the user can check or top up the balance shown
            // above.
            UserAccountActivity.open(this, "CNY");
        });
        binding.flClose.setOnClickListener(view -> dialog.dismiss());

        // The order is always for a quantity of "1" of this pack, serialized as JSON and passed
        // with the "package" type and unit price to the payment screen.
        binding.btnConfirm.setOnClickListener(view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("collectionPackId", id);
            params.put("buyQuantity", "1");
            MarketPayActivity.open(this, "package", bean.getPrice(), StringUtils.getJsonToString(params));
            dialog.dismiss();
        });

        // The layout is applied after setContentView so the window fills the screen, with the
        // dialog centered in it.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

}
