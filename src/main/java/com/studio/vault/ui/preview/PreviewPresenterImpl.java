/*
 * Drives a full-screen vault preview. It loads the vault items for one media type and folder from
 * the database on an IO thread, keeps them in mediaList with an index into it, and tells the
 * attached view which item or list to show. Navigation, share, info, delete and unlock all act on
 * currentMedia, the item at that index. Share first decrypts the item into the app files directory
 * and then hands the copy to the share helper. The presenter registers on the EventBus when built
 * and must be detached to unregister; lock, delete and unlock success events trigger a fresh load.
 */
package com.studio.vault.ui.preview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.AppUtils;
import app.util.Logger;
import app.util.media.MediaFileHelper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.io.VaultScanner;
import com.studio.vault.services.UnlockMediaService;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.db.events.Event;
import com.studio.vault.db.events.EventType;
import com.studio.vault.utils.MediaUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewPresenterImpl<V extends PreviewView> extends BasePresenter<V> implements PreviewPresenter<V> {
	/**
	 * Folder filter passed to the database query, taken from EXTRA_PATH; previewPath is the path
	 * of the item to open first and is used to find its index after a load.
	 */
	private String path;
	private String previewPath;
	private List<MediaVault> mediaList = new ArrayList<>();
	private MediaVault currentMedia;
	/**
	 * Index of currentMedia in mediaList, -1 until the first load. Any value up to 0 makes
	 * onMediaLoaded search for previewPath instead of reusing the index.
	 */
	private int position = -1;
	/**
	 * Media type filter for the query; 0 makes onMediaLoaded hand the whole list to the view, and
	 * any other value shows a single item.
	 */
	private int mediaType = -1;
	/**
	 * Handle of the running load, kept so that a new load or detach can cancel it.
	 */
	private Disposable subscription;

	PreviewPresenterImpl(Context context) {
		super(context);
		// This registration is undone only in detach, so a presenter that is never detached keeps
		// receiving events.
		EventBus.getDefault().register(this);
	}

	/**
	 * Disposing the previous load means only the latest query's result reaches onMediaLoaded, so a
	 * slower, older query cannot overwrite newer data.
	 */
	private void cancelLoad() {
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
		}
	}

	@Override
	public void initFromArguments(Bundle args) {
		if (args != null) {
			// Missing keys give type 0 and empty strings; with a null bundle the fields keep their
			// defaults (-1 and null) and the load still runs.
			mediaType = args.getInt("EXTRA_MEDIA_TYPE", 0);
			path = args.getString("EXTRA_PATH", "");
			previewPath = args.getString("EXTRA_PREVIEW_PATH", "");
		}
		loadMedia();
	}

	@Override
	public void setCurrentMedia(MediaVault media) {
		this.currentMedia = media;
		// A reload after a delete or unlock stays on the page shown.
		this.position = mediaList.indexOf(media);
		this.previewPath = media.getPath();
	}

	@Override
	public void detach() {
		// Cancels the pending load and unregisters from the EventBus, so no later reload can reach
		// a detached view.
		super.detach();
		cancelLoad();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void showPrevious() {
		//Go to previous media.
		if (!AppUtils.isEmpty(mediaList) && position > 0) {
			position = position - 1;
			currentMedia = mediaList.get(position);

			if (isViewAttached()) {
				getView().showMedia(currentMedia);
			}
		}
	}

	@Override
	public void share() {
		if (currentMedia == null) {
			return;
		}

		// The progress indicator shown here is hidden again in both onDecryptSuccess and
		// onDecryptError.
		showProgress();
		Disposable shareTask = Observable
						.create(this::decryptToCache)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::onDecryptSuccess, this::onDecryptError);

		// Unlike loads, a share task is not cancelled by a new request; each one is added to the
		// inherited disposables collection.
		disposables.add(shareTask);
	}

	@Override
	public void onDeleteRequested() {
		if (currentMedia == null) {
			return;
		}

		// Only one UnlockMediaService batch may run at a time; while one is running the request is
		// refused with an error message.
		if (AppUtils.isServiceRunning(context, UnlockMediaService.class)) {
			showError(context.getString(R.string.msg_alert_has_unlock_vault_files_process));
		} else {
			List<MediaVault> selectedMedia = new ArrayList<>();
			selectedMedia.add(currentMedia);
			// The service gets the same single-item list as in unlockMedia; only this boolean flag
			// differs, true here and false there.
			UnlockMediaService.start(context, selectedMedia, true);
		}
	}

	@Override
	public void unlockMedia() {
		if (currentMedia == null) {
			return;
		}

		// When the item's original location is on the SD card without granted permission and a
		// view is attached, the permission dialog is shown instead of starting the service.
		if (!hasWriteAccess() && isViewAttached()) {
			getView().showSdcardPermissionDialog();
			return;
		}

		if (AppUtils.isServiceRunning(context, UnlockMediaService.class)) {
			showError(context.getString(R.string.msg_alert_has_unlock_vault_files_process));
		} else {
			List<MediaVault> list = new ArrayList<>();
			list.add(currentMedia);
			UnlockMediaService.start(context, list, false);
		}
	}

	@Override
	public boolean hasNext() {
		// True while a next item exists, i.e. the condition under which showNext advances.
		return !AppUtils.isEmpty(mediaList) && position < mediaList.size() - 1;
	}

	@Override
	public void showNext() {
		if (!AppUtils.isEmpty(mediaList) && position < mediaList.size() - 1) {
			position = position + 1;
			currentMedia = mediaList.get(position);

			if (isViewAttached()) {
				getView().showMedia(currentMedia);
			}
		}
	}

	@Override
	public boolean hasPrevious() {
		// True while a previous item exists, i.e. the condition under which showPrevious steps back.
		return !AppUtils.isEmpty(mediaList) && position > 0;
	}

	@Override
	public void showInfo() {
		if (currentMedia == null) {
			return;
		}

		File file = new File(currentMedia.getPath());
		MediaObj obj = VaultScanner.parseMediaObj(file);
		// Prefers the name stored in the vault file's metadata; when parsing yields null, the name
		// is recovered from the stored file name.
		String name = obj != null ? obj.getName() : VaultScanner.extractOriginalName(file.getName());
		String size = FileUtils.getSize(file);
		// Read on the calling thread, unlike loads and sharing; the date uses the pattern
		// yyyy-MM-dd HH:mm:ss.
		String lastTime = AppUtils.formatDate(FileUtils.getFileLastModified(file), "yyyy-MM-dd HH:mm:ss");

		if (isViewAttached()) {
			getView().showFileInfo(name, size, lastTime);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Event event) {
		// Arrives on the main thread. Any of these three results may change which items the folder
		// holds, so the whole list is reloaded and onMediaLoaded keeps or clamps position.
		if (event.getType() == EventType.LOCK_MEDIA_SUCCESS
						|| event.getType() == EventType.DELETE_MEDIA_SUCCESS
						|| event.getType() == EventType.UNLOCK_MEDIA_SUCCESS) {
			loadMedia();
		}
	}

	// Writing is possible unless the original location is on the SD card without permission.
	private boolean hasWriteAccess() {
		return MediaFileHelper.hasSdCardPermission(context)
				|| currentMedia == null
				|| !MediaFileHelper.isSdCardPath(context, currentMedia.getOriginalPath());
	}

	private void loadMedia() {
		cancelLoad();

		subscription = Observable
				.create(this::queryMedia)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onMediaLoaded, this::onLoadError);
	}

	/**
	 * Runs on the IO scheduler and emits the query result once; an exception thrown here is routed
	 * to onLoadError.
	 */
	private void queryMedia(io.reactivex.ObservableEmitter<List<MediaVault>> emitter) throws Exception {
		List<MediaVault> data = DatabaseManager.getInstance().getVaultRepository().queryByTypeAndFolder(mediaType, path);
		emitter.onNext(data);
	}

	private void onMediaLoaded(List<MediaVault> data) throws Exception {
		mediaList.clear();
		mediaList.addAll(data);

		if (isViewAttached()) {

			// Example: on the first load position is -1, and if previewPath matches the item at
			// index 3 of 5, position becomes 3; with no match it becomes 0. If position was 4 and
			// the reload returns 3 items, it is clamped to 2.
			if (position <= 0) {
				//Reset the position
				int currentPosition = 0;
				//Search position of the item to preview.
				for (int i = 0; i < data.size(); i++) {
					MediaVault item = data.get(i);
					if (TextUtils.equals(previewPath, item.getPath())) {
						currentPosition = i;
						break;
					}
				}

				position = currentPosition;
			} else if (position >= data.size()) {
				position = data.size() - 1;
			}

			// An empty result closes the preview, for example after the last item in the folder is
			// deleted. In that case position can have been clamped to -1 (0 items minus 1), which
			// is why data.get runs only in the other branch.
			if (AppUtils.isEmpty(data)) {
				getView().dismiss();
			} else {
				currentMedia = data.get(position);
				if (mediaType == 0) {
					getView().showMediaList(data, position);
				} else {
					getView().showMedia(AppUtils.isEmpty(data) ? null : currentMedia);
				}
			}
		}
	}

	private void onLoadError(Throwable throwable) throws Exception {
		// Clears the list but leaves position and currentMedia unchanged, and shows an empty list
		// rather than dismissing the view.
		mediaList.clear();
		Logger.logError(throwable.getMessage());

		if (isViewAttached()) {
			getView().showMediaList(new ArrayList<>(), 0);
		}
	}

	private void decryptToCache(io.reactivex.ObservableEmitter<File> emitter) throws Exception {
		try {
			// Every file already in the app files directory is deleted first, so copies from
			// earlier shares are removed before the new one is written.
			File output = context.getFilesDir();
			FileUtils.deleteAllInDir(output);
			File file = new File(currentMedia.getPath());
			MediaObj obj = VaultScanner.parseMediaObj(file);
			String name = obj != null ? obj.getName() : VaultScanner.extractOriginalName(file.getName());
			// The emitted File is built from the name rather than returned by decrypt, which is
			// why onDecryptSuccess checks that it exists.
			File decryptedFile = new File(output, name);
			new MediaFileHelper().decrypt(context, file, output.getAbsolutePath(), name);
			// Emission happens only after decrypt returns. An exception is logged and passed on
			// to onDecryptError.
			emitter.onNext(decryptedFile);
		} catch (Exception e) {
			Logger.logException(e);
			emitter.onError(e);
		}
	}

	private void onDecryptSuccess(File file) throws Exception {
		hideProgress();
		// A missing output file counts as a failure and gets the same toast as an error.
		if (file.exists()) {
			MediaUtils.shareFile(context, file);
		} else {
			ToastUtils.showLong(context.getString(R.string.msg_error_has_an_error_occurred));
		}
	}

	private void onDecryptError(Throwable throwable) throws Exception {
		hideProgress();
		ToastUtils.showLong(context.getString(R.string.msg_error_has_an_error_occurred));
	}
}
