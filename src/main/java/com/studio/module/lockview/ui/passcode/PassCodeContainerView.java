/*
 * Lock screen container that passes mode and listener calls on to its CustomPasscodeView. It also
 * puts the app icon and a background image into its own image views.
 */
package com.studio.module.lockview.ui.passcode;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.lock.module.core.LockDrawables;
import app.lock.callback.AuthCallback;
import app.lock.callback.PasswordListener;
import app.lock.model.AuthStage;
import app.image.ImageLoader;
import app.lock.view.LockView;

public class PassCodeContainerView extends LockView {

    private ImageView backgroundView;
    private ImageView appIconView;
    private CustomPasscodeView passcodeView;


    @Override
    public void setAppIcon(Drawable drawable) {
        appIconView.setImageDrawable(drawable);
    }

    @Override
    public void setAuthListener(AuthCallback authListener) {
        // Calls are skipped while passcodeView is null. setMode and setSetupListener below call
        // through without that check, so they need passcodeView set.
        if (passcodeView != null) {
            passcodeView.setAuthListener(authListener);
        }
    }

    @Override
    public void setDefaultBackground(int backgroundRes) {
        // Loads backgroundRes into backgroundView through ImageLoader, passing
        // LockDrawables.defaultBackground alongside it.
        ImageLoader.load(context, backgroundRes, LockDrawables.defaultBackground, backgroundView);
    }

    public void setMode(AuthStage mode) {
        passcodeView.setMode(mode);
    }

    public void setSetupListener(PasswordListener setupListener) {
        passcodeView.setSetupListener(setupListener);
    }

    protected PassCodeContainerView() {
        super(null, null);
    }
}
