package com.studio.vault.ui.media;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.studio.vault.base.BaseView;
import com.studio.vault.data.models.MediaFolder;
import com.studio.vault.data.models.MediaObj;

import java.util.List;

/**
 * The view also serves as the listener for both adapters and as SwipeRefreshLayout.OnRefreshListener, so it can be
 * passed to them directly.
 */
public interface MediaListView extends BaseView, ItemMediaFolderAdapter.FolderSelectionListener, ItemMediaAdapter.SelectionListener, SwipeRefreshLayout.OnRefreshListener {
    void setTitle(String title);

    void showEmptyState(String message);

    void showFolders(List<MediaFolder> list);

    void showMediaObjects(List<MediaObj> list);
}
