/*
 * Invitation screen showing the user's avatar, name and invite code from SPUtilHelper, plus a
 * share link and QR code built from a server config value. onCreate fills the stored fields and
 * then calls geShareUrlRequest. On success that request sets shareUrl, the URL text and both QR
 * images, which the share and copy-link buttons depend on. Saving the card first asks for storage
 * permissions through PermissionHelper, which needs onRequestPermissionsResult to forward results.
 * It then draws llContent to a bitmap on the main thread and writes the file on a new thread.
 */
package com.alnoren.merchant.module.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemParameterModel;
import com.alnoren.merchant.databinding.ActUserInviteBinding;
import com.alnoren.merchant.view.WxShareDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class UserInviteActivity extends BaseActivity {

    private ActUserInviteBinding mBinding;
    private PermissionHelper mPermissionHelper;
    /**
     * Null until a request succeeds. After that it holds the configured base URL with the
     * inviteCode query appended.
     */
    private String shareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.act_user_invite);
        UIStatusBarHelper.setStatusBarDarkMode(this);
        // Created before the listeners are set, since the save button calls into it.
        mPermissionHelper = new PermissionHelper(this);
        ImgUtils.loadLogo(this,SPUtilHelper.getUserPhoto(),mBinding.ivAvatar);
        mBinding.tvName.setText(SPUtilHelper.getUserName());
        mBinding.tvName2.setText(SPUtilHelper.getUserName());
        mBinding.tvInviteCode.setText(SPUtilHelper.getUserInviteCode());
        mBinding.tvInviteCode2.setText(SPUtilHelper.getUserInviteCode());
        mBinding.tvInviteStr.setText(getString(R.string.act_user_invite_v_str9,getString(R.string.app_name)));
        init();
        initListener();
        geShareUrlRequest();
    }

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserInviteActivity.class);
        context.startActivity(intent);
    }

    private void init(){
    }

    private void initListener(){
        mBinding.llFinish.setOnClickListener(view -> finish());
        // shareUrl stays null until geShareUrlRequest succeeds. Until then share and copy
        // request the link again instead of using it.
        mBinding.llShare.setOnClickListener(view -> {
            if (shareUrl == null) {
                geShareUrlRequest();
                return;
            }
            new WxShareDialog(this,R.style.TipsDialog,shareUrl,"欢迎注册",SPUtilHelper.getUserName() + getString(R.string.user_innvite_note2,getString(R.string.app_name))).show();
        });
        mBinding.btnCopy.setOnClickListener(view -> {
            if (shareUrl == null) {
                geShareUrlRequest();
                return;
            }
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, SPUtilHelper.getUserName() + getString(R.string.user_innvite_note,getString(R.string.app_name)) + shareUrl);
            cm.setPrimaryClip(mClipData);
            UITipDialog.showInfoNoIcon(this, "复制成功");
        });

        // Copies the text shown in tvInviteCode. It does not need shareUrl, so it works before the
        // link request succeeds.
        mBinding.btnCopyCode.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null,mBinding.tvInviteCode.getText());
            cm.setPrimaryClip(mClipData);
            UITipDialog.showInfoNoIcon(this, "复制成功");
        });
        mBinding.btnConfirm.setOnClickListener(v -> permissionRequestAndSaveBitmap());
    }

    @Override
    protected boolean canEvenFinish() {
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求相关
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取分享链接
     */
    public void geShareUrlRequest(){
        final HashMap map = new HashMap();
        // The key selects which config parameter the list endpoint returns.
        map.put("key","invite_url");
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> listData, String SucMessage) {
                // An empty result leaves shareUrl unchanged, so while it is still null the share
                // and copy buttons keep requesting again.
                if(listData == null || listData.isEmpty()){
                    return;
                }
                // Only the first entry is used. The local name shadows the field, so the next line
                // assigns the field explicitly. A value "U" with invite code "AB12" gives
                // "U?inviteCode=AB12".
                String shareUrl = listData.get(0).getValue();
                UserInviteActivity.this.shareUrl = shareUrl + "?inviteCode=" + SPUtilHelper.getUserInviteCode();

                mBinding.tvUrl.setText(UserInviteActivity.this.shareUrl);
                setQRCode(UserInviteActivity.this.shareUrl);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * Builds one 500×500 QR image, passing in the app logo, and shows it in both QR views. Any
     * exception is printed, and the views keep what they showed before.
     */
    private void setQRCode(String content) {
        try {
            // The cast expects the resource to load as a BitmapDrawable. Any other drawable type
            // throws, and the catch below handles it.
            Bitmap logoBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.app_logo_round)).getBitmap();
            Bitmap qrCodeBitmap = CodeUtils.createImage(content, 500, 500, logoBitmap);
            mBinding.ivQr.setImageBitmap(qrCodeBitmap);
            mBinding.ivQr2.setImageBitmap(qrCodeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required for PermissionHelper to invoke the granted or denied listener.
        if (mPermissionHelper != null) {
            mPermissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void permissionRequestAndSaveBitmap() {
        mPermissionHelper.requestPermissions(new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                saveBitmapToAlbum();
            }

            @Override
            public void doAfterDenied(String... permission) {
                // The dialog's click handler does nothing, so the save attempt simply ends.
                showSureDialog("没有获取到文件读写权限，无法保存图片", v -> {
                });
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void saveBitmapToAlbum(){
        // post runs after the view's pending layout, so llContent should have its measured width
        // and height when it is drawn. A zero size would make createBitmap throw, and that error
        // reaches the failure branch below.
        mBinding.llContent.post(() -> {
            showLoadingDialog();
            // just("") only triggers the chain. Drawing the view runs on the main thread and
            // writing the file on a new thread, then the result returns to the main thread for the
            // dialogs. The subscription is added to mSubscription from the base class.
            mSubscription.add(Observable.just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(s -> {
                        return getBitmapByView(mBinding.llContent);
                    }).observeOn(Schedulers.newThread())
                    .map(bitmap ->
                        BitmapUtils.saveBitmapFile(bitmap,"",true)
                    ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        disMissLoading();
                        UITipDialog.showInfoNoIcon(this, "保存成功");
                    },e -> {
                        disMissLoading();
                        UITipDialog.showInfoNoIcon(this,"保存失败");
                    }));

        });
    }

    public Bitmap getBitmapByView(ViewGroup lyt){
        // RGB_565 uses 2 bytes per pixel instead of 4; a 1080×1600 view needs 3,456,000 bytes. It
        // has no alpha channel, so areas of the layout without an opaque background come out
        // black.
        Bitmap pic = Bitmap.createBitmap(lyt.getWidth(),lyt.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(pic);
        lyt.draw(canvas);
        return pic;
    }

}
