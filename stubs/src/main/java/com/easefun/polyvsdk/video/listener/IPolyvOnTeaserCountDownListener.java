/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Called when the teaser count-down ends. */
public interface IPolyvOnTeaserCountDownListener {

    void onEnd();
}
