/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Play state changes: pause, play, and reaching the end. */
public interface IPolyvOnPlayPauseListener {

    void onPause();

    void onPlay();

    void onCompletion();
}
