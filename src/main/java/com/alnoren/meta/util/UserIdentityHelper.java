/*
 * Gates a feature on the user's identity verification status. doIdentity asks the server for the
 * user profile, caches its identify status, then branches on it. Verified users get onPass, and
 * users under review are sent to the status page. Unverified or rejected users go to the
 * application page once camera and storage permissions are granted.
 */
package com.alnoren.meta.util;

import android.text.TextUtils;

import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.PermissionHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserInfoBean;
import com.alnoren.meta.module.user.setting.UserMerchantApplyActivity;
import com.alnoren.meta.module.user.setting.UserMerchantResultActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

//调用该类的页面需在onRequestPermissionsResult中调用handleRequestPermissionsResult，以便回调权限申请结果
public class UserIdentityHelper {

    /**
     * The hosting activity, used as context for the request callback, navigation, dialogs and the
     * permission helper.
     */
    private BaseActivity context;

    private PermissionHelper mHelper;
    public UserIdentityHelper(BaseActivity context) {
        this.context = context;
        mHelper = new PermissionHelper(this.context);


    }

    public interface OnIdentityPassCallBack {
        void onReq();
        void onPass();
        void onFinish();
    }


    /**
     * Returns silently, with no callback at all, when there is no activity or the user is not
     * logged in; otherwise onReq runs, the status is resolved, and onFinish follows.
     */
    public void doIdentity(OnIdentityPassCallBack back) {

        if (context == null)
            return;
        if (!SPUtilHelper.isLogin( false )) {
            return;
        }

        getAuthFlag(back);


    }


    private void getAuthFlag(OnIdentityPassCallBack callBack) {

        callBack.onReq();
        Map<String,Object> map=new HashMap<>();
        Call call=RetrofitUtils.createApi( UserApiServer.class).getUserInfo(StringUtils.getJsonToString( map ));
        call.enqueue(new BaseResponseModelCallBack<UserInfoBean>( context ) {
           @Override
           protected void onSuccess(UserInfoBean data, String SucMsg) {
               // A null profile leaves the cached status untouched, so the branch below uses the
               // status stored earlier.
               if(null!=data) {
                   SPUtilHelper.saveIdentifyStatus( data.getIdentifyStatus() );
               }

               // The status is read back from storage rather than from data, so the check still
               // runs with the last saved value when data is null.
               check(callBack, SPUtilHelper.getIdentifyStatus());

           }

           @Override
           protected void onFinish() {
               callBack.onFinish();
           }
       });

    }

    /**
     * "0" and "3" lead to the permission request, "1" to onPass and "2" to the status page. Any
     * other value, including null, does nothing beyond the onFinish from the request.
     */
    private void check(OnIdentityPassCallBack back, String authFlag) {


        if (TextUtils.equals(authFlag, "0")) {//未认证

            permission(authFlag);

        } else if (TextUtils.equals(authFlag, "1")) {//已认证 通过
            back.onPass();

        } else if (TextUtils.equals(authFlag, "2")) {//认证中 跳转认证状态页
            UserMerchantResultActivity.open( context );

        } else if (TextUtils.equals(authFlag, "3")) {//认证未通过

            permission(authFlag);

        }
    }


    /**
     * Once the camera and storage permissions are granted, authFlag is passed unchanged to the
     * application page; on denial a failure tip is shown instead.
     */
    private void permission(final String authFlag) {

        mHelper.requestPermissions( new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                UserMerchantApplyActivity.open( context, authFlag );
            }

            @Override
            public void doAfterDenied(String... permission) {
                UITipDialog.showFail( context, "请在系统设置中开启相机和储存权限，以便正常使用此功能" );
            }
        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" );
    }


    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mHelper != null) {
            mHelper.handleRequestPermissionsResult( requestCode, permissions, grantResults );
        }
    }

}
