/* Stand-in for the Polyv VOD player SDK, which cannot be had here: only the members this app calls.
 * PolyvVideoView plays a vid as a clock instead of decoding video: setVidWithViewerId prepares the
 * vid (posted), then starts on its own; while playing, the position advances with real elapsed
 * time (SystemClock.uptimeMillis, so Robolectric's clock drives it) times the speed, onGet reports
 * it about once a second, and at the duration the video completes. pause/start report onPause/onPlay
 * only when the state really changes; a pause asked for is reported even if release or destroy
 * follows. Every callback runs on the main looper.
 *
 * A vid's length comes from the video host, the server that the JVM property api.base.url names
 * (GET /vod/<vid>, seconds as text); a vid it does not know ends in the play error listener.
 *
 * Hook for tests (not in the vendor's API):
 *   PolyvVideoView.clearPlayPositions() - forgets the positions kept for setAutoContinue(true).
 * Positions for setAutoContinue are kept in memory per vid, for the life of the process. */
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekStartListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayeErrorListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PolyvVideoView extends FrameLayout implements IPolyvVideoView, PolyvVideoViewListenerEvent {

    /** Interval of the position reports. */
    private static final long TICK_MS = 1000;

    private static final Map<String, Integer> LAST_POSITIONS = new HashMap<>();

    /** Hook: forgets every position kept for setAutoContinue(true). */
    public static synchronized void clearPlayPositions() {
        LAST_POSITIONS.clear();
    }

    /** Audio focus changes of the player. */
    public interface OnAudioFocusChangeListener {
        void onAudioFocusChange(IPolyvVideoView v, int focusChange);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Token of everything posted for the current vid; release() drops it all. */
    private final Object playToken = new Object();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };
    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            onPrepare();
        }
    };

    private IPolyvOnPreparedListener2 preparedListener;
    private IPolyvOnCompletionListener2 completionListener;
    private IPolyvOnGetCurrentPositionListener positionListener;
    private IPolyvOnPlayPauseListener playPauseListener;
    private IPolyvOnSeekStartListener seekStartListener;
    private IPolyvOnVideoPlayeErrorListener errorListener;
    private View bufferingIndicator;

    private boolean autoContinue;
    private boolean disableScreenCAP;
    private boolean destroyed;

    private String vid;
    private int bitrate;
    private int durationMs;
    private boolean prepared;
    private boolean playing;
    private boolean completed;
    private boolean playWhenPrepared;
    /** Seek asked for before the vid was prepared; -1 if none. */
    private int pendingSeek = -1;
    /** Position at {@link #anchorTime}; while paused, the position itself. */
    private int basePosition;
    private long anchorTime;
    private float speed = 1f;

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Loads {@code vid} at {@code bitrate} (1 = 360p, 2 = 480p, 3 = 720p): whatever played before
     * stops silently, then onPrepared and the automatic start (onPlay) follow on the main looper,
     * or the play error if the video host does not know the vid.
     * With setAutoContinue(true) the vid goes on from where it was last left.
     */
    public void setVidWithViewerId(String vid, int bitrate, boolean mustFromServer, String viewerId) {
        if (destroyed) {
            return;
        }
        release();
        this.vid = vid;
        this.bitrate = bitrate;
        final int length = lengthMs(vid);
        if (length < 0) {
            postEvent(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onVideoPlayError(vid, "404", "视频不存在");
                    }
                }
            });
            return;
        }
        synchronized (PolyvVideoView.class) {
            durationMs = length;
            Integer last = LAST_POSITIONS.get(vid);
            basePosition = autoContinue && last != null && last < durationMs ? last : 0;
        }
        playWhenPrepared = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
        handler.postAtTime(prepareTask, playToken, SystemClock.uptimeMillis());
    }

    /** The length of {@code vid} in ms as the video host tells it; -1 if it has no such vid or cannot be asked. */
    private static int lengthMs(String vid) {
        String base = System.getProperty("api.base.url");
        if (base == null || vid == null || vid.isEmpty()) {
            return -1;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(new URL(base),
                    "/vod/" + URLEncoder.encode(vid, "UTF-8")).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return -1;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                return Integer.parseInt(reader.readLine().trim()) * 1000;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    private void onPrepare() {
        prepared = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.GONE);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (pendingSeek >= 0) {
            basePosition = Math.min(pendingSeek, durationMs);
            pendingSeek = -1;
        }
        if (playWhenPrepared) {
            start();
        }
    }

    @Override
    public void start() {
        if (vid == null || destroyed) {
            return;
        }
        if (!prepared) {
            playWhenPrepared = true;
            return;
        }
        if (playing) {
            return;
        }
        if (completed) {
            basePosition = 0;
            completed = false;
        }
        playing = true;
        anchorTime = SystemClock.uptimeMillis();
        scheduleTick();
        postEvent(new Runnable() {
            @Override
            public void run() {
                if (playPauseListener != null) {
                    playPauseListener.onPlay();
                }
            }
        });
    }

    public void pause() {
        if (!prepared) {
            playWhenPrepared = false;
            return;
        }
        if (!playing) {
            return;
        }
        basePosition = currentPosition();
        playing = false;
        handler.removeCallbacks(tick);
        rememberPosition();
        // Posted without the vid's token: release and destroy do not drop a pause that was asked for.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playPauseListener != null) {
                    playPauseListener.onPause();
                }
            }
        });
    }

    @Override
    public void pause(boolean isFromUser, boolean isAbandonAudioFocus) {
        pause();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** Prepared and not playing. */
    public boolean isPausState() {
        return prepared && !playing;
    }

    /** Duration of the current vid in ms, known as soon as it is set; 0 without one. */
    public int getDuration() {
        return durationMs;
    }

    /** Position in ms. */
    public int getCurrentPosition() {
        return currentPosition();
    }

    /** Jumps to {@code msec}; before the vid is prepared the jump waits for it. */
    public void seekTo(final int msec) {
        if (vid == null || destroyed) {
            return;
        }
        if (!prepared) {
            pendingSeek = msec;
            return;
        }
        basePosition = Math.max(0, Math.min(msec, durationMs));
        anchorTime = SystemClock.uptimeMillis();
        completed = false;
        if (playing) {
            scheduleTick();
        }
        postEvent(new Runnable() {
            @Override
            public void run() {
                if (seekStartListener != null) {
                    seekStartListener.onSeekStart(msec);
                }
            }
        });
    }

    public void setSpeed(float speed) {
        if (playing) {
            basePosition = currentPosition();
            anchorTime = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) {
            scheduleTick();
        }
    }

    public float getSpeed() {
        return speed;
    }

    /** Bitrate given to setVidWithViewerId or changeBitRate (1 = 360p, 2 = 480p, 3 = 720p). */
    public int getBitRate() {
        return bitrate;
    }

    /** Switches the bitrate; the clock goes on where it is. */
    public boolean changeBitRate(int bitrate) {
        if (vid == null || bitrate < 1) {
            return false;
        }
        this.bitrate = bitrate;
        return true;
    }

    /** Stops the current vid silently (no onPause) and keeps its position for setAutoContinue. */
    public void release() {
        handler.removeCallbacksAndMessages(playToken);
        handler.removeCallbacks(tick);
        rememberPosition();
        vid = null;
        durationMs = 0;
        prepared = false;
        playing = false;
        completed = false;
        playWhenPrepared = false;
        pendingSeek = -1;
        basePosition = 0;
    }

    /** Stops for good: no callback follows but the report of a pause asked for before. */
    public void destroy() {
        release();
        destroyed = true;
    }

    private int currentPosition() {
        if (!playing) {
            return basePosition;
        }
        long position = basePosition + (long) ((SystemClock.uptimeMillis() - anchorTime) * speed);
        return (int) Math.min(position, durationMs);
    }

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        long untilEnd = (long) Math.ceil((durationMs - currentPosition()) / speed);
        long delay = Math.max(1, Math.min(TICK_MS, untilEnd));
        handler.postAtTime(tick, playToken, SystemClock.uptimeMillis() + delay);
    }

    private void onTick() {
        if (!playing) {
            return;
        }
        int position = currentPosition();
        if (position >= durationMs) {
            complete();
            return;
        }
        if (positionListener != null) {
            positionListener.onGet(vid, position);
        }
        if (playing) {
            scheduleTick();
        }
    }

    /** End of the video: the play/pause listener hears it before the completion listener. */
    private void complete() {
        basePosition = durationMs;
        playing = false;
        completed = true;
        handler.removeCallbacks(tick);
        synchronized (PolyvVideoView.class) {
            LAST_POSITIONS.remove(vid);
        }
        if (playPauseListener != null) {
            playPauseListener.onCompletion();
        }
        if (completionListener != null && !destroyed) {
            completionListener.onCompletion();
        }
    }

    private void rememberPosition() {
        if (vid == null || completed) {
            return;
        }
        synchronized (PolyvVideoView.class) {
            LAST_POSITIONS.put(vid, currentPosition());
        }
    }

    /** Posts a callback that belongs to the current vid. */
    private void postEvent(Runnable action) {
        handler.postAtTime(action, playToken, SystemClock.uptimeMillis());
    }

    /** Shown while a vid is being prepared. */
    public void setPlayerBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    /** Blocks (or allows again) screenshots and screen recording of {@code activity}. */
    public void disableScreenCAP(Activity activity, boolean disable) {
        disableScreenCAP = disable;
        if (disable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public boolean isDisableScreenCAP() {
        return disableScreenCAP;
    }

    /** Window brightness 0-100; the system setting while the window has none of its own. */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            int system = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 128);
            return system * 100 / 255;
        }
        return Math.round(brightness * 100);
    }

    /** Sets the window brightness, 0-100. */
    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    // Listeners of what the stand-in does.

    @Override
    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        completionListener = listener;
    }

    public void setOnGetCurrentPositionListener(IPolyvOnGetCurrentPositionListener listener) {
        positionListener = listener;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) {
        playPauseListener = listener;
    }

    public void setOnSeekStartListener(IPolyvOnSeekStartListener listener) {
        seekStartListener = listener;
    }

    public void setOnVideoPlayerErrorListener(IPolyvOnVideoPlayeErrorListener listener) {
        errorListener = listener;
    }

    // Settings and listeners of what the stand-in does not have (ads, teasers, questions,
    // subtitles, marquee, preload, gestures, buffering, audio focus, errors by reason): accepted, never used.

    @Override
    public void setOnInfoListener(IPolyvOnInfoListener2 listener) {
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener listener) {
    }

    public void setOnAudioFocusChangeListener(OnAudioFocusChangeListener listener) {
    }

    public void setOnChangeModeListener(IPolyvOnChangeModeListener listener) {
    }

    public void setOnVideoTimeoutListener(IPolyvOnVideoTimeoutListener listener) {
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
    }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 listener) {
    }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener listener) {
    }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener listener) {
    }

    public void setOnVideoSRTPreparedListener(IPolyvOnVideoSRTPreparedListener listener) {
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
    }

    public void setOpenAd(boolean open) {
    }

    public void setOpenTeaser(boolean open) {
    }

    public void setOpenTeaserWhenLocalPlay(boolean open) {
    }

    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setOpenMarquee(boolean open) {
    }

    public void setShouldPlayAdBeforeContinue(boolean should) {
    }

    public void setNeedGestureDetector(boolean need) {
    }

    public void setOpenPreload(boolean open, int seconds) {
    }

    public void setSeekType(int seekType) {
    }

    public void setAudioSeekType(int seekType) {
    }

    public void setLoadTimeoutSecond(boolean open, int seconds) {
    }

    public void setBufferTimeoutSecond(boolean open, int seconds) {
    }
}
