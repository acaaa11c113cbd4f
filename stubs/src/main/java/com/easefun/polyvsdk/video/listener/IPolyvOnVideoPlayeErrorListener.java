/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Play error with the vendor's error code and message. */
public interface IPolyvOnVideoPlayeErrorListener {

    void onVideoPlayError(String vid, String code, String message);
}
