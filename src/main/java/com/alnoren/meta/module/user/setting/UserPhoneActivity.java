/*
 * Changes the signed-in user's mobile number, which is also the stored login name. The user
 * requests one SMS code for the current number and one for the new number, enters both along with
 * the new number, and submit sends all three to modifyMobile. On success the stored login name is
 * replaced and the page closes. CODE_TYPE records which send button was tapped last, so the shared
 * CodeSuccess callback starts the countdown on that button. A separate row fetches the customer
 * service number from the config list and offers to call it from a bottom popup.
 */
package com.alnoren.meta.module.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.enums.ECodeBizType;
import com.lw.baselibrary.interfaces.SendCodeInterface;
import com.lw.baselibrary.interfaces.SendPhoneCodePresenter;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.AppUtils;
import com.lw.baselibrary.utils.LogUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActUpdatePhoneBinding;
import com.alnoren.meta.databinding.ViewServicePhoneBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 手机号修改页面
 */
public class UserPhoneActivity extends AbsBaseLoadActivity implements SendCodeInterface {
    private ActUpdatePhoneBinding mBinding;
    private SendPhoneCodePresenter codePresenter;
    /**
     * 1 means the last code was requested for the current number and 2 for the new number;
     * CodeSuccess reads it to choose which button counts down.
     */
    private int CODE_TYPE=1;

    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, UserPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_update_phone, null, false);
        return mBinding.getRoot();
    }


    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initListener();
    }

    private void initListener() {
        // The current number is taken from the stored login name, not from any field.
        mBinding.edtCode.getSendCodeBtn().setOnClickListener(view -> {
            CODE_TYPE=1;
            codePresenter.sendMobileCode(this, SPUtilHelper.getUserLoginName(), ECodeBizType.MODIFY_MOBILE.getCode(), "");
        });
        mBinding.edtNewCode.getSendCodeBtn().setOnClickListener(view -> {
            // Tapping while the new-number field is empty sends nothing and leaves CODE_TYPE
            // unchanged.
            if (!TextUtils.isEmpty(mBinding.edtMobile.getText().trim())) {
                String phone = mBinding.edtMobile.getText().trim();
                CODE_TYPE=2;
                codePresenter.sendMobileCode(this, phone, ECodeBizType.MODIFY_MOBILE.getCode(), "");
            }
        });
        mBinding.tvSubmit.setOnClickListener(view -> {
            if (check()) {
                modifyMobile();
            }
        });

        mBinding.llServicePhone.setOnClickListener(view -> {
            getPhone();
        });
    }

    private void init() {
        setActTitle("修改手机号");
        LogUtil.e(SPUtilHelper.getUserLoginName() + "修改手机号");
        // Masks characters 3 to 6 of the login name with four asterisks, for example 13812345678
        // becomes 138****5678. This needs a login name of at least seven characters.
        mBinding.tvMobile.setText(SPUtilHelper.getUserLoginName().
                replaceFirst(SPUtilHelper.getUserLoginName().substring(3, 7), "****"));
        mBinding.edtMobile.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        codePresenter = new SendPhoneCodePresenter(this);
    }


    /**
     * Sends the new number and both codes, which check has already required to be non-empty. No
     * loading dialog is shown for this request.
     */
    private void modifyMobile() {
        Map<String, String> map = new HashMap<>();
        map.put("newMobile", mBinding.edtMobile.getText().trim());
        map.put("smsCaptchaOld", mBinding.edtCode.getText().trim());
        map.put("smsCaptchaNew", mBinding.edtNewCode.getText().trim());
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).
                modifyMobile(StringUtils.getJsonToString(map));

        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                UITipDialog.showInfoNoIcon(UserPhoneActivity.this, "修改成功");
                // Later reads of the login name, such as the masked display and the current-number
                // SMS request, get the new number.
                SPUtilHelper.saveUserLoginName(mBinding.edtMobile.getText().trim());
                finish();
            }

            @Override
            protected void onFinish() {

            }
        });
    }


    /**
     * Validates the old-number code, then the new number, then the new-number code, and shows a
     * tip for the first one that is empty.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtCode.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtMobile.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "请输入新的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtNewCode.getText().trim())) {
            UITipDialog.showInfoNoIcon(this, "请输入新手机号验证码");
            return false;
        }
        return true;
    }

    @Override
    public void CodeSuccess(String SucMessage) {
        // Any other value of CODE_TYPE starts no countdown.
        if(CODE_TYPE==1){
            mSubscription.add(AppUtils.startCodeDown(60, mBinding.edtCode.getSendCodeBtn()));
        }else if(CODE_TYPE==2){
            mSubscription.add(AppUtils.startCodeDown(60, mBinding.edtNewCode.getSendCodeBtn()));
        }
    }

    @Override
    public void CodeFailed(String errorCode, String obj) {
        showToast(obj);
    }

    @Override
    public void StartSend() {
        showLoadingDialog();
    }

    @Override
    public void EndSend() {
        disMissLoading();
    }

    private void getPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("key", "customer_service");// 客服电话
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.
                createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMessage) {
                // An empty or missing list ends silently; otherwise only the first entry's value
                // is offered.
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }
                phoneDialog(data.get(0).getValue());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Shows a full-screen popup at the bottom of the root view. The call button opens the dialer
     * with the displayed number, and both buttons dismiss the popup.
     */
    private void phoneDialog(String phone) {
        ViewServicePhoneBinding phoneBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_service_phone, null, false);
        phoneBinding.tvPhone.setText(phone);
        PopupWindow popupWindow = new PopupWindow(phoneBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        phoneBinding.tvCancel.setOnClickListener(view1 -> {
            popupWindow.dismiss();
        });
        phoneBinding.bt.setOnClickListener(view1 -> {
            AppUtils.callPhonePage(this, phoneBinding.tvPhone.getText().toString());
            popupWindow.dismiss();
        });
        popupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);
    }
}
