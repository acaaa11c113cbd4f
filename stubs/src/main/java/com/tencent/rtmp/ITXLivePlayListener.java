/* Stand-in for the Tencent LiteAV live player SDK, which cannot be had here: only the members this app calls (see TXLivePlayer). */
package com.tencent.rtmp;

import android.os.Bundle;

/** Player events (2002 = stream started) and network status (never sent by the stand-in). */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
