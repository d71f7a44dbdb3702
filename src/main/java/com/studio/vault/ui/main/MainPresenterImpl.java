/*
 * Decides what a back press does: with exit confirmation enabled it asks the view to exit,
 * otherwise it finishes the activity directly.
 */
package com.studio.vault.ui.main;

import android.app.Activity;
import android.content.Context;

import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;

public class MainPresenterImpl<V extends MainView> extends BasePresenter<V> implements MainPresenter<V> {

    MainPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void handleBack() {
        if (PreferenceStore.isShowExitDialog(context)) {
            if (getView() != null) {
                getView().exitApp();
            }
        } else {
            // Assumes the constructor's context is an Activity; any other context type fails this
            // cast.
            Activity activity = (Activity) context;
            activity.finish();
        }
    }
}
