/*
 * Lets the main view hand an unhandled back press to the presenter.
 */
package com.studio.vault.ui.main;

import com.studio.vault.base.Presenter;

public interface MainPresenter<V extends MainView> extends Presenter<V> {
    void handleBack();
}
