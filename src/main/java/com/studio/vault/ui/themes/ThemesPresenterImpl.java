/*
 * Loads the list of theme backgrounds and imports a picked gallery image into the vault; both run
 * on the io scheduler and deliver on the main thread. The list is a fixed marker entry, then the
 * vault files, then the bundled default backgrounds. A successful import posts a refresh event on
 * EventBus, which this presenter also receives and answers by reloading, so the new image appears
 * without the view asking. The presenter registers with EventBus in its constructor and
 * unregisters in detach, so detach must run to stop event delivery.
 */
package com.studio.vault.ui.themes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.lock.model.LockType;
import app.util.Logger;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.db.events.EventType;
import com.studio.vault.io.VaultFiles;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemesPresenterImpl<V extends ThemesView> extends BasePresenter<V> implements ThemesPresenter<V> {
    /**
     * Holds the current load so a new loadThemes call can dispose a load still running before it
     * starts another.
     */
    private Disposable loadDisposable;
    private LockType lockType;

    ThemesPresenterImpl(Context activityContext) {
        super(activityContext);
        EventBus.getDefault().register(this);
    }

    private void loadThemeItems(ObservableEmitter<List<String>> emitter) throws Exception {
        List<String> themes = new ArrayList<>();
        // A fixed marker string always comes first, ahead of any file paths.
        themes.add("ITEM_THEME_GALLERY");
        themes.addAll(VaultFiles.listVaultFiles());
        themes.addAll(Arrays.asList(context.getResources().getStringArray(R.array.default_background)));
        emitter.onNext(themes);
    }

    private void onThemesLoaded(List<String> themes) throws Exception {
        // Progress is hidden even when no view is attached, to match the showProgress call that
        // loadThemes makes in every case.
        hideProgress();
        if (isViewAttached()) {
            getView().showThemes(themes);
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        hideProgress();
        // Errors are only logged, so the view keeps whatever list it showed before.
        Logger.logError(throwable.getMessage());
    }

    /**
     * Falls back to the URI's own path when the query returns no cursor. Any exception is logged
     * here and reported as a failure.
     */
    private void resolveImagePath(Intent imageIntent, ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            String imgPath = "";
            Uri uri = imageIntent.getData();
            if (uri != null) {
                // If the cursor read below succeeds, its path replaces this one.
                imgPath = uri.getPath();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    // The result of moveToFirst is not checked. On an empty cursor, getString
                    // throws, and the catch below reports false.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imgPath = cursor.getString(columnIndex);
                    cursor.close();
                }
            }

            // The two failures reach the user in different ways. A path that is not an image
            // becomes an error carrying a readable message, which handlePickedImage shows as a
            // toast. An exception becomes a false value, and onImageResolved shows a generic error
            // toast.
            if (ImageUtils.isImage(imgPath)) {
                // The boolean from encryptFile is passed on unchanged as the success flag.
                emitter.onNext(VaultFiles.encryptFile(context, new File(imgPath)));
            } else {
                emitter.onError(new Throwable(context.getString(R.string.msg_error_not_image_file)));
            }
        } catch (Exception e) {
            Logger.logException(e);
            emitter.onNext(false);
        }
    }

    private void onImageResolved(Boolean success) throws Exception {
        if (success) {
            // Posting the refresh event makes onEvent reload the list, here and in any other
            // registered subscriber.
            EventBus.getDefault().post(EventType.REFRESH_BACKGROUND_THEME_LIST);
        } else {
            ToastUtils.showLong(context.getString(R.string.msg_error_has_an_error_occurred));
        }
    }

    @SuppressLint("CheckResult")
    private void handlePickedImage(Intent imageIntent) {
        // resolveImagePath runs on the io scheduler, and its outcome is handled on the main
        // thread, where the Toast and EventBus calls happen.
        Observable.<Boolean>create(emitter -> resolveImagePath(imageIntent, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImageResolved, throwable -> ToastUtils.showLong(throwable.getMessage()));
    }

    public void loadThemes() {
        // Disposing a load still in flight stops an older, slower result from overwriting a newer
        // list.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        showProgress();
        loadDisposable = Observable.<List<String>>create(emitter -> loadThemeItems(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onThemesLoaded, this::onLoadError);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with data under code 112, the code ThemesActivity.pickImage
        // uses, reaches the import. Cancels and other codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 112 && data != null) {
            handlePickedImage(data);
        }
    }

    @Override
    public void detach() {
        super.detach();
        // Unregistering stops refresh and setup-success events from reaching a detached presenter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setLockType(LockType lockType) {
        this.lockType = lockType;
        // Every call to setLockType starts a fresh load, even when the type has not changed.
        loadThemes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventType eventType) {
        if (eventType == EventType.REFRESH_BACKGROUND_THEME_LIST) {
            loadThemes();
        } else if (eventType == EventType.SETUP_THEME_SUCCESS) {
            // Setup success is shown only while a view is attached. Event types other than these
            // two are ignored.
            if (isViewAttached()) {
                getView().showSetupSuccess();
            }
        }
    }
}
