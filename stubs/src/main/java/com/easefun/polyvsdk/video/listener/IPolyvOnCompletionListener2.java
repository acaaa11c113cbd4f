/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Called when a video has played to its end (after IPolyvOnPlayPauseListener.onCompletion). */
public interface IPolyvOnCompletionListener2 {

    void onCompletion();
}
