/*
 * Lists the callbacks a presenter uses to fill the vault screen with albums or one album's media
 * and to return it to albums; it also takes adapter and pull-to-refresh events.
 */
package com.studio.vault.ui.vault;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.studio.vault.base.BaseView;
import com.studio.vault.data.models.AlbumVault;
import com.studio.vault.data.models.MediaVault;

import java.util.List;

public interface PrivateVaultView extends BaseView, ItemAlbumVaultAdapter.AlbumActionListener, SwipeRefreshLayout.OnRefreshListener, ItemMediaVaultAdapter.MediaActionListener {
    void showAlbumVaults(List<AlbumVault> vaultAlbums);

    void showMediaVaults(List<MediaVault> mediaVaults);

    void showAlbums();
}
