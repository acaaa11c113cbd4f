/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see V2TIMManager). */
package com.tencent.imsdk.v2;

/** Offline push settings of sendMessage; the app passes null and the hub ignores it. */
public class V2TIMOfflinePushInfo {
}
