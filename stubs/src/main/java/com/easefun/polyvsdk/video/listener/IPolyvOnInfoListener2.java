/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Player info events (701 buffering start, 702 buffering end). */
public interface IPolyvOnInfoListener2 {

    boolean onInfo(int what, int extra);
}
