/*
 * Operations an intruder-photo screen can request: refresh the wrong-attempt label, delete or
 * reload photo files, and change capture settings.
 */
package com.studio.vault.ui.intruder;

import com.studio.vault.base.Presenter;

import java.util.List;

public interface IntruderPresenter<V extends IntruderView> extends Presenter<V> {
    void refreshWrongTimeLabel();

    void deleteFiles(List<String> selectedFiles);

    void reloadFiles();

    int getWrongTimeIndex();

    void setWrongTimeToCapture(int wrongTimeToCapture);

    void setCaptureEnabled(boolean checked);
}
