/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video;

/** The player as handed to PolyvVideoView.OnAudioFocusChangeListener. */
public interface IPolyvVideoView {

    boolean isPlaying();

    void start();

    void pause(boolean isFromUser, boolean isAbandonAudioFocus);
}
