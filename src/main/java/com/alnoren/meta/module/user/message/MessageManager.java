/*
 * Acts as a single shared receiver for the IM SDK's one-to-one message callbacks and passes each
 * received text or custom message ID to every registered handler. Handlers register and unregister
 * themselves. Adding the same handler twice has no extra effect, so each one is called once per
 * message.
 */
package com.alnoren.meta.module.user.message;

import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息监听管理
 */
public class MessageManager extends V2TIMSimpleMsgListener {

    private static final MessageManager instance = new MessageManager();

    /**
     * Handlers are called in the order they were added.
     */
    private List<MessageHandler> mHandlers;

    private MessageManager() {
        mHandlers = new ArrayList<>();
    }

    public static MessageManager getInstance() {
        return instance;
    }

    public interface MessageHandler {
        void handleInvoke(String id);
    }

    @Override
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
        super.onRecvC2CTextMessage(msgID, sender, text);
        // Calls handlers by index on the same thread that delivered the callback.
        for (int i = 0; i < mHandlers.size(); i++) {
            mHandlers.get(i).handleInvoke(msgID);
        }
    }

    @Override
    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
        super.onRecvC2CCustomMessage(msgID, sender, customData);
        for (int i = 0; i < mHandlers.size(); i++) {
            mHandlers.get(i).handleInvoke(msgID);
        }
    }

    public void addHandler(MessageHandler handler) {
        // The contains check keeps duplicates out, so a screen that registers again is still
        // called only once.
        if (!mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeHandler(MessageHandler handler) {
        mHandlers.remove(handler);
    }
}
