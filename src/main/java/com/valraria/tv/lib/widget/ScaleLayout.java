package com.valraria.tv.lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Focusable, clickable layout that grows to 1.1x while it has focus (TV buttons such as login and
 * course play). The scale runs in onFocusChanged, so callers can set their own
 * OnFocusChangeListener without losing it.
 */
public class ScaleLayout extends RelativeLayout {

    private static final float SCALE_MIN_VALUE = 1f;
    protected float scaleMaxValue = 1.1f;

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Animates from the current scale, so a quick focus in/out does not jump.
        float target = gainFocus ? scaleMaxValue : SCALE_MIN_VALUE;
        animate().scaleX(target).scaleY(target).setDuration(200).start();
    }
}
