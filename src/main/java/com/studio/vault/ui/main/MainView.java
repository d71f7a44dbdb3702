/*
 * The single callback the main presenter uses to start leaving the app.
 */
package com.studio.vault.ui.main;

import com.studio.vault.base.BaseView;

public interface MainView extends BaseView {
    void exitApp();
}
