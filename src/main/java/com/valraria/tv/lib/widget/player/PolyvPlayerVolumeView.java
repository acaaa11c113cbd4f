package com.valraria.tv.lib.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Volume overlay placeholder of the player. The TV app changes volume with the remote's own keys,
 * so nothing drives this view; it stays hidden.
 */
public class PolyvPlayerVolumeView extends FrameLayout {

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }
}
