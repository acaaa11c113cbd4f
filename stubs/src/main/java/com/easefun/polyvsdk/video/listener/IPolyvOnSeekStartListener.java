/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Called when a seek starts, with the target in ms. */
public interface IPolyvOnSeekStartListener {

    void onSeekStart(long time);
}
