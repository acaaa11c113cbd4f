/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see V2TIMManager). */
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Messages of one hub client: making them (no login needed), sending, listening, group history. */
public class V2TIMMessageManager {
    private final V2TIMManager client;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return messageOf(elem);
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMFaceElem elem = new V2TIMFaceElem();
        elem.setIndex(index);
        elem.setData(data);
        return messageOf(elem);
    }

    /** description and extension are not kept (nothing reads them). */
    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return messageOf(elem);
    }

    private static V2TIMMessage messageOf(V2TIMElem elem) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.addElem(elem);
        return msg;
    }

    /**
     * Sends message into groupID (receiver, priority, onlineUserOnly and offlinePushInfo are not used).
     * Returns the message id, or null when it fails (the callback gets onError).
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return client.send(message, groupID, callback);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** The group's messages newest first, at most count (lastMsg is not used: always from the newest). */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        client.history(groupID, count, callback);
    }

    /** A message from another member arrives (on the main thread). */
    void deliver(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvNewMessage(msg);
        }
    }
}
