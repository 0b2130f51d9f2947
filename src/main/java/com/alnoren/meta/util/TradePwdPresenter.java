/*
 * Checks that the logged-in user has a trade password before an action runs. check fetches the
 * user profile, caches the password flag, and then either calls the listener at once or shows a
 * tip that leads to the setup screen. In the second case the listener is called later, when an
 * EventBus event tagged "trade_pwd_set" arrives. The constructor registers with EventBus and clear
 * unregisters, so each instance handles one pending check.
 */
package com.alnoren.meta.util;

import android.app.Activity;
import android.util.Log;

import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserInfoBean;
import com.alnoren.meta.module.user.setting.UserTradePwdActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class TradePwdPresenter {
    private Activity mActivity;
   private TradePwdInterface mInterface;

    public TradePwdPresenter(Activity activity){
        this.mActivity=activity;

        // Registration happens at construction, before any check. An event that arrives before
        // check is ignored by onEvent because mInterface is still null.
        EventBus.getDefault().register( this );
    }

    public void check(TradePwdInterface listener){
        mInterface=listener;
        getUser();
    }

    /**
     * Reads only the cached flag without making a request, so the result reflects the last value
     * getUser saved.
     */
    public boolean checkOnly(){
        if(SPUtilHelper.isTradepwdFlag()){
            return true;
        }else {
            return false;
        }
    }

    private void getUser(){
        // When the user is not logged in, nothing happens and the listener is never called.
        if(!SPUtilHelper.isLogin()){
            return;
        }
        Map<String,Object> map=new HashMap<>();
        Call call = RetrofitUtils.createApi( UserApiServer.class).getUserInfo(StringUtils.getJsonToString( map ));
        call.enqueue(new BaseResponseModelCallBack<UserInfoBean>(mActivity) {

            @Override
            protected void onSuccess(UserInfoBean data, String SucMsg) {
                if(null==data)
                    return;

                // Only the string "1" counts as having a trade password; any other value,
                // including null, stores false.
                SPUtilHelper.saveisTradepwdFlag( "1".equals( data.getTradePwdFlag()) );

                if(!SPUtilHelper.isTradepwdFlag()) {

                    UITipDialog.showInfo( mActivity, "请先设置支付密码", dialogInterface -> {
                        UserTradePwdActivity.open(mActivity);
                    } );
                }else{
                    mInterface.onSuccess();
                    // clear nulls the activity and listener and unregisters from EventBus, so
                    // later events no longer reach this instance.
                    clear();
                }
            }

            @Override
            protected void onFinish() {
            }
        });

    }


    @Subscribe
    public void onEvent(EventBean event ) {
        Log.e("onEvent()", event.getTag());
        if(null!=this.mInterface) {
            // "trade_pwd_set" completes the pending check, while "trade_pwd_cancel" drops it
            // without calling the listener.
            if (event.equalsTag( "trade_pwd_set" )) {
               mInterface.onSuccess();
               clear();
            } else if (event.equalsTag( "trade_pwd_cancel" )) {
                clear();
            }
        }

    }

    public void clear(){
        mActivity=null;
        mInterface=null;

        EventBus.getDefault().unregister(this);
    }



}
