/*
 * Wraps the Tencent IM V2 SDK behind static methods. init stores the application context, starts
 * the SDK and registers a message listener. login first fetches a signature from the app's own
 * server, then logs into IM with it. The other methods each forward one SDK call and pass its
 * success or error to a TXIMCallBack. login's network callback uses the stored context, so init
 * must run before login. All state sits in static fields, so every caller shares the same context
 * and the same last request.
 */
package com.alnoren.meta.util;

import android.content.Context;

import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.TxIMTokenBean;
import com.alnoren.meta.module.user.message.MessageManager;
import com.alnoren.meta.module.user.message.interfaces.TXIMCallBack;
import com.alnoren.meta.module.user.message.interfaces.TXIMLoginCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;

import retrofit2.Call;

public class TXIMImpl {
    /**
     * Set by init and read by login and getAppContext; it stays null until init runs.
     */
    private static Context mContext;


    /**
     * Holds the user-signature request most recently issued by login; each login overwrites it.
     */
    private static Call call;

    public static void init(Context context, int appid) {
        mContext = context;

        //初始化腾讯云会话消息SDK
        initTXIM(context, appid);
    }

    /**
     * Shuts down the SDK through its singleton; the context argument is not used.
     */
    public static void unInit(Context context) {
        //腾讯云注销
        V2TIMManager.getInstance().unInitSDK();
    }


    public static Context getAppContext() {
        return mContext;
    }





    private static void initTXIM(Context context, int appid) {
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        //日志级别 INFO
        v2TIMSDKConfig.setLogLevel(4);
        // Every connection callback in this listener is empty, so connecting, connection failure,
        // being kicked offline and signature expiry cause no action here.
        V2TIMManager.getInstance().initSDK(context, appid, v2TIMSDKConfig, new V2TIMSDKListener() {

            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnectSuccess() {
            }

            @Override
            public void onConnectFailed(int code, String error) {
            }

            @Override
            public void onKickedOffline() {
            }

            @Override
            public void onUserSigExpired() {
            }
        });
        // 添加消息监听器
        V2TIMManager.getInstance().addSimpleMsgListener(MessageManager.getInstance());
    }


    /**
     * Login runs in two steps: callBack.start fires before the HTTP request, then the server's
     * signature response drives the IM login. failed can come from the HTTP step, carrying the
     * server's error code string, or from the IM step, carrying the SDK's numeric code as a
     * string. finish is tied to the HTTP callback, so it can fire before the IM login reports its
     * own result.
     */
    public static void login(String userId, TXIMLoginCallBack callBack) {

        // The request body is serialized from an empty map, so no user fields are sent in the
        // JSON.
        HashMap map = new HashMap<>();
        String json = StringUtils.getJsonToString(map);
        call = RetrofitUtils.createApi(AppApiServer.class).getUserSig(json);

        callBack.start();
        call.enqueue(new BaseResponseModelCallBack<TxIMTokenBean>(mContext) {
            @Override
            protected void onSuccess(TxIMTokenBean data, String SucMsg) {


                // The IM identity is the caller's userId; only the signature comes from the server
                // response.
                V2TIMManager.getInstance().login(userId, data.getSign(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                        callBack.success();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // code + "" turns the SDK's int code into the String that
                        // TXIMLoginCallBack.failed expects; for example, 123 becomes "123".
                        callBack.failed(code + "", desc);
                    }
                });

            }

            @Override
            protected void onReqFailure(String errorCode, String errorMsg) {
                callBack.failed(errorCode, errorMsg);

            }

            @Override
            protected void onFinish() {
                callBack.finish();
            }
        });

    }


    public static void logout(TXIMCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

        });

    }

    /**
     * 加入群聊
     *
     * @param groupID
     * @param text
     * @param callback
     */
    public static void joinGroup(String groupID, String text, TXIMCallBack callback) {
        // text is passed to the SDK as the join message along with the group id.
        V2TIMManager.getInstance().joinGroup(groupID, text, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * 退出群
     *
     * @param groupId
     * @param callback
     */
    public static void quitGroup(String groupId, TXIMCallBack callback) {
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Both values go straight into a new info object; the code does not check them for null or
     * empty before the update.
     */
    public static void setSelfInfo(String NickName, String HeadImg, TXIMCallBack callback) {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setNickname(NickName);
        v2TIMUserFullInfo.setFaceUrl(HeadImg);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * 发送文本消息
     *
     * @param groupId
     * @param text
     * @param userDefine
     * @param callback
     */
    public static void sendGroupTextMessage(String groupId, String text, int userDefine, TXIMCallBack callback) {
        // The sent V2TIMMessage is dropped, and the caller gets only a no-argument onSuccess.
        V2TIMManager.getInstance().sendGroupTextMessage(groupId, text, userDefine, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Returns true only when the SDK's current login user equals userid exactly. A null login
     * user, meaning nobody is logged in, returns false, and so does a null userid.
     */
    public static boolean isLogin(String userid) {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (loginUser != null && loginUser.equals(userid)) {
            return true;
        } else {
            return false;
        }

    }


}
