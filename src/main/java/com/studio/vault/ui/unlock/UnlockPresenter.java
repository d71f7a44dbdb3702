/*
 * Presenter contract for the lock screen: count wrong entries, and receive the stub that hosts the
 * intruder-photo surface.
 */
package com.studio.vault.ui.unlock;

import android.view.ViewStub;

import com.studio.vault.base.Presenter;

public interface UnlockPresenter<V extends UnlockView> extends Presenter<V> {
    void onIncorrectPassword();
    void setSurfaceStub(ViewStub surfaceStub);
}
