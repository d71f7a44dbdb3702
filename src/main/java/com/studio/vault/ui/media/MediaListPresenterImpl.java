/*
 * Scans the device's images or videos off the main thread, groups them into folders by parent
 * directory and pushes the list to the attached view. init reads the media type and starts the
 * first load. reload and lock, unlock or delete success events start later loads, each cancelling
 * any still running. After each load the folder passed to selectFolder is looked up again by path
 * so the view gets its fresh contents. detach unregisters from EventBus and drops any pending load
 * or delayed reload.
 */
package com.studio.vault.ui.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.util.Logger;
import app.util.PermissionUtil;

import com.storevn.gallery.vault.R;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.data.models.MediaFolder;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.db.events.EventType;
import com.studio.vault.io.MediaScanner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaListPresenterImpl<V extends MediaListView> extends BasePresenter<V> implements MediaListPresenter<V> {
    private Disposable loadDisposable;
    /**
     * 0 scans images; any other value scans videos, and only 1 also sets the video title.
     */
    private int mediaType;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaFolder selectedFolder;

    MediaListPresenterImpl(Context context) {
        super(context);
        EventBus.getDefault().register(this);
    }

    private void disposeLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private void loadFolders() {
        if (!isViewAttached()) {
            return;
        }
        // Cancelling the previous subscription keeps an older, slower scan from overwriting a
        // newer result.
        disposeLoad();
        if (PermissionUtil.hasStoragePermission(context)) {
            loadDisposable = io.reactivex.Observable.<List<MediaFolder>>create((emitter) -> buildFolders(emitter)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onFoldersLoaded(list), error -> onLoadError(error));
        } else if (isViewAttached()) {
            // Without storage permission no scan runs and the view is shown its empty state.
            getView().showEmptyState("");
        }
    }

    // Groups the scanned media by parent directory
    private void buildFolders(io.reactivex.ObservableEmitter<List<MediaFolder>> emitter) throws Exception {
        List<MediaObj> mediaObjList = mediaType == 0 ? MediaScanner.listImages(context) : MediaScanner.listVideos(context);
        Map<String, MediaFolder> folderMap = new HashMap<>();
        for (MediaObj mediaObj : mediaObjList) {
            File dirFile = new File(mediaObj.getPath()).getParentFile();
            // Folders are keyed by parent directory path; the first item in a directory creates
            // its MediaFolder and later items are appended. Example: /a/x.jpg and /a/y.jpg give
            // one folder "a" with two items.
            if (!folderMap.containsKey(dirFile.getPath())) {
                List<MediaObj> mediaList = new ArrayList<>();
                mediaList.add(mediaObj);
                MediaFolder mediaFolder = new MediaFolder(dirFile.getName(), dirFile.getAbsolutePath(), mediaList);
                folderMap.put(dirFile.getPath(), mediaFolder);
            } else {
                folderMap.get(dirFile.getPath()).getMediaObjList().add(mediaObj);
            }
        }
        // Folders come out in HashMap iteration order, not sorted by name or path.
        List<MediaFolder> folders = new ArrayList<>();
        if (!folderMap.isEmpty()) {
            Iterator<Map.Entry<String, MediaFolder>> it = folderMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, MediaFolder> pair = it.next();
                folders.add(pair.getValue());
            }
        }
        emitter.onNext(folders);
    }

    private void onFoldersLoaded(List<MediaFolder> folders) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showFolders(folders);
        if (selectedFolder != null) {
            Iterator<MediaFolder> it = folders.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MediaFolder f = it.next();
                // Paths are compared ignoring case, and on a match the stored folder is replaced
                // by the newly loaded one so later reads see its current media.
                if (f.getPath().equalsIgnoreCase(selectedFolder.getPath())) {
                    selectedFolder = f;
                    getView().showMediaObjects(f.getMediaObjList());
                    return;
                }
            }
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        Logger.logError(throwable);
        if (!isViewAttached()) {
            return;
        }
        getView().showEmptyState("");
    }

    @Override
    public void init(Bundle bundle) {
        // Without the key, mediaType keeps its current value, which is 0 on first use.
        if (bundle != null && bundle.containsKey("EXTRA_MEDIA_TYPE")) {
            mediaType = bundle.getInt("EXTRA_MEDIA_TYPE");
        }
        if (mediaType == 0) {
            getView().setTitle(context.getString(R.string.lbl_choose_image));
        } else if (mediaType == 1) {
            getView().setTitle(context.getString(R.string.lbl_choose_video));
        }
        loadFolders();
    }

    @Override
    public void reload() {
        loadFolders();
    }

    @Override
    public void selectFolder(MediaFolder folder) {
        // Stored before the checks, so null clears the selection and a folder picked with no view
        // attached is still applied by the next load that reaches a view.
        selectedFolder = folder;
        if (folder == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        getView().showMediaObjects(selectedFolder.getMediaObjList());
    }

    @Override
    public void detach() {
        super.detach();
        disposeLoad();
        // Clearing the main-thread handler drops any reload still waiting out its one-second
        // delay.
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.studio.vault.db.events.Event event) {
        if (event.getType() == EventType.UNLOCK_MEDIA_SUCCESS || event.getType() == EventType.DELETE_MEDIA_SUCCESS || event.getType() == EventType.LOCK_MEDIA_SUCCESS) {
            // The reload runs one second later rather than at once; detach cancels it if it is
            // still pending.
            mainHandler.postDelayed(() -> loadFolders(), 1000);
        }
    }
}
