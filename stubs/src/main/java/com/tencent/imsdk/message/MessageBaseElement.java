/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see com.tencent.imsdk.v2.V2TIMManager). */
package com.tencent.imsdk.message;

/** One element of a message's element list; the type numbers are those of V2TIMMessage (1 text, 2 custom, 8 face). */
public abstract class MessageBaseElement {
    private final int elementType;

    protected MessageBaseElement(int elementType) {
        this.elementType = elementType;
    }

    public int getElementType() {
        return elementType;
    }
}
