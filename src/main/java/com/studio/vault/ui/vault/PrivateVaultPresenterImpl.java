/*
 * Loads the vault records of one media type on an IO thread, groups them into albums by vault
 * folder, and hands the result to the view on the main thread. loadVaults sets the type and starts
 * the first load. Later loads come from EventBus change events, and each new load disposes the one
 * before it. selectedAlbum holds media mode, and after every load the open album is looked up
 * again so its list stays current. detach stops both the load and the event subscription.
 */
package com.studio.vault.ui.vault;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.Logger;

import com.studio.vault.base.BasePresenter;
import com.studio.vault.data.models.AlbumVault;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.db.events.EventType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the vault rows of one media type and groups them into albums by vault folder. Registers
 * with EventBus on construction. detach must run to unregister it.
 */
public class PrivateVaultPresenterImpl<V extends PrivateVaultView> extends BasePresenter<V> implements PrivateVaultPresenter<V> {
    /**
     * Holds the running load so that a newer load, or detaching the view, can cancel it.
     */
    private Disposable loadDisposable;
    private int mediaType;
    private AlbumVault selectedAlbum;

    PrivateVaultPresenterImpl(Context context) {
        super(context);
        EventBus.getDefault().register(this);
    }

    private void disposeLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private void loadAlbums() {
        // Nothing is loaded while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        // Disposing first means a slow query that finishes after a newer one has started never
        // reaches the view.
        disposeLoad();
        // The query and the grouping run on Schedulers.io(); onAlbumsLoaded and onLoadError run on
        // the main thread, where the view is touched.
        loadDisposable = Observable.<List<AlbumVault>>create(emitter -> buildAlbums(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onAlbumsLoaded(list), error -> onLoadError(error));
    }

    // Groups the vault rows by their vault folder, in the repository's name order
    private void buildAlbums(ObservableEmitter<List<AlbumVault>> emitter) throws Exception {
        List<MediaVault> mediaVaults = DatabaseManager.getInstance().getVaultRepository().queryByType(mediaType);
        // The LinkedHashMap keeps albums in the order their first row appears, so album order
        // follows row order.
        Map<String, AlbumVault> albumMap = new LinkedHashMap<>();
        for (MediaVault mediaVault : mediaVaults) {
            AlbumVault album = albumMap.get(mediaVault.getFolderPath());
            if (album == null) {
                album = new AlbumVault();
                // An album takes its name, original path and type from the first row of its
                // folder; later rows only add media.
                album.setName(mediaVault.getOriginalFolderName());
                album.setPath(mediaVault.getFolderPath());
                album.setOriginalPath(mediaVault.getOriginalFolderPath());
                album.setType(mediaVault.getType());
                albumMap.put(mediaVault.getFolderPath(), album);
            }
            album.addMediaVault(mediaVault);
        }
        emitter.onNext(new ArrayList<>(albumMap.values()));
    }

    private void onAlbumsLoaded(List<AlbumVault> albums) throws Exception {
        // The view can detach while the query runs, so attachment is checked again on the main
        // thread.
        if (!isViewAttached()) {
            return;
        }
        getView().showAlbumVaults(albums);
        // The open album is found again by its vault folder path and its refreshed media are
        // shown. An album that no longer exists takes the view back to the albums.
        if (selectedAlbum != null) {
            for (AlbumVault album : albums) {
                if (TextUtils.equals(album.getPath(), selectedAlbum.getPath())) {
                    // The old instance is replaced so that later reads see the refreshed media
                    // list.
                    selectedAlbum = album;
                    getView().showMediaVaults(album.getMediaVaultList());
                    return;
                }
            }
            getView().showAlbums();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        Logger.logError(throwable);
        if (!isViewAttached()) {
            return;
        }
        // On failure the view gets a new empty album list instead of keeping the previous one.
        getView().showAlbumVaults(new ArrayList<>());
    }

    @Override
    public void loadVaults(Bundle bundle) {
        // Without the key, mediaType keeps its previous value, which is 0 (photos) at first.
        if (bundle != null && bundle.containsKey("EXTRA_MEDIA_TYPE")) {
            mediaType = bundle.getInt("EXTRA_MEDIA_TYPE");
        }
        loadAlbums();
    }

    @Override
    public void onViewDetached() {
        disposeLoad();
    }

    @Override
    public boolean isMediaMode() {
        return selectedAlbum != null;
    }

    @Override
    public void setSelectedAlbum(AlbumVault album) {
        // null only leaves media mode; the view shows the albums itself.
        selectedAlbum = album;
        if (album == null || !isViewAttached()) {
            return;
        }
        getView().showMediaVaults(album.getMediaVaultList());
    }

    @Override
    public void detach() {
        super.detach();
        // onViewDetached disposes the load, and the EventBus registration is removed last, since
        // the bus keeps a reference to every registered subscriber.
        onViewDetached();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventType event) {
        // Posted bare by the repository and both services when vault rows change.
        if (event == EventType.MEDIA_VAULT_LIST_CHANGED) {
            // A reload caused by a change keeps the current mediaType and the open album.
            loadAlbums();
        }
    }
}
