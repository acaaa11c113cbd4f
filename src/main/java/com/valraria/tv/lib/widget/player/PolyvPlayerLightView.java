package com.valraria.tv.lib.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Brightness overlay: shows "亮度 n%" for a moment after the brightness changes. Hidden at first.
 */
public class PolyvPlayerLightView extends FrameLayout {

    private static final long SHOW_MS = 1_500;

    private final TextView valueView;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        valueView = new TextView(context);
        valueView.setTextColor(Color.WHITE);
        valueView.setBackgroundColor(0x99000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        valueView.setPadding(padding, padding, padding, padding);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * @param light         brightness 0-100
     * @param isVideoStatus the player's flag passed along with the gesture (not needed here)
     */
    public void setViewLightValue(int light, boolean isVideoStatus) {
        valueView.setText("亮度 " + light + "%");
        setVisibility(VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_MS);
    }
}
