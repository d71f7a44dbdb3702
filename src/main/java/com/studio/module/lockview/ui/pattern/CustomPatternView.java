/*
 * Pattern lock view that registers itself as its own listener and reacts when a drawn pattern is
 * finished. Patterns are turned into strings by PatternLockUtils.patternToString. In SETUP mode
 * the string goes to the setup listener; in AUTH mode it is compared with correctPattern, which
 * setMode loads from PasswordStore. Each attempt ends by clearing the drawn pattern after a short
 * delay.
 */
package com.studio.module.lockview.ui.pattern;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.lock.module.core.LockColors;
import app.lock.module.core.LockDimens;
import app.lock.module.core.LockStrings;
import app.lock.callback.AuthCallback;
import app.lock.callback.PasswordListener;
import app.lock.model.AuthStage;
import app.lock.model.LockType;
import app.lock.storage.PasswordStore;
import app.util.AppUtils;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.ResourceUtils;

import java.util.List;

public class CustomPatternView extends PatternLockView implements com.andrognito.patternlockview.listener.PatternLockViewListener {

    private PasswordListener setupListener;
    private String correctPattern;
    private AuthCallback authListener;
    private AuthStage mode = AuthStage.AUTH;


    public CustomPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering itself here is what routes events to onComplete. The colours and sizes set
        // next replace whatever the superclass constructor set.
        addPatternLockListener(this);
        setCorrectStateColor(getResources().getColor(LockColors.patternCorrect));
        setWrongStateColor(getResources().getColor(LockColors.patternWrong));
        setDotNormalSize((int) ResourceUtils.getDimensionInPx(context, LockDimens.dotNormalSize));
        setDotSelectedSize((int) ResourceUtils.getDimensionInPx(context, LockDimens.dotSelectedSize));
        setPathWidth((int) ResourceUtils.getDimensionInPx(context, LockDimens.pathWidth));
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        // Patterns of two dots or fewer are rejected
        if (pattern.size() <= 2) {
            AppUtils.showToast(getContext(), LockStrings.patternTooShort);
            // View mode 2 is the library's wrong state. A too-short pattern is cleared after 250
            // ms rather than the 500 ms used below.
            setViewMode(2);
            new Handler().postDelayed(this::clearPattern, 250);
        } else {
            // Example: on the 3x3 grid, dots at (0,0), (0,1), (0,2) and (1,2) become "0125", each
            // dot written as row times dot count plus column.
            String patternString = com.andrognito.patternlockview.utils.PatternLockUtils.patternToString(this, pattern);
            // In setup the pattern is sent first. It is then marked wrong only when a previous
            // pattern exists and differs; with no previous pattern it keeps its normal look.
            if (mode == AuthStage.SETUP) {
                if (setupListener != null) {
                    setupListener.onTextEntered(patternString);
                }
                if (!TextUtils.isEmpty(correctPattern) && !TextUtils.equals(patternString, correctPattern))
                    setViewMode(2);
            } else {
                // The pattern string is compared as is, with no hashing, unlike the PIN view.
                if (TextUtils.equals(patternString, correctPattern)) {
                    setViewMode(0);
                    if (authListener != null) authListener.onAuthSuccess();
                } else {
                    setViewMode(2);
                    if (authListener != null) authListener.onAuthFailed();
                }
            }
            // Every attempt that passed the length check, right or wrong, is wiped after 500 ms.
            new Handler().postDelayed(this::clearPattern, 500);
        }
    }

    /**
     * Progress, clear and start events take no action; only completion is handled.
     */
    @Override
    public void onProgress(List<PatternLockView.Dot> pattern) {

    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onStarted() {

    }

    public void setAuthListener(AuthCallback authListener) {
        this.authListener = authListener;
    }

    public void setCorrectPattern(String correctPattern) {
        // Null is ignored, so a null from the store in setMode leaves any earlier pattern in
        // place.
        if (correctPattern != null)
            this.correctPattern = correctPattern;
    }

    public void setMode(AuthStage mode) {
        this.mode = mode;
        // SETUP swaps the correct-state colour for the setup colour; AUTH restores it and reloads
        // the stored pattern.
        if (mode == AuthStage.SETUP) setCorrectStateColor(getResources().getColor(LockColors.patternSetup));
        if (this.mode == AuthStage.AUTH) {
            setCorrectStateColor(getResources().getColor(LockColors.patternCorrect));
            setCorrectPattern(PasswordStore.getPassword(getContext(), LockType.PATTERN));
        }
    }

    public void setSetupListener(PasswordListener setupListener) {
        this.setupListener = setupListener;
    }
}
