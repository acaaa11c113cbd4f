/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

/** Video status codes; codes below 60 are errors. */
public interface IPolyvOnVideoStatusListener {

    void onStatus(int status);
}
