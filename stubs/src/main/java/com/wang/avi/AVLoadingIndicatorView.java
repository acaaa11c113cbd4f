/* Stand-in for the AVLoadingIndicatorView library, which cannot be had here: only the members this
 * app calls. A plain View (the app only binds it from its layout). */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
