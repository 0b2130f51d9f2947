package com.alnoren.meta.module.user.message.kit;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.alnoren.meta.module.user.message.MessageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话管理：统计单聊未读数并通知观察者
 * loadConversation reads the IM conversation list and hands the summed unread count of the
 * one-to-one conversations to every watcher. An incoming message (through MessageManager)
 * triggers the same reload, so the badges follow new messages.
 */
public class ConversationManagerKit implements MessageManager.MessageHandler {

    private static final ConversationManagerKit instance = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();

    private ConversationManagerKit() {
        MessageManager.getInstance().addHandler(this);
    }

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /**
     * 未读数观察者
     */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    /**
     * Screens register again each time they start. A watcher from the same place (same class)
     * replaces the earlier one, so repeated starts do not pile up watchers.
     */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null) return;
        for (int i = 0; i < mUnreadWatchers.size(); i++) {
            if (mUnreadWatchers.get(i).getClass() == watcher.getClass()) {
                mUnreadWatchers.set(i, watcher);
                return;
            }
        }
        mUnreadWatchers.add(watcher);
    }

    /**
     * 加载会话，统计未读数
     */
    public void loadConversation() {
        V2TIMManager.getConversationManager().getConversationList(0, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                // Without the list (IM not signed in) the badge shows no chat messages.
                updateUnreadTotal(0);
            }

            @Override
            public void onSuccess(V2TIMConversationResult result) {
                int total = 0;
                if (result != null && result.getConversationList() != null) {
                    for (V2TIMConversation conversation : result.getConversationList()) {
                        if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
                            total += conversation.getUnreadCount();
                        }
                    }
                }
                updateUnreadTotal(total);
            }
        });
    }

    private void updateUnreadTotal(int total) {
        for (MessageUnreadWatcher watcher : new ArrayList<>(mUnreadWatchers)) {
            watcher.updateUnread(total);
        }
    }

    @Override
    public void handleInvoke(String id) {
        loadConversation();
    }
}
