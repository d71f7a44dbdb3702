/*
 * Declares the presenter check of a security answer against the question chosen by spinner
 * position.
 */
package com.studio.vault.ui.forgot_pass;

import com.studio.vault.base.MvpView;
import com.studio.vault.base.Presenter;

public interface ForgotPasswordContract<V extends MvpView> extends Presenter<V> {
    boolean checkAnswer(int position, String answer);
}
