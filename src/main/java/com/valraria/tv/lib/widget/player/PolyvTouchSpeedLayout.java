package com.valraria.tv.lib.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Speed-up overlay of the player. Its text follows the player's buffering state; the layout
 * itself stays hidden unless something shows it (nothing does on TV).
 */
public class PolyvTouchSpeedLayout extends FrameLayout {

    private final TextView statusView;

    public PolyvTouchSpeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvTouchSpeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * @param isBuffering true when buffering started, false when it ended
     */
    public void updateStatus(boolean isBuffering) {
        statusView.setText(isBuffering ? "缓冲中…" : "");
    }
}
