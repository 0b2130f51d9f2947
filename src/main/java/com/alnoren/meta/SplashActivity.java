/*
 * Drives app startup as a chain of callbacks, each step starting the next only when it ends. It
 * saves version and channel, fetches the base path for image URLs, refreshes the locally stored
 * data dictionary and asks for privacy consent until it is given. It then checks for a newer
 * build, logs a signed-in user into the messaging service and, after a one-second delay, opens the
 * guide or main screen. A server error on the first request halts the chain behind a retry dialog,
 * while later failures mostly fall through to the next step. Opening the guide or main screen
 * finishes this activity.
 */
package com.alnoren.meta;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.lw.baselibrary.activitys.AppBuildTypeActivity;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.appmanager.MyCdConfig;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.CommonDialog;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.eventmodels.EventFinishAll;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.AppUtils;
import com.lw.baselibrary.utils.LogUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.lw.baselibrary.utils.UpdateUtil;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.AliTokenBean;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.DialogAgreeBinding;
import com.alnoren.meta.module.user.message.interfaces.TXIMLoginCallBack;
import com.alnoren.meta.util.DataDictionaryHelper;
import com.alnoren.meta.util.TXIMImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

/**
 * Startup screen whose steps run in sequence from network and dialog callbacks.
 */
public class SplashActivity extends BaseActivity {

    public static void open(Context ct) {
        // With no context it does nothing; otherwise it starts a new splash.
        if (null == ct) {
            return;
        }
        Intent intent = new Intent(ct, SplashActivity.class);
        ct.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When an existing task is brought forward, the intent carries
            // FLAG_ACTIVITY_BROUGHT_TO_FRONT; finishing at once returns the user to that task
            // instead of rerunning startup. Any exception from this check is ignored and startup
            // goes on.
            if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        } catch (Exception e) {

        }
        setContentView(R.layout.act_splash);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        BarUtils.setNavBarVisibility(this, false);

        //更新保存版本
        saveVersion();


        // Starts the chain; every later step is reached from a callback of the one before it.
        getOssUrl();
    }

    /**
     * 更新保存版本
     */
    private void saveVersion() {
        // Written on each launch, so the stored values match the installed build.
        SPUtilHelper.saveVersionName(AppUtils.getAppVersionName(this));
        SPUtilHelper.saveChannelName(AppUtils.getChannelName(this));
    }

    /**
     * 获取阿里云OssUrl
     */
    private void getOssUrl() {
        // The request body is the JSON of an empty map.
        Map params = new HashMap();
        Call<BaseResponseModel<AliTokenBean>> call = RetrofitUtils.createApi(AppApiServer.class).getAliToken(StringUtils.getJsonToString(params));
        call.enqueue(new BaseResponseModelCallBack<AliTokenBean>(this) {
            // Set only in onReqFailure, so onFinish skips the dictionary step only when the server
            // reports an error; a failure that reaches onFailure leaves it false.
            private boolean reqFailed;

            @Override
            protected void onSuccess(AliTokenBean data, String SucMsg) {
                if (null == data) {
                    return;
                }
                // The trailing slash lets image paths be appended directly; a null body leaves
                // IMG_URL unchanged.
                MyCdConfig.IMG_URL = data.getFilePath() + "/";
            }

            @Override
            protected void onReqFailure(String errorCode, String errorMsg) {
                reqFailed = true;
                // The retry button of this dialog calls getOssUrl again, which creates a fresh
                // callback whose reqFailed starts false.
                showInitError();
            }

            @Override
            public void onFailure(Call<BaseResponseModel<AliTokenBean>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            protected void onFinish() {
                if (!reqFailed) {
                    getDict();
                }
            }
        });
    }

    /**
     * 获取字典配置
     */
    private void getDict() {
        DataDictionaryHelper.getAllDataDictionary(this, new DataDictionaryHelper.AllDataDictionaryInterface() {
            @Override
            public void onSuccess(List<DataDictionary> allDataDictionary) {
                // A null list returns before the consent step, so nothing further runs from this
                // callback.
                if (null == allDataDictionary) {
                    return;
                }
                // Old rows are deleted first so the table holds only the newest list instead of
                // accumulating duplicates.
                if (DataSupport.isExist(DataDictionary.class)) {
                    DataSupport.deleteAll(DataDictionary.class);
                }
                //保存数据库
                DataSupport.saveAll(allDataDictionary);

                //隐私政策弹窗
                if (!SPUtilHelper.isAgree()) {
                    showAgreeDialog();
                } else {
                    checkVersion();
                }
            }

            @Override
            public void onReqFailure(String errorCode, String errorMsg) {
                // The offline message appears only when no cached dictionary exists. Startup then
                // continues with the consent check either way.
                if (!DataSupport.isExist(DataDictionary.class)) {
                    ToastUtil.show(SplashActivity.this, "无法连接服务器，请检查网络");
                }
                if (!SPUtilHelper.isAgree()) {
                    showAgreeDialog();
                } else {
                    checkVersion();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 展示隐私协议框
     */
    private void showAgreeDialog() {
        // The dialog fills the window and uses the TipsDialog style.
        DialogAgreeBinding dialogAgreeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_agree, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dialogAgreeBinding.getRoot());
        SpannableString spStr = new SpannableString("请阅读并确认《" + getString(R.string.app_name) + "隐私条款》，我们将按照政策和协议内容为您提供服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Fetches the agreement text by its config key and shows it in a web view titled
                // with the app name.
                configList(getString(R.string.app_name) + "隐私条款", "privacy_agreement_textarea");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#FF453B"));
            }
        };
        // Characters 6 to 14 become the link: index 6 is the 《 after the six-character prefix, and
        // the fixed end means how far the link reaches depends on the app name's length; with a
        // two-character name it ends exactly at the closing 》.
        spStr.setSpan(clickableSpan, 6, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        dialogAgreeBinding.tvProtocol.setText(spStr);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight stops the text from being tinted while pressed.
        dialogAgreeBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        dialogAgreeBinding.tvProtocol.setHighlightColor(Color.TRANSPARENT);
        dialogAgreeBinding.tvConfirm.setOnClickListener(v -> {
            // The stored agreement makes later launches skip this dialog and go straight to
            // checkVersion.
            SPUtilHelper.saveAgree(true);
            dialog.dismiss();
            checkVersion();
        });
        dialogAgreeBinding.tvCancel.setOnClickListener(v -> {
            // Declining stores false and closes the splash, so the dialog returns on the next
            // launch.
            SPUtilHelper.saveAgree(false);
            dialog.dismiss();
            finish();
        });
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Returning true for the back key consumes it, so the dialog can be left only through
            // its two buttons; other keys are not consumed.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Looks up one system parameter by key and shows the value of the first entry as page content
     * under the given title. A null or empty list shows nothing, and the loading dialog shown
     * first is removed in onFinish.
     */
    private void configList(String title, String key) {
        Map mapCaf = new HashMap();
        mapCaf.put("key", key);
        Call<BaseResponseListModel<SystemParameterModel>> systemParameter = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(mapCaf));
        showLoadingDialog();
        systemParameter.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMsg) {
                if (null == data || data.isEmpty()) {
                    return;
                }
                CdRouteHelper.openWebViewActivityForContent(title, data.get(0).getValue());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Requests the parameters of type android-c and compares the server build number with the
     * installed version code. The call is registered through addCall on the base activity.
     */
    private void checkVersion() {
        Map params = new HashMap();
        params.put("type", "android-c");
        Call<BaseResponseModel<SystemConfigListModel>> systemParameter = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(params));
        addCall(systemParameter);
        systemParameter.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMsg) {
                // A null body, a missing or not newer build, and a server error each continue to
                // loginToTXIM.
                if (null == data) {
                    loginToTXIM();
                    return;
                }

                // For example, server build 12 against installed code 11 shows the update dialog,
                // while 11 against 11 goes on to login.
                if (data.getBuild() != null && data.getBuild() > AppUtils.getAppVersionCode(MyApplication.getInstance())) {
                    versionUpdateDialog(data, data.getDownloadUrl());
                } else {
                    loginToTXIM();
                }
            }

            @Override
            protected void onReqFailure(String errorCode, String errorMsg) {
                loginToTXIM();
            }

            @Override
            protected void onFinish() {

            }
        });
    }


    /**
     * A forced update offers only a confirm button, which hands the download URL to
     * UpdateUtil.startWeb and finishes the splash; an optional update adds a cancel button that
     * carries on with startup.
     */
    public void versionUpdateDialog(final SystemConfigListModel data, final String downLoadUrl) {
        //更新APP
        if (UpdateUtil.isForceUpload(data.getForceUpdate())) {
            showSureDialog("更新提示", data.getNote(), v -> {
                UpdateUtil.startWeb(this, downLoadUrl);
                finish();
            });
        } else {
            showDoubleWarnListen("更新提示", data.getNote(), v -> {
                UpdateUtil.startWeb(this, downLoadUrl);
                finish();
            }, v -> {
                loginToTXIM();
            });
        }
    }


    @Override
    protected void showDoubleWarnListen(String title, String msg, CommonDialog.OnPositiveListener okListener, CommonDialog.OnNegativeListener cancelListener) {
        // Skips showing a dialog for a window that is already going away.
        if (isFinishing()) {
            return;
        }
        new CommonDialog(this).builder()
                .setTitle(title)
                .setContentMsg(msg)
                .setPositiveBtn(getString(R.string.sure), okListener)
                .setNegativeBtn(getString(R.string.cancel), cancelListener, false)
                .show();
    }

    @Override
    protected void showSureDialog(String title, String msg, CommonDialog.OnPositiveListener okListener) {
        if (isFinishing()) {
            return;
        }
        new CommonDialog(this).builder()
                .setTitle(title)
                .setContentMsg(msg)
                .setPositiveBtn(getString(R.string.sure), okListener)
                .show();
    }


    /**
     * Success and failure both lead to open, so a messaging login error does not hold up startup;
     * users who are not signed in go straight to open.
     */
    private void loginToTXIM() {
        if (SPUtilHelper.isLogin()) {
            TXIMImpl.login(SPUtilHelper.getUserId(), new TXIMLoginCallBack() {
                @Override
                public void start() {

                }

                @Override
                public void finish() {

                }

                @Override
                public void success() {
                    open();
                }

                @Override
                public void failed(String code, String msg) {
                    open();
                }
            });
        } else {
            open();
        }
    }

    private void open() {
        // Waits one second and runs opMain on the main thread; the subscription is kept in
        // mSubscription on the base activity, and errors are only printed.
        mSubscription.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                //在主线程中操作
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        opMain();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                }));

    }

    /**
     * 跳转至主界面
     */
    private void opMain() {
        // On first launch getBanner decides between the guide and the main screen.
        if (SPUtilHelper.isFirstLaunch()) {
            getBanner();
        } else {
            MainActivity.open(this);
            finish();
        }
    }

    /**
     * 获取引导页
     */
    private void getBanner() {
        // Banners of type app_start serve as guide pages. With none, the first-launch flag is
        // cleared here and the main screen opens; with some, the guide opens and the flag is not
        // changed here.
        Map params = new HashMap();
        params.put("type", "app_start");
        showLoadingDialog();
        Call<BaseResponseListModel<BannerBean>> listCall = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(params));
        addCall(listCall);
        listCall.enqueue(new BaseResponseListCallBack<BannerBean>(this) {
            @Override
            protected void onSuccess(List<BannerBean> data, String SucMsg) {
                if (null == data || data.isEmpty()) {
                    MainActivity.open(SplashActivity.this);
                    SPUtilHelper.isFirstLaunch(false);
                    finish();
                    return;
                }
                GuideActivity.open(SplashActivity.this);
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 获取配置控制异常
     */
    private void showInitError() {
        // OK retries from getOssUrl and cancel posts EventFinishAll on the default EventBus.
        CommonDialog dialog = new CommonDialog(this).builder()
                .setTitle("系统繁忙，请稍后再试")
                .setPositiveBtn("确定", v -> getOssUrl())
                .setNegativeBtn("取消", v -> EventBus.getDefault().post(new EventFinishAll()), false);
        // Debug builds get a middle button that opens AppBuildTypeActivity.
        if (LogUtil.isDeBug) {
            dialog.setMiddleBtn("切环境", v -> AppBuildTypeActivity.open(this));
        }
        dialog.show();
    }

}
