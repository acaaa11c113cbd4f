package com.valraria.tv.lib.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource look-ups.
 */
public class GetResourcesUitils {

    /**
     * The colour value of a colour resource, for the context's theme.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
