/*
 * View contract for showing themes and setup success; it also receives theme selection callbacks.
 */
package com.studio.vault.ui.themes;

import com.studio.vault.base.BaseView;

import java.util.List;

public interface ThemesView extends BaseView, ItemThemeAdapter.ThemeSelectionListener {
    void showThemes(List<String> themes);
    void showSetupSuccess();
}
