/*
 * Moves batches of media files into hidden vault folders from a foreground service, showing
 * progress and a cancel button in a notification. start() stores a copy of the list in the static
 * pendingMediaList and starts the service, and onStartCommand copies that list onto taskStack and
 * calls startNextTask, which pops one batch unless a move is already running.
 * startMoveFilesToVault resets the counters and runs moveFilesToVault on a new thread, which posts
 * finishMove back to the main handler to show a toast and pop the next batch. A cancel broadcast,
 * or onDestroy, sets isCancelled, which stops the loop between files and stops the service at the
 * next startNextTask.
 */
package com.studio.vault.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util.AppUtils;
import app.util.Logger;
import app.util.PermissionUtil;
import app.util.media.MediaFileHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.db.events.Event;
import com.studio.vault.db.events.EventType;
import com.studio.vault.repository.vault.VaultRepository;
import com.studio.vault.io.VaultScanner;
import com.studio.vault.ui.startup.StartupActivity;
import com.studio.vault.utils.MediaUtils;
import com.studio.vault.http.LocaleHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class LockMediaService extends Service {
    private static final String TAG = LockMediaService.class.getSimpleName();
    /**
     * Hand-off from start() to onStartCommand, which copies and clears it; a second start() before
     * that replaces the earlier list.
     */
    public static List<MediaObj> pendingMediaList;
    /**
     * Filled lazily by getNotificationManager, but cancelLockMedia reads this field directly, so
     * it relies on a progress update having filled it first.
     */
    private NotificationManager notificationManager;
    private Context appContext;
    /**
     * Built once by ensureNotification and reused, and every update goes out under notification id
     * 113.
     */
    private NotificationCompat.Builder notificationBuilder;
    private RemoteViews remoteViews;
    /**
     * Last in, first out: if two requests queue up while a move runs, the newer batch is moved
     * first.
     */
    private Stack<List<MediaObj>> taskStack = new Stack<>();
    // A flag for cancel moving media to vault
    private volatile boolean isCancelled = false;
    /**
     * True from startMoveFilesToVault until showMoveResult; startNextTask will not pop while it is
     * set, so only one worker thread moves files at a time.
     */
    private volatile boolean isMoving;
    /**
     * Includes files skipped for lack of SD card permission, so those show up as not moved in the
     * result message.
     */
    private volatile int totalFileCount;
    private int processedFileCount;
    /**
     * Time in milliseconds of the last shown progress, used to limit updates to one per second.
     */
    private long lastProgressUpdateTime;
    /**
     * Reset for each batch and set when an SD card file is skipped, so the result message asks for
     * access.
     */
    private volatile boolean needSdCardPermission = false;

    /**
     * Created with the service instance on the main thread, so posted work runs on the main
     * looper.
     */
    private Handler handler = new Handler();
    private BroadcastReceiver broadcastMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fired by the Cancel button in the notification, whose broadcast action matches the
            // filter registered in onCreate.
            cancelLockMedia();
        }
    };

    /**
     * Builds the notification, its custom view and, on Android O and later, its channel on the
     * first call; later calls do nothing.
     */
    private void ensureNotification() {
        if (notificationBuilder == null) {
            Intent intent = new Intent(this, StartupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

            remoteViews = new RemoteViews(appContext.getPackageName(),
                    R.layout.remote_view_gallery_vault_notification);
            remoteViews.setTextViewText(R.id.tv_task_title, appContext.getString(R.string.lbl_moving_file_to_vault));
            remoteViews.setTextViewText(R.id.tv_cancel, appContext.getString(R.string.action_cancel));
            // This action must match the IntentFilter registered in onCreate, or the button has no
            // effect.
            Intent cancelIntent = new Intent("com.storevn.gallery.vault.CANCEL_LOCK_MEDIA");
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(appContext, 0, cancelIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.tv_cancel, cancelPendingIntent);

            // The channel id here must match the channel created below on O and later.
            notificationBuilder = new NotificationCompat.Builder(this, "Lock_Media_Service")
                    .setContent(remoteViews).setContentIntent(pendingIntent).setOnlyAlertOnce(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_notification);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("Lock_Media_Service",
                        "Lock media to vault", NotificationManager.IMPORTANCE_DEFAULT);
                // Sound, vibration and lights are off so the repeated progress updates stay
                // silent.
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.enableLights(false);
                notificationBuilder.setColorized(true);
                notificationBuilder.setChannelId("Lock_Media_Service");
                getNotificationManager().createNotificationChannel(channel);
            }
        }
    }

    private void cancelLockMedia() {
        Logger.logError("cancelLockMedia");
        isCancelled = true;
        // Only the text changes here; the worker sees the flag before its next file, so the file
        // in progress still finishes.
        remoteViews.setTextViewText(R.id.tv_progress, appContext.getString(R.string.msg_canceling_process));
        notificationManager.notify(113, notificationBuilder.build());
    }

    private void cancelNotification() {
        NotificationManagerCompat.from(getApplicationContext()).cancel(113);
    }

    /**
     * This method will try to pop one task in stack and move its file to vault
     * folder.
     */
    private void startNextTask() {
        // A batch that arrives mid-move stays on the stack, and finishMove calls this again when
        // the current batch ends.
        if (isMoving) {
            Logger.logError("isMoving files to vault");
            return;
        }

        // After a cancel, or without storage permission, the service stops even if tasks remain,
        // and those tasks are dropped.
        if (taskStack.isEmpty() || isCancelled || !PermissionUtil.hasStoragePermission(appContext)) {
            Logger.logError("mStackTasks.isEmpty()");
            // isCancelled is never cleared, so once set, this instance stops here on every call.
            stopForeground(true);
            stopSelf();
            return;
        }

        // Start next task
        startMoveFilesToVault(taskStack.pop());
    }

    /**
     * Runs on the main thread after a batch; isMoving is cleared here so that the following
     * startNextTask call in finishMove is not refused.
     */
    private void showMoveResult() {
        cancelNotification();

        StringBuilder resultStr = new StringBuilder();
        isMoving = false;

        // Example: 10 files with 7 moved and no cancel gives the success text, then a "7 files"
        // line and a "3 files" line; with 0 moved the failure text is shown, even after a cancel.
        if (processedFileCount > 0) {
            // Something success
            if (isCancelled) {
                resultStr.append(appContext.getString(R.string.msg_cancel_lock_files));
            } else {
                resultStr.append(appContext.getString(R.string.msg_lock_files_success));
            }

            // When every file moved, only the headline is shown, without counts.
            if (processedFileCount < totalFileCount) {
                resultStr.append("\n");
                resultStr.append(processedFileCount);
                resultStr.append(" ");
                resultStr.append(processedFileCount > 1 ? appContext.getString(R.string.lbl_files) : appContext.getString(R.string.lbl_file));
                resultStr.append(" ");
                resultStr.append(appContext.getString(R.string.msg_successful_handle));

                // The not-moved count is left out after a cancel, because files after the cancel
                // point were never attempted.
                if (!isCancelled) {
                    resultStr.append("\n");
                    int numExcepts = totalFileCount - processedFileCount;
                    resultStr.append(numExcepts);
                    resultStr.append(" ");
                    resultStr.append(numExcepts > 1 ? appContext.getString(R.string.lbl_files) : appContext.getString(R.string.lbl_file));
                    resultStr.append(" ");
                    resultStr.append(appContext.getString(R.string.msg_failure_handle));
                }
            }

            // Listeners get the list-changed type and a success Event only when at least one file
            // moved.
            EventBus.getDefault().post(EventType.MEDIA_VAULT_LIST_CHANGED);
            EventBus.getDefault().post(new Event(EventType.LOCK_MEDIA_SUCCESS));
        } else {
            resultStr.append(appContext.getString(R.string.msg_lock_files_failed));
            EventBus.getDefault().post(new Event(EventType.LOCK_MEDIA_FAILED));
        }

        if (needSdCardPermission) {
            //only show problem for sd card file
            resultStr.append("\n");
            resultStr.append(appContext.getString(R.string.message_need_sdcard_access_permission));
        }

        Logger.logError("Result transfer file to vault:\n" + resultStr.toString());
        // Posted to the handler so the toast is shown from the main looper.
        handler.post(() -> ToastUtils.showLong(resultStr.toString()));
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null && appContext != null) {
            notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Reached on the main thread through handler.post from the worker; showMoveResult must come
     * first because it clears isMoving.
     */
    private void finishMove() {
        showMoveResult();
        startNextTask();
    }

    private void moveInBackground(List<MediaObj> mediaObjs) {
        // this action need very long time, so I need to put it to background thread
        moveFilesToVault(mediaObjs);
    }

    /**
     * Starts the service to move the given media files to the vault folder.
     */
    public static void start(final Context context, final List<MediaObj> mediaObjs) {
        // A null context or list does nothing; the list is copied so later changes by the caller
        // do not alter the queued batch.
        if (context != null && mediaObjs != null) {
            pendingMediaList = new ArrayList<>(mediaObjs);
            Intent service = new Intent(context, LockMediaService.class);
            // The media list is handed over through pendingMediaList; the extra only marks the request
            service.putParcelableArrayListExtra("MEDIA_OBJ_LIST", new ArrayList<>());
            service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startForegroundService requires the service to call startForeground soon, which
            // onStartCommand does through updateProgressNotification.
            androidx.core.content.ContextCompat.startForegroundService(context, service);
        }
    }

    /**
     * Runs on the worker thread, and its results are handed back to the main thread at the end
     * through the handler.
     */
    private void moveFilesToVault(List<MediaObj> mediaObjs) {
        Map<String, File> vaultFolders = new HashMap<>();
        List<MediaObj> listSuccessfulTransfer = new ArrayList<>();
        for (MediaObj mediaObj : mediaObjs) {
            // Checked only between files, so a cancel lets the current file finish.
            if (isCancelled) break;
            // Skipped files are not counted as processed, so they lower the success count against
            // totalFileCount.
            if (MediaFileHelper.isSdCardPath(appContext, mediaObj.getPath()) &&
                    !MediaFileHelper.hasSdCardPermission(appContext)) {
                needSdCardPermission = true;
                continue;
                //can't move file without permission, so continue..
            }

            final File mediaFile = new File(mediaObj.getPath());

            // Find the vault folder which correspond to this object
            String parentFolderPath = mediaFile.getParentFile().getAbsolutePath();
            File vaultFolder = null;
            if (vaultFolders.containsKey(parentFolderPath)) {
                vaultFolder = vaultFolders.get(parentFolderPath);
            }
            if (vaultFolder == null) {
                vaultFolder = new File(VaultScanner.vaultRootPath, VaultScanner.toHiddenName(parentFolderPath));
                if (!vaultFolder.exists()) {
                    // If this directory not exist, we create it
                    vaultFolder.mkdirs();
                }
            }
            if (!vaultFolders.containsKey(parentFolderPath)) {
                vaultFolders.put(parentFolderPath, vaultFolder);
            }

            // Create new name for this object in vault folder
            String fileName = VaultScanner.toHiddenFileName(mediaFile, mediaObj.isVideo());
            File fileInVaultFolder = new File(vaultFolder, fileName);

            boolean moveSuccessful;
            // SD card files skip renameTo and go straight to the helper.
            if (MediaFileHelper.isSdCardPath(appContext, mediaObj.getPath())) {
                //need move by other way
                moveSuccessful = new MediaFileHelper()
                        .moveFile(appContext, new File(mediaObj.getPath()),
                                vaultFolder.getAbsolutePath(), fileName).isSuccess();
            } else {
                // The length is read before the rename, because afterwards the source path no
                // longer holds the file.
                final long sourceFileLength = mediaFile.length();
                //try fast move
                moveSuccessful = mediaFile.renameTo(fileInVaultFolder);
                //Check if moved success
                if (!fileInVaultFolder.exists()
                        || fileInVaultFolder.length() != sourceFileLength) {
                    //sym  hasn't move success
                    try {
                        fileInVaultFolder.delete();
                    } catch (Exception e) {
                        Logger.logDebug(e);
                    }

                    moveSuccessful = false;
                }
            }

            // Also reached for SD card files whose first helper move failed, so they get a second
            // attempt with the same helper.
            if (!moveSuccessful) {
                //Try to move it with the helper
                moveSuccessful = new MediaFileHelper()
                        .moveFile(appContext, new File(mediaObj.getPath()),
                                vaultFolder.getAbsolutePath(), fileName).isSuccess();
            }

            Log.d(TAG, "\n" +
                    "MoveSuccess: " + moveSuccessful + "\n" +
                    "OriginalFile: " + mediaObj.getPath() + "\n" +
                    "VaultFile: " + fileInVaultFolder.getPath());

            // On success the file is counted, progress is shown subject to the throttle, a vault
            // record is saved if the repository exists, and both the old and new paths are
            // rescanned.
            if (moveSuccessful) {
                processedFileCount++;
                updateProgressNotification();

                VaultRepository vaultRepo = DatabaseManager.getInstance().getVaultRepository();
                if (vaultRepo != null) {
                    vaultRepo.saveVault(VaultScanner.createMediaVault(mediaObj, mediaFile, fileInVaultFolder));
                }

                // update media to be invisible
                MediaUtils.scanFile(appContext, mediaFile);
                MediaUtils.scanFile(appContext, fileInVaultFolder);

                listSuccessfulTransfer.add(mediaObj);
            }
        }
        // Called even after a cancel, with only the files moved so far.
        VaultScanner.insertMediaObjs(listSuccessfulTransfer);

        // handler is set when the instance is constructed, so finishMove runs on the main thread.
        if (this.handler != null) {
            this.handler.post(() -> finishMove());
        } else {
            showMoveResult();
            startNextTask();
        }
    }

    /**
     * This method receives a list of media files to be moved to the vault folder
     * and moves them on a background thread.
     */
    private void startMoveFilesToVault(List<MediaObj> mediaObjs) {
        // Called on the main thread from startNextTask.
        Logger.logError(TAG + " - startMoveFilesToVault: " + mediaObjs.size());
        // The counters are reset here, before the worker starts, so the first progress line reads
        // 0 out of N.
        isMoving = true;
        needSdCardPermission = false;
        totalFileCount = mediaObjs.size();
        processedFileCount = 0;
        // Example: a batch of 5 files shows "0/5" with the plural label, and a batch of 1 uses the
        // singular label.
        updateProgressNotification();

        // A new thread per batch; isMoving keeps a second one from starting while this one runs.
        new Thread(() -> moveInBackground(mediaObjs)).start();
    }

    /**
     * This method will show total and processed file count on notification bar
     */
    private void updateProgressNotification() {
        // Prevent update too frequently
        if (System.currentTimeMillis() - lastProgressUpdateTime < 1000) {
            // Example: last update at 5000 ms and now 5600 ms gives 600, which is below 1000, so
            // nothing is shown and the final count may not appear before the notification is
            // cancelled.
            return;
        }
        lastProgressUpdateTime = System.currentTimeMillis();

        ensureNotification();
        NotificationManager notificationManager = getNotificationManager();
        if (notificationManager == null)
            return;
        String filesProcessed = appContext.getString(R.string.lbl_file_processed);
        if (totalFileCount > 1) {
            filesProcessed = appContext.getString(R.string.lbl_files_processed);
        }

        remoteViews.setTextViewText(R.id.tv_progress, processedFileCount + "/" + totalFileCount + " " + filesProcessed);
        // Calling startForeground on each update keeps the service in the foreground and refreshes
        // the notification under id 113.
        startForeground(113, notificationBuilder.build());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // appContext is this service, so strings read through it come from the wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logError(TAG + "- onCreate");
        appContext = this;
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastMessageReceiver, new IntentFilter("com.storevn.gallery.vault.CANCEL_LOCK_MEDIA"));
    }

    @Override
    public void onDestroy() {
        // Setting the flag lets a running worker stop between files once the service is destroyed.
        isCancelled = true;
        cancelNotification();
        unregisterReceiver(broadcastMessageReceiver);
        Logger.logError(TAG + "- onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first call passes the throttle because lastProgressUpdateTime starts at 0, so the
        // foreground notification is posted promptly.
        updateProgressNotification();
        // Resetting the time keeps the next batch's 0 out of N update from being throttled.
        lastProgressUpdateTime = 0;

        // Check if the Service was launched through start(); its intent carries the
        // marker extra and the media objects to move are taken from pendingMediaList
        if (intent != null && intent.hasExtra("MEDIA_OBJ_LIST")) {
            if (pendingMediaList == null)
                pendingMediaList = new ArrayList<>();
            // A copy is pushed because pendingMediaList is cleared right after.
            ArrayList<MediaObj> data = new ArrayList<>(pendingMediaList);
            // An empty list pushes nothing, and startNextTask then stops the service if no other
            // batch is waiting.
            if (!AppUtils.isEmpty(data)) {
                // When receive a new task, we will push it into a stack,
                // then check if there is another task isn't completed, we will
                // continue...
                taskStack.push(data);
            }
            pendingMediaList.clear();
        }

        // Check and start next task if it exists
        startNextTask();

        // A null intent pushes nothing and only runs startNextTask.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
