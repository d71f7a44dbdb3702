package com.studio.vault.ui.player;

/**
 * Playback commands. Rewind and forward take their jump length in milliseconds.
 */
public interface PlayerActions {
    void onRewind(long stepMillis);

    void onPlayToggle();

    void onForward(long stepMillis);

    void onSkip();

    void onPrevious();

    void onNext();
}
