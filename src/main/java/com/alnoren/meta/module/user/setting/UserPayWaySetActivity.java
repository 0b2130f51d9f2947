/*
 * Lets the user add or edit one payment method whose type is "0", "1" or "2" (Alipay, WeChat and
 * bank card in the existing comments). open passes the record code and the type as extras.
 * afterCreate reads them, wires the listeners, adapts the form to the type and, when a code is
 * present, loads the saved record into the fields. Confirming validates the form, then either
 * submits directly or first uploads a newly picked QR image through OSSHelper and submits with its
 * URL. Whether mCode is empty decides both the SMS business code and whether submit calls
 * addPayWay or modifyPayWay.
 */
package com.alnoren.meta.module.user.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.activitys.ImageSelectActivity;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.interfaces.SendCodeInterface;
import com.lw.baselibrary.interfaces.SendPhoneCodePresenter;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.AppUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActDealPayWaySetBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.bean.UserPayWayBean;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 支付方式设置页面
 */
public class UserPayWaySetActivity extends AbsBaseLoadActivity implements SendCodeInterface {
    private ActDealPayWaySetBinding mBinding;
    private String mType;
    private String mCode;//为空时新增，否则修改
    private SendPhoneCodePresenter mSendPhoneCodePresenter; //发送短信的
    public final int QR_CODE_FLAG = 1111; //选择二维码图片的请求码
    /**
     * Path of a QR image picked on this screen; it is set only by a successful pick, and when
     * present the confirm button uploads it before submitting.
     */
    private String localPath;
    /**
     * Remote URL of the uploaded QR image, filled by upload and read by submit; it stays null
     * until an upload succeeds.
     */
    private String pic;


    /**
     * An empty or null code opens the page in add mode, otherwise it names the record to edit;
     * type must be one of the strings that setView, check and submit compare against.
     */
    public static void open(Context context, String code, String type) {
        if (context == null) return;
        Intent intent = new Intent(context, UserPayWaySetActivity.class);
        intent.putExtra("dataSign", code);
        intent.putExtra("dataSign2", type);
        context.startActivity(intent);
    }


    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_deal_pay_way_set, null, false);
        return mBinding.getRoot();
    }

    /**
     * Order matters: init must set mCode, mType and the presenter before the listeners can use
     * them and before setView and getPayWay read them.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initListener();
        setView();
        getPayWay();
    }

    private void init() {
        mCode = getIntent().getStringExtra("dataSign");
        mType = getIntent().getStringExtra("dataSign2");
        mSendPhoneCodePresenter = new SendPhoneCodePresenter(this);
    }

    private void initListener() {
        mBinding.ivQrCode.setOnClickListener(v -> {
            ImageSelectActivity.launch(UserPayWaySetActivity.this, QR_CODE_FLAG);
        });
        mBinding.btnSend.setOnClickListener(view -> {
            // The SMS business code follows add versus edit, using the same empty-mCode test that
            // submit uses to pick its endpoint.
            String code = TextUtils.isEmpty(mCode) ? "802050" : "802052";
            mSendPhoneCodePresenter.sendCode(this, SPUtilHelper.getUserLoginName(), code, "");
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (!check())
                return;
            if (TextUtils.isEmpty(localPath)) { //不需要更新照片
                submit();
            } else {
                // upload calls submit itself once the image URL is known, so the request is not
                // sent twice.
                upload();
            }
        });
    }

    /**
     * type=0 支付宝
     * type=1 微信
     * type=2 银行卡
     */
    private void setView() {
        // Only type "0" or "1" shows the QR section and only "2" shows the bank fields; any other
        // string matches no case and changes no view.
        switch (mType) {
            case "0": { //支付宝
                mBaseBinding.titleView.setMidTitle(R.string.zhifubao);
                mBinding.tvWay.setText(R.string.otc_pay_way_c_str1);
                mBinding.edtWay.setHint(R.string.otc_pay_way_c_str2);
                mBinding.llQr.setVisibility(View.VISIBLE);
                break;
            }
            case "1": { //微信
                mBaseBinding.titleView.setMidTitle(R.string.weixin);
                mBinding.tvWay.setText(R.string.otc_pay_way_c_str3);
                mBinding.edtWay.setHint(R.string.otc_pay_way_c_str4);
                mBinding.llQr.setVisibility(View.VISIBLE);
                break;
            }
            case "2": { //银行卡
                mBaseBinding.titleView.setMidTitle(R.string.card);
                mBinding.tvWay.setText(R.string.otc_pay_way_c_str5);
                mBinding.edtWay.setHint(R.string.otc_pay_way_c_str6);
                mBinding.llBc.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * 回显已有的支付方式
     */
    private void getPayWay() {
        // In add mode there is no saved record to load.
        if (TextUtils.isEmpty(mCode)) return;
        Map<String, String> map = new HashMap<>();
        map.put("code", mCode);
        Call<BaseResponseModel<UserPayWayBean>> call = RetrofitUtils.createApi(UserApiServer.class).
                getPayWay(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserPayWayBean>(this) {
            @Override
            protected void onSuccess(UserPayWayBean data, String SucMessage) {
                if (data == null) return;
                mBinding.edtName.setText(data.getRealName());
                mBinding.edtWay.setText(data.getBankcardNumber());
                // The saved record's own type, not mType, decides which extra fields are filled:
                // "0" and "1" load the stored QR image, "2" fills bank name and branch.
                if (data.getType().equals("0")) {
                    ImgUtils.loadImg(UserPayWaySetActivity.this, data.getPic(), mBinding.ivQrCode);
                } else if (data.getType().equals("1")) {
                    ImgUtils.loadImg(UserPayWaySetActivity.this, data.getPic(), mBinding.ivQrCode);
                } else if (data.getType().equals("2")) {
                    mBinding.edtBankName.setText(data.getBankName());
                    mBinding.edtSubbranch.setText(data.getSubbranch());
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Checks fields in screen order and stops at the first empty one, toasting that field's hint
     * as the prompt. For example, an empty name shows the name hint and returns false without
     * looking at later fields. Bank name and branch are required only for type "2", and the SMS
     * code is always required.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText().toString().trim())) {
            ToastUtil.show(this, mBinding.edtName.getHint().toString());
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtWay.getText().toString().trim())) {
            ToastUtil.show(this, mBinding.edtWay.getHint().toString());
            return false;
        }
        if (mType.equals("2")) {
            if (TextUtils.isEmpty(mBinding.edtBankName.getText().toString().trim())) {
                ToastUtil.show(this, mBinding.edtBankName.getHint().toString());
                return false;
            }
            if (TextUtils.isEmpty(mBinding.edtSubbranch.getText().toString().trim())) {
                ToastUtil.show(this, mBinding.edtSubbranch.getHint().toString());
                return false;
            }
        }
        if (TextUtils.isEmpty(mBinding.edtSms.getText().toString().trim())) {
            ToastUtil.show(this, mBinding.edtSms.getHint().toString());
            return false;
        }
        return true;
    }


    /**
     * 设置支付方式
     */

    private void submit() {
        Map<String, String> map = new HashMap<>();
        // The record code is sent only in edit mode, and the endpoint chosen below uses the same
        // test.
        if (!TextUtils.isEmpty(mCode)) map.put("code", mCode);
        map.put("realName", mBinding.edtName.getText().toString().trim());
        map.put("type", mType);
        map.put("bankcardNumber", mBinding.edtWay.getText().toString().trim());
        // Non-bank types get a fixed bankName label: type "0" gets the Alipay label, and any other
        // non-bank type gets the WeChat label.
        if (mType.equals("2")) {//银行卡
            map.put("bankName", mBinding.edtBankName.getText().toString().trim());
            map.put("subbranch", mBinding.edtSubbranch.getText().toString().trim());
        } else {
            if (mType.equals("0")) {
                map.put("bankName", "支付宝");
            } else {
                map.put("bankName", "微信");
            }
        }
        map.put("smsCaptcha", mBinding.edtSms.getText().toString().trim());
        // pic is set only after an upload, so an edit without a newly chosen image sends no pic
        // field.
        if (!TextUtils.isEmpty(pic)) map.put("pic", pic);
        Call call;
        if (TextUtils.isEmpty(mCode)) { //设置
            call = RetrofitUtils.createApi(UserApiServer.class).addPayWay(StringUtils.getJsonToString(map));
        } else { //修改
            call = RetrofitUtils.createApi(UserApiServer.class).modifyPayWay(StringUtils.getJsonToString(map));
        }
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // The success message differs between add and edit, and confirming the dialog
                // closes the page.
                showSureDialog(TextUtils.isEmpty(mCode) ?
                        getString(R.string.otc_pay_way_c_str7) :
                        getString(R.string.otc_pay_way_c_str8), v -> finish());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 选择图片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data for the QR request code is used; a cancelled pick keeps
        // the previous localPath and preview.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == QR_CODE_FLAG) {
                localPath = data.getStringExtra("imgSelect");
                ImgUtils.loadLocalImage(this, localPath, mBinding.ivQrCode);
            }
        }
    }


    /**
     * 上传图片到服务器
     */
    private void upload() {
        List<String> imgList = new ArrayList<>();
        imgList.add(localPath);
        // tempP collects the URLs reported through onChange. With the single image queued here,
        // index 0 is the only entry onSuccess reads.
        List<String> tempP = new ArrayList<>();
        showLoadingDialog();
        new OSSHelper(this).upLoadListPic(imgList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int index, String imgUrl) {
                tempP.add(imgUrl);
            }

            @Override
            public void onSuccess() {
                // Submission waits for the upload to finish, so the request carries the new URL.
                // The loading dialog stays up until submit's request finishes.
                pic = tempP.get(0);
                submit();
            }

            @Override
            public void onError(String errorInfo) {
                disMissLoading();
                // The storage SDK may call back off the main thread.
                runOnUiThread(() -> ToastUtil.show(UserPayWaySetActivity.this, errorInfo));
            }
        });
    }

    @Override
    public void CodeSuccess(String SucMessage) {//验证码 发送成功回调
        // Starts a 60-second countdown on the send button and adds its subscription to the
        // activity's mSubscription set.
        mSubscription.add(AppUtils.startCodeDown(60, mBinding.btnSend));
    }

    @Override
    public void CodeFailed(String errorCode, String obj) {//验证码 发送失败回调
        UITipDialog.showInfoNoIcon(this, obj);
    }

    @Override
    public void StartSend() {//发送验证码开始
        // The presenter brackets each send with StartSend and EndSend, so the loading dialog
        // covers exactly the code request.
        showLoadingDialog();
    }

    @Override
    public void EndSend() {//发送验证码结束
        disMissLoading();
    }
}
