package com.lw.baselibrary.appmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 服务器地址等应用配置
 * The base URL (Retrofit) and the socket URL are settings: a debug build can change them on
 * {@link com.lw.baselibrary.activitys.AppBuildTypeActivity}; the chosen values are kept in
 * SharedPreferences once {@link #init(Context)} ran, and otherwise live for the process only.
 */
public class AppConfig {

    /** 默认接口地址（本机） */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    /** 默认长连接地址（本机） */
    public static final String DEFAULT_SOCKET_URL = "ws://127.0.0.1:8080/websocket/";

    private static final String SP_NAME = "base_library_app_config";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_SOCKET_URL = "socket_url";

    /** 微信支付回调的 appId（支付时设置） */
    public static String WX_CALL_BACK_APP_ID_PAY = "";
    /** 微信分享回调的 appId（分享时设置） */
    public static String WX_CALL_BACK_APP_ID_SHARE = "";

    private static String sBaseURL = DEFAULT_BASE_URL;
    private static String sSocketURL = DEFAULT_SOCKET_URL;
    private static SharedPreferences sSp;

    /**
     * Reads the stored addresses; afterwards the setters store what they are given.
     */
    public static void init(Context context) {
        sSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sBaseURL = sSp.getString(KEY_BASE_URL, sBaseURL);
        sSocketURL = sSp.getString(KEY_SOCKET_URL, sSocketURL);
    }

    public static String getBaseURL() {
        return sBaseURL;
    }

    /**
     * Retrofit needs the base URL to end with "/", so one is added when missing.
     */
    public static void setBaseURL(String baseURL) {
        if (TextUtils.isEmpty(baseURL)) {
            return;
        }
        sBaseURL = baseURL.endsWith("/") ? baseURL : baseURL + "/";
        if (sSp != null) {
            sSp.edit().putString(KEY_BASE_URL, sBaseURL).apply();
        }
    }

    /**
     * 长连接地址，用户id拼接在后面
     */
    public static String getSocketURL() {
        return sSocketURL;
    }

    public static void setSocketURL(String socketURL) {
        if (TextUtils.isEmpty(socketURL)) {
            return;
        }
        sSocketURL = socketURL.endsWith("/") ? socketURL : socketURL + "/";
        if (sSp != null) {
            sSp.edit().putString(KEY_SOCKET_URL, sSocketURL).apply();
        }
    }
}
