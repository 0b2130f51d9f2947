/*
 * Shows one collection item, fetched by the id passed in the launching intent, and offers auction
 * listing, fixed-price sale or import depending on its status and quantities. afterCreate reads
 * the id and wires the listeners, then fires the system-config and detail requests without waiting
 * on either. The config supplies the auction duration cap and the notes shown in both dialogs.
 * Each detail response replaces the shared bean, which the click handlers, the sale dialog and
 * refreshes read. Auction and sale both pass a user-level check first, then open a dialog whose
 * confirm posts a request and closes the screen after a success tip.
 */
package com.alnoren.merchant.module.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.ActLibraryMomentDetailBinding;
import com.alnoren.merchant.databinding.DialogMomentAuctionTimeSelectBinding;
import com.alnoren.merchant.databinding.DialogMomentSaleAuctionBinding;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.market.MarketMomentBannerFragment;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.DataDictionaryHelper;
import com.alnoren.merchant.util.NumRangeInputFilter;
import com.alnoren.merchant.util.UserLevelHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LibraryMomentDetailActivity extends AbsBaseLoadActivity {

    private ActLibraryMomentDetailBinding mBinding;

    /**
     * Item id read from the "dataSign" extra; it is sent with the detail, auction and sale
     * requests and passed to the bid list.
     */
    private String id;
    /**
     * True until the banner fragment has been added once, so a pull-to-refresh rebinds the text
     * without stacking another fragment in fl_banner; it stays true if a response carries no
     * files, so a later refresh with files still adds the banner.
     */
    private boolean isInit = true;
    /**
     * Latest detail response, null until the first successful load; the gather, type and sale
     * handlers and the sale dialog read it.
     */
    private LibraryMomentBean bean;
    /**
     * System parameters; this stays null if the config response is empty, and in that case the
     * auction duration cap is not checked.
     */
    private SystemConfigListModel config;
    /**
     * Note text for the fixed-price sale dialog, copied from config; null until config arrives.
     */
    private String ykjNote;
    /**
     * Note text for the auction dialog, copied from config; null until config arrives.
     */
    private String pmNote;

    private boolean isSelf;
    /**
     * Runs the level-6 right check that gates both listing dialogs.
     */
    private UserLevelHelper levelHelper;

    /**
     * Puts the id under the same "dataSign" key that init reads back; a null context starts
     * nothing.
     */
    public static void open(Context context, String id) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LibraryMomentDetailActivity.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("藏品详情");
        init();
        initListener();
        // Config and detail requests run concurrently, and each shows the loading dialog and hides
        // it in its own onFinish.
        getConfig();
        getDetail();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        id = getIntent().getStringExtra("dataSign");
        // Only pull-to-refresh is enabled here; load-more is switched off.
        mBinding.refreshLayout.setEnableLoadmore(false);
    }

    private void initListener() {
        // A refresh re-requests the detail; the callback's onFinish stops the refresh spinner.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> getDetail());
        // These handlers read bean, which is set by the first successful detail load.
        mBinding.llGather.setOnClickListener(v -> LibraryGatherDetailActivity.open(this, bean.getCategoryId()));
        mBinding.llType.setOnClickListener(v -> LibraryMomentModelActivity.open(this, bean.getId()));
        // true leads to the auction dialog and false to the fixed-price sale dialog, each only
        // after the level check passes.
        mBinding.llAuction.setOnClickListener(v -> doLevelCheck(true));
        mBinding.tvSale.setOnClickListener(v -> doLevelCheck(false));
        mBinding.tvImport.setOnClickListener(v -> LibraryMomentImportAddressActivity.open(this));
    }

    private void getDetail() {
        // The id is passed both as its own argument and inside the JSON body built from this map.
        Map map = new HashMap();
        map.put("id", id);
        Call<BaseResponseModel<LibraryMomentBean>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<LibraryMomentBean>(this) {
            @Override
            protected void onSuccess(LibraryMomentBean data, String msg) {
                // A null payload leaves the previous bean and the bound views as they were.
                if (data == null) {
                    return;
                }
                bean = data;
                // The banner is built only while isInit holds; later responses only rebind the
                // fields and buttons.
                if (isInit) {
                    setBanner(data);
                }
                setView(bean);
            }

            @Override
            protected void onFinish() {
                mBinding.refreshLayout.finishRefresh();
                disMissLoading();
            }
        });
    }

    private void setBanner(LibraryMomentBean data) {
        // With no files the banner is skipped and isInit stays true.
        if (data == null || CollectionUtil.isEmpty(data.getFileList())) {
            return;
        }
        List<MomentBannerUrlBean> list = new ArrayList<>();
        for (LibraryMomentBean.FileListBean fileListBean : data.getFileList()) {
            // An empty or "0" type yields a type "0" entry with an empty first address; any other
            // type keeps its own type and firstAddress. For example, type "" with address A gives
            // ("0", A, "").
            if (TextUtils.isEmpty(fileListBean.getType()) || fileListBean.getType().equals("0")) {
                list.add(new MomentBannerUrlBean("0", fileListBean.getAddress(), ""));
            } else {
                list.add(new MomentBannerUrlBean(fileListBean.getType(), fileListBean.getAddress(), fileListBean.getFirstAddress()));
            }
        }
        MomentBannerBean momentBannerBean = new MomentBannerBean();
        momentBannerBean.setList(list);
        // The fragment is added rather than replaced, which is why isInit keeps this from running
        // twice.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fl_banner, MarketMomentBannerFragment.getInstance(momentBannerBean));
        beginTransaction.commit();
        isInit = false;
    }

    private void setView(LibraryMomentBean bean) {
        mBinding.tvName.setText(bean.getName());
        // fileType "0" and "1" get the picture and audio labels; any other value falls through to
        // the video label.
        if (bean.getFileType().equals("0")) {
            mBinding.tvFileType.setText("图片");
        } else if (bean.getFileType().equals("1")) {
            mBinding.tvFileType.setText("音频");
        } else {
            mBinding.tvFileType.setText("视频");
        }
        // The label text comes from the "collection.leveltype" dictionary; level "0" gets one
        // background color and every other level gets the second.
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", bean.getLevelType()));
        if (bean.getLevelType().equals("0")) {
            mBinding.tvLevelType.setBackgroundColor(ContextCompat.getColor(this, R.color.moment_level_bg_n));
        } else {
            mBinding.tvLevelType.setBackgroundColor(ContextCompat.getColor(this, R.color.moment_level_bg_r));
        }
        mBinding.tvTotalQuantity.setText("共" + bean.getTotalQuantity() + "份");
        mBinding.tvRemainQuantity.setText(bean.getRemainQuantity() + "份");
        mBinding.tvAvailableSellQuantity.setText(bean.getAvailableSellQuantity() + "份");
        mBinding.tvContent.setText(bean.getContent());

        //是否可以拍卖or一口价
        initBtn();
        // initBtn runs first so that a refresh after status or quantities change hides controls
        // that no longer apply; the branches below only turn views on.
        if (bean.getRemainQuantity() > 0) {
            // Status "0" shows the button row with only the import action; any other status shows
            // auction and sale once the sellable quantity is above zero.
            if (bean.getStatus().equals("0")) {
                mBinding.llBtn.setVisibility(View.VISIBLE);
                mBinding.tvImport.setVisibility(View.VISIBLE);
            } else {
                //可销售份额
                if (bean.getAvailableSellQuantity() > 0) {
                    mBinding.llBtn.setVisibility(View.VISIBLE);
                    if (bean.getAvailableSellQuantity() == 0) {
                        mBinding.tvNone.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.llAuction.setVisibility(View.VISIBLE);
                        mBinding.tvSale.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The quantity block shows only while remaining quantity is above zero; at zero every
            // button also stays hidden from initBtn.
            mBinding.llQuantity.setVisibility(View.VISIBLE);
        } else {
            mBinding.llQuantity.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every listing control; setView calls this before choosing which ones to show.
     */
    private void initBtn() {
        mBinding.llBtn.setVisibility(View.GONE);
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.tvSale.setVisibility(View.GONE);
        mBinding.tvNone.setVisibility(View.GONE);
        mBinding.tvImport.setVisibility(View.GONE);
    }

    /**
     * Needs LEVEL_RIGHT_6: the dialog opens only in onSuccess, onFailed shows the error as a fail
     * tip, and the loading dialog spans onStart to onFinish.
     */
    private void doLevelCheck(boolean isAuction) {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_6, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                if (isAuction) {
                    showAuctionDialog();
                } else {
                    showSaleDialog();
                }
            }

            @Override
            public void onFailed(String error) {
                UITipDialog.showFail(LibraryMomentDetailActivity.this, error);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    private void showAuctionDialog() {
        // A new binding and dialog are built on each click, so values typed into an earlier,
        // closed dialog are not carried over.
        DialogMomentSaleAuctionBinding binding = DialogMomentSaleAuctionBinding.inflate(getLayoutInflater(), null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());
        binding.edtStartPrice.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        binding.edtPriceAuction.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        binding.edtBond.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        // The note is read when the dialog is built, so a dialog opened before config returns
        // shows no note.
        binding.tvNote.setText(pmNote);
        // tvStartTime is filled only from the picker dialog, in "yyyy-MM-dd HH:mm:00" form.
        binding.tvStartTime.setOnClickListener(v -> showDateDialog(binding));
        binding.btnConfirm.setOnClickListener(v -> {
            // Start price, price, start time and time limit are required, checked in that order,
            // and the first empty one shows its hint as a toast; bond and delayed minutes may stay
            // empty.
            if (TextUtils.isEmpty(binding.edtStartPrice.getText())) {
                ToastUtil.show(this, binding.edtStartPrice.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(binding.edtPriceAuction.getText())) {
                ToastUtil.show(this, binding.edtPriceAuction.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(binding.tvStartTime.getText())) {
                ToastUtil.show(this, binding.tvStartTime.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(binding.edtTimeLimit.getText())) {
                ToastUtil.show(this, binding.edtTimeLimit.getHint().toString());
                return;
            }
            // The cap applies only once config has loaded. For example, with a cap of 60, a time
            // limit of 90 is rejected with the maximum in the message, while 60 passes.
            if (config != null && Integer.parseInt(binding.edtTimeLimit.getText().toString()) > Integer.parseInt(config.getSystem_nft_auction_max_minutes_time())) {
                ToastUtil.show(this, "最大拍卖时长为" + config.getSystem_nft_auction_max_minutes_time() + "分钟");
                return;
            }
            // The dialog stays open here; doAuction dismisses it along with the screen after the
            // success tip.
            doAuction(dialog, binding.edtBond.getText().toString(), binding.edtStartPrice.getText().toString(),
                    binding.edtPriceAuction.getText().toString(), binding.tvStartTime.getText().toString(),
                    binding.edtTimeLimit.getText().toString(), binding.edtDelayedMinutes.getText().toString());
        });
        binding.llClose.setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void showDateDialog(DialogMomentSaleAuctionBinding binding) {
        DialogMomentAuctionTimeSelectBinding timeSelectBinding = DialogMomentAuctionTimeSelectBinding.inflate(getLayoutInflater(), null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(timeSelectBinding.getRoot());
        timeSelectBinding.dp.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);//取消datePick软键盘弹出
        timeSelectBinding.tp.setIs24HourView(true);
        timeSelectBinding.tp.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);//禁止编辑
        // GregorianCalendar uses the device's default time zone, so the preset is local time.
        GregorianCalendar mCalendar = new GregorianCalendar();
        mCalendar.add(Calendar.MINUTE, 1);
        int mMinute = mCalendar.get(Calendar.MINUTE);
        // The pickers are preset one minute past now so the default start lies ahead of now.
        // Date and hour follow that moment, so a rollover advances them as well.
        timeSelectBinding.dp.updateDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        timeSelectBinding.tp.setHour(mCalendar.get(Calendar.HOUR_OF_DAY));
        timeSelectBinding.tp.setMinute(mMinute);
        timeSelectBinding.tvConfirm.setOnClickListener(v -> {
            // DatePicker months are zero-based, hence the +1; each part is zero-padded and seconds
            // are fixed at 00, so month index 2 becomes "03" and minute 5 becomes "05".
            String dateTime = timeSelectBinding.dp.getYear() + "-" + formatNum(timeSelectBinding.dp.getMonth() + 1)
                    + "-" + formatNum(timeSelectBinding.dp.getDayOfMonth()) + " " + formatNum(timeSelectBinding.tp.getHour())
                    + ":" + formatNum(timeSelectBinding.tp.getMinute()) + ":00";
            binding.tvStartTime.setText(dateTime);
            dialog.dismiss();
        });
        timeSelectBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Pads single digits with a leading zero, so 7 gives "07" and 12 stays "12"; picker values fed
     * here are never negative.
     */
    private String formatNum(int num) {
        return num < 10 ? "0" + num : num + "";
    }

    /**
     * Posts the auction listing with an empty bond and empty delayed minutes sent as "0" and the
     * other fields as typed; when the success tip closes, the input dialog and this screen are
     * closed too.
     */
    private void doAuction(Dialog dialog, String bond, String startPrice, String priceAuction, String startTime, String timeLimit, String delayedMinutes) {
        Map map = new HashMap();
        map.put("collectionId", id);
        map.put("bond", TextUtils.isEmpty(bond) ? "0" : bond);
        map.put("startPrice", startPrice);
        map.put("priceAuction", priceAuction);
        map.put("startTime", startTime);
        map.put("timeLimit", timeLimit);
        map.put("delayedMinutes", TextUtils.isEmpty(delayedMinutes) ? "0" : delayedMinutes);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(LibraryApiServer.class).doAuctionCreate(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String msg) {
                UITipDialog.showSuccess(LibraryMomentDetailActivity.this, "发布成功", dialog1 -> {
                    dialog.dismiss();
                    finish();
                });
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void showSaleDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_moment_sale, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        TextView tv_sameProductCount = view.findViewById(R.id.tv_sameProductCount);
        // The bid count is read from bean, which the detail load fills before the sale button is
        // shown.
        tv_sameProductCount.setText("已有" + bean.getSameProductCount() + "人出价");
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        // ykjNote is still null if config has not returned yet.
        tv_hint.setText(ykjNote);
        EditText edt_price = view.findViewById(R.id.edt_price);
        edt_price.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});

        // Opens the bid list for this item, passing "library" as the second argument.
        view.findViewById(R.id.cd_list).setOnClickListener(v -> LibraryMomentBidActivity.open(this, id, "library"));
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (TextUtils.isEmpty(edt_price.getText())) {
                ToastUtil.show(this, edt_price.getHint().toString());
                return;
            }
            // The input dialog closes as soon as the request is sent, without waiting for the
            // result; only a success tip follows, and the screen finishes after it.
            sale(edt_price.getText().toString());
            dialog.dismiss();
        });
        view.findViewById(R.id.ll_close).setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Sends the price string as typed together with the item id; the screen finishes when the
     * success tip is dismissed.
     */
    private void sale(String price) {
        Map map = new HashMap();
        map.put("price", price);
        map.put("collectionId", id);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(LibraryApiServer.class).doMomentSale(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String msg) {
                UITipDialog.showSuccess(LibraryMomentDetailActivity.this, "售卖成功", dialog1 -> {
                    finish();
                });
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getConfig() {
        Map map = new HashMap();
        showLoadingDialog();
        // The request body is an empty JSON map.
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String msg) {
                if (data == null) {
                    return;
                }
                config = data;
                // The notes are read when a dialog is built and the cap when auction confirm is
                // pressed, so a late response still applies to dialogs opened afterwards.
                ykjNote = config.getSystem_nft_buy_out_note();
                pmNote = config.getSystem_nft_auction_note();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
