/*
 * Holds the attached view between attachView and detach, plus a CompositeDisposable for
 * subscriptions. The progress and error helpers cast the view to BaseView and do nothing once it
 * is detached.
 */
package com.studio.vault.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected Context context;
    protected CompositeDisposable disposables;
    // attached view, cleared in detach()
    private V view;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        this.view = view;
        // Each attach starts a new disposable container, replacing any earlier one.
        disposables = new CompositeDisposable();
    }

    public V getView() {
        return view;
    }

    protected void hideProgress() {
        if (isViewAttached()) {
            ((BaseView) view).hideProgress();
        }
    }

    /**
     * Check if the View is attached.
     *
     * @return true if attached, false otherwise.
     */
    protected boolean isViewAttached() {
        return view != null;
    }

    protected void showError(String message) {
        if (isViewAttached()) {
            ((BaseView) view).showError(message);
        }
    }

    protected void showProgress() {
        if (isViewAttached()) {
            ((BaseView) view).showProgress();
        }
    }

    @Override
    public void detach() {
        // Clearing the disposables cancels pending subscriptions so their results cannot reach a
        // destroyed view. The container can still be used afterwards.
        view = null;
        if (disposables != null)
            disposables.clear();
    }
}
