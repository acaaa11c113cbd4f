/* Stand-in for the Tencent LiteAV live player SDK, which cannot be had here: only the members this app calls (see TXLivePlayer). */
package com.tencent.rtmp;

/** Keys and codes of the player. */
public class TXLiveConstants {
    /** Key of the video frame rate in an onNetStatus bundle. */
    public static final String NET_STATUS_VIDEO_FPS = "VIDEO_FPS";
}
