package com.valraria.tv.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Live now" mark: a few vertical bars of different heights, standing on the bottom edge.
 */
public class Indicator extends View {

    /** Bar heights as parts of the view height. */
    private static final float[] BAR_HEIGHTS = {0.5f, 1f, 0.7f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Bars and gaps share the width: n bars, n - 1 gaps of half a bar.
        int count = BAR_HEIGHTS.length;
        float barWidth = width / (count + (count - 1) * 0.5f);
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < count; i++) {
            float left = getPaddingLeft() + i * barWidth * 1.5f;
            canvas.drawRect(left, bottom - height * BAR_HEIGHTS[i], left + barWidth, bottom, paint);
        }
    }
}
