// Stand-in for Tencent IM SDK v2 (com.tencent.imsdk.v2): the served SDK loads only Android native
// libraries and needs Tencent's cloud, so V2TIMManager keeps sign-in, profiles, conversations and
// messages in memory. Settings handed to initSDK (nothing logs here).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    public void setLogLevel(int logLevel) {
    }
}
