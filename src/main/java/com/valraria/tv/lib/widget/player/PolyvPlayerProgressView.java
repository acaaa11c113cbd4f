package com.valraria.tv.lib.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Seek overlay of the player. It only keeps the length of the current video (ms): set when a video
 * is prepared, cleared before the next one loads. Hidden; the TV seek bar does the visible work.
 */
public class PolyvPlayerProgressView extends FrameLayout {

    private int maxValue;

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    /**
     * @param maxValue video duration in ms
     */
    public void setViewMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void resetMaxValue() {
        maxValue = 0;
        setVisibility(GONE);
    }
}
