package com.alnoren.meta.module.user.chat.bean;

/**
 * A chat message as the chat list shows it: sender, name, avatar, type, text, time and custom payload.
 */
public class ChatMessageBean {

    private int messageType;
    private ChatCustomMessage customMessage;
    private String sender;
    private String avatar;
    private String nickName;
    private String text;
    private long time;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public ChatCustomMessage getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(ChatCustomMessage customMessage) {
        this.customMessage = customMessage;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
