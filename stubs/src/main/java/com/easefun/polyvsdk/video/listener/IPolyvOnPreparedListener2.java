/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Called when a vid set on the player is ready to play. */
public interface IPolyvOnPreparedListener2 {

    void onPrepared();
}
