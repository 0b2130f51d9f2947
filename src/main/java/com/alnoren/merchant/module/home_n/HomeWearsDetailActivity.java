/*
 * Shows one sale period's detail, loaded by the id passed in the "dataSign" extra, and lets a
 * logged-in user buy shares of it or share it. onCreate starts two requests: the period detail,
 * which setData renders, and a system config whose buy note fills tvNote. The status button's look
 * follows the sold and start states. While a period has not started, a countdown runs and reloads
 * the detail when it ends. The buy path runs in order: button, level check, quantity dialog,
 * server count check, then the payment screen. mData holds the latest detail, and both the buy and
 * share paths read it.
 */
package com.alnoren.merchant.module.home_n;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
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
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.bean.SystemParameterModel;
import com.alnoren.merchant.databinding.ActHomeDetailBinding;
import com.alnoren.merchant.module.home.api.HomeApiServer;
import com.alnoren.merchant.module.home_n.adapter.HomeWaresTagAdapter;
import com.alnoren.merchant.module.home_n.bean.HomePeriodBean;
import com.alnoren.merchant.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.merchant.module.market.MarketPayActivity;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.UserLevelHelper;
import com.alnoren.merchant.view.WxShareDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomeWearsDetailActivity extends BaseActivity {

    /**
     * Starts the page directly and passes the period id under the "dataSign" extra, which init
     * reads back; a null activity makes this a no-op.
     */
    public static void open(Activity activity, String id) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HomeWearsDetailActivity.class);
        intent.putExtra("dataSign", id);
        activity.startActivity(intent);
    }

    /**
     * Opens the same page through DetailOpenHelper with this class and the id, so that helper's
     * check runs first; a null activity is ignored.
     */
    public static void openWithPermissionCheck(Activity activity, String id) {
        if (activity == null) {
            return;
        }
        new DetailOpenHelper(activity).openWithPermissionCheck(HomeWearsDetailActivity.class,id);
    }

    private ActHomeDetailBinding mBinding;

    /**
     * Latest detail from getData; it stays null until the first response arrives, which is why the
     * buy button and share paths test it before use.
     */
    private HomePeriodBean mData;

    private String id;

    /**
     * Reset to 1 whenever the buy dialog opens; the dialog's minus, plus and confirm listeners all
     * share it.
     */
    private int quantity;//选择的购买份数

    private UserLevelHelper levelHelper;

    /**
     * True until the first detail has been rendered, so later reloads (such as the one after the
     * countdown ends) update text and status without replacing the banner fragment.
     */
    private boolean isInit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_home_detail);
        init();
        initListener();
        // The detail and config requests run in parallel; each shows the loading dialog and hides
        // it in its own onFinish.
        getData();
        getConfig();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.flShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                geShareUrlRequest();
            }
        });

        mBinding.llBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in stops here, before any state check.
                if(!SPUtilHelper.isLogin(false)){
                    return;
                }
                // Buying only proceeds when the period is unsold ("0") and in progress ("1"), the
                // same case that setData paints red with "立即购买"; in every other state the tap does
                // nothing.
                if(mData != null && "0".equals(mData.getSoldStatus()) && "1".equals(mData.getStartStatus())){//付款
                    doLevelCheck();
                }
            }
        });
    }

    /**
     * Checks LEVEL_RIGHT_4 and opens the quantity dialog only on success; a failure shows the
     * returned message, and the loading dialog spans onStart to onFinish.
     */
    private void doLevelCheck(){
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
            public void onFailed(String msg) {
                UITipDialog.showFail(HomeWearsDetailActivity.this,msg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The id is sent twice: as its own argument and inside the JSON body built from the map.
        Call<BaseResponseModel<HomePeriodBean>> call = RetrofitUtils.createApi(HomeApiServer.class).getPeriodDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<HomePeriodBean>(HomeWearsDetailActivity.this) {

            @Override
            protected void onSuccess(HomePeriodBean data, String SucMessage) {
                // Stored before rendering, so the buy and share paths see the newest price, stock
                // and status.
                mData = data;
                setData(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Turns each file into a banner entry. A missing or "0" type becomes a type "0" entry with an
     * empty third field; any other type keeps its type and its first address. A null or empty file
     * list leaves the banner area untouched.
     */
    private void setBanner(HomePeriodBean data) {
        if (data == null || CollectionUtil.isEmpty(data.getFileList())) {
            return;
        }

        List<MomentBannerUrlBean> list = new ArrayList<>();

        for (HomePeriodBean.FileListBean fileListBean : data.getFileList()) {
            if (TextUtils.isEmpty(fileListBean.getType()) || fileListBean.getType().equals("0")) {
                list.add(new MomentBannerUrlBean("0", fileListBean.getAddress(), ""));
            } else {
                list.add(new MomentBannerUrlBean(fileListBean.getType(), fileListBean.getAddress(), fileListBean.getFirstAddress()));
            }
        }

        MomentBannerBean bean = new MomentBannerBean();
        bean.setFileType(data.getFileType());
        bean.setCollectionId(data.getCollectionId());
        bean.setList(list);

        // replace swaps any fragment already in fl_banner rather than stacking a second one.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_banner, HomeWearsBannerFragment.getInstance(bean));
        ft.commit();
        isInit = false;
    }

    private void setData(HomePeriodBean data) {
        // Only the first render builds the banner; the flag is cleared even when setBanner
        // returned early on an empty file list.
        if (isInit) {
            setBanner(data);
            isInit = false;
        }

        mBinding.tvCollectionName.setText(data.getCollectionName());//名称

        // Tags keep their order. The first is "font", the rest are "back", and the quantity tag
        // goes second; for example ["A","B"] gives font A, quantity, back B. A single tag gives
        // font A, quantity, and an empty list gives just quantity.
        List<HomeWaresTagBean> list = new ArrayList<>();//标签
        if(CollectionUtil.isEmpty(data.getTagList())){
            list.add(new HomeWaresTagBean("quantity", "" + data.getTotalQuantity()));
        }else {
            int k = 0;
            for(String s : data.getTagList()){
                list.add(new HomeWaresTagBean( k == 0 ? "font" : "back", s));
                k ++;
            }

            // Index 1 is always valid here because the non-empty branch has added at least one
            // tag.
            list.add(1, new HomeWaresTagBean("quantity", "" + data.getTotalQuantity()));
        }
        HomeWaresTagAdapter tagAdapter = new HomeWaresTagAdapter(list);
        mBinding.rvTag.setAdapter(tagAdapter);

        // Vertical scrolling is disabled so the tags wrap inside the page instead of scrolling on
        // their own.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.rvTag.setLayoutManager(manager);

        ImgUtils.loadLogo(this, data.getAuthorPic(), mBinding.ivAuthorPic);//作者头像
        mBinding.tvAuthor.setText(data.getAuthor());//作者名称

        // Content type "0" shows the content as text; any other value shows the image view. The
        // same content string feeds both views, so only the visible one matters.
        if("0".equals(data.getContentType())){
            mBinding.tvContent.setVisibility(View.VISIBLE);
            mBinding.ivContent.setVisibility(View.GONE);
        }else {
            mBinding.tvContent.setVisibility(View.GONE);
            mBinding.ivContent.setVisibility(View.VISIBLE);
        }
        mBinding.tvContent.setText(data.getContent());//描述内容
        ImgUtils.loadImg(this, data.getContent(), mBinding.ivContent);

        mBinding.tvPrice.setText(data.getPrice());

        //销售状态 : 0-未售,1-已售
        //开始状态 : 0-未开始,1-进行中,2-已结束
        mBinding.tvTime.setVisibility(View.GONE);
        // The time row was hidden just above, and only the not-started branch shows it again
        // through setTime. Every state except in-progress gets the grey background and translucent
        // white text.
        if ("0".equals(data.getSoldStatus())) {//未售

            if ("0".equals(data.getStartStatus())) {//未开始
                mBinding.llBtn.setBackgroundResource(R.drawable.shape_home_4a4857_r23);
                mBinding.tvStatus.setText("即将开始");
                mBinding.tvStatus.setTextColor(Color.parseColor("#99ffffff"));
                setTime(data);
            } else if ("1".equals(data.getStartStatus())) {//进行中
                mBinding.llBtn.setBackgroundResource(R.drawable.shape_home_ff5b2c_ff3f3f_r23);
                mBinding.tvStatus.setText("立即购买");
                mBinding.tvStatus.setTextColor(Color.parseColor("#ffffff"));
            } else {//已结束
                mBinding.llBtn.setBackgroundResource(R.drawable.shape_home_4a4857_r23);
                mBinding.tvStatus.setText("已结束");
                mBinding.tvStatus.setTextColor(Color.parseColor("#99ffffff"));
            }
        } else {//已售馨
            mBinding.llBtn.setBackgroundResource(R.drawable.shape_home_4a4857_r23);
            mBinding.tvStatus.setText("已售馨");
            mBinding.tvStatus.setTextColor(Color.parseColor("#99ffffff"));
        }
    }

    private CountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks that would write to the binding, and stops a final onFinish
        // that would start a fresh getData after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void setTime(HomePeriodBean data) {
        mBinding.tvTime.setVisibility(View.VISIBLE);

        // A reload during the not-started state calls setTime again; cancelling the old timer
        // keeps two countdowns from writing to the same view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // startTime is passed as the countdown length, so it is read as the milliseconds left
        // until start; zero or a negative value shows 00:00:00 and starts no timer.
        long time = data.getStartTime();
        if (time > 0) {
            countDownTimer = new CountDownTimer(time, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Milliseconds are cut down to whole seconds before formatting; for example,
                    // 65,400 ms becomes 65.
                    String str = DateUtil.formatSeconds4((int) (millisUntilFinished / 1000));
                    mBinding.tvTime.setText(str);
                }

                public void onFinish() {
                    mBinding.tvTime.setText("00:00:00");
                    // At zero the detail is reloaded, so the server's new start status can turn
                    // the button buyable; the banner stays because isInit is already false.
                    getData();
                }
            }.start();
        } else {
            mBinding.tvTime.setText("00:00:00");
        }
    }

    /**
     * Sends an empty JSON body and uses only the period buy note from the result; addCall
     * registers the call with the base activity.
     */
    private void getConfig() {
        Map<String, Object> map = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if (data == null) {
                    return;
                }
                mBinding.tvNote.setText(data.getCollection_period_buy_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Builds a new full-screen dialog on every call; its listeners read mData, which is non-null
     * because the buy button only gets here after checking it.
     */
    private void showBuyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_home_wears_buy, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);

        quantity = 1;//默认选择一份

        TextView tvNum = view.findViewById(R.id.tv_num);
        tvNum.setText(quantity + "");

        TextView tvAmount = view.findViewById(R.id.tv_amount);
        // The first amount is the raw price, because quantity starts at 1; the plus and minus
        // buttons recompute it.
        tvAmount.setText("¥" + mData.getPrice());

        view.findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减
                if (quantity <= 1) {//最少有一份
                    return;
                }

                // BigDecimal multiplication avoids floating-point rounding; for example, price
                // "9.90" with quantity 3 shows ¥29.70. The guard above keeps the quantity at 1 or
                // more.
                quantity = quantity - 1;
                tvNum.setText(quantity + "");
                tvAmount.setText("¥" + new BigDecimal(mData.getPrice()).multiply(new BigDecimal("" + quantity)).toPlainString());
            }
        });

        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加
                if (quantity >= mData.getTotalQuantity()) {//总库存
                    return;
                }

                // The upper bound is the total quantity, so with a total of 5 the plus button
                // stops at 5.
                quantity = quantity + 1;
                tvNum.setText(quantity + "");
                tvAmount.setText("¥" + new BigDecimal(mData.getPrice()).multiply(new BigDecimal("" + quantity)).toPlainString());
            }
        });

        //确定
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and the amount is recomputed from quantity rather than
                // read back from tvAmount.
                dialog.dismiss();

                //下单支付
                String amount = new BigDecimal(mData.getPrice()).multiply(new BigDecimal("" + quantity)).toPlainString();

                Map<String, Object> map = new HashMap<>();
                // The same two fields go to the count check and, serialized again, to the payment
                // screen.
                map.put("periodId", mData.getId());
                map.put("quantity", "" + quantity);

                doBuyCountCheck(amount, map);
            }
        });

        //点空白也关
        view.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The full-screen layout lets empty_view cover the area around the card, so tapping
        // outside it closes the dialog.
        Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);//居中

        dialog.show();

    }

    /**
     * The server checks the requested count first; only a successful response opens
     * MarketPayActivity with type "period", the computed amount and the same JSON. This method
     * handles no failure case itself.
     */
    private void doBuyCountCheck(String amount, Map<String, Object> map) {
        Call<BaseResponseModel<String>> call = RetrofitUtils.createApi(MarketApiServer.class).doBuyCountCheck(StringUtils.getJsonToString(map));

        call.enqueue(new BaseResponseModelCallBack<String>(HomeWearsDetailActivity.this) {
            @Override
            protected void onSuccess(String data, String SucMessage) {
                MarketPayActivity.open(HomeWearsDetailActivity.this, "period", amount, StringUtils.getJsonToString(map));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Reads the "buy_first_invite_url" parameter and builds value?inviteCode=code&id=periodId from
     * the first item. It does nothing when the list is null or empty or the detail has not loaded.
     * The collection name and content become the share dialog's text.
     */
    public void geShareUrlRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", "buy_first_invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMessage) {
                if (data == null || data.isEmpty() || mData == null) {
                    return;
                }
                String shareUrl = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + mData.getId();
                WxShareDialog shareDialog = new WxShareDialog(HomeWearsDetailActivity.this, R.style.TipsDialog, shareUrl, mData.getCollectionName(), mData.getContent());
                shareDialog.show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


}
