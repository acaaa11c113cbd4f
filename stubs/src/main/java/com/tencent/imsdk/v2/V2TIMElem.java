/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see com.tencent.imsdk.v2.V2TIMManager). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.MessageBaseElement;

/**
 * Base of the message elements. Each wraps one element of com.tencent.imsdk.message; once the element
 * belongs to a message, appendElem adds another element to the end of that message's element list.
 */
public abstract class V2TIMElem {
    /** The message this element belongs to (set when it is created by the message manager or appended). */
    V2TIMMessage owner;

    abstract MessageBaseElement element();

    public void appendElem(V2TIMElem elem) {
        if (owner != null && elem != null) {
            owner.addElem(elem);
        }
    }
}
