// Stand-in for Tencent IM SDK v2 (com.tencent.imsdk.v2): the served SDK loads only Android native
// libraries and needs Tencent's cloud, so V2TIMManager keeps sign-in, profiles, conversations and
// messages in memory. One message, text or custom, as V2TIMManager stored it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    final long seq;
    final String msgID;
    final String sender;
    /** Receiver of a one-to-one message; null in a group. */
    final String receiver;
    final String groupID;
    final String nickName;
    final String faceUrl;
    final long timestamp;
    final int elemType;
    final V2TIMTextElem textElem;
    final V2TIMCustomElem customElem;
    /** Whether the receiver has read it (markC2CMessageAsRead). */
    boolean read;

    V2TIMMessage(long seq, String sender, String receiver, String groupID, V2TIMUserInfo senderInfo,
                 String text, byte[] customData) {
        this.seq = seq;
        this.msgID = "msg-" + seq;
        this.sender = sender;
        this.receiver = receiver;
        this.groupID = groupID;
        this.nickName = senderInfo == null ? null : senderInfo.getNickName();
        this.faceUrl = senderInfo == null ? null : senderInfo.getFaceUrl();
        this.timestamp = System.currentTimeMillis() / 1000;
        this.elemType = text != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
        this.textElem = text != null ? new V2TIMTextElem(text) : null;
        this.customElem = text == null ? new V2TIMCustomElem(customData) : null;
    }

    public String getMsgID() {
        return msgID;
    }

    /** User id of the sender. */
    public String getSender() {
        return sender;
    }

    /** Sender's nickname when it was sent. */
    public String getNickName() {
        return nickName;
    }

    /** Sender's avatar when it was sent. */
    public String getFaceUrl() {
        return faceUrl;
    }

    /** Server time in seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
