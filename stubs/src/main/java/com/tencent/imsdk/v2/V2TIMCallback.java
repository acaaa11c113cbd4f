/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see V2TIMManager). */
package com.tencent.imsdk.v2;

/** Result of an IM call without a value. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
