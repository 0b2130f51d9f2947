/*
 * Detail screen for one owned collection item, opened by id, from which the user can put it up for
 * auction or list it at a fixed price. On creation it requests the system config (sale and auction
 * notes, maximum auction minutes) and the item detail; the detail fills the views, adds the banner
 * fragment on the first load, and decides which action buttons show. The auction and fixed-price
 * buttons first pass a user level check, then open dialogs that check their input and post a
 * create request, and a success closes the screen. The loaded item (bean) and config are shared
 * fields that the click handlers and dialogs read later.
 */
package com.alnoren.meta.module.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActLibraryMomentDetailBinding;
import com.alnoren.meta.databinding.DialogMomentAuctionTimeSelectBinding;
import com.alnoren.meta.databinding.DialogMomentSaleAuctionBinding;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.market.MarketMomentBannerFragment;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.DataDictionaryHelper;
import com.alnoren.meta.util.NumRangeInputFilter;
import com.alnoren.meta.util.UserLevelHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 藏品详情
 */

public class LibraryMomentDetailActivity extends AbsBaseLoadActivity {

    private ActLibraryMomentDetailBinding mBinding;
    /**
     * Item id from the "dataSign" extra; it is sent as the collectionDetailId of every request.
     */
    private String id;

    //拍卖须知
    private String pmNote;
    //一口价须知
    private String ykjNote;
    /**
     * Stays null until getConfig succeeds; while null the auction duration limit is not enforced.
     */
    private SystemConfigListModel config;
    /**
     * Latest item detail, replaced on each successful load; the gather, type and fixed-price
     * handlers read it, so they rely on a load having succeeded.
     */
    private LibraryMomentBean bean;
    private UserLevelHelper levelHelper;

    /**
     * A null context is ignored; the id travels under "dataSign", which init reads.
     */
    public static void open(Context context,String id){
        if(context == null) {
            return;
        }
        Intent intent = new Intent(context, LibraryMomentDetailActivity.class);
        intent.putExtra("dataSign",id);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding=DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_detail,null,false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must come first because the listeners and both requests use levelHelper and id; the
        // two requests run at the same time and each hides the loading dialog when it finishes.
        setActTitle("藏品详情");
        init();
        initListener();
        getConfig();
        getDetail();
    }

    private void init() {
        levelHelper=new UserLevelHelper(this);
        this.id=getIntent().getStringExtra("dataSign");
        // Only pull-to-refresh is used, and it reruns getDetail.
        mBinding.refreshLayout.setEnableLoadmore(false);
    }

    private void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> getDetail());

        // The gather screen is opened by category id, the model screen by the item's own id.
        mBinding.llGather.setOnClickListener(v -> LibraryGatherDetailActivity.open(this,bean.getCategoryId()));

        mBinding.llType.setOnClickListener(v -> LibraryMomentModelActivity.open(this,bean.getId()));

        //去拍卖
        mBinding.llAuction.setOnClickListener(v -> doLevelCheck(true));

        //一口价
        mBinding.tvSale.setOnClickListener(v -> doLevelCheck(false));

        mBinding.tvImport.setOnClickListener(v -> LibraryMomentImportAddressActivity.open(this));
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The id goes both as its own argument and inside the JSON body.
        Call<BaseResponseModel<LibraryMomentBean>> call = RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentDetail(id,StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<LibraryMomentBean>(this) {

            @Override
            protected void onSuccess(LibraryMomentBean data, String SucMessage) {
                // Empty data keeps the previous bean and views unchanged.
                if(data==null){
                    return;
                }
                bean=data;
                // The banner is built only once, because setBanner adds a new fragment into
                // fl_banner rather than replacing one, and a refresh would otherwise stack
                // another.
                if(isInit){
                    setBanner(data);
                }
                setView(data);
            }

            @Override
            protected void onFinish() {
                // Runs after either outcome, so the refresh spinner and loading dialog always
                // stop.
                mBinding.refreshLayout.finishRefresh();
                disMissLoading();
            }
        });
    }

    /**
     * Cleared only when a banner fragment is actually added; with no files, a later refresh tries
     * again.
     */
    private boolean isInit=true;

    private void setBanner(LibraryMomentBean data) {
        if(data==null || CollectionUtil.isEmpty(data.getFileList())){
            return;
        }
        List<MomentBannerUrlBean> urlList = new ArrayList<>();
        for(LibraryMomentBean.FileListBean bean:data.getFileList()){
            // Type "0" entries are sent with an empty third value, while other types also carry
            // the first address.
            if("0".equals(bean.getType())){
                urlList.add(new MomentBannerUrlBean("0", bean.getAddress(),""));
            }else{
                urlList.add(new MomentBannerUrlBean(bean.getType(), bean.getAddress(), bean.getFirstAddress()));
            }
        }

        MomentBannerBean bannerBean=new MomentBannerBean();
        bannerBean.setList(urlList);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = MarketMomentBannerFragment.getInstance(bannerBean);
        ft.add(R.id.fl_banner,fragment);
        // Allows the commit even when the response arrives after the activity state was saved, at
        // the cost of the fragment not being restored with that state.
        ft.commitAllowingStateLoss();
        isInit=false;
    }

    private void setView(LibraryMomentBean data) {
        mBinding.tvName.setText(data.getName());
        // "0" maps to picture, "1" to audio, and any other value, null included, to video.
        if("0".equals(data.getFileType())){
            mBinding.tvFileType.setText("图片");
        }else if("1".equals(data.getFileType())){
            mBinding.tvFileType.setText("音频");
        }else{
            mBinding.tvFileType.setText("视频");
        }

        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype",data.getLevelType()));
        // Level "0" gets the n background, and every other level the r background.
        if("0".equals(data.getLevelType())){
            mBinding.tvLevelType.setBackgroundColor(ContextCompat.getColor(this,R.color.moment_level_bg_n));
        }else{
            mBinding.tvLevelType.setBackgroundColor(ContextCompat.getColor(this,R.color.moment_level_bg_r));
        }
        mBinding.tvTotalQuantity.setText("共"+data.getTotalQuantity()+"份");
        mBinding.tvRemainQuantity.setText(data.getRemainQuantity()+"份");
        mBinding.tvAvailableSellQuantity.setText(data.getAvailableSellQuantity()+"份");
        mBinding.tvContent.setText(data.getContent());

        //首先初始化按钮
        initBtn();

        //剩余数量大于0才显示按钮
        if(data.getRemainQuantity()>0){
            // Status "0" shows the button bar with only the import button. Other statuses show the
            // bar with the auction and sale buttons only when some quantity is available to sell.
            // For example, remaining 3, status "1" and available 0 leave every button hidden but
            // show the quantity row.
            if("0".equals(data.getStatus())){
                mBinding.llBtn.setVisibility(View.VISIBLE);
                mBinding.tvImport.setVisibility(View.VISIBLE);
            }else{
                if(data.getAvailableSellQuantity() > 0){
                    mBinding.llBtn.setVisibility(View.VISIBLE);
                    if(data.getAvailableSellQuantity()==0){
                        mBinding.tvNone.setVisibility(View.VISIBLE);
                    }else{
                        mBinding.llAuction.setVisibility(View.VISIBLE);
                        mBinding.tvSale.setVisibility(View.VISIBLE);
                    }
                }
            }
            mBinding.llQuantity.setVisibility(View.VISIBLE);
        }else{
            mBinding.llQuantity.setVisibility(View.GONE);
        }

    }

    /**
     * Hides all five action views; setView shows only the ones its rules allow.
     */
    private void initBtn(){
        mBinding.llBtn.setVisibility(View.GONE);
        mBinding.llAuction.setVisibility(View.GONE);
        mBinding.tvSale.setVisibility(View.GONE);
        mBinding.tvNone.setVisibility(View.GONE);
        mBinding.tvImport.setVisibility(View.GONE);
    }

    /**
     * 判断必须是当前等级
     */
    private void doLevelCheck(boolean isAuction) {
        // onStart and onFinish bracket the check with the loading dialog; a passed check opens the
        // dialog picked by isAuction, and a failed one shows the returned message.
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_6, new UserLevelHelper.UserLevelInterface() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                if(isAuction){
                    showAuctionDialog();
                }else{
                    showSaleDialog();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                UITipDialog.showFail(LibraryMomentDetailActivity.this,errMsg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * 竞拍dialog
     */
    private void showAuctionDialog() {
        // Built anew on each tap, filled to the whole window, with the auction note loaded by
        // getConfig, which is blank if config has not arrived.
        DialogMomentSaleAuctionBinding dialogBinding =DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_moment_sale_auction,null,false);
        Dialog dialog=new Dialog(this,R.style.TipsDialog);
        dialog.setContentView(dialogBinding.getRoot());


        // The three money fields share the same input filter; the time limit and delay fields have
        // none here.
        dialogBinding.edtStartPrice.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        dialogBinding.edtPriceAuction.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        dialogBinding.edtBond.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        dialogBinding.tvNote.setText(pmNote);
        dialogBinding.tvStartTime.setOnClickListener(view -> {
            showDateDialog(dialogBinding);
        });
        dialogBinding.btnConfirm.setOnClickListener(v->{
            // Start price, auction price, start time and duration are required, and each missing
            // one shows that field's hint as the message; bond and delay are optional and default
            // to "0" in doAuction.
            if(TextUtils.isEmpty(dialogBinding.edtStartPrice.getText())){
                ToastUtil.show(this,dialogBinding.edtStartPrice.getHint().toString());
                return;
            }
            if(TextUtils.isEmpty(dialogBinding.edtPriceAuction.getText())){
                ToastUtil.show(this,dialogBinding.edtPriceAuction.getHint().toString());
                return;
            }
            if(TextUtils.isEmpty(dialogBinding.tvStartTime.getText())){
                ToastUtil.show(this,dialogBinding.tvStartTime.getHint().toString());
                return;
            }
            if(TextUtils.isEmpty(dialogBinding.edtTimeLimit.getText())){
                ToastUtil.show(this,dialogBinding.edtTimeLimit.getHint().toString());
                return;
            }
            // Skipped until config has loaded. Both values are parsed as whole minutes, e.g. 90
            // against a maximum of 60 is rejected.
            if(config != null && Integer.parseInt(dialogBinding.edtTimeLimit.getText().toString()) > Integer.parseInt(config.getSystem_nft_auction_max_minutes_time())){
                ToastUtil.show(this,"最大拍卖时长为"+config.getSystem_nft_auction_max_minutes_time()+"分钟");
                return;
            }

            String bond=dialogBinding.edtBond.getText().toString();
            String startPrice=dialogBinding.edtStartPrice.getText().toString();
            String priceAuction=dialogBinding.edtPriceAuction.getText().toString();
            String startTime=dialogBinding.tvStartTime.getText().toString();
            String timeLimit=dialogBinding.edtTimeLimit.getText().toString();
            String delayedMinutes=dialogBinding.edtDelayedMinutes.getText().toString();

            // The dialog is passed along so that it closes only after a successful create, and
            // stays open with its input on failure.
            doAuction(dialog,bond,startPrice,priceAuction,startTime,timeLimit,delayedMinutes);
        });
        dialogBinding.llClose.setOnClickListener(v->{
           dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 自定义时间选择器的dialog
     */
    private void showDateDialog(DialogMomentSaleAuctionBinding mainBinding) {
        // Opens over the auction dialog and writes its result into that dialog's start time field.
        DialogMomentAuctionTimeSelectBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_moment_auction_time_select, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dialogBinding.getRoot());

        //日期的控件不可以手动输入，只能选择，禁止获取焦点。
        dialogBinding.dp.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        //设置小时模式为24
        dialogBinding.tp.setIs24HourView(true);

        //时间的空间设置成不可选中，这样用户就不会输入键盘了。
        dialogBinding.tp.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        //获取当前时间的分钟加1，用于时间选择器的默认值
        GregorianCalendar now = new GregorianCalendar();
        now.add(Calendar.MINUTE, 1);
        // For example, at 10:59 the pickers open at 11:00, with minute 0 and hour 11.
        int nowMinuteOfHour = now.get(Calendar.MINUTE);
        // Date and hour follow that moment too, so a rollover at minute 59 advances them.
        dialogBinding.dp.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialogBinding.tp.setHour(now.get(Calendar.HOUR_OF_DAY));
        dialogBinding.tp.setMinute(nowMinuteOfHour);

        dialogBinding.tvConfirm.setOnClickListener(v->{
            //从时间选择其中获取结果
            int month = dialogBinding.dp.getMonth() + 1;
            int year = dialogBinding.dp.getYear();
            int day = dialogBinding.dp.getDayOfMonth();
            int hour = dialogBinding.tp.getHour();
            int minute = dialogBinding.tp.getMinute();
            // Always ends in ":00" seconds, e.g. month 3, day 7, 9:05 gives "-03-07 09:05:00"
            // after the year.
            mainBinding.tvStartTime.setText(year+"-"+formatNum(month)+"-"+formatNum(day)+" "+formatNum(hour)+":"+formatNum(minute)+":00");
            dialog.dismiss();
        });
        dialogBinding.tvCancel.setOnClickListener(v->{dialog.dismiss();});

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }

    /**
     * 统一格式化数字，低于10补0
     */
    private String formatNum(int num){
       // Pads one digit to two, e.g. 7 gives "07" and 12 stays "12".
       return num<10?("0"+num):(num+"");
    }


    /**
     * 拍卖
     */
    private void doAuction(Dialog dialog,String bond,String startPrice,String priceAuction,String startTime,String timeLimit,String delayedMinutes) {
        // All values go as strings, with an empty bond or delay sent as "0".
        Map<String, Object> map = new HashMap<>();
        map.put("collectionDetailId", id);
        map.put("bond", TextUtils.isEmpty(bond)?"0":bond);
        map.put("startPrice", startPrice);
        map.put("priceAuction", priceAuction);
        map.put("startTime", startTime);
        map.put("timeLimit", timeLimit);
        map.put("delayedMinutes", TextUtils.isEmpty(delayedMinutes)?"0":delayedMinutes);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(LibraryApiServer.class).doAuctionCreate(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // When the success tip closes, the auction dialog is dismissed and the screen
                // finishes.
                UITipDialog.showSuccess(LibraryMomentDetailActivity.this,"发布成功", dialog1 -> {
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


    /**
     * 一口价dialog
     */
    private void showSaleDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_moment_sale, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);

        TextView tvSameProductCount = view.findViewById(R.id.tv_sameProductCount);
        // Reads the loaded bean, so this dialog relies on the detail having loaded.
        tvSameProductCount.setText("已有"+bean.getSameProductCount()+"人出价");

        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText(ykjNote);

        EditText edt = view.findViewById(R.id.edt_price);
        edt.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});

        // Opens the bid list for this item, passing the string "library".
        view.findViewById(R.id.cd_list).setOnClickListener(v -> LibraryMomentBidActivity.open(this,id,"library"));
        view.findViewById(R.id.btn_confirm).setOnClickListener(v->{
            if(TextUtils.isEmpty(edt.getText())){
                ToastUtil.show(this,edt.getHint().toString());
                return;
            }
            // Unlike the auction dialog, this one closes as soon as the request is sent, whatever
            // its result.
            sale(edt.getText().toString());
            dialog.dismiss();
        });
        view.findViewById(R.id.ll_close).setOnClickListener(v->{
            dialog.dismiss();
        });


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 售卖
     */
    private void sale(String price){
        // Sends the typed price with this item's id; a success shows a tip and then finishes the
        // screen.
        Map<String, Object> map = new HashMap<>();
        map.put("price", price);
        map.put("collectionDetailId", id);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(LibraryApiServer.class).doMomentSale(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                UITipDialog.showSuccess(LibraryMomentDetailActivity.this,"售卖成功", dialog -> finish());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Sends an empty parameter map; empty data leaves config and both notes null.
     */
    private void getConfig() {
        Map<String,Object> map = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call= RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        // Registers the call with the base activity before it is queued.
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {

            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if(data==null){
                    return;
                }
                //记录配置信息
                config=data;
                ykjNote=data.getSystem_nft_buy_out_note();
                pmNote=data.getSystem_nft_auction_note();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
