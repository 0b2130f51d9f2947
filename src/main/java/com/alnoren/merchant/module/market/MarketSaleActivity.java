/*
 * Lets the user pick a collection item and list it for sale, either at a fixed price or as an
 * auction. afterCreate builds the two sale-type options and the price input filters, wires the
 * click handlers, and fetches system config, which is kept in config. A selection made in
 * HomeChallengeMomentActivity comes back through the EventBus subscriber event, which fills
 * dataList and sets mBean to its first entry. Until that happens, the type picker and the bid-list
 * button refuse to act. The confirm button checks the fields of the chosen type and then calls
 * sale or doAuction, and either one closes the screen after its success dialog.
 */
package com.alnoren.merchant.module.market;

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
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.ActMarketSaleBinding;
import com.alnoren.merchant.databinding.DialogMomentAuctionTimeSelectBinding;
import com.alnoren.merchant.module.home.challenge.HomeChallengeMomentActivity;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeMomentCreateBean;
import com.alnoren.merchant.module.library.LibraryMomentBidActivity;
import com.alnoren.merchant.module.library.api.LibraryApiServer;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.util.NumRangeInputFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 出售界面
 */
public class MarketSaleActivity extends AbsBaseLoadActivity {

    private ActMarketSaleBinding mBinding;
    /**
     * Items from the last selection event, handed back to HomeChallengeMomentActivity when the
     * cover image is tapped.
     */
    private List<LibraryMomentBean> dataList;
    /**
     * First entry of dataList, and the only item that is sold; it stays null until a selection
     * event arrives.
     */
    private LibraryMomentBean mBean;
    /**
     * Sale-type options in picker row order: index 0 is "once" (fixed price) and index 1 is
     * "auction".
     */
    private List<DataDictionary> checkDate;
    /**
     * Key of the picked option. It stays null until the picker is used, and while it is null the
     * confirm button takes the auction branch.
     */
    private String type;
    /**
     * Null until getConfig succeeds; while it is null, the maximum auction duration is not
     * checked.
     */
    private SystemConfigListModel config;

    public static void open(Context context) {
        // A null context makes this a no-op.
        if (context == null) return;
        Intent intent = new Intent(context, MarketSaleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_market_sale, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("出售");
        init();
        initListener();
        getConfig();
    }

    private void init() {
        dataList = new ArrayList<>();
        checkDate = new ArrayList<>();
        // setFilters replaces any filters set in the layout, so each of these three fields ends up
        // with just this one filter.
        mBinding.edtStartPrice.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        mBinding.edtPriceAuction.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        mBinding.edtBond.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        DataDictionary dataDictionaryActive = new DataDictionary();
        dataDictionaryActive.setKey("once");
        dataDictionaryActive.setValue("一口价");
        checkDate.add(dataDictionaryActive);
        DataDictionary dataDictionaryUseless = new DataDictionary();
        dataDictionaryUseless.setKey("auction");
        dataDictionaryUseless.setValue("拍卖");
        checkDate.add(dataDictionaryUseless);
        mBinding.tvTip.setText("　　　　　（选择藏品如有多个副本，将选择第一个作为出售对象）");
    }

    private void initListener() {
        mBinding.iv.setOnClickListener(v -> {
            HomeChallengeMomentActivity.open(this, new HomeChallengeMomentCreateBean(dataList));
        });
        mBinding.llType.setOnClickListener(v -> {
            if (mBean == null) {
                ToastUtil.show(this, "请选择藏品");
                return;
            }
            // options1 is the chosen row index and is used directly as an index into checkDate.
            OptionsPickerView<DataDictionary> pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> {
                DataDictionary option = checkDate.get(options1);
                type = option.getKey();
                mBinding.tvType.setText(option.getValue());
                // Choosing fixed price shows only the fixed-price section, refreshes the bid count
                // and clears the price field.
                if ("once".equals(type)) {
                    mBinding.llOnce.setVisibility(View.VISIBLE);
                    mBinding.llAuction.setVisibility(View.GONE);
                    if (mBean != null) {
                        mBinding.tvSameProductCount.setText("已有" + mBean.getSameProductCount() + "人出价");
                    }
                    mBinding.edtPrice.setText(null);
                } else {
                    // Choosing auction clears every auction input, so values from an earlier
                    // choice never carry into a new listing.
                    mBinding.llOnce.setVisibility(View.GONE);
                    mBinding.llAuction.setVisibility(View.VISIBLE);
                    mBinding.edtBond.setText(null);
                    mBinding.edtStartPrice.setText(null);
                    mBinding.edtPriceAuction.setText(null);
                    mBinding.tvStartTime.setText(null);
                    mBinding.edtTimeLimit.setText(null);
                    mBinding.edtDelayedMinutes.setText(null);
                }
            }).setSubmitColor(0xFFE84031)
                    .setCancelColor(0xFF999999)
                    .build();

            // A single-level picker; the second and third levels are null.
            pvOptions.setPicker(checkDate, null, null);
            pvOptions.show();
        });
        mBinding.cdList.setOnClickListener(v -> {
            if (mBean == null) {
                ToastUtil.show(this, "请选择藏品");
                return;
            }
            // Opens the bid list for the selected item's id, passing "library" as the second
            // argument.
            LibraryMomentBidActivity.open(this, mBean.getId(), "library");
        });
        mBinding.tvStartTime.setOnClickListener(v -> showDateDialog());
        mBinding.btnConfirm.setOnClickListener(v -> {
            // Fixed price needs only the price field, and each field's hint text doubles as its
            // error toast.
            if ("once".equals(type)) {
                if (TextUtils.isEmpty(mBinding.edtPrice.getText())) {
                    ToastUtil.show(this, mBinding.edtPrice.getHint().toString());
                    return;
                }
                sale(mBinding.edtPrice.getText().toString());
            } else {
                // Start price, auction price, start time and time limit are required here. Bond
                // and delay may be left empty, because doAuction sends "0" for them.
                if (TextUtils.isEmpty(mBinding.edtStartPrice.getText())) {
                    ToastUtil.show(this, mBinding.edtStartPrice.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mBinding.edtPriceAuction.getText())) {
                    ToastUtil.show(this, mBinding.edtPriceAuction.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mBinding.tvStartTime.getText())) {
                    ToastUtil.show(this, mBinding.tvStartTime.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mBinding.edtTimeLimit.getText())) {
                    ToastUtil.show(this, mBinding.edtTimeLimit.getHint().toString());
                    return;
                }
                // Both values are parsed as integers. For example, a time limit of 90 against a
                // configured maximum of "60" shows the limit toast and stops.
                if (config != null && Integer.parseInt(mBinding.edtTimeLimit.getText().toString()) > Integer.parseInt(config.getSystem_nft_auction_max_minutes_time())) {
                    ToastUtil.show(this, "最大拍卖时长为" + config.getSystem_nft_auction_max_minutes_time() + "分钟");
                    return;
                }
                doAuction(mBinding.edtBond.getText().toString(), mBinding.edtStartPrice.getText().toString(),
                        mBinding.edtPriceAuction.getText().toString(), mBinding.tvStartTime.getText().toString(),
                        mBinding.edtTimeLimit.getText().toString(), mBinding.edtDelayedMinutes.getText().toString());
            }
        });
    }

    private void getConfig() {
        // The params map stays empty and is sent as JSON. The loading dialog shown next is
        // dismissed in onFinish whether the call succeeds or not.
        Map<String, Object> params = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class)
                .getSystemParameter(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                // A null result leaves config unset, so the two note fields keep their layout
                // text.
                if (data == null) return;
                config = data;
                mBinding.tvHint.setText(data.getSystem_nft_buy_out_note());
                mBinding.tvNote.setText(data.getSystem_nft_auction_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean event) {
        // Only the "challenge_moment_select" tag is handled; its value is cast to a list of
        // LibraryMomentBean.
        if (event.getTag().equals("challenge_moment_select")) {
            List<LibraryMomentBean> list = (List<LibraryMomentBean>) event.getValue();
            // The previous selection is replaced rather than extended.
            dataList.clear();
            dataList.addAll(list);
            // Only the first item is used, which matches the tip shown in init.
            mBean = dataList.get(0);
            setView();
        }
    }

    /**
     * Shows the selected cover and the delete icon. The bid count is written only if fixed price
     * is already chosen; otherwise it is written when "once" is picked.
     */
    private void setView() {
        ImgUtils.loadImg(this, mBean.getCoverFileUrl(), mBinding.iv);
        mBinding.ivDelete.setVisibility(View.VISIBLE);
        if ("once".equals(type)) {
            mBinding.tvSameProductCount.setText("已有" + mBean.getSameProductCount() + "人出价");
        }
    }

    /**
     * Sends the price and the item's id. The success dialog's callback finishes the activity.
     */
    private void sale(String price) {
        Map<String, Object> params = new HashMap<>();
        params.put("price", price);
        params.put("collectionId", mBean.getId());
        RetrofitUtils.createApi(LibraryApiServer.class).doMomentSale(StringUtils.getJsonToString(params))
                .enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
                    @Override
                    protected void onSuccess(IsSuccessModes data, String SucMessage) {
                        UITipDialog.showSuccess(MarketSaleActivity.this, "售卖成功", dialogInterface -> {
                            MarketSaleActivity.this.finish();
                        });
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }

    /**
     * 弹出时间选择dialog
     */
    private void showDateDialog() {
        // Builds a full-window dialog with a date picker and a 24-hour time picker, and writes the
        // confirmed choice into tvStartTime.
        DialogMomentAuctionTimeSelectBinding dateBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_moment_auction_time_select, null, false);
        Dialog mDialog = new Dialog(this, R.style.TipsDialog);
        mDialog.setContentView(dateBinding.getRoot());
        // FOCUS_BLOCK_DESCENDANTS stops the pickers' inner fields from taking focus.
        dateBinding.dp.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        dateBinding.tp.setIs24HourView(true);
        dateBinding.tp.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        // The pickers start one minute ahead of now. Date and time are read from the same
        // Calendar, so a minute that rolls past midnight also moves the date forward.
        Calendar presetTime = new GregorianCalendar();
        presetTime.add(Calendar.MINUTE, 1);
        dateBinding.dp.updateDate(presetTime.get(Calendar.YEAR), presetTime.get(Calendar.MONTH), presetTime.get(Calendar.DAY_OF_MONTH));
        dateBinding.tp.setHour(presetTime.get(Calendar.HOUR_OF_DAY));
        dateBinding.tp.setMinute(presetTime.get(Calendar.MINUTE));
        dateBinding.tvConfirm.setOnClickListener(v -> {
            // DatePicker months are zero-based, hence the +1.
            int month = dateBinding.dp.getMonth() + 1;
            // Produces "year-MM-dd HH:mm:00" with seconds always zero; for example, month 3, day 7
            // at 9:05 gives "-03-07 09:05:00" after the year.
            mBinding.tvStartTime.setText(dateBinding.dp.getYear() + "-" + formatNum(month) + "-" +
                    formatNum(dateBinding.dp.getDayOfMonth()) + " " + formatNum(dateBinding.tp.getHour()) + ":" + formatNum(dateBinding.tp.getMinute()) + ":00");
            mDialog.dismiss();
        });
        dateBinding.tvCancel.setOnClickListener(v -> {
            mDialog.dismiss();
        });
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.show();
    }

    private String formatNum(int num) {
        // Pads single digits to two places: 7 becomes "07", while 12 stays "12".
        return num < 10 ? ("0" + num) : (num + "");
    }

    /**
     * Sends the auction fields as entered, except that an empty bond or an empty delay is sent as
     * "0". The success dialog's callback finishes the activity.
     */
    private void doAuction(String bond, String startPrice, String priceAuction,
                           String startTime, String timeLimit, String delayedMinutes) {
        Map<String, Object> params = new HashMap<>();
        params.put("collectionId", mBean.getId());
        params.put("bond", TextUtils.isEmpty(bond) ? "0" : bond);
        params.put("startPrice", startPrice);
        params.put("priceAuction", priceAuction);
        params.put("startTime", startTime);
        params.put("timeLimit", timeLimit);
        params.put("delayedMinutes", TextUtils.isEmpty(delayedMinutes) ? "0" : delayedMinutes);
        RetrofitUtils.createApi(LibraryApiServer.class).doAuctionCreate(StringUtils.getJsonToString(params))
                .enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
                    @Override
                    protected void onSuccess(IsSuccessModes data, String SucMessage) {
                        UITipDialog.showSuccess(MarketSaleActivity.this, "发布成功", dialogInterface -> {
                            MarketSaleActivity.this.finish();
                        });
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }
}
