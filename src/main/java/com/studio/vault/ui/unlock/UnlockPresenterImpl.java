/*
 * Counts wrong unlock attempts for the life of this presenter and reacts at thresholds. The second
 * wrong entry reveals the forgot-password link. Once the count reaches the configured capture
 * threshold with intruder capture enabled, every further wrong entry takes an intruder photo. The
 * camera surface comes from a ViewStub inflated on first need, so setSurfaceStub must be called
 * before a wrong entry for a photo to be taken.
 */
package com.studio.vault.ui.unlock;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.ViewStub;

import app.util.Logger;

import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.io.IntruderCamera;

public class UnlockPresenterImpl<V extends UnlockView> extends BasePresenter<V> implements UnlockPresenter<V> {
    private Camera camera;
    private SurfaceView surfaceView;
    private ViewStub surfaceStub;
    private int incorrectCount;

    UnlockPresenterImpl(Context activityContext) {
        super(activityContext);
    }

    @Override
    public void onIncorrectPassword() {
        // incorrectCount only increase when password is incorrect
        incorrectCount++;
        // The == test shows the link once, at exactly two; a third wrong entry does not call
        // showForgotPassword again.
        if (incorrectCount == 2) {
            getView().showForgotPassword();
        }
        Logger.logError("mIncorrectPasswordCount: " + incorrectCount);
        boolean allowTakePhoto = PreferenceStore.isIntruderManagerEnable(context);
        if (allowTakePhoto && incorrectCount >= PreferenceStore.getWrongTimeToCapture(context)) {
            if (surfaceStub != null) {
                if (surfaceView == null) {
                    // A ViewStub can be inflated only once, so the inflated surface is kept and
                    // reused for later photos.
                    surfaceView = (SurfaceView) surfaceStub.inflate();
                }
                IntruderCamera.takeIntruderPhoto(context, camera, surfaceView);
            }
        }
    }

    @Override
    public void setSurfaceStub(ViewStub surfaceStub) {
        this.surfaceStub = surfaceStub;
    }
}
