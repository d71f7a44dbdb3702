/*
 * Display operations a presenter calls on its view: show an error, and show or hide a blocking
 * progress indicator.
 */
package com.studio.vault.base;

public interface BaseView extends MvpView {

    void showError(String message);

    void hideProgress();

    void showProgress();
}
