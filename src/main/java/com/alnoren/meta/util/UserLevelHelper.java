/*
 * Asks the server whether the user may use a given privilege and steers the UI by the answer.
 * check calls onStart, sends the privilege id, and calls onSuccess when the result is "1".
 * Otherwise it may open the merchant application or status page based on the error code, then
 * reports onFailed with the server message. onFinish comes from the base callback's finish hook,
 * and clear cancels any pending request and drops the listener and activity.
 */
package com.alnoren.meta.util;

import android.app.Activity;

import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserLevelBean;
import com.alnoren.meta.module.user.setting.UserMerchantApplyActivity;
import com.alnoren.meta.module.user.setting.UserMerchantResultActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/*
*
* 权限核验 --会根据判定结果跳转相应界面
*
* 请求：
* {
     "privilegeId":"1"(点击的权限id)
   }
返回：
   {
     "result":"0/1",(1验证成功)
     "errorCode":"CORE00028/CORE00029/CORE00030",
     "errorMsg":""
   }
   errorCode说明：
   CORE00028、CORE00030-跳转认证申请页/CORE00029-跳转认证状态页
* */
public class UserLevelHelper {



    /**
     * 权限id
     */

  public static String LEVEL_RIGHT_10="10";
  /**
   * Privilege ids sent as privilegeId; they are public non-final strings, so any code can reassign
   * them.
   */
  public static String LEVEL_RIGHT_11="11";
  public static String LEVEL_RIGHT_12="12";
  public static String LEVEL_RIGHT_13="13";
  public static String LEVEL_RIGHT_14="14";
  public static String LEVEL_RIGHT_15="15";

    public static String LEVEL_RIGHT_17="17";
    public static String LEVEL_RIGHT_18="18";
    public static String LEVEL_RIGHT_19="19";

  public static String LEVEL_RIGHT_4="4";


  public static String LEVEL_RIGHT_5="5";


  public static String LEVEL_RIGHT_6="6";



  public static String LEVEL_RIGHT_7="7";


  public static String LEVEL_RIGHT_8="8";


  public static String LEVEL_RIGHT_9="9";







    /**
     * Overwritten by each check, so only the latest listener receives callbacks, whichever request
     * finishes.
     */
    private UserLevelInterface mListener;
    private Activity mContext;
    /**
     * Kept so that clear can cancel it; a new check replaces it, so only the newest request can be
     * cancelled.
     */
    private Call call;

    public UserLevelHelper(Activity context) {
        mContext = context;
    }

    public interface UserLevelInterface {
        void onStart();

        void onSuccess();

        void onFailed(String msg);

        void onFinish();
    }

    public void check(String privilegeId,UserLevelInterface listener) {
        mListener = listener;

        Map<String,Object> map=new HashMap<>();
        map.put( "privilegeId",privilegeId );

        mListener.onStart();

        call= RetrofitUtils.createApi( UserApiServer.class).doLevelCheck(StringUtils.getJsonToString( map ));

        call.enqueue(new BaseResponseModelCallBack<UserLevelBean>(mContext) {

                         @Override
                         protected void onSuccess(UserLevelBean data, String SucMsg) {
                             // Any result other than "1", including null, takes the failure
                             // branch.
                             if("1".equals(data.getResult())){

                                 mListener.onSuccess();

                             }else{
                                 // CORE00028 and CORE00030 open the application page with the
                                 // returned identify status, and CORE00029 opens the status page.
                                 // Any other code opens nothing but still reports onFailed.
                                 if("CORE00028".equals(data.getErrorCode())||"CORE00030".equals(data.getErrorCode())){
                                     UserMerchantApplyActivity.open(mContext, data.getIdentifyStatus());
                                 }else if("CORE00029".equals(data.getErrorCode())){
                                     UserMerchantResultActivity.open(mContext);
                                 }

                                 mListener.onFailed(data.getErrorMsg());
                             }
                         }

                         @Override
                         protected void onFinish() {
                             mListener.onFinish();
                         }
                     });


    }

    /**
     * Cancels the pending request, if any, and releases the listener and activity references held
     * by this helper.
     */
    public void clear() {
        if (call != null) {
            call.cancel();
            call = null;
        }

        mListener = null;
        mContext = null;
    }

}
