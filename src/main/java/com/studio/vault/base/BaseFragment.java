/*
 * Base for fragments: it creates and attaches a presenter in onCreate and sends error and progress
 * display to the hosting BaseActivity captured in onAttach. When the host is not a BaseActivity,
 * those calls do nothing. The dialogs belong to the host, so this fragment's onDestroy closes
 * whatever alert or progress the host is showing, even one the activity opened, before it detaches
 * the presenter.
 */
package com.studio.vault.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util.Logger;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements BaseView {

    protected P presenter;
    protected Context baseContext;
    /**
     * Null when the attaching context is some other kind of activity.
     */
    private BaseActivity parentActivity;

    protected abstract BasePresenter createPresenter();

    /**
     * Same as the activity's version: failures are logged and presenter stays null.
     */
    private void initPresenter() {
        try {
            //init Presenter
            BasePresenter basePresenter = createPresenter();
            if (basePresenter != null) {
                basePresenter.attachView(this);
                presenter = (P) basePresenter;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void showError(String message) {
        if (parentActivity != null) {
            parentActivity.showError(message);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.parentActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getContext runs after onAttach, so it returns the host. setHasOptionsMenu(false) keeps
        // this fragment out of the options menu.
        this.baseContext = getContext();
        setHasOptionsMenu(false);

        initPresenter();
    }

    @Override
    public void onDestroy() {
        if (parentActivity != null) {
            parentActivity.dismissAlert();
        }

        if (parentActivity != null) {
            parentActivity.hideProgress();
        }

        //detach
        if (presenter != null)
            presenter.detach();

        super.onDestroy();
    }

    @Override
    public void hideProgress() {
        if (this.parentActivity != null) {
            this.parentActivity.hideProgress();
        }
    }

    public BaseActivity getParentActivity() {
        return parentActivity;
    }

    @Override
    public void showProgress() {
        if (this.parentActivity != null) {
            this.parentActivity.showProgress();
        }
    }
}
