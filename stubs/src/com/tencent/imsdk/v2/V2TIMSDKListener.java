// Stand-in for Tencent IM SDK v2 (com.tencent.imsdk.v2): the served SDK loads only Android native
// libraries and needs Tencent's cloud, so V2TIMManager keeps sign-in, profiles, conversations and
// messages in memory. Connection events; initSDK reports connecting, then connected.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
