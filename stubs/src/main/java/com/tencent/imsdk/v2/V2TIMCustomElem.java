/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see com.tencent.imsdk.v2.V2TIMManager). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.MessageBaseElement;

/** A custom element carrying opaque bytes (the app puts JSON in them). */
public class V2TIMCustomElem extends V2TIMElem {
    private final CustomElement element = new CustomElement();

    @Override
    MessageBaseElement element() {
        return element;
    }

    public byte[] getData() {
        return element.getData();
    }

    public void setData(byte[] data) {
        element.setData(data);
    }
}
