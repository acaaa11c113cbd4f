/* Stand-in for the Tencent IM SDK, which cannot be had here: only the members this app calls (see V2TIMManager). */
package com.tencent.imsdk.v2;

/** A conversation; the app only receives it. */
public class V2TIMConversation {
}
