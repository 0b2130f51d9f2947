/*
 * Shows a full-screen share sheet that passes a link, title and description to WxUtil.shareToWX or
 * WxUtil.shareToPYQ. The app id those calls need is not known up front. onCreate builds the view,
 * wires the clicks and then requests the id from the server config list, storing it in appId.
 * Until the request succeeds, both share views do nothing. A failed request closes the dialog, and
 * the host's loading indicator covers the request.
 */
package com.alnoren.meta.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.DialogWxShareBinding;
import com.alnoren.meta.util.WxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class WxShareDialog extends Dialog {

    private DialogWxShareBinding mBinding;
    /**
     * The field is typed as BaseActivity because the request uses its loading dialog and serves as
     * the callback's context.
     */
    private BaseActivity mContext;
    private String mDescription, mTitle, mUrl;
    private String appId;

    public WxShareDialog(BaseActivity context, int themeResId, String url, String title, String description) {
        super(context, themeResId);
        mContext = context;
        mUrl = url;
        mTitle = title;
        mDescription = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here rather than in the constructor, so the views exist only once
        // the dialog is created.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_wx_share, null, false);
        init();
        initListener();
        getWxAppId();
    }

    private void init() {
        setContentView(mBinding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        // appId is reset on each create, so clicks stay inert until the request below fills it.
        appId=null;
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        mBinding.llWx.setOnClickListener(v -> {
            // A tap before the response arrives, while appId is still null or empty, is ignored.
            if(TextUtils.isEmpty(appId))
                return;
            WxUtil.shareToWX(mContext, appId, mUrl, mTitle, mDescription);
        });
        mBinding.llPyq.setOnClickListener(v -> {
            if(TextUtils.isEmpty(appId))
                return;
            WxUtil.shareToPYQ(mContext, appId, mUrl, mTitle, mDescription);
        });
    }

    /**
     * 获取微信appId
     */
    public void getWxAppId() {
        // With no host there is no loading dialog or callback context, so no request is made and
        // appId stays empty.
        if (mContext == null)
            return;
        Map<String, Object> objectMap = new HashMap<>();
        // The request asks for the config entry under this single key, and the map is serialized
        // to JSON as the API argument.
        objectMap.put("key", "wechat_share_appid");
        Call<BaseResponseListModel<SystemParameterModel>> systemCall =
                RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(objectMap));
        mContext.showLoadingDialog();
        systemCall.enqueue(new BaseResponseListCallBack<SystemParameterModel>(mContext) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMessage) {
                // An empty list leaves appId unset, so sharing stays disabled while the dialog
                // remains open.
                if (data == null || data.isEmpty())
                    return;
                // Only the first returned entry is used.
                WxShareDialog.this.appId = data.get(0).getValue();
            }

            @Override
            protected void onReqFailure(String errorCode, String errorMessage) {
                super.onReqFailure(errorCode, errorMessage);
                // The dialog closes on failure because it cannot share without the id.
                WxShareDialog.this.dismiss();
            }

            @Override
            protected void onFinish() {
                // Hides the loading indicator that was shown before the call was enqueued.
                WxShareDialog.this.mContext.disMissLoading();
            }
        });
    }
}
