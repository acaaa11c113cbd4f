/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls. */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/** Called when an advertisement ends. */
public interface IPolyvOnAdvertisementOutListener2 {

    void onOut(PolyvADMatterVO adMatter);
}
