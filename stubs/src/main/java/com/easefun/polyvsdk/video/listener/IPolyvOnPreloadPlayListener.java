/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Called when a preloaded video starts. */
public interface IPolyvOnPreloadPlayListener {

    void onPlay();
}
