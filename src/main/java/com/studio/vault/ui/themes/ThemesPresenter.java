/*
 * Presenter contract for the theme screens: forward an activity result, and set the lock type,
 * which the implementation follows with a theme reload.
 */
package com.studio.vault.ui.themes;

import android.content.Intent;

import app.lock.model.LockType;

import com.studio.vault.base.Presenter;

public interface ThemesPresenter<V extends ThemesView> extends Presenter<V> {
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    void setLockType(LockType lockType);
}
