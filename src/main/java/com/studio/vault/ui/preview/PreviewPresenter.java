package com.studio.vault.ui.preview;

import android.os.Bundle;

import com.studio.vault.base.Presenter;
import com.studio.vault.data.models.MediaVault;

/**
 * Presenter for the preview screen. The activity calls setCurrentMedia on every page change.
 */
public interface PreviewPresenter<V extends PreviewView> extends Presenter<V> {
    void initFromArguments(Bundle bundle);

    void unlockMedia();

    void showNext();

    void showInfo();

    void share();

    void onDeleteRequested();

    boolean hasNext();

    boolean hasPrevious();

    void showPrevious();

    void setCurrentMedia(MediaVault mediaVault);
}
