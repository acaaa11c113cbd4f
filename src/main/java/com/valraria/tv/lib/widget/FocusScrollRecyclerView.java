package com.valraria.tv.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for TV grids that can put focus back on a remembered item, e.g. when a page becomes
 * visible again after switching tabs.
 */
public class FocusScrollRecyclerView extends RecyclerView {

    public FocusScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scrolls to the item at position and gives it focus. If the item view does not exist yet
     * (not laid out or scrolled off), the focus request is posted so it runs after the layout.
     *
     * @param position adapter position (the adapters also keep it as the item view's tag)
     */
    public void setDefaultSelect(final int position) {
        scrollToPosition(position);
        View item = findItemView(position);
        if (item != null) {
            item.requestFocus();
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                View view = findItemView(position);
                if (view != null) {
                    view.requestFocus();
                }
            }
        });
    }

    private View findItemView(int position) {
        return getLayoutManager().findViewByPosition(position);
    }
}
