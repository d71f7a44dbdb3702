/*
 * Builds the playback bar from media_controller and drives a MediaPlayerControl with it. The
 * constructor inflates and binds the layout, shows 00:00 for both times and hooks up the seek bar.
 * setPlayer registers this view as the player's listener, so player callbacks keep the times, seek
 * bar and play icon current. Play, pause, rewind and fast forward go to the player. Next and
 * previous go to a PlaybackNavigationListener, and setNextEnabled and setPreviousEnabled enable or
 * dim those buttons.
 */
package com.studio.vault.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.storevn.gallery.vault.R;
import com.studio.vault.util.AppUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Control bar for a MediaPlayerControl. All PlayerActions callbacks only refresh the UI:
 * onProgressTick, onPrepared and onSeeked update progress, while onPaused, onStarted and onStopped
 * update the play icon.
 */
public class VideoControllerView extends FrameLayout implements PlayerActions {
    /**
     * Receives next and previous taps; while it is null those taps do nothing.
     */
    private PlaybackNavigationListener listener;
    private Context context;
    private MediaPlayerControl player;
    @BindView(R.id.seek_bar_progress)
    AppCompatSeekBar seekBarProgress;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_play)
    AppCompatImageView ivPlay;
    @BindView(R.id.iv_skip_next)
    AppCompatImageView ivSkipNext;
    @BindView(R.id.iv_skip_previous)
    AppCompatImageView ivSkipPrevious;

    /**
     * MediaPlayerView implements this, and its seekTo is VideoView's own, which unlike
     * seekToPosition sends no onSeeked callback.
     */
    public interface MediaPlayerControl {
        void addListener(PlayerActions listener);

        void fastForward();

        int getCurrentPosition();

        int getDuration();

        boolean isPlaying();

        void pause();

        void rewind();

        void seekTo(int position);

        void start();
    }

    public interface PlaybackNavigationListener {
        void onNextClicked();

        void onPreviousClicked();
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Turns milliseconds into mm:ss, or into hh:mm:ss from one hour up, and shows 00:00 below one
     * second. Example: 3725000 ms is 1 h 2 min 5 s, shown as 01:02:05, and 59999 ms shows 00:59.
     */
    private String formatTime(int time) {
        try {
            String timeToShow;
            long millis = time;
            if (millis < 1000L) {
                timeToShow = "00:00";
            } else if (millis >= 3600000L) {
                long hours = TimeUnit.MILLISECONDS.toHours(millis);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours));
                long seconds = TimeUnit.MILLISECONDS.toSeconds((millis - TimeUnit.HOURS.toMillis(hours)) - TimeUnit.MINUTES.toMillis(minutes));
                timeToShow = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.MINUTES.toMillis(minutes));
                timeToShow = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            }
            return timeToShow;
        } catch (Exception ex) {
            // Any formatting failure shows "0" instead of throwing into the UI update.
            return "0";
        }
    }

    private void updatePlayButton() {
        if (ivPlay != null) {
            // Sets the play icon first and switches to pause only when a player is attached and
            // playing, so with no player the icon shows play.
            ivPlay.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            if (player != null && player.isPlaying()) {
                ivPlay.setImageResource(R.drawable.ic_pause_black_24dp);
            }
        }
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        int currentPosition = player.getCurrentPosition();
        int duration = player.getDuration();
        if (tvCurrentTime != null && tvTotalTime != null) {
            tvCurrentTime.setText(formatTime(currentPosition));
            tvTotalTime.setText(formatTime(duration));
        }
        if (seekBarProgress != null) {
            // The seek bar works in milliseconds, with the duration as its max, so its progress
            // can be handed to seekTo unchanged.
            seekBarProgress.setMax(duration);
            seekBarProgress.setProgress(currentPosition);
        }
    }

    private void setupSeekBar() {
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, so dragging moves the thumb without
                // seeking at every step.
                if (player != null) {
                    player.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * The ticked position, including the -1 sent when playback has not advanced, is ignored, and
     * the bar is redrawn from the player.
     */
    @Override
    public void onProgressTick(long position) {
        updateProgress();
    }

    @Override
    public void onPrepared() {
        updateProgress();
    }

    @Override
    public void onSeeked(long position) {
        updateProgress();
    }

    @Override
    public void onPaused() {
        updatePlayButton();
    }

    @Override
    public void onStarted() {
        updatePlayButton();
    }

    @Override
    public void onStopped() {
        updatePlayButton();
    }

    /**
     * Besides storing the player, registers this view as its listener; with null only the field is
     * cleared.
     */
    public void setPlayer(MediaPlayerControl player) {
        this.player = player;
        if (player != null) {
            player.addListener(this);
        }
    }

    /**
     * Disabled buttons are also faded to 40% opacity, and enabled ones go back to full opacity.
     */
    public void setNextEnabled(boolean enabled) {
        if (ivSkipNext != null) {
            if (enabled) {
                ivSkipNext.setEnabled(true);
                ivSkipNext.setAlpha(1F);
            } else {
                ivSkipNext.setEnabled(false);
                ivSkipNext.setAlpha(0.4F);
            }
        }
    }

    public void setPreviousEnabled(boolean enabled) {
        if (ivSkipPrevious != null) {
            if (enabled) {
                ivSkipPrevious.setEnabled(true);
                ivSkipPrevious.setAlpha(1F);
            } else {
                ivSkipPrevious.setEnabled(false);
                ivSkipPrevious.setAlpha(0.4F);
            }
        }
    }

    public void setListener(PlaybackNavigationListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.iv_fast_rewind, R.id.iv_skip_previous, R.id.iv_skip_next, R.id.iv_play, R.id.iv_fast_forward})
    public void onViewClicked(View view) {
        // Taps are ignored when no player is attached or when AppUtils.isClickAllowed() returns
        // false.
        if (this.player == null || !AppUtils.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_fast_forward:
                if (this.player != null) {
                    this.player.fastForward();
                }
                break;
            case R.id.iv_fast_rewind:
                if (this.player != null) {
                    this.player.rewind();
                }
                break;
            case R.id.iv_play:
                if (this.player != null) {
                    // Toggles on the current state; the icon then changes through the onStarted or
                    // onStopped callback that MediaPlayerView sends.
                    if (this.player.isPlaying()) {
                        this.player.pause();
                    } else {
                        this.player.start();
                    }
                }
                break;
            case R.id.iv_skip_next:
                if (this.listener != null) {
                    // Next and previous only notify the listener, which decides what to play.
                    this.listener.onNextClicked();
                    break;
                }
                break;
            case R.id.iv_skip_previous:
                if (this.listener != null) {
                    this.listener.onPreviousClicked();
                    break;
                }
                break;
            default:
                break;
        }
    }

    public VideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated into this view and bound before the time labels and seek bar are
        // used, since those fields stay null until binding.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.media_controller, this, true));
        tvCurrentTime.setText(formatTime(0));
        tvTotalTime.setText(formatTime(0));
        setupSeekBar();
    }
}
