/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see com.tencent.imsdk.v2.V2TIMManager). */
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/** The element list behind a V2TIMMessage, in order, appended elements included. */
public class Message {
    private final List<MessageBaseElement> elements = new ArrayList<>();

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }
}
