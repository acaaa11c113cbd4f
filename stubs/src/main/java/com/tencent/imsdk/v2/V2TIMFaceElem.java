/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see com.tencent.imsdk.v2.V2TIMManager). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.MessageBaseElement;

/** A face (small emoticon) element. */
public class V2TIMFaceElem extends V2TIMElem {
    private final FaceElement element = new FaceElement();

    @Override
    MessageBaseElement element() {
        return element;
    }

    public int getIndex() {
        return element.getFaceIndex();
    }

    public void setIndex(int index) {
        element.setFaceIndex(index);
    }

    public void setData(byte[] data) {
        element.setFaceData(data);
    }
}
