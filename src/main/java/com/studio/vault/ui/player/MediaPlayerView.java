/*
 * Wraps VideoView playback with a 100 ms progress loop and a resume position. start begins the
 * loop, and pause or stopPlayback ends it. rewind, fastForward and seekToPosition keep
 * restorePosition in step, so the owner can read it back with getRestorePosition. The loop runs on
 * a main-looper Handler.
 */
package com.studio.vault.ui.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A VideoView that reports to PlayerActions listeners. start calls onStarted, pause and
 * stopPlayback call onStopped, notifyPaused calls onPaused, notifyPrepared calls onPrepared, seeks
 * call onSeeked and each tick calls onProgressTick.
 */
public class MediaPlayerView extends VideoView implements VideoControllerView.MediaPlayerControl {
    private Context context;
    /**
     * A non-zero value set through setExtraError blocks rewind and fastForward; setVideoPath
     * resets it to 0.
     */
    private int extraError;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1 so the first tick counts as progress even at position 0.
     */
    private long lastPosition = -1;
    private List<PlayerActions> listeners = new ArrayList<>();
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            long position;
            // A tick reports the current position only when it has moved past the previous tick's
            // value, and otherwise reports -1, for example while paused at 5000 ms or after a
            // backward seek. Only positive positions update restorePosition.
            if (getCurrentPosition() > lastPosition) {
                position = getCurrentPosition();
                if (position > 0) {
                    restorePosition = position;
                }
            } else {
                position = -1;
            }
            lastPosition = getCurrentPosition();
            for (PlayerActions listener : listeners) {
                listener.onProgressTick(position);
            }
            // Reposts itself every 100 ms until stopProgressUpdates or notifyPaused removes it.
            handler.postDelayed(this, 100);
        }
    };
    private long restorePosition = 0;
    private String videoPath;

    public MediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setupFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    private void startProgressUpdates() {
        handler.post(progressRunnable);
        for (PlayerActions listener : listeners) {
            listener.onStarted();
        }
    }

    private void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
        for (PlayerActions listener : listeners) {
            listener.onStopped();
        }
    }

    @Override
    public void rewind() {
        if (videoPath != null && extraError == 0) {
            // Jumps back 10 seconds, clamped at 0: from 4000 ms it seeks to 0.
            int position = getCurrentPosition() - 10000;
            if (position < 0) {
                position = 0;
            }
            seekToPosition(position);
        }
    }

    @Override
    public void fastForward() {
        if (videoPath != null && extraError == 0) {
            // Jumps ahead 10 seconds; past the end it lands 10 ms before the duration, so at 55000
            // of 60000 it seeks to 59990.
            int position = getCurrentPosition() + 10000;
            if (position > getDuration()) {
                position = getDuration() - 10;
            }
            seekToPosition(position);
        }
    }

    @Override
    public void addListener(PlayerActions listener) {
        // Duplicates are ignored, so a controller added twice gets each callback once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public String getPath() {
        return this.videoPath;
    }

    public long getRestorePosition() {
        return this.restorePosition;
    }

    public void notifyPaused() {
        // Stops the ticks and reports onPaused without calling pause on the player itself.
        handler.removeCallbacks(this.progressRunnable);
        for (PlayerActions listener : listeners) {
            listener.onPaused();
        }
    }

    public void notifyPrepared() {
        for (PlayerActions listener : listeners) {
            listener.onPrepared();
        }
    }

    public void seekToPosition(long position) {
        // Recording the target first makes getRestorePosition reflect a seek before any tick runs.
        restorePosition = position;
        seekTo((int) position);
        for (PlayerActions listener : listeners) {
            listener.onSeeked(position);
        }
    }

    @Override
    public void pause() {
        super.pause();
        stopProgressUpdates();
    }

    public void setExtraError(int extraError) {
        this.extraError = extraError;
    }

    public void setRestorePosition(long restorePosition) {
        this.restorePosition = restorePosition;
    }

    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);
        videoPath = path;
        extraError = 0;
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        super.setVideoURI(uri, headers);
        // Any new URI resets the resume position to the start.
        restorePosition = 0;
    }

    @Override
    public void start() {
        super.start();
        startProgressUpdates();
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        stopProgressUpdates();
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupFocus();
    }
}
