/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see V2TIMManager). */
package com.tencent.imsdk.v2;

/** Conversations: getConversation always answers with a conversation object. */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager.post(() -> {
            if (callback != null) {
                callback.onSuccess(new V2TIMConversation());
            }
        });
    }
}
