/*
 * Stand-in for the Tencent LiteAV live player SDK, which cannot be had here: only the members this app calls.
 * It decodes nothing: startPlay of a non-empty url counts as playing and reports event 2002 (stream started)
 * to the listener, posted to the main looper; stopPlay, pause, resume and isPlaying keep a real state.
 * No net status is ever sent. May be called from any thread.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** A live stream player (see the comment above). */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    /** Event: the stream has started. */
    static final int PLAY_EVT_STREAM_BEGIN = 2002;

    private TXCloudVideoView playerView;
    private int renderMode;
    private TXLivePlayConfig config;
    private boolean hardwareDecode;
    private ITXLivePlayListener listener;
    private boolean playing;
    private boolean paused;
    /** Counts startPlay calls, so an event of an earlier play is not reported. */
    private int session;

    public TXLivePlayer(Context context) {
    }

    public synchronized void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public synchronized void setRenderMode(int mode) {
        renderMode = mode;
    }

    public synchronized void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public synchronized void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public synchronized boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    /** Starts (or restarts) playing url; 0 on success, -1 for an empty url. */
    public synchronized int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        playing = true;
        paused = false;
        final int started = ++session;
        new Handler(Looper.getMainLooper()).post(() -> {
            ITXLivePlayListener l;
            synchronized (TXLivePlayer.this) {
                if (started != session || !playing) {
                    return;
                }
                l = listener;
            }
            if (l != null) {
                l.onPlayEvent(PLAY_EVT_STREAM_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public synchronized int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        return 0;
    }

    /** Pauses a playing stream; nothing when stopped. */
    public synchronized void pause() {
        if (playing) {
            paused = true;
        }
    }

    public synchronized void resume() {
        paused = false;
    }

    /** True while a stream is started and not paused. */
    public synchronized boolean isPlaying() {
        return playing && !paused;
    }
}
