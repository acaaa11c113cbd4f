/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see V2TIMManager). */
package com.tencent.imsdk.v2;

import java.util.List;

/** Receives new messages; received group messages go to onRecvNewMessage. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
