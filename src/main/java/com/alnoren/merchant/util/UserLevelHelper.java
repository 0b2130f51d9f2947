/*
 * Asks the server whether the user holds a given privilege and reports the outcome to a listener
 * in four steps: onStart before the request, then onSuccess or onFailed, then onFinish from the
 * callback base. A failed result with certain error codes also opens the merchant application
 * screen or the merchant result screen before onFailed runs. clear() cancels the pending call and
 * drops the listener and the activity.
 */
package com.alnoren.merchant.util;

import android.app.Activity;

import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserLevelBean;
import com.alnoren.merchant.module.user.setting.UserMerchantApplyActivity;
import com.alnoren.merchant.module.user.setting.UserMerchantResultActivity;

import java.util.HashMap;

import retrofit2.Call;

public class UserLevelHelper {

    /**
     * Privilege ids, passed to check() as strings and sent as the privilegeId field.
     */
    public static String LEVEL_RIGHT_7 = "7";
    public static String LEVEL_RIGHT_8 = "8";
    public static String LEVEL_RIGHT_9 = "9";
    public static String LEVEL_RIGHT_10 = "10";
    public static String LEVEL_RIGHT_11 = "11";
    public static String LEVEL_RIGHT_12 = "12";
    public static String LEVEL_RIGHT_13 = "13";
    public static String LEVEL_RIGHT_14 = "14";
    public static String LEVEL_RIGHT_15 = "15";
    public static String LEVEL_RIGHT_17 = "17";
    public static String LEVEL_RIGHT_18 = "18";
    public static String LEVEL_RIGHT_19 = "19";
    public static String LEVEL_RIGHT_4 = "4";
    public static String LEVEL_RIGHT_5 = "5";
    public static String LEVEL_RIGHT_6 = "6";

    private UserLevelInterface mListener;
    private Call call;
    private Activity mContext;

    public UserLevelHelper(Activity context) {
        mContext = context;
    }

    /**
     * 权益检测
     *
     * @param id       权益检测标识
     * @param listener
     */
    public void check(String id, UserLevelInterface listener) {
        mListener = listener;
        HashMap map = new HashMap();
        map.put("privilegeId", id);
        // onStart fires before the request is even created, so the listener sees it first in every
        // case.
        mListener.onStart();
        // mListener and call are overwritten on each check. A second check before the first
        // returns sends both results to the newer listener and leaves only the newer call
        // cancellable by clear().
        call = RetrofitUtils.createApi(UserApiServer.class).doLevelCheck(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<UserLevelBean>(mContext) {
            @Override
            protected void onSuccess(UserLevelBean data, String SucMessage) {
                // Only the result "1" counts as granted; any other value is treated as a failure.
                if (data.getResult().equals("1")) {
                    mListener.onSuccess();
                } else {
                    // CORE00028 and CORE00030 send the user to the application form and CORE00029
                    // sends them to the result screen, each with the identify status. Other codes
                    // only report the message, and onFailed is called in every case.
                    if ("CORE00028".equals(data.getErrorCode()) || "CORE00030".equals(data.getErrorCode())) {
                        UserMerchantApplyActivity.open(mContext, data.getIdentifyStatus());
                    } else if ("CORE00029".equals(data.getErrorCode())) {
                        UserMerchantResultActivity.open(mContext, data.getIdentifyStatus());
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


    public void clear() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        mListener = null;
        mContext = null;
    }

    public interface UserLevelInterface {
        void onStart();

        void onSuccess();

        void onFailed(String errorMessage);

        void onFinish();

    }


}
