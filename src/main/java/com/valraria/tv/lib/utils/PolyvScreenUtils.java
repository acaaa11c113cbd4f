package com.valraria.tv.lib.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valraria.tv.R;

/**
 * Screen helpers of the VOD player screen.
 */
public class PolyvScreenUtils {

    /**
     * Sets the height of the player container (view_layout) to 9/16 of the screen width and
     * returns that height. On a 16:9 TV this is the full screen height.
     */
    public static int generateHeight16_9(Activity activity) {
        int height = activity.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        View container = activity.findViewById(R.id.view_layout);
        if (container != null) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = height;
            container.setLayoutParams(params);
        }
        return height;
    }

    /**
     * Closes the task of a player that is stopped while in picture-in-picture, so no empty PiP
     * window is left behind. Does nothing when not in PiP or for another activity class.
     */
    public static void removePIPSingleInstanceTask(Activity activity, String className, boolean isInPip) {
        if (isInPip && activity.getClass().getName().equals(className)) {
            activity.finishAndRemoveTask();
        }
    }
}
