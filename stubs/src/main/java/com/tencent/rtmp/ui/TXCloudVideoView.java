/* Stand-in for the Tencent LiteAV live player SDK, which cannot be had here: only the members this app calls (see TXLivePlayer). */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player's surface: a plain FrameLayout (nothing is rendered). */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the surface; nothing to release here. */
    public void onDestroy() {
    }
}
