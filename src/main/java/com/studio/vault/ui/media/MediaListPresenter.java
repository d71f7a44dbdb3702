/*
 * Presenter contract: set up from a Bundle, reload the folders, and choose which folder's media to
 * show.
 */
package com.studio.vault.ui.media;

import android.os.Bundle;

import com.studio.vault.base.Presenter;
import com.studio.vault.data.models.MediaFolder;

public interface MediaListPresenter<V extends MediaListView> extends Presenter<V> {
    void init(Bundle bundle);

    void reload();

    void selectFolder(MediaFolder folder);
}
