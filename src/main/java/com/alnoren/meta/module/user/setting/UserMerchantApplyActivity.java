/*
 * Collects a name, ID number, note and three images (front, back and hold) for an identity
 * application, uploads any newly picked images through OSSHelper, then posts the form through
 * identifyApply. Each image slot launches ImageSelectActivity with its own request code.
 * onActivityResult sends the returned path to setImg, which stores it in that slot's Local field.
 * load uploads only the slots that have a local path, and the upload callback fills the matching
 * Url field, so apply sends either fresh URLs or those prefilled by setView. When the screen is
 * opened with status "3", getData fetches the earlier application and setView fills the form from
 * it.
 */
package com.alnoren.meta.module.user.setting;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserMerchantApplyBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.bean.UserMerchantApplyResultBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.oss.OSSFileBean;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserMerchantApplyActivity extends AbsBaseLoadActivity {
    private ActUserMerchantApplyBinding mBinding;

    /**
     * Does nothing for a null activity. The status travels under the "dataSign" extra, which init
     * reads back.
     */
    public static void open(Activity context, String status) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserMerchantApplyActivity.class);
        intent.putExtra("dataSign", status);
        context.startActivity(intent);
    }

    /**
     * Request codes for the three image pickers are consecutive (5631, 5632, 5633). setImg tells
     * the slots apart only by these values, so they must stay distinct.
     */
    private final int idFrontFlag = 5631;
    private final int idBackFlag = idFrontFlag + 1;
    private final int idHoldFlag = idBackFlag + 1;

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
        // status is kept in a field because check also reads it. Only "3" triggers loading the
        // earlier application.
        status = getIntent().getStringExtra("dataSign");
        if ("3".equals(status)) {
            getData();
        }
    }

    private void initListener() {
        mBinding.ivFront.setOnClickListener(view -> ImageSelectActivity.launch(this, idFrontFlag));
        mBinding.ivBack.setOnClickListener(view -> ImageSelectActivity.launch(this, idBackFlag));
        mBinding.llHold.setOnClickListener(view -> ImageSelectActivity.launch(this, idHoldFlag));
        mBinding.edtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts as a character counter for the note. It also runs when setView sets the
                // note text, so a prefilled note shows its length at once.
                mBinding.tvSize.setText("" + editable.length());
            }
        });
        mBinding.btnConfirm.setOnClickListener(view -> {
            // When check fails it has already shown a toast, and nothing is uploaded or sent.
            if (check()) {
                load();
            }
        });
    }

    /**
     * Requires a non-empty name and then a non-empty ID number, and shows a toast for the first
     * one missing. Images and the note are not checked here.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(this, "请填写姓名");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.edtId.getText())) {
            ToastUtil.show(this, "请填写身份证号");
            return false;
        }

        if ("0".equals(status)) {
        }

        return true;
    }

    /**
     * Each slot pairs a local path, set by setImg after picking, with a remote URL. The URL is set
     * by the upload callback or by setView, and apply sends only the URL.
     */
    private String idFrontLocal;
    private String idFrontUrl;

    private String idBackLocal;
    private String idBackUrl;

    private String idHoldLocal;
    private String idHoldUrl;

    /**
     * Builds one upload entry for each slot with a local path and tags it "front", "back" or
     * "hold" so the callback can route its URL back. When nothing has been picked, for example on
     * a status "3" resubmission that keeps the prefilled images, it skips the upload and calls
     * apply directly.
     */
    private void load() {
        List<OSSFileBean> beans = new ArrayList<>();
        if (!TextUtils.isEmpty(idFrontLocal)) {
            OSSFileBean bean = new OSSFileBean(idFrontLocal, "front");
            beans.add(bean);
        }

        if (!TextUtils.isEmpty(idBackLocal)) {
            OSSFileBean bean = new OSSFileBean(idBackLocal, "back");
            beans.add(bean);
        }

        if (!TextUtils.isEmpty(idHoldLocal)) {
            OSSFileBean bean = new OSSFileBean(idHoldLocal, "hold");
            beans.add(bean);
        }

        if (CollectionUtil.isEmpty(beans)) {
            apply();
        } else {
            showLoadingDialog();
            OSSHelper ossHelper = new OSSHelper(this);
            ossHelper.upLoad(beans, new OSSHelper.UpLoadFileListener() {

                @Override
                public void onChange(int count, String url, String flag) {
                    // 结果回调

                    if ("front".equals(flag)) {
                        idFrontUrl = url;
                    } else if ("back".equals(flag)) {
                        idBackUrl = url;
                    } else if ("hold".equals(flag)) {
                        idHoldUrl = url;
                    }
                }

                @Override
                public void onSuccess() {
                    disMissLoading();
                    apply();
                }

                @Override
                public void onError(String msg) {
                    disMissLoading();
                }

            });
        }
    }

    private void apply() {
        // Sends the ID number, name, note and the three image URLs as one JSON string. A slot that
        // has neither been uploaded nor prefilled puts null into the map.
        Map<String, Object> objectMap = new HashMap<>();

        objectMap.put("idNo", mBinding.edtId.getText().toString());
        objectMap.put("realName", mBinding.edtName.getText().toString());
        objectMap.put("frontImage", idFrontUrl);
        objectMap.put("backImage", idBackUrl);
        objectMap.put("faceImage", idHoldUrl);
        objectMap.put("applyNote", mBinding.edtNote.getText().toString());

        Call<BaseResponseModel<IsSuccessModes>> load = RetrofitUtils.createApi(UserApiServer.class).
                identifyApply(StringUtils.getJsonToString(objectMap));

        showLoadingDialog();

        load.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {
                // The result screen opens only after the user confirms the success dialog. finish
                // then removes this form, so going back does not return to it.
                showSureDialog("提交成功", view -> {
                    UserMerchantResultActivity.open(UserMerchantApplyActivity.this);

                    finish();
                });
            }

            @Override
            protected void onFinish() {
                // Hides the dialog shown before enqueue.
                disMissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker returns the file path under "imgSelect". A cancelled pick or missing data
        // leaves the slot unchanged.
        if (resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("imgSelect");
            setImg(requestCode, path);
        }
    }

    /**
     * Keeps the picked path for upload and previews it locally. The hold slot also hides its add
     * placeholder and shows the image view.
     */
    private void setImg(int requestCode, String local) {
        if (requestCode == idFrontFlag) {
            idFrontLocal = local;
            ImgUtils.loadLocalImage(this, local, mBinding.ivFront);
        } else if (requestCode == idBackFlag) {
            idBackLocal = local;
            ImgUtils.loadLocalImage(this, local, mBinding.ivBack);
        } else if (requestCode == idHoldFlag) {
            idHoldLocal = local;
            mBinding.llAdd.setVisibility(View.GONE);
            mBinding.ivHold.setVisibility(View.VISIBLE);
            ImgUtils.loadLocalImage(this, idHoldLocal, mBinding.ivHold);
        }
    }

    private String status;

    private void getData() {
        // The request carries an empty JSON map, so the server picks which application to return.
        Map<String, Object> objectMap = new HashMap<>();
        Call<BaseResponseModel<UserMerchantApplyResultBean>> load = RetrofitUtils.createApi(UserApiServer.class).
                identifyApplyResult(StringUtils.getJsonToString(objectMap));

        showLoadingDialog();

        load.enqueue(new BaseResponseModelCallBack<UserMerchantApplyResultBean>(this) {
            @Override
            protected void onSuccess(UserMerchantApplyResultBean bean, String SuccessMsg) {
                setView(bean);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Prefills the form from the earlier application and shows its remark as the failure reason.
     * The URL fields are set so that a resubmission without new picks reuses the old images, while
     * the Local fields stay empty and no upload happens for them.
     */
    private void setView(UserMerchantApplyResultBean bean) {
        mBinding.tvReason.setText("失败原因：" + bean.getRemark());
        mBinding.tvReason.setVisibility(View.VISIBLE);

        mBinding.edtId.setText(bean.getIdNo());
        mBinding.edtName.setText(bean.getRealName());
        mBinding.edtNote.setText(bean.getApplyNote());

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
