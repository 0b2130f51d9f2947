/*
 * Builds the sell screen. The user picks one collection item, picks fixed-price or auction mode,
 * fills in the matching fields and submits one request. On start it loads system config, which
 * supplies the two note texts and the auction duration limit. The chosen item arrives through an
 * EventBus event after UserCollectionSelectActivity and is kept in mBean, which the type picker,
 * the same-product count and both submit requests read. The type field decides which input block
 * is shown, which fields the confirm button checks, and whether sale or doAuction is called; each
 * success shows a tip whose callback finishes the activity.
 */
package com.alnoren.meta.module.market;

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
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActMarketSaleBinding;
import com.alnoren.meta.databinding.DialogMomentAuctionTimeSelectBinding;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeMomentCreateBean;
import com.alnoren.meta.module.library.LibraryMomentBidActivity;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.user_n.UserCollectionSelectActivity;
import com.alnoren.meta.util.NumRangeInputFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketSaleActivity extends AbsBaseLoadActivity {
    public static void open(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent mIntent = new Intent(mContext, MarketSaleActivity.class);
        mContext.startActivity(mIntent);
    }

    private ActMarketSaleBinding mBinding;
    /**
     * Holds the latest selection from the collection picker. It is passed back into
     * UserCollectionSelectActivity when the picker is reopened, and it is replaced wholesale when
     * the selection event arrives, with its first element becoming mBean.
     */
    private List<LibraryMomentBean> dataList;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_market_sale, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle mSavedInstanceState) {
        setActTitle("出售");
        init();
        initListener();
        // getConfig runs after the listeners are set. Until it answers, config is null and the
        // auction duration cap is not enforced.
        getConfig();
    }

    /**
     * Options for the sale-type picker. The picker reports only a position, so index 0 must stay
     * the fixed-price entry with key once and index 1 the auction entry.
     */
    private List<DataDictionary> checkDate;
    /**
     * Key of the chosen sale mode, null until the picker is used. The confirm button treats every
     * value except once as auction, null included.
     */
    private String type;

    private void init() {
        dataList = new ArrayList<>();
        checkDate = new ArrayList<>();
        mBinding.edtStartPrice.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        mBinding.edtPriceAuction.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        mBinding.edtBond.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        DataDictionary mDataDictionary;
        mDataDictionary = new DataDictionary();
        mDataDictionary.setKey("once");
        mDataDictionary.setValue("一口价");
        checkDate.add(mDataDictionary);
        mDataDictionary = new DataDictionary();
        mDataDictionary.setKey("auction");
        mDataDictionary.setValue("拍卖");
        checkDate.add(mDataDictionary);
    }

    private void initListener() {
        mBinding.iv.setOnClickListener(v -> UserCollectionSelectActivity.open(this, 1, new HomeChallengeMomentCreateBean(dataList), "1"));
        mBinding.llType.setOnClickListener(v -> {
            // The picker is blocked until an item is chosen, because choosing fixed price
            // immediately queries the same-product count with mBean's id.
            if (mBean == null) {
                ToastUtil.show(this, "请选择藏品");
                return;
            }
            OptionsPickerView mOptionsPickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> {
                DataDictionary mDict = checkDate.get(options1);
                type = mDict.getKey();
                mBinding.tvType.setText(mDict.getValue());
                if ("once".equals(type)) {
                    mBinding.llOnce.setVisibility(View.VISIBLE);
                    mBinding.llAuction.setVisibility(View.GONE);
                    if (mBean != null) {
                        setSameProductCount();
                    }
                    // Each mode clears its own inputs when it is chosen, so entering a mode always
                    // starts from empty fields. The fixed-price branch also refreshes the
                    // same-product count first.
                    mBinding.edtPrice.setText(null);
                } else {
                    mBinding.llOnce.setVisibility(View.GONE);
                    mBinding.llAuction.setVisibility(View.VISIBLE);
                    mBinding.edtBond.setText(null);
                    mBinding.edtStartPrice.setText(null);
                    mBinding.edtPriceAuction.setText(null);
                    mBinding.tvStartTime.setText(null);
                    mBinding.edtTimeLimit.setText(null);
                    mBinding.edtDelayedMinutes.setText(null);
                }
            }).setSubmitColor(0xffe84031).setCancelColor(0xff999999).build();
            mOptionsPickerView.setPicker(checkDate, null, null);
            mOptionsPickerView.show();
        });
        mBinding.cdList.setOnClickListener(v -> LibraryMomentBidActivity.open(this, mBean.getId(), "library"));
        mBinding.tvStartTime.setOnClickListener(v -> showDateDialog());
        mBinding.btnConfirm.setOnClickListener(v -> {
            // Validation stops at the first empty required field and shows that field's hint as
            // the toast. Fixed price needs only a price. Auction needs start price, the second
            // price field, start time and time limit, while bond and delayed minutes may stay
            // empty.
            if ("once".equals(type)) {
                if (TextUtils.isEmpty(mBinding.edtPrice.getText())) {
                    ToastUtil.show(this, mBinding.edtPrice.getHint().toString());
                    return;
                }
                sale(mBinding.edtPrice.getText().toString());
            } else {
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
                // The duration cap applies only after config has loaded with a non-empty value.
                // Both sides are compared as minutes, so with a cap of 1440 a limit of 1500 is
                // refused and 1440 passes.
                if (config != null) {
                    if (!TextUtils.isEmpty(config.getSystem_nft_auction_max_minutes_time())) {
                        long max = Long.parseLong(config.getSystem_nft_auction_max_minutes_time());
                        if (Long.parseLong(mBinding.edtTimeLimit.getText().toString()) > max) {
                            ToastUtil.show(this, "最大拍卖时长为" + config.getSystem_nft_auction_max_minutes_time() + "分钟");
                            return;
                        }
                    }
                }
                // Empty bond and delayed-minutes text is passed through as is; doAuction turns it
                // into "0".
                doAuction(mBinding.edtBond.getText().toString(), mBinding.edtStartPrice.getText().toString(), mBinding.edtPriceAuction.getText().toString(), mBinding.tvStartTime.getText().toString(), mBinding.edtTimeLimit.getText().toString(), mBinding.edtDelayedMinutes.getText().toString());
            }
        });
    }

    /**
     * Null until getConfig succeeds with a non-null body.
     */
    private SystemConfigListModel config;

    private void getConfig() {
        // The request body is an empty map serialized to JSON.
        Map params = new HashMap();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                // A null body leaves config null and the note views unchanged.
                if (data == null) {
                    return;
                }
                config = data;
                mBinding.tvHint.setText(config.getSystem_nft_buy_out_note());
                mBinding.tvNote.setText(config.getSystem_nft_auction_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean eventBean) {
        if ("user_collection_select".equals(eventBean.getTag())) {
            // The event value is cast without a check. The selection is copied into dataList, and
            // its first element becomes the active item.
            List<LibraryMomentBean> mList = (List<LibraryMomentBean>) eventBean.getValue();
            dataList.clear();
            dataList.addAll(mList);
            mBean = dataList.get(0);
            setView();
        }
    }

    private LibraryMomentBean mBean;

    private void setView() {
        // Shows the cover in the same view that opens the picker and reveals the delete icon. The
        // count refresh runs here only when fixed-price mode is already chosen; otherwise it is
        // fetched when the user switches to fixed price.
        ImgUtils.loadImg(this, mBean.getCoverFileUrl(), mBinding.iv);
        mBinding.ivDelete.setVisibility(View.VISIBLE);
        if ("once".equals(type)) {
            setSameProductCount();
        }
    }

    private void setSameProductCount() {
        // Sends mBean's id as collectionId and inserts the returned string as-is into the sentence
        // shown on tvSameProductCount.
        final Map<String, String> params = new HashMap<>();
        params.put("collectionId", mBean.getId());
        Call<BaseResponseModel<String>> call = RetrofitUtils.createApi(LibraryApiServer.class).getObjectSameProductCount(StringUtils.getJsonToString(params));
        call.enqueue(new BaseResponseModelCallBack<String>(this) {
            @Override
            protected void onSuccess(String mData, String SucMessage) {
                mBinding.tvSameProductCount.setText("已有" + mData + "人出价");
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void sale(String price) {
        // For a fixed-price listing, the typed price is sent unchanged together with mBean's id as
        // collectionDetailId. On success the tip dialog's callback finishes the activity.
        final Map map = new HashMap<String, String>();
        map.put("price", price);
        map.put("collectionDetailId", mBean.getId());
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(LibraryApiServer.class).doMomentSale(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                UITipDialog.showSuccess(MarketSaleActivity.this, "售卖成功", dialog -> finish());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void showDateDialog() {
        // The dialog holds a DatePicker and a TimePicker, both preset to the current time plus one
        // minute.
        DialogMomentAuctionTimeSelectBinding mTimeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_moment_auction_time_select, null, false);
        final Dialog dialog = new Dialog(this, R.style.TipsDialog); //生成dialog
        dialog.setContentView(mTimeBinding.getRoot());
        // Blocking descendant focus keeps the pickers' inner fields from taking focus, so values
        // are changed by scrolling rather than by typing.
        mTimeBinding.dp.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        mTimeBinding.tp.setIs24HourView(true);
        mTimeBinding.tp.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        Calendar c = new GregorianCalendar();
        // The minute is added on the calendar before any field is read, so the fields roll over
        // together: at 23:59, both pickers start at 00:00 of the next day.
        c.add(Calendar.MINUTE, 1);
        int minute = c.get(Calendar.MINUTE);
        //这里设置当前时间的下一分钟
        mTimeBinding.dp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        mTimeBinding.tp.setHour(c.get(Calendar.HOUR_OF_DAY));
        mTimeBinding.tp.setMinute(minute);
        mTimeBinding.tvConfirm.setOnClickListener(v -> {
            // DatePicker months are zero-based, hence the +1. The text takes the form year-MM-dd
            // HH:mm:00; for example, 9:05 in the picker becomes 09:05:00. This exact string is
            // later sent as startTime.
            int month = mTimeBinding.dp.getMonth() + 1;
            mBinding.tvStartTime.setText(mTimeBinding.dp.getYear() + "-" + formatNum(month) + "-" + formatNum(mTimeBinding.dp.getDayOfMonth()) + " " + formatNum(mTimeBinding.tp.getHour()) + ":" + formatNum(mTimeBinding.tp.getMinute()) + ":" + "00");
            dialog.dismiss();
        });
        mTimeBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Pads to two digits: 7 gives "07", while 12 stays "12".
     */
    private String formatNum(int num) {
        return num < 10 ? "0" + num : num + "";
    }

    private void doAuction(String bond, String startPrice, String priceAuction, String startTime, String timeLimit, String delayedMinutes) {
        // Builds the auction request from mBean's id and the validated texts. Empty bond and
        // delayedMinutes become "0"; the other values are sent unchanged. On success a tip is
        // shown whose callback finishes the activity.
        Map map = new HashMap();
        map.put("collectionDetailId", mBean.getId());
        map.put("bond", TextUtils.isEmpty(bond) ? "0" : bond);
        map.put("startPrice", startPrice);
        map.put("priceAuction", priceAuction);
        map.put("startTime", startTime);
        map.put("timeLimit", timeLimit);
        map.put("delayedMinutes", TextUtils.isEmpty(delayedMinutes) ? "0" : delayedMinutes);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(LibraryApiServer.class).doAuctionCreate(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                UITipDialog.showSuccess(MarketSaleActivity.this, "发布成功", dialog -> finish());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
