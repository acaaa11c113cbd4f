package com.valraria.tv.lib.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * "Connecting / buffering" overlay of the player: a centred spinner. Hidden at first; the video
 * view it is handed to (setPlayerBufferingIndicator) shows it while it buffers.
 */
public class PolyvLoadingLayout extends FrameLayout {

    private PolyvVideoView videoView;

    public PolyvLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * Remembers the player this overlay belongs to.
     */
    public void bindVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }
}
