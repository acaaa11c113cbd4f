package com.valraria.tv.lib.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar of the TV player controller. A plain SeekBar, so D-pad LEFT/RIGHT move it; the
 * progress is a percentage of the video (max 100, set in the layout).
 */
public class PolyvTickSeekBar extends SeekBar {

    public PolyvTickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvTickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
