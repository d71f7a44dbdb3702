/*
 * Contract for presenters: each can be detached from its view when the view is destroyed.
 */
package com.studio.vault.base;

public interface Presenter<V extends MvpView> {

    void detach();
}
