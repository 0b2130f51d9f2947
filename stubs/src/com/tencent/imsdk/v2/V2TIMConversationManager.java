// Stand-in for Tencent IM SDK v2 (com.tencent.imsdk.v2): the served SDK loads only Android native
// libraries and needs Tencent's cloud, so V2TIMManager keeps sign-in, profiles, conversations and
// messages in memory. The conversation list, computed from the stored messages.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /**
     * Conversations newest first, starting at index nextSeq (0 for the first page), at most count
     * of them.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.getInstance().getConversationList(nextSeq, count, callback);
    }
}
