/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Play error by reason. */
public interface IPolyvOnVideoPlayErrorListener2 {

    boolean onVideoPlayError(int playErrorReason);
}
