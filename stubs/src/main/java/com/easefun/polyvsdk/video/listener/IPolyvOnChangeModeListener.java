/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Called when the play mode changes. */
public interface IPolyvOnChangeModeListener {

    void onChangeMode(String changedMode);
}
