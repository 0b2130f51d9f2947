/*
 * Collects a real-name verification request (name, ID number, note and three ID photos), uploads
 * the photos to OSS, then submits the set. Each photo is picked through ImageSelectActivity under
 * its own request code, and onActivityResult routes the returned path through setImg into a
 * local-path field. On confirm, check() validates, and load() uploads the paths that are set and
 * records the returned URLs. apply() posts the form only after the upload helper reports success.
 * Opened with status "3", the screen fetches and prefills the previous application, so unchanged
 * photos are resubmitted with their stored URLs.
 */
package com.alnoren.merchant.module.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.activitys.ImageSelectActivity;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActUserMerchantApplyBinding;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.setting.bean.UserMerchantApplyResultBean;
import com.alnoren.merchant.util.oss.OSSFileBean;
import com.alnoren.merchant.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 实名认证
 */
public class UserMerchantApplyActivity extends AbsBaseLoadActivity {


    private ActUserMerchantApplyBinding mBinding;
    /**
     * Status from the "dataSign" extra. "3" triggers prefill from the last application, and "0"
     * makes all three photos mandatory.
     */
    private String status;
    /**
     * Distinct request codes for the three photo pickers. setImg compares the result's request
     * code against them to pick the slot to fill.
     */
    private final int idFrontFlag = 5631;
    private final int idBackFlag = 5632;
    private final int idHoldFlag = 5633;
    /**
     * Local file paths picked in this session. load() uploads the non-empty ones.
     */
    private String idFrontLocal;
    private String idBackLocal;
    private String idHoldLocal;
    /**
     * Remote URLs sent by apply(). Upload callbacks fill them, or on the status "3" path setView
     * fills them from the previous application.
     */
    private String idFrontUrl;
    private String idBackUrl;
    private String idHoldUrl;


    public static void open(Activity activity, String status) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UserMerchantApplyActivity.class);
        intent.putExtra("dataSign", status);
        activity.startActivity(intent);
    }


    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_merchant_apply, null, false);
        return mBinding.getRoot();
    }


    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("实名认证");
        init();
        initListener();
    }

    private void init() {
        status = getIntent().getStringExtra("dataSign");
        // Only status "3" loads the previous application. Other statuses start with an empty form.
        if ("3".equals(status)) {
            getData();
        }
    }

    private void initListener() {
        mBinding.ivFront.setOnClickListener(v -> ImageSelectActivity.launch(this, idFrontFlag));
        mBinding.ivBack.setOnClickListener(v -> ImageSelectActivity.launch(this, idBackFlag));
        mBinding.llHold.setOnClickListener(v -> ImageSelectActivity.launch(this, idHoldFlag));

        mBinding.edtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the note's current length as a counter. The note text itself is not among
                // the fields apply() sends.
                mBinding.tvSize.setText(s.length() + "");
            }
        });

        mBinding.btnConfirm.setOnClickListener(v -> {
                    if (check()) {
                        load();
                    }
                }
        );
    }

    /**
     * Name and ID number are always required, but the three photos are required only when status
     * is "0". Under any other status, such as "3" with prefilled URLs, a slot with no new local
     * pick passes, and apply() sends whatever URL that slot holds.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(UserMerchantApplyActivity.this, "请填写姓名");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtId.getText())) {
            ToastUtil.show(UserMerchantApplyActivity.this, "请填写身份证号");
            return false;
        }
        if ("0".equals(status)) {
            if (TextUtils.isEmpty(idFrontLocal)) {
                ToastUtil.show(UserMerchantApplyActivity.this, "请添加身份证头像面");
                return false;
            }
            if (TextUtils.isEmpty(idBackLocal)) {
                ToastUtil.show(UserMerchantApplyActivity.this, "请添加身份证国徽面");
                return false;
            }
            if (TextUtils.isEmpty(idHoldLocal)) {
                ToastUtil.show(UserMerchantApplyActivity.this, "请添加手持身份证照片");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the upload list from the non-empty local paths only, tagging each one "front", "back"
     * or "hold". Example: on status "3" with only a new front photo, the list has one entry, and
     * back and hold keep the URLs from setView.
     */
    private void load() {
        List<OSSFileBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(idFrontLocal)) {
            list.add(new OSSFileBean(idFrontLocal, "front"));
        }
        if (!TextUtils.isEmpty(idBackLocal)) {
            list.add(new OSSFileBean(idBackLocal, "back"));
        }
        if (!TextUtils.isEmpty(idHoldLocal)) {
            list.add(new OSSFileBean(idHoldLocal, "hold"));
        }
        showLoadingDialog();
        new OSSHelper(this).upLoad(list, new OSSHelper.UpLoadFileListener() {
            @Override
            public void onChange(int pos, String ossUrl, String localUrl) {
                // The third callback argument is compared with the tags given to OSSFileBean, so
                // each returned URL lands in the matching field whatever pos is.
                if ("front".equals(localUrl)) {
                    idFrontUrl = ossUrl;
                } else if ("back".equals(localUrl)) {
                    idBackUrl = ossUrl;
                } else if ("hold".equals(localUrl)) {
                    idHoldUrl = ossUrl;
                }
            }

            @Override
            public void onSuccess() {
                // apply() runs only after the helper reports success. An error just closes the
                // dialog and leaves the form for another try.
                disMissLoading();
                apply();
            }

            @Override
            public void onError(String error) {
                disMissLoading();
            }
        });
    }


    /**
     * Posts the ID number, name and three image URLs. On success, a confirmation dialog opens the
     * result screen with status "2" and finishes this one, so going back skips the submitted form.
     */
    private void apply() {
        Map<String, String> map = new HashMap<>();
        map.put("idNo", mBinding.edtId.getText().toString());
        map.put("realName", mBinding.edtName.getText().toString());
        map.put("frontImage", idFrontUrl);
        map.put("backImage", idBackUrl);
        map.put("faceImage", idHoldUrl);
        Call<BaseResponseModel<IsSuccessModes>> getCall = RetrofitUtils.createApi(UserApiServer.class).identifyApply(StringUtils.getJsonToString(map));
        showLoadingDialog();
        getCall.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(UserMerchantApplyActivity.this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                showSureDialog("提交成功", v -> {
                    UserMerchantResultActivity.open(UserMerchantApplyActivity.this, "2");
                    finish();
                });

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves the photo slots unchanged.
        if (resultCode == RESULT_OK && data != null) {
            setImg(requestCode, data.getStringExtra("imgSelect"));
        }
    }


    /**
     * Request codes other than the three photo codes are ignored. The hand-held slot also swaps
     * its placeholder layout for the image view.
     */
    private void setImg(int requestCode, String imgUrl) {
        if (requestCode == idFrontFlag) {
            idFrontLocal = imgUrl;
            ImgUtils.loadLocalImage(UserMerchantApplyActivity.this, imgUrl, mBinding.ivFront);
        } else if (requestCode == idBackFlag) {
            idBackLocal = imgUrl;
            ImgUtils.loadLocalImage(UserMerchantApplyActivity.this, imgUrl, mBinding.ivBack);
        } else if (requestCode == idHoldFlag) {
            idHoldLocal = imgUrl;
            mBinding.llAdd.setVisibility(View.GONE);
            mBinding.ivHold.setVisibility(View.VISIBLE);
            ImgUtils.loadLocalImage(UserMerchantApplyActivity.this, idHoldLocal, mBinding.ivHold);
        }

    }


    /**
     * Sends an empty JSON body and hands the returned UserMerchantApplyResultBean to setView,
     * which copies it into the form.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        Call<BaseResponseModel<UserMerchantApplyResultBean>> getCall = RetrofitUtils.createApi(UserApiServer.class).identifyApplyResult(StringUtils.getJsonToString(map));
        showLoadingDialog();
        getCall.enqueue(new BaseResponseModelCallBack<UserMerchantApplyResultBean>(UserMerchantApplyActivity.this) {
            @Override
            protected void onSuccess(UserMerchantApplyResultBean data, String SucMsg) {
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView(UserMerchantApplyResultBean bean) {
        // The remark is shown as the failure reason. setView runs only through getData, which runs
        // only for status "3".
        mBinding.tvReason.setText("失败原因：" + bean.getRemark());
        mBinding.tvReason.setVisibility(View.VISIBLE);
        mBinding.edtId.setText(bean.getIdNo());
        mBinding.edtName.setText(bean.getRealName());
        mBinding.edtNote.setText(bean.getApplyNote());
        // Keeping the stored URLs lets check() and load() skip re-uploading photos the user does
        // not replace.
        idFrontUrl = bean.getFrontImage();
        ImgUtils.loadImg(this, bean.getFrontImage(), mBinding.ivFront);
        idBackUrl = bean.getBackImage();
        ImgUtils.loadImg(this, bean.getBackImage(), mBinding.ivBack);
        idHoldUrl = bean.getFaceImage();
        mBinding.llAdd.setVisibility(View.GONE);
        mBinding.ivHold.setVisibility(View.VISIBLE);
        ImgUtils.loadImg(this, bean.getFaceImage(), mBinding.ivHold);
    }
}
