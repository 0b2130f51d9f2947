package com.lw.baselibrary.appmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息、应用设置的本地保存（SharedPreferences）
 * The Application calls {@link #init(Context)} once before any screen reads or writes; it also
 * loads the stored server addresses of {@link AppConfig}.
 */
public class SPUtilHelper {

    private static final String SP_NAME = "base_library_sp";

    private static final String USER_TOKEN = "user_token";
    private static final String USER_ID = "user_id";
    private static final String USER_NICK_NAME = "user_nick_name";
    private static final String USER_PHOTO = "user_photo";
    private static final String USER_NAME = "user_name";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_LOGIN_NAME = "user_login_name";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_INVITE_CODE = "user_invite_code";
    private static final String TRADE_PWD_FLAG = "trade_pwd_flag";
    private static final String IDENTIFY_STATUS = "identify_status";
    private static final String VERSION_NAME = "version_name";
    private static final String CHANNEL_NAME = "channel_name";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String AGREE = "agree";
    private static final String SEARCH_HISTORY = "search_history";

    /** 搜索历史最多保存条数 */
    private static final int SEARCH_HISTORY_MAX = 10;
    /** 搜索历史在保存时的分隔符 */
    private static final String SEARCH_HISTORY_SPLIT = "\u0001";

    /** Extra read by the sign-in screen: set when a session has to be started again. */
    public static final String LOGIN_EXTRA = "dataSign";
    public static final String LOGIN_ACTION_RELOGIN = "page_action_login";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        AppConfig.init(sContext);
    }

    private static SharedPreferences sp() {
        if (sContext == null) {
            throw new IllegalStateException("SPUtilHelper.init(Context) has not been called");
        }
        return sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        sp().edit().putString(key, value == null ? "" : value).apply();
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /*  ---------------- 登录状态 ---------------- */

    public static void saveUserToken(String token) {
        put(USER_TOKEN, token);
    }

    public static String getUserToken() {
        return get(USER_TOKEN);
    }

    /**
     * 是否登录：保存了token即为登录
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    /**
     * 是否登录，没有登录时打开登录界面（ARouter "/app/login"）
     *
     * @param canOpenMain true: the sign-in screen starts the session again as after a lost session
     *                    (signs in to chat, then opens the main screen); false: it only closes and
     *                    the user comes back to the screen that asked
     */
    public static boolean isLogin(boolean canOpenMain) {
        if (isLogin()) {
            return true;
        }
        openLogin(canOpenMain);
        return false;
    }

    /**
     * 打开登录界面
     */
    public static void openLogin(boolean reLogin) {
        if (reLogin) {
            ARouter.getInstance().build("/app/login").greenChannel().withString(LOGIN_EXTRA, LOGIN_ACTION_RELOGIN).navigation();
        } else {
            ARouter.getInstance().build("/app/login").greenChannel().navigation();
        }
    }

    /**
     * 退出登录：清除用户信息，保留应用设置（首次启动、隐私协议、版本、渠道、搜索历史）
     */
    public static void logOutClear() {
        sp().edit()
                .remove(USER_TOKEN)
                .remove(USER_ID)
                .remove(USER_NICK_NAME)
                .remove(USER_PHOTO)
                .remove(USER_NAME)
                .remove(USER_EMAIL)
                .remove(USER_LOGIN_NAME)
                .remove(USER_PHONE)
                .remove(USER_INVITE_CODE)
                .remove(TRADE_PWD_FLAG)
                .remove(IDENTIFY_STATUS)
                .apply();
    }

    /*  ---------------- 用户信息 ---------------- */

    public static void saveUserId(String userId) {
        put(USER_ID, userId);
    }

    public static String getUserId() {
        return get(USER_ID);
    }

    public static void saveUserNickName(String nickName) {
        put(USER_NICK_NAME, nickName);
    }

    public static String getUserNickName() {
        return get(USER_NICK_NAME);
    }

    public static void saveUserPhoto(String photo) {
        put(USER_PHOTO, photo);
    }

    public static String getUserPhoto() {
        return get(USER_PHOTO);
    }

    public static void saveUserName(String name) {
        put(USER_NAME, name);
    }

    public static String getUserName() {
        return get(USER_NAME);
    }

    /**
     * 邮箱登录时也作为登录名保存
     */
    public static void saveUserEmail(String email) {
        put(USER_EMAIL, email);
        put(USER_LOGIN_NAME, email);
    }

    public static String getUserEmail() {
        return get(USER_EMAIL);
    }

    public static void saveUserLoginName(String loginName) {
        put(USER_LOGIN_NAME, loginName);
    }

    public static String getUserLoginName() {
        return get(USER_LOGIN_NAME);
    }

    /**
     * 手机号登录时也作为登录名保存
     */
    public static void saveUserPhoneNum(String phone) {
        put(USER_PHONE, phone);
        put(USER_LOGIN_NAME, phone);
    }

    public static void saveUserInviteCode(String inviteCode) {
        put(USER_INVITE_CODE, inviteCode);
    }

    public static String getUserInviteCode() {
        return get(USER_INVITE_CODE);
    }

    /**
     * 是否设置了交易密码
     */
    public static void saveisTradepwdFlag(boolean flag) {
        putBoolean(TRADE_PWD_FLAG, flag);
    }

    public static boolean isTradepwdFlag() {
        return sp().getBoolean(TRADE_PWD_FLAG, false);
    }

    /**
     * 实名认证状态
     */
    public static void saveIdentifyStatus(String status) {
        put(IDENTIFY_STATUS, status);
    }

    public static String getIdentifyStatus() {
        return get(IDENTIFY_STATUS);
    }

    /*  ---------------- 应用设置 ---------------- */

    public static void saveVersionName(String versionName) {
        put(VERSION_NAME, versionName);
    }

    public static void saveChannelName(String channelName) {
        put(CHANNEL_NAME, channelName);
    }

    /**
     * 是否第一次启动（默认是）
     */
    public static boolean isFirstLaunch() {
        return sp().getBoolean(FIRST_LAUNCH, true);
    }

    /**
     * 保存是否第一次启动
     */
    public static void isFirstLaunch(boolean isFirst) {
        putBoolean(FIRST_LAUNCH, isFirst);
    }

    /**
     * 是否同意了隐私协议
     */
    public static boolean isAgree() {
        return sp().getBoolean(AGREE, false);
    }

    public static void saveAgree(boolean agree) {
        putBoolean(AGREE, agree);
    }

    /*  ---------------- 搜索历史 ---------------- */

    /**
     * 保存一条搜索记录：最新的在最前，相同的只保留一条，最多 {@link #SEARCH_HISTORY_MAX} 条
     */
    public static void saveSearchHistory(String search) {
        if (TextUtils.isEmpty(search)) {
            return;
        }
        String word = search.replace(SEARCH_HISTORY_SPLIT, "");
        List<String> list = getSearchHistoryList();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.remove(word);
        list.add(0, word);
        while (list.size() > SEARCH_HISTORY_MAX) {
            list.remove(list.size() - 1);
        }
        put(SEARCH_HISTORY, TextUtils.join(SEARCH_HISTORY_SPLIT, list));
    }

    /**
     * 搜索历史，最新的在最前；没有时为 null
     */
    public static List<String> getSearchHistoryList() {
        String history = get(SEARCH_HISTORY);
        if (TextUtils.isEmpty(history)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String s : history.split(SEARCH_HISTORY_SPLIT)) {
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list.isEmpty() ? null : list;
    }

    public static void clearSearchHistoryList() {
        sp().edit().remove(SEARCH_HISTORY).apply();
    }
}
