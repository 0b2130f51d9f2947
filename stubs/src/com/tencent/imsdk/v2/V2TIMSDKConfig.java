// Stand-in for Tencent IM SDK v2 (com.tencent.imsdk.v2): the served SDK loads only Android native
// libraries and needs Tencent's cloud, so V2TIMManager keeps sign-in, profiles, conversations and
// messages in memory. Settings handed to initSDK.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
