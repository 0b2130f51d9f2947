/*
 * Shows the user's invite card, with avatar, name and invite code taken from local preferences,
 * and lets the user share, copy or save it. On create it requests the "invite_url" config entry;
 * the first value plus the invite code becomes shareUrl, which is shown as text and drawn as a QR
 * code. Share and link copy wait for that URL, while copying the code works at once. Saving asks
 * for storage permissions through PermissionHelper, which gets the result via
 * onRequestPermissionsResult. It then draws llContent into a bitmap on the main thread and writes
 * the file on a new thread.
 */
package com.alnoren.meta.module.user;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.BitmapUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.PermissionHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.UIStatusBarHelper;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActUserInviteBinding;
import com.alnoren.meta.view.WxShareDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 邀请好友
 */
public class UserInviteActivity extends BaseActivity {

    private ActUserInviteBinding mBinding;
    /**
     * Built in onCreate before any click can reach permissionRequestAndSaveBitmap, which uses it
     * without a null check.
     */
    private PermissionHelper mPermissionHelper; //操作权限帮助类
    /**
     * Stays null until the config request succeeds; share and copy do nothing while it is null.
     */
    private String shareUrl;        // 邀请url

    /**
     * 打开当前页
     * @param context
     */
    public static void open(Context context){
        if(context == null){
            return;
        }
        Intent intent = new Intent(context ,UserInviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean canEvenFinish() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this ,R.layout.act_user_invite);
        UIStatusBarHelper.setStatusBarDarkMode(this);

        mPermissionHelper = new PermissionHelper(this);
        ImgUtils.loadLogo(this , SPUtilHelper.getUserPhoto(),mBinding.ivAvatar);
        mBinding.tvName.setText(SPUtilHelper.getUserName());
        // The name and the invite code each fill two text views, and both copies are set from the
        // same preference value.
        mBinding.tvName2.setText(SPUtilHelper.getUserName());

        mBinding.tvInviteCode.setText(SPUtilHelper.getUserInviteCode());
        mBinding.tvInviteCode2.setText(SPUtilHelper.getUserInviteCode());

        // The app name is formatted into the invite string resource.
        mBinding.tvInviteStr.setText(getString(R.string.act_user_invite_v_str9 ,getString(R.string.app_name)));

        init();
        initListener();
        // The request starts after the listeners are set, so tapping share or copy before the
        // reply finds shareUrl null and returns.
        geShareUrlRequest();
    }

    private void init() {
    }

    private  void initListener(){
        mBinding.llFinish.setOnClickListener(view->finish());
        mBinding.llShare.setOnClickListener(view->{
            if (shareUrl == null) {
                return;
            }
            // The dialog gets the share URL, a fixed title, and a note built from the user name
            // and the app-name-formatted string resource.
            WxShareDialog wxShareDialog = new WxShareDialog(this ,R.style.TipsDialog ,shareUrl ,"欢迎注册" ,SPUtilHelper.getUserName()+getString(R.string.user_innvite_note2,getString(R.string.app_name)));
            wxShareDialog.show();
        });

        // 复制
        mBinding.btnCopy.setOnClickListener(view->{
            if (shareUrl == null) {
                return;
            }
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip text is the user name, then the formatted note, then the share URL, joined
            // with no separator.
            mClipboardManager.setPrimaryClip(ClipData.newPlainText(null,SPUtilHelper.getUserName()+getString(R.string.user_innvite_note,getString(R.string.app_name))+shareUrl));
            UITipDialog.showInfoNoIcon(this ,"复制成功");
        });

        // 邀请码复制
        mBinding.btnCopyCode.setOnClickListener(view->{
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever the invite-code view shows; onCreate set it from preferences, so
            // this button needs no server reply.
            mClipboardManager.setPrimaryClip(ClipData.newPlainText(null,mBinding.tvInviteCode.getText()));
            UITipDialog.showInfoNoIcon(this ,"复制成功");
        });

        // 保存图片到本地相册
        mBinding.btnConfirm.setOnClickListener(view->{
            permissionRequestAndSaveBitmap();
        });
    }

    /**
     * 获取分享url
     */
    public  void geShareUrlRequest(){
        Map<String ,Object> map = new HashMap<>();
        // Only the parameter with key "invite_url" is requested.
        map.put("key" ,"invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call= RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMessage) {
                // A null or empty list returns early and leaves shareUrl null, so share and link
                // copy stay inert.
                if(data == null || data.isEmpty()){
                    return;
                }
                String url = data.get(0).getValue();
                // Only the first entry's value is used; with value U and invite code C the result
                // is "U?inviteCode=C".
                shareUrl = url + "?inviteCode="+SPUtilHelper.getUserInviteCode();
                mBinding.tvUrl.setText(shareUrl);

                setQRCode(shareUrl);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 设置二维码
     * @param shareUrl
     */
    private void setQRCode(String shareUrl) {
        try {
            // Builds a 500 by 500 pixel code with the round app logo inside. If the logo drawable
            // is not a BitmapDrawable, the cast throws and the catch leaves both image views as
            // they were; on success the same bitmap goes to both.
            Bitmap mBitmap = CodeUtils.createImage(shareUrl, 500,500, ((BitmapDrawable) getResources().getDrawable(R.mipmap.app_logo_round)).getBitmap());
            mBinding.ivQr.setImageBitmap(mBitmap);
            mBinding.ivQr2.setImageBitmap(mBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the helper can call the listener that was passed to
        // requestPermissions.
        if (mPermissionHelper != null) {
            mPermissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 请求权限并保存图片
     */
    private void permissionRequestAndSaveBitmap(){
        PermissionHelper.PermissionListener permissionListener  = new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                // Runs once the requested storage permissions are granted.
                saveBitmapToAlbum();
            }

            @Override
            public void doAfterDenied(String... permission) {
                // The dialog's click handler is empty, so closing it is its only effect and
                // nothing is saved.
                showSureDialog("没有获取到文件读写权限，无法保存图片", v -> { });
            }
        };

        // Write and read external storage are requested together in one call.
        mPermissionHelper.requestPermissions(permissionListener,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    /**
     * 获取view截图
     * @param  view
     * @return
     */
    public  Bitmap  getBitmapByView(ViewGroup view){
        // The bitmap takes the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws on a zero width or height. RGB_565 keeps no alpha channel, so
        // transparent areas come out black.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存bitmap到系统相册
     */
    private void saveBitmapToAlbum(){
        // Posting to llContent defers the capture until that view's message queue runs, after
        // pending layout passes.
        mBinding.llContent.post(()->{
            // 截图在主线程执行, 保存图片在新线程执行
            showLoadingDialog();
            // just("") emits a single item only to start the chain. The first map runs on the main
            // thread because views must be drawn there, the second moves the file write to a new
            // thread, and the last observeOn returns to the main thread for the dialogs. The
            // subscription is added to the base class's mSubscription.
            mSubscription.add(Observable.just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(return1->{
                        // 截图
                        return getBitmapByView(mBinding.llContent);      //view转为bitmap
                    })
                    .observeOn(Schedulers.newThread())
                    .map(newBitmap->{
                        // 保存图片
                        return BitmapUtils.saveBitmapFile(newBitmap, "", true);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        disMissLoading();
                        UITipDialog.showInfoNoIcon(this ,"保存成功");
                    } ,throwable -> {
                        // An exception from either map, the capture or the file write, lands here
                        // and also hides the loading dialog.
                        disMissLoading();
                        UITipDialog.showInfoNoIcon(this ,"保存失败");
                    })
            );
        });
    }

}
