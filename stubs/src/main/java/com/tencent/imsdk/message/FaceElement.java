/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see com.tencent.imsdk.v2.V2TIMManager). */
package com.tencent.imsdk.message;

/** A face (small emoticon) element: its index and its data bytes. */
public class FaceElement extends MessageBaseElement {
    private int faceIndex;
    private byte[] faceData;

    public FaceElement() {
        super(8);
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public void setFaceData(byte[] faceData) {
        this.faceData = faceData;
    }
}
