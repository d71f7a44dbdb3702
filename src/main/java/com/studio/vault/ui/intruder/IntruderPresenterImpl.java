/*
 * Loads and deletes intruder photos off the main thread and pushes the results to an attached
 * view. It also keeps the capture-enabled flag and the wrong-attempt threshold in preferences in
 * step with the label the view shows. Deletion runs on the io scheduler and then, on the main
 * thread, hides progress and reloads, so the view gets a fresh list whether the deletion succeeded
 * or failed. A reload cancels any earlier load still in flight through the one held subscription.
 * Each setter writes preferences first and then refreshes the label.
 */
package com.studio.vault.ui.intruder;

import android.annotation.SuppressLint;
import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.io.IntruderCamera;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class IntruderPresenterImpl<V extends IntruderView> extends BasePresenter<V> implements IntruderPresenter<V> {

    /**
     * Subscription of the latest reload, kept so that a new reload can cancel one that has not
     * finished.
     */
    private Disposable disposable;

    IntruderPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void refreshWrongTimeLabel() {
        // The label index comes from matching the stored threshold against the values array, so
        // labels and values must line up entry for entry, and the fallback index 2 needs at least
        // three labels; e.g. a stored value equal to the second value shows the second label.
        String[] wrongTimeLabels = context.getResources().getStringArray(R.array.wrong_time_labels);
        boolean enable = PreferenceStore.isIntruderManagerEnable(context);
        String intruderInfo = wrongTimeLabels[getWrongTimeIndex()];
        if (isViewAttached()) {
            getView().showWrongTimeInfo(enable, intruderInfo);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteFiles(final List<String> selectedFiles) {
        // Files are deleted one by one on an io thread and a single true signals the end; an
        // exception thrown inside the loop routes to onDeleteError and skips the remaining files.
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            for (String selectedFile : selectedFiles) {
                FileUtils.delete(selectedFile);
            }
            emitter.onNext(true);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFilesDeleted, this::onDeleteError);
    }

    /**
     * Runs on the main thread; the emitted value is not inspected, and the reload refreshes the
     * shown list after deletion.
     */
    private void onFilesDeleted(Boolean result) throws Exception {
        hideProgress();
        reloadFiles();
    }

    /**
     * Reports the failure but still reloads, since some files may already be gone before the
     * error.
     */
    private void onDeleteError(Throwable throwable) throws Exception {
        hideProgress();
        ToastUtils.showLong(R.string.msg_error_has_an_error_occurred);
        reloadFiles();
        app.util.Logger.logError(throwable.getMessage());
    }

    @Override
    public void reloadFiles() {
        // Disposing the previous load stops a stale result from overwriting a newer one in the
        // view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = Observable.create(this::fetchFiles)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFilesLoaded, this::onLoadError);
    }

    /**
     * Emits the photo list read from storage as the stream's single value.
     */
    private void fetchFiles(ObservableEmitter<List<String>> emitter) throws Exception {
        emitter.onNext(IntruderCamera.listIntruderPhotos(context));
    }

    private void onFilesLoaded(List<String> files) throws Exception {
        hideProgress();
        if (isViewAttached()) {
            getView().showFiles(files);
        }
    }

    /**
     * A failed load shows an empty list rather than leaving the previous list visible.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        hideProgress();
        app.util.Logger.logError(throwable.getMessage());
        if (isViewAttached()) {
            getView().showFiles(new ArrayList<>());
        }
    }

    @Override
    public int getWrongTimeIndex() {
        // Linear search that returns the first index whose value equals the stored threshold.
        int currentIntervalWrong = PreferenceStore.getWrongTimeToCapture(context);
        int[] timeTable = context.getResources().getIntArray(R.array.wrong_time_values);
        for (int i = 0; i < timeTable.length; i++) {
            if (timeTable[i] == currentIntervalWrong) {
                return i;
            }
        }
        // Stored value not among the options: fall back to the third entry
        return 2;
    }

    @Override
    public void setWrongTimeToCapture(int wrongTimeToCapture) {
        // Storing first lets refreshWrongTimeLabel read the new threshold back through
        // getWrongTimeIndex.
        PreferenceStore.setWrongTimeToCapture(context, wrongTimeToCapture);
        refreshWrongTimeLabel();
    }

    @Override
    public void setCaptureEnabled(boolean checked) {
        PreferenceStore.setIntruderManagerEnable(context, checked);
        refreshWrongTimeLabel();
    }
}
