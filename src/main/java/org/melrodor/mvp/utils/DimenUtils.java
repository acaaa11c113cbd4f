/*
 * Multiplies dp by the system density and rounds to whole pixels: 10dp at density 1.5 gives 15.
 */
package org.melrodor.mvp.utils;

import android.content.res.Resources;

public class DimenUtils {

    public static int dp2pxInt(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
