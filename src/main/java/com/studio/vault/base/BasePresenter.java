package com.studio.vault.base;

import android.content.Context;

import d.a.t.a_2;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected Context context;
    protected a_2 disposables;
    // attached view, cleared in detach()
    private V view;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        this.view = view;
        disposables = new a_2();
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
        view = null;
        if (disposables != null)
            disposables.d();
    }
}
