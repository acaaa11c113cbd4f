package com.valraria.tv.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ScaleLayout for the large home banner tiles: the tile is big, so it grows only to 1.05x.
 */
public class ScaleBigLayout extends ScaleLayout {

    public ScaleBigLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleMaxValue = 1.05f;
    }
}
