/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;

/** Listener setters of the player; PolyvVideoView implements them. */
public interface PolyvVideoViewListenerEvent {

    void setOnPreparedListener(IPolyvOnPreparedListener2 listener);

    void setOnInfoListener(IPolyvOnInfoListener2 listener);

    void setOnCompletionListener(IPolyvOnCompletionListener2 listener);
}
