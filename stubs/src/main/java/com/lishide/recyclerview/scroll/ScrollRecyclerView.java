/* Stand-in for the lishide ScrollRecyclerView library, which cannot be had here: only the members
 * this app calls. A plain RecyclerView (the app only sets an adapter and a layout manager). */
package com.lishide.recyclerview.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
