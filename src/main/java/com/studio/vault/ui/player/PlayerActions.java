package com.studio.vault.ui.player;

/**
 * Playback events. The progress tick and a seek pass a position in milliseconds.
 */
public interface PlayerActions {
    void onProgressTick(long position);

    void onStarted();

    void onSeeked(long position);

    void onStopped();

    void onPrepared();

    void onPaused();
}
