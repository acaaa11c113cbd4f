/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Called about once a second while playing, with the position in ms. */
public interface IPolyvOnGetCurrentPositionListener {

    void onGet(String vid, int position);
}
