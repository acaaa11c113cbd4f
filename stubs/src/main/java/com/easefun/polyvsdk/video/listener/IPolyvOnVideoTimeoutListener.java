/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Called when buffering takes too long. */
public interface IPolyvOnVideoTimeoutListener {

    void onBufferTimeout(int time, int total);
}
