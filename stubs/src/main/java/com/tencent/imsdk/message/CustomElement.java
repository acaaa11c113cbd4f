/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see com.tencent.imsdk.v2.V2TIMManager). */
package com.tencent.imsdk.message;

/** A custom element: opaque data bytes. */
public class CustomElement extends MessageBaseElement {
    private byte[] data;

    public CustomElement() {
        super(2);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
