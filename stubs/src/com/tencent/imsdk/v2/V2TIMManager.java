// Stand-in for Tencent IM SDK v2 (com.tencent.imsdk.v2): the served SDK loads only Android native
// libraries and needs Tencent's cloud, so this manager keeps the state in memory: the SDK's
// initialisation, the signed-in user, profiles, joined groups and every message sent or received
// (the "server" side lasts for the process; resetForTest clears it). Callbacks and incoming
// messages reach the caller on the main thread, posted as the SDK does. Test hooks:
// receiveForTest (a text from another user), resetForTest.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers every call from memory in this process, with no network, and posts each result or error
 * to the main looper.
 */
public class V2TIMManager {

    /** Error codes of the SDK (BaseConstants). */
    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_SVR_GROUP_NOT_MEMBER = 10007;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();

    private Context appContext;
    private boolean initialized;
    private String loginUser;

    // "server" state
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, Set<String>> groupsOfUser = new HashMap<>();
    private long lastSeq;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    /**
     * Starts the SDK; then reports connecting and connected to the listener. Started with another
     * application (a new process), the listeners and sign-in of the previous one are dropped.
     */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // The sdkAppID and config are ignored, and connecting and connected are reported at once,
        // whereas the real SDK uses the SDKAppID to reach Tencent's servers and reports connection
        // as it happens.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext != app) {
            simpleMsgListeners.clear();
            loginUser = null;
            appContext = app;
        }
        initialized = true;
        if (listener != null) {
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /** Stops the SDK; the user is signed out. */
    public synchronized void unInitSDK() {
        initialized = false;
        loginUser = null;
    }

    /** Signs userID in; needs initSDK first and a non-empty user id and signature. */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
            return;
        }
        // Any non-empty signature is accepted here, whereas in the real SDK the server checks
        // userSig against the SDKAppID and rejects a bad one.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        succeed(callback);
    }

    public synchronized void logout(V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        loginUser = null;
        succeed(callback);
    }

    /** The signed-in user's id, or null. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    /** Sets the signed-in user's nickname and avatar (the non-null ones). */
    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (!checkLogin(callback)) {
            return;
        }
        V2TIMUserFullInfo profile = profileOf(loginUser);
        if (info.getNickName() != null) {
            profile.setNickname(info.getNickName());
        }
        if (info.getFaceUrl() != null) {
            profile.setFaceUrl(info.getFaceUrl());
        }
        succeed(callback);
    }

    public synchronized void sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        sendC2C(text, null, userID, callback);
    }

    public synchronized void sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        sendC2C(null, customData == null ? new byte[0] : customData, userID, callback);
    }

    private void sendC2C(String text, byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (!checkLogin(callback)) {
            return;
        }
        if (TextUtils.isEmpty(userID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        V2TIMMessage message = store(loginUser, userID, null, text, customData);
        post(() -> callback.onSuccess(message));
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (!checkLogin(callback)) {
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        groupsOf(loginUser).add(groupID);
        succeed(callback);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        if (!checkLogin(callback)) {
            return;
        }
        if (!groupsOf(loginUser).remove(groupID)) {
            fail(callback, ERR_SVR_GROUP_NOT_MEMBER, "not a member of the group");
            return;
        }
        succeed(callback);
    }

    /** Sends text to a group the user has joined. */
    public synchronized void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        if (!checkLogin(callback)) {
            return;
        }
        if (!groupsOf(loginUser).contains(groupID)) {
            fail(callback, ERR_SVR_GROUP_NOT_MEMBER, "not a member of the group");
            return;
        }
        V2TIMMessage message = store(loginUser, null, groupID, text, null);
        post(() -> callback.onSuccess(message));
    }

    // ---- conversation and message managers ----

    synchronized void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (!checkLogin(callback)) {
            return;
        }
        // last message and unread count per conversation, newest conversation first
        Map<String, V2TIMMessage> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        Set<String> groups = groupsOf(loginUser);
        for (int i = messages.size() - 1; i >= 0; i--) {
            V2TIMMessage m = messages.get(i);
            String key;
            if (m.groupID != null) {
                if (!groups.contains(m.groupID)) continue;
                key = "group_" + m.groupID;
            } else if (loginUser.equals(m.sender)) {
                key = "c2c_" + m.receiver;
            } else if (loginUser.equals(m.receiver)) {
                key = "c2c_" + m.sender;
                if (!m.read) {
                    unread.put(key, unread.getOrDefault(key, 0) + 1);
                }
            } else {
                continue;
            }
            if (!last.containsKey(key)) {
                last.put(key, m);
            }
        }
        List<V2TIMConversation> all = new ArrayList<>();
        for (Map.Entry<String, V2TIMMessage> e : last.entrySet()) {
            V2TIMMessage m = e.getValue();
            if (m.groupID != null) {
                all.add(new V2TIMConversation(V2TIMConversation.V2TIM_GROUP, null, m.groupID, m.groupID, null, 0, m));
            } else {
                String peer = loginUser.equals(m.sender) ? m.receiver : m.sender;
                V2TIMUserFullInfo profile = profiles.get(peer);
                String name = profile == null || TextUtils.isEmpty(profile.getNickName()) ? peer : profile.getNickName();
                all.add(new V2TIMConversation(V2TIMConversation.V2TIM_C2C, peer, null, name,
                        profile == null ? null : profile.getFaceUrl(), unread.getOrDefault(e.getKey(), 0), m));
            }
        }
        // nextSeq is used here as a plain index into the newest-first list, whereas in the real
        // SDK nextSeq is a cursor taken from the previous page's result.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)));
        post(() -> callback.onSuccess(result));
    }

    synchronized void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!checkLogin(callback)) {
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && page.size() < count; i--) {
            V2TIMMessage m = messages.get(i);
            if (lastMsg != null && m.seq >= lastMsg.seq) continue;
            if (m.groupID == null && ((loginUser.equals(m.sender) && userID.equals(m.receiver))
                    || (userID.equals(m.sender) && loginUser.equals(m.receiver)))) {
                page.add(m);
            }
        }
        post(() -> callback.onSuccess(page));
    }

    synchronized void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (!checkLogin(callback)) {
            return;
        }
        for (V2TIMMessage m : messages) {
            if (m.groupID == null && loginUser.equals(m.receiver) && m.sender.equals(userID)) {
                m.read = true;
            }
        }
        succeed(callback);
    }

    // ---- test hooks (not part of the SDK) ----

    /**
     * Test hook of this stand-in: fromUserID sends text to the signed-in user; it is stored and
     * handed to the simple message listeners. Returns the stored message.
     */
    public V2TIMMessage receiveForTest(String fromUserID, String text) {
        return receive(fromUserID, text);
    }

    /** Test hook of this stand-in: forgets the messages, profiles, groups and sign-in. */
    public synchronized void resetForTest() {
        messages.clear();
        profiles.clear();
        groupsOfUser.clear();
        loginUser = null;
    }

    private V2TIMMessage receive(String fromUserID, String text) {
        V2TIMMessage message;
        synchronized (this) {
            if (loginUser == null) {
                throw new IllegalStateException("no user is signed in to receive the message");
            }
            message = store(fromUserID, loginUser, null, text, null);
        }
        V2TIMUserInfo sender = senderInfo(message);
        post(() -> {
            for (V2TIMSimpleMsgListener listener : simpleMsgListeners) {
                listener.onRecvC2CTextMessage(message.getMsgID(), sender, text);
            }
        });
        return message;
    }

    // ---- helpers ----

    private V2TIMMessage store(String sender, String receiver, String groupID, String text, byte[] customData) {
        V2TIMMessage message = new V2TIMMessage(++lastSeq, sender, receiver, groupID, profiles.get(sender), text, customData);
        messages.add(message);
        return message;
    }

    private static V2TIMUserInfo senderInfo(V2TIMMessage message) {
        V2TIMUserInfo info = new V2TIMUserInfo();
        info.userID = message.sender;
        info.nickName = message.nickName;
        info.faceUrl = message.faceUrl;
        return info;
    }

    private V2TIMUserFullInfo profileOf(String userID) {
        V2TIMUserFullInfo profile = profiles.get(userID);
        if (profile == null) {
            profile = new V2TIMUserFullInfo();
            profile.userID = userID;
            profiles.put(userID, profile);
        }
        return profile;
    }

    private Set<String> groupsOf(String userID) {
        Set<String> groups = groupsOfUser.get(userID);
        if (groups == null) {
            groups = new HashSet<>();
            groupsOfUser.put(userID, groups);
        }
        return groups;
    }

    private boolean checkLogin(Object callback) {
        if (loginUser != null) {
            return true;
        }
        if (callback instanceof V2TIMCallback) {
            fail((V2TIMCallback) callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (callback instanceof V2TIMValueCallback) {
            fail((V2TIMValueCallback<?>) callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return false;
    }

    private void succeed(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    private void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    private void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
