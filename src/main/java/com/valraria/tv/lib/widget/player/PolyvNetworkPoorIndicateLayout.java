package com.valraria.tv.lib.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Watches buffering. When the player stalls {@link #POOR_COUNT} times within
 * {@link #POOR_WINDOW_MS}, it asks the listener for a lower bitrate, switches to it and shows a
 * short hint. Buffering right after a seek is expected and not counted.
 */
public class PolyvNetworkPoorIndicateLayout extends FrameLayout {

    private static final int POOR_COUNT = 3;
    private static final long POOR_WINDOW_MS = 30_000;
    private static final long HINT_SHOW_MS = 3_000;

    private final TextView hintView;
    private OnViewActionListener onViewActionListener;
    /** Start times of the buffering events counted in the current window. */
    private final long[] bufferingTimes = new long[POOR_COUNT];
    private int bufferingCount;
    private boolean seeking;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public PolyvNetworkPoorIndicateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvNetworkPoorIndicateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setBackgroundColor(0x99000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        hintView.setPadding(padding, padding, padding, padding);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setOnViewActionListener(OnViewActionListener listener) {
        this.onViewActionListener = listener;
    }

    /**
     * New video prepared: forget earlier stalls and hide the hint.
     */
    public void reset() {
        bufferingCount = 0;
        seeking = false;
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }

    /**
     * A seek was started; the buffering it causes is not a sign of a poor network.
     */
    public void notifySeek() {
        seeking = true;
    }

    public void notifyBufferingStart() {
        if (seeking) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Drop events that fell out of the window.
        int kept = 0;
        for (int i = 0; i < bufferingCount; i++) {
            if (now - bufferingTimes[i] <= POOR_WINDOW_MS) {
                bufferingTimes[kept++] = bufferingTimes[i];
            }
        }
        bufferingTimes[kept++] = now;
        bufferingCount = kept;
        if (bufferingCount >= POOR_COUNT) {
            bufferingCount = 0;
            lowerBitrate();
        }
    }

    public void notifyBufferingEnd() {
        seeking = false;
    }

    /**
     * Stops pending work and drops the listener (activity is going away).
     */
    public void destroy() {
        removeCallbacks(hideRunnable);
        onViewActionListener = null;
    }

    private void lowerBitrate() {
        if (onViewActionListener == null) {
            return;
        }
        int bitrate = onViewActionListener.getLowerBitrate();
        if (bitrate >= 0 && onViewActionListener.changeBitrate(bitrate)) {
            hintView.setText("网络不佳，已为您切换到较低清晰度");
            setVisibility(VISIBLE);
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, HINT_SHOW_MS);
        }
    }

    public interface OnViewActionListener {
        /**
         * @return the next lower bitrate, or -1 if there is none
         */
        int getLowerBitrate();

        boolean changeBitrate(int bitrate);
    }
}
