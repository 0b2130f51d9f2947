/*
 * Shows one sale period, fetched by the id passed to open(), as a detail page, and runs the
 * purchase and share flows from it. onCreate reads the id, wires the click listeners, then getData
 * requests the detail. On success the response is kept in mData, and setData fills the child
 * fragments, the tag chips, the price and the buy button state. When the status is "0", a
 * countdown calls getData again when it ends. A buy tap goes through a login check, a status check
 * and a level check, then a quantity dialog, then a server buy-count check, then the pay screen.
 */
package com.alnoren.meta.module.home_n;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActHomeDetailBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home_n.adapter.HomeWaresTagAdapter;
import com.alnoren.meta.module.home_n.bean.HomeObjectBean;
import com.alnoren.meta.module.home_n.bean.HomePeriodBean;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.meta.module.home_n.component.HomeObjectAuthorFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectBannerFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectChainFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectNoteFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectTabContentFrg;
import com.alnoren.meta.module.home_n.component.bean.HomeObjectTabContentBean;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.UserLevelHelper;
import com.alnoren.meta.view.WxShareDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomeObjectIpAct extends BaseActivity {

    private ActHomeDetailBinding mBinding;
    private HomeObjectBannerFrg bannerFragment;

    private UserLevelHelper levelHelper;

    /**
     * Kept so setTime can cancel an older countdown before starting a new one, and so onDestroy
     * can stop it.
     */
    private CountDownTimer countDownTimer;
    /**
     * True until setComponent first builds the banner fragment. Later refreshes, such as the one
     * at the end of the countdown, replace only the other four fragments and keep the existing
     * banner.
     */
    private boolean isInit = true;

    private String id;
    /**
     * Null until the first detail response arrives, which is why the click handlers check it
     * before use.
     */
    private HomePeriodBean mData;
    /**
     * Reset to 1 each time the buy dialog opens. The dialog's minus, plus and confirm handlers all
     * read and change it.
     */
    private int quantity;

    /**
     * A null activity does nothing. The id travels as the "dataSign" extra, which init reads back.
     */
    public static void open(Activity context, String id) {
        if (context == null) return;
        Intent intent = new Intent(context, HomeObjectIpAct.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_home_detail);

        // init must run before getData, because getData sends the id that init reads from the
        // intent.
        init();
        initListener();
        getData();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(view -> finish());
        mBinding.flShare.setOnClickListener(view -> geShareUrlRequest());
        mBinding.llBtn.setOnClickListener(view -> {
            // A tap is ignored unless the user is logged in and the loaded period has status "1",
            // the only status the button labels as buyable.
            if (!SPUtilHelper.isLogin(false)) return;
            if (mData != null && "1".equals(mData.getStartStatus())) {
                doLevelCheck();
            }
        });
    }

    /**
     * The buy dialog opens only from onSuccess of the LEVEL_RIGHT_4 check. A failure shows the
     * returned message, and the loading dialog spans onStart to onFinish.
     */
    private void doLevelCheck() {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                showBuyDialog();
            }

            @Override
            public void onFailed(String showMsg) {
                UITipDialog.showFail(HomeObjectIpAct.this, showMsg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The id goes to getPeriodDetail both as its own argument and inside the JSON body. The
     * loading dialog shown here is dismissed in onFinish whether the call succeeds or fails.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HomeApiServer api = RetrofitUtils.createApi(HomeApiServer.class);
        Call<BaseResponseModel<HomePeriodBean>> model = api.getPeriodDetail(id, StringUtils.getJsonToString(params));
        showLoadingDialog();
        model.enqueue(new BaseResponseModelCallBack<HomePeriodBean>(this) {
            @Override
            protected void onSuccess(HomePeriodBean data, String SucMsg) {
                // mData must be assigned before setData, because getContent reads mData rather
                // than its argument.
                mData = data;
                setData(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setComponent(HomePeriodBean bean) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (isInit) {
            // With no sell collection, or no files on the first collection, the method returns
            // before committing, so no fragment is placed and isInit stays true.
            if (CollectionUtil.isEmpty(bean.getSellCollectionList())) return;
            HomeObjectBean collectionBean = bean.getSellCollectionList().get(0);
            if (collectionBean == null || CollectionUtil.isEmpty(collectionBean.getFileList())) return;
            List<MomentBannerUrlBean> list = new ArrayList<>();
            for (HomeObjectBean.FileListBean file : collectionBean.getFileList()) {
                // Files of type "0" get an empty third value. Every other type also carries its
                // first address.
                if ("0".equals(file.getType())) {
                    list.add(new MomentBannerUrlBean("0", file.getAddress(), ""));
                } else {
                    list.add(new MomentBannerUrlBean(file.getType(), file.getAddress(), file.getFirstAddress()));
                }
            }
            MomentBannerBean momentBannerBean = new MomentBannerBean();
            momentBannerBean.setFileType(bean.getFileType());
            momentBannerBean.setCollectionId(bean.getCollectionId());
            momentBannerBean.setList(list);
            bannerFragment = HomeObjectBannerFrg.getInstance(momentBannerBean);
            transaction.replace(R.id.fl_banner, bannerFragment);
            isInit = false;
        }
        // These four fragments are replaced on every call, so a refetch rebuilds them from the new
        // response.
        transaction.replace(R.id.fl_author, HomeObjectAuthorFrg.getInstance(bean.getAuthorId(), bean.getAuthor(), bean.getAuthorPic()));
        transaction.replace(R.id.fl_chainInfo, HomeObjectChainFrg.getInstance(bean.getContractToken()));
        transaction.replace(R.id.fl_content, HomeObjectTabContentFrg.getInstance(getContent()));
        transaction.replace(R.id.fl_note, HomeObjectNoteFrg.getInstance(bean.getBuyNotice()));
        // Allowing state loss lets the commit go through even when the response arrives after the
        // activity has saved its state.
        transaction.commitAllowingStateLoss();
        isInit = false;
    }

    /**
     * Builds the tab list: the introduction tab is always present, and the rights tab is added
     * only when rightContent is non-empty. The rights params are lockTime, lockDay and lockHour
     * joined by commas, so 1, 3 and 12 give "1,3,12".
     */
    private HomeObjectTabContentBean getContent() {
        HomeObjectTabContentBean bean = new HomeObjectTabContentBean();
        List<HomeObjectTabContentBean.ContentBean> list = new ArrayList<>();

        HomeObjectTabContentBean.ContentBean content = new HomeObjectTabContentBean.ContentBean();
        content.setType("content");
        content.setName("作品简介");
        content.setContent(mData.getContent());
        content.setContentType(mData.getContentType());
        list.add(content);

        if (!TextUtils.isEmpty(mData.getRightContent())) {
            HomeObjectTabContentBean.ContentBean rights = new HomeObjectTabContentBean.ContentBean();
            rights.setType("rights");
            rights.setName("权益说明");
            rights.setContent(mData.getRightContent());
            rights.setContentType(mData.getRightType());
            rights.setParams(mData.getLockTime() + "," + mData.getLockDay() + "," + mData.getLockHour());
            list.add(rights);
        }

        bean.setList(list);
        return bean;
    }

    private void setData(HomePeriodBean bean) {
        setComponent(bean);

        mBinding.llNameTag.tvCollectionName.setText(bean.getName());

        List<HomeWaresTagBean> cateList = new ArrayList<>();
        // With no tags, only the quantity chip is shown. Otherwise the first tag is styled "font"
        // and the rest "back", and the quantity chip is inserted at index 1. For example, tags [A,
        // B] become [A, quantity, B]. The chip text is the total quantity followed by its unit.
        if (CollectionUtil.isEmpty(bean.getTagList())) {
            cateList.add(new HomeWaresTagBean("quantity", bean.getTotalQuantity() + bean.getTotalQuantityUnit(), "限量"));
        } else {
            int i = 0;
            for (String s : bean.getTagList()) {
                cateList.add(new HomeWaresTagBean(i == 0 ? "font" : "back", s));
                i++;
            }
            cateList.add(1, new HomeWaresTagBean("quantity", bean.getTotalQuantity() + bean.getTotalQuantityUnit(), "限量"));
        }
        HomeWaresTagAdapter tagAdapter = new HomeWaresTagAdapter(cateList);
        mBinding.llNameTag.rvTag.setAdapter(tagAdapter);
        // Vertical scrolling is turned off so the chip rows lay out at full height inside the page
        // instead of scrolling on their own.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.llNameTag.rvTag.setLayoutManager(flexboxLayoutManager);

        mBinding.tvPrice.setText(bean.getPrice());

        // The timer text is hidden by default and only the status "0" branch shows it again
        // through setTime. A status other than "0", "1" or "2" leaves the button as it was.
        mBinding.tvTime.setVisibility(View.GONE);
        if ("0".equals(bean.getStartStatus())) {
            mBinding.llBtn.setBackgroundResource(R.drawable.shape_home_4a4857_r23);
            mBinding.tvStatus.setText("即将开始");
            mBinding.tvStatus.setTextColor(Color.parseColor("#99ffffff"));
            setTime(bean);
        } else if ("1".equals(bean.getStartStatus())) {
            mBinding.llBtn.setBackgroundResource(R.drawable.shape_home_ff5b2c_ff3f3f_r23);
            mBinding.tvStatus.setText("立即购买");
            mBinding.tvStatus.setTextColor(Color.parseColor("#ffffff"));
        } else if ("2".equals(bean.getStartStatus())) {
            mBinding.llBtn.setBackgroundResource(R.drawable.shape_home_4a4857_r23);
            mBinding.tvStatus.setText("已售罄");
            mBinding.tvStatus.setTextColor(Color.parseColor("#99ffffff"));
        }
    }

    /**
     * The previous timer is cancelled first, so repeated refreshes never leave two countdowns
     * running. The start time is used as the milliseconds remaining, ticking once per second.
     */
    private void setTime(HomePeriodBean bean) {
        mBinding.tvTime.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long time = bean.getStartTime();
        if (time > 0) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The formatted value is split on colons and four fields are read, the first
                    // treated as days. "1:02:03:04" shows as "1天 02:03:04", while "0:02:03:04"
                    // shows "02:03:04" with the day part dropped.
                    String time = DateUtil.formatSeconds5((int) (millisUntilFinished / 1000));
                    String timeDay = time.split(":")[0];
                    timeDay = !TextUtils.isEmpty(timeDay) && Integer.parseInt(timeDay) > 0 ? timeDay + "天 " : "";
                    mBinding.tvTime.setText(String.format("%s%s:%s:%s", timeDay, time.split(":")[1], time.split(":")[2], time.split(":")[3]));
                }

                @Override
                public void onFinish() {
                    // Refetching when the countdown ends lets the page pick up the new status and
                    // button state from the server.
                    mBinding.tvTime.setText("00:00:00");
                    getData();
                }
            };
            countDownTimer.start();
        } else {
            // A start time of zero or less shows zeros and starts no timer.
            mBinding.tvTime.setText("00:00:00");
        }
    }

    /**
     * Opens a full-screen quantity picker. Tapping the empty area outside the content closes it,
     * and confirm hands the order to doBuyCountCheck.
     */
    private void showBuyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_home_wears_buy, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);

        quantity = 1;
        TextView tv_num = view.findViewById(R.id.tv_num);
        tv_num.setText("" + quantity);
        TextView tv_amount = view.findViewById(R.id.tv_amount);
        tv_amount.setText("¥" + mData.getPrice());
        view.findViewById(R.id.tv_sub).setOnClickListener(view1 -> {
            // The quantity stays between 1 and the period's total quantity, and each change
            // recomputes the amount.
            if (quantity <= 1) return;
            quantity--;
            tv_num.setText("" + quantity);
            // The amount uses BigDecimal, so a price of "9.90" times 3 gives "29.70" exactly,
            // without floating-point error.
            tv_amount.setText("¥" + new BigDecimal(mData.getPrice()).multiply(new BigDecimal(quantity + "")).toPlainString());
        });
        view.findViewById(R.id.tv_add).setOnClickListener(view1 -> {
            if (quantity >= mData.getTotalQuantity()) return;
            quantity++;
            tv_num.setText("" + quantity);
            tv_amount.setText("¥" + new BigDecimal(mData.getPrice()).multiply(new BigDecimal(quantity + "")).toPlainString());
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> {
            // The dialog closes before the collection check, so with no first sell collection the
            // tap just closes it and nothing is sent.
            dialog.dismiss();

            // Computed the same way as the on-screen amount, so the pay screen receives the total
            // the user saw.
            String amount = new BigDecimal(mData.getPrice()).multiply(new BigDecimal(quantity + "")).toPlainString();
            Map<String, Object> params = new HashMap<>();
            params.put("periodId", mData.getId());
            if (CollectionUtil.isEmpty(mData.getSellCollectionList()) || mData.getSellCollectionList().get(0) == null) return;
            params.put("collectionId", mData.getSellCollectionList().get(0).getId());
            params.put("quantity", quantity + "");
            doBuyCountCheck(amount, params);
        });
        view.findViewById(R.id.empty_view).setOnClickListener(view1 -> dialog.dismiss());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Only a successful server check opens MarketPayActivity, passing the "period_ip" type, the
     * amount and the same params serialized to JSON.
     */
    private void doBuyCountCheck(String amount, Map<String, Object> params) {
        MarketApiServer api = RetrofitUtils.createApi(MarketApiServer.class);
        api.doBuyCountCheck(StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<String>(this) {

            @Override
            protected void onSuccess(String data, String SucMsg) {
                MarketPayActivity.open(HomeObjectIpAct.this, "period_ip", amount, StringUtils.getJsonToString(params));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Reads the configured "buy_first_invite_url" value. The share link is that value plus the
     * user's invite code and this period's id as query parameters.
     */
    public void geShareUrlRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "buy_first_invite_url");
        AppApiServer api = RetrofitUtils.createApi(AppApiServer.class);
        Call<BaseResponseListModel<SystemParameterModel>> call = api.configList(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMsg) {
                // Nothing is shown if the config list is empty or the period has not loaded yet.
                if (data == null || data.isEmpty() || mData == null) return;
                String url = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + mData.getId();
                WxShareDialog dialog = new WxShareDialog(HomeObjectIpAct.this, R.style.TipsDialog, url, mData.getName(), mData.getIntroduce());
                dialog.show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops the timer from calling getData or touching the views after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the banner fragment. It is null until setComponent
        // has built it, so results that arrive before then are not passed on.
        if (bannerFragment != null) {
            bannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
