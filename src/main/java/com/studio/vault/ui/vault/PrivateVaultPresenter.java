/*
 * Declares the calls the vault screen makes on its presenter: loading vaults, detaching, reporting
 * media mode and setting the opened album.
 */
package com.studio.vault.ui.vault;

import android.os.Bundle;

import com.studio.vault.base.Presenter;
import com.studio.vault.data.models.AlbumVault;

public interface PrivateVaultPresenter<V extends PrivateVaultView> extends Presenter<V> {
    void loadVaults(Bundle bundle);

    void onViewDetached();

    boolean isMediaMode();

    void setSelectedAlbum(AlbumVault album);
}
