/*
 * Checks a forgot-password answer by building a key from the question position and the trimmed
 * answer, then comparing that key with the value kept in PreferenceStore.
 */
package com.studio.vault.ui.forgot_pass;

import android.content.Context;
import android.text.TextUtils;

import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.io.VaultFiles;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.base.MvpView;

public class ForgotPasswordPresenter<V extends MvpView> extends BasePresenter<V> implements ForgotPasswordContract<V> {

    public ForgotPasswordPresenter(Context context) {
        super(context);
    }

    @Override
    public boolean checkAnswer(int position, String answer) {
        // answer must not be null, because trim is called on it; the activity passes
        // String.valueOf of the field text.
        String answerKey = VaultFiles.answerKey(position, answer.trim());
        return TextUtils.equals(answerKey, PreferenceStore.getSecurityQuestion(context));
    }
}
