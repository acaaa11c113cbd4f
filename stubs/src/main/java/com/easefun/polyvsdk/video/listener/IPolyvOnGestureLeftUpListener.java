/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Swipe up on the left half of the video. */
public interface IPolyvOnGestureLeftUpListener {

    void callback(boolean enable, boolean isVideoStatus);
}
