// Stand-in for Tencent IM SDK v2 (com.tencent.imsdk.v2): the served SDK loads only Android native
// libraries and needs Tencent's cloud, so V2TIMManager keeps sign-in, profiles, conversations and
// messages in memory. The profile handed to setSelfInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
