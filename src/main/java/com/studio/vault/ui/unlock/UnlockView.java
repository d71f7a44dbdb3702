/*
 * View contract for the lock screen: the auth callbacks plus revealing the forgot-password link.
 */
package com.studio.vault.ui.unlock;

import app.lock.callback.AuthCallback;

import com.studio.vault.base.BaseView;

public interface UnlockView extends BaseView, AuthCallback {
    void showForgotPassword();
}
