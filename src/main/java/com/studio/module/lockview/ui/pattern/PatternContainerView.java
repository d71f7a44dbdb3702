/*
 * Lock screen container that passes listener and pattern calls on to its CustomPatternView. It
 * also puts the app icon and a background image into its own image views.
 */
package com.studio.module.lockview.ui.pattern;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.lock.module.core.LockDrawables;
import app.lock.callback.AuthCallback;
import app.image.ImageLoader;
import app.lock.view.LockView;

public class PatternContainerView extends LockView {

    private ImageView backgroundView;
    private ImageView appIconView;
    private CustomPatternView patternView;

    @Override
    public void setAppIcon(Drawable drawable) {
        appIconView.setImageDrawable(drawable);
    }

    @Override
    public void setAuthListener(AuthCallback authListener) {
        // Unlike the passcode container, this calls through without a null check, so patternView
        // must be set first.
        patternView.setAuthListener(authListener);
    }

    public void setCorrectPattern(String correctPattern) {
        // A null pattern is dropped here as well as in CustomPatternView.setCorrectPattern, so it
        // never replaces a stored one.
        if (correctPattern != null) patternView.setCorrectPattern(correctPattern);
    }

    @Override
    public void setDefaultBackground(int backgroundRes) {
        ImageLoader.load(context, backgroundRes, LockDrawables.defaultBackground, backgroundView);
    }

    protected PatternContainerView() {
        super(null, null);
    }
}
