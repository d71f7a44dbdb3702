/*
 * Base for FrameLayout screens driven by a presenter. The constructor registers the view for
 * lifecycle events with its host when the context is a BaseActivity, then creates and attaches the
 * presenter. Error and progress calls are forwarded to that activity and dropped when there is
 * none. destroyView also dismisses alerts and detaches the presenter.
 */
package com.studio.vault.ui.lifecycle;

import android.content.Context;
import android.widget.FrameLayout;

import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.base.BaseView;
import com.studio.vault.base.Presenter;

import app.util.Logger;

public abstract class PresenterView<P extends Presenter> extends FrameLayout implements BaseView {

    private BaseActivity baseActivity;

    protected P presenter;


    public PresenterView(Context context) {
        super(context);
        // createPresenter runs from this constructor, so subclass field initializers have not run
        // yet when it is called.
        attachToActivity(context);
    }

    private void attachToActivity(Context baseContext) {
        if (baseContext instanceof BaseActivity) {
            baseActivity = (BaseActivity) baseContext;
            baseActivity.addLifecycleListener(this);
        }
        bindPresenter();
    }

    private void bindPresenter() {
        // Any exception thrown while creating or attaching the presenter is only logged and leaves
        // presenter null, so subclasses must handle a null presenter.
        try {
            BasePresenter basePresenter = createPresenter();
            if (basePresenter != null) {
                basePresenter.attachView(this);
                // Unchecked cast: a presenter of the wrong type does not fail here, but only at
                // its first typed use.
                this.presenter = (P) basePresenter;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void showError(final String msg) {
        if (baseActivity != null) {
            baseActivity.showError(msg);
        }
    }

    public void destroyView() {
        if (baseActivity != null) {
            baseActivity.dismissAlert();
        }
        if (baseActivity != null) {
            baseActivity.hideProgress();
        }
        if (presenter != null) {
            presenter.detach();
        }
    }

    protected abstract BasePresenter createPresenter();

    public void onCreate() {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    @Override
    public void hideProgress() {
        if (baseActivity != null) {
            baseActivity.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        if (baseActivity != null) {
            baseActivity.showProgress();
        }
    }
}
