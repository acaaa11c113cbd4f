/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see V2TIMManager). */
package com.tencent.imsdk.v2;

/** A C2C read receipt; never produced by the hub. */
public class V2TIMMessageReceipt {
}
