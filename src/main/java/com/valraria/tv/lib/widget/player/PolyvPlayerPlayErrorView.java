package com.valraria.tv.lib.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Error panel over the player: a dark layer with the error message. GONE until an error arrives.
 */
public class PolyvPlayerPlayErrorView extends FrameLayout {

    private final TextView messageView;

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xCC000000);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * Error reported by the player for a vid, with its message.
     */
    public void show(String vid, String message, PolyvVideoView videoView) {
        messageView.setText(message + "（" + vid + "）");
        setVisibility(VISIBLE);
    }

    /**
     * Error reported as a reason code.
     */
    public void show(int playErrorReason, PolyvVideoView videoView) {
        messageView.setText("视频播放失败，错误码：" + playErrorReason);
        setVisibility(VISIBLE);
    }
}
