/*
 * Moves vault items back to their original paths, or deletes their vault files, as a foreground
 * service that runs queued batches one at a time. start hands a list over through the static
 * pendingMediaVaultList and an intent. onStartCommand turns that list into a batch on taskStack,
 * with its delete flag on deleteModeStack. processNextTask pops the newest batch, and startTask
 * runs moveFiles on a new thread. When the loop ends, moveFiles posts onTaskFinished to the
 * main-thread handler; that reports the result, clears processing and pops the next batch. The
 * service stops once the stacks are empty, a cancel has arrived or storage permission is missing,
 * and a custom progress notification carries a cancel button that reaches cancelReceiver by
 * broadcast.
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
import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.util.Logger;
import app.util.PermissionUtil;
import app.util.media.MediaFileHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.data.models.MediaVault;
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
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class UnlockMediaService extends Service {
    private static final String TAG = UnlockMediaService.class.getSimpleName();
    /**
     * Shared by startForeground, cancel and dismissNotification, so all three act on the same
     * single notification.
     */
    private static final int NOTIFICATION_ID = 114;
    private static final String CHANNEL_ID = "Unlock_Media_Service";
    /**
     * Sent by the notification's cancel button, and the only action cancelReceiver is registered
     * for.
     */
    private static final String ACTION_CANCEL_UNLOCK_MEDIA = "com.storevn.gallery.vault.CANCEL_UNLOCK_MEDIA";

    private Context context;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    /**
     * Batches waiting to run; because it is a stack, the most recently queued batch runs ahead of
     * older waiting ones.
     */
    private Stack<List<MediaVault>> taskStack = new Stack<>();
    /**
     * The delete flag of each batch on taskStack, pushed and popped with it.
     */
    private Stack<Boolean> deleteModeStack = new Stack<>();
    /**
     * Written on the main thread by cancel and onDestroy and read by the worker thread before each
     * item, hence volatile; nothing sets it back to false.
     */
    private volatile boolean canceled = false;
    /**
     * Mode of the batch now running; moveFiles reads it on the worker thread and reportResult
     * reads it afterwards to pick messages and events.
     */
    private boolean deleteMode = false;
    /**
     * Time of the last notification refresh; a value of 0 lets the next updateProgress pass the
     * one-second throttle.
     */
    private long lastUpdateTime;
    /**
     * True from startTask until reportResult, so processNextTask never starts a second worker
     * while one is still running.
     */
    private volatile boolean processing;
    private volatile int totalCount;
    /**
     * Incremented only on the worker thread, once per moved or deleted item, and read by
     * updateProgress and reportResult.
     */
    private int successCount;
    /**
     * Set when an SD card item was skipped for lack of SD card access; startTask resets it for
     * each batch.
     */
    private volatile boolean needSdcardPermission = false;
    /**
     * Handoff from start to onStartCommand: the list itself travels here, while the intent's
     * MEDIA_VAULT_LIST extra is empty and only marks the intent as carrying a batch.
     */
    public static List<MediaVault> pendingMediaVaultList;
    /**
     * Created with the service on the main thread, so onTaskFinished, the toast and stopIfIdle all
     * run there.
     */
    private Handler handler = new Handler();
    /**
     * Nonzero only between onCreate and the first onStartCommand; stopIfIdle uses this to tell
     * whether any command has arrived.
     */
    private long startTime;

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup in the service, including notification and toast strings, goes
        // through the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.getLocalizedContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logError(TAG + " - onCreate");
        context = this;
        startTime = System.currentTimeMillis();
        // Registered here and unregistered in onDestroy, so the cancel button works for the whole
        // life of the service.
        registerReceiver(cancelReceiver, new IntentFilter(ACTION_CANCEL_UNLOCK_MEDIA));
        // Stops the service if no onStartCommand has reset startTime within two seconds of
        // creation.
        handler.postDelayed(() -> stopIfIdle(), 2000);
    }

    @Override
    public void onDestroy() {
        // Makes the moveFiles loop break before its next item if the service is destroyed in the
        // middle of a batch.
        canceled = true;
        dismissNotification();
        unregisterReceiver(cancelReceiver);
        Logger.logError(TAG + "- onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logError(TAG + " - onStartCommand");
        // A batch that comes while another is running is stacked and runs after it.
        if (intent != null && intent.hasExtra("MEDIA_VAULT_LIST")) {
            if (pendingMediaVaultList == null) {
                pendingMediaVaultList = new ArrayList<>();
            }
            // Copied first because the shared list is cleared next; an empty copy is not stacked.
            ArrayList<MediaVault> batch = new ArrayList<>(pendingMediaVaultList);
            pendingMediaVaultList.clear();

            // Each batch keeps its own mode; deleteMode is set here only while no batch runs (the
            // notification is built with it), and processNextTask sets it for each batch it pops.
            boolean batchDeleteMode = intent.getBooleanExtra("DELETE_VAULT_FILE", false);
            if (!processing) deleteMode = batchDeleteMode;
            if (!AppUtils.isEmpty(batch)) {
                taskStack.push(batch);
                deleteModeStack.push(batchDeleteMode);
            }
            pendingMediaVaultList.clear();
        }
        // Shows the foreground notification; lastUpdateTime is then reset so that startTask's
        // refresh with the new batch counts is not throttled away.
        updateProgress();
        lastUpdateTime = 0;
        // Marks that a command has arrived, so the delayed stopIfIdle posted in onCreate does
        // nothing.
        startTime = 0;
        processNextTask();
        // The default return asks the system to recreate the service after it is killed; a
        // recreated service gets a null intent and, with empty stacks, stops in processNextTask.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    private void buildNotification() {
        // Built once per service instance, so the title follows deleteMode at the first build and
        // later batches keep that title.
        if (notificationBuilder == null) {
            // Create notification default intent.
            Intent intent = new Intent(this, StartupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Tapping the notification body opens StartupActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

            remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_view_gallery_vault_notification);
            if (deleteMode) {
                remoteViews.setTextViewText(R.id.tv_task_title, context.getString(R.string.lbl_delete_file_from_vault));
            } else {
                remoteViews.setTextViewText(R.id.tv_task_title, context.getString(R.string.lbl_unlock_file_from_vault));
            }
            remoteViews.setTextViewText(R.id.tv_cancel, context.getString(R.string.action_cancel));
            Intent cancelIntent = new Intent(ACTION_CANCEL_UNLOCK_MEDIA);
            // The cancel label fires ACTION_CANCEL_UNLOCK_MEDIA, which cancelReceiver turns into a
            // call to cancel().
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.tv_cancel, cancelPendingIntent);

            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContent(remoteViews)
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_notification);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            }
            // From Android O a notification needs a channel; this one is silent, with no vibration
            // or lights, and creating it again with the same id changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Unlock media from vault", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.enableLights(false);
                notificationBuilder.setColorized(true);
                notificationBuilder.setChannelId(CHANNEL_ID);
                getNotificationManager().createNotificationChannel(channel);
            }
        }
    }

    private void cancel() {
        Logger.logError("cancelLockMedia");
        canceled = true;
        // Only the text changes here; the worker stops at its next item, and reportResult then
        // dismisses the notification.
        remoteViews.setTextViewText(R.id.tv_progress, context.getString(R.string.msg_canceling_process));
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    private void dismissNotification() {
        // Also called from onDestroy, so the notification is removed however the service ends.
        NotificationManagerCompat.from(getApplicationContext()).cancel(NOTIFICATION_ID);
    }

    /**
     * Runs at most one batch at a time. canceled is never reset, so after a cancel all remaining
     * batches are dropped and the service stops. Without storage permission it stops as well.
     */
    private void processNextTask() {
        // Called again from onTaskFinished after reportResult has cleared processing, so the next
        // batch starts only after the previous one has reported.
        if (processing) {
            Logger.logError("Unlocking files from vault");
            return;
        }
        if (taskStack.isEmpty() || canceled || !PermissionUtil.hasStoragePermission(context)) {
            Logger.logError("mStackTasks.isEmpty()");
            // Passing true also removes the foreground notification.
            stopForeground(true);
            stopSelf();
            return;
        }
        // Both stacks are pushed together in onStartCommand, so this pop pairs each flag with its
        // own batch.
        deleteMode = deleteModeStack.pop();
        startTask(taskStack.pop());
    }

    private void reportResult() {
        EventBus.getDefault().post(EventType.MEDIA_VAULT_LIST_CHANGED);
        dismissNotification();
        StringBuilder resultMsg = new StringBuilder();
        // Must be cleared before onTaskFinished calls processNextTask, which would otherwise
        // refuse to start the next batch.
        processing = false;
        // Example: with 5 items and 3 moved, not canceled, the message is the success line, then
        // "3 files …" and "2 files …"; if canceled, the failure line is left out, and if all 5
        // moved only the success line remains.
        if (successCount > 0) {
            if (canceled) {
                resultMsg.append(context.getString(R.string.msg_cancel_unlock_files));
            } else {
                if (deleteMode) {
                    resultMsg.append(context.getString(R.string.msg_delete_files_success));
                } else {
                    resultMsg.append(context.getString(R.string.msg_unlock_files_success));
                }
            }
            if (successCount < totalCount) {
                resultMsg.append("\n");
                resultMsg.append(successCount);
                resultMsg.append(" ");
                resultMsg.append(successCount > 1 ? context.getString(R.string.lbl_files) : context.getString(R.string.lbl_file));
                resultMsg.append(" ");
                resultMsg.append(context.getString(R.string.msg_successful_handle));
                if (!canceled) {
                    resultMsg.append("\n");
                    // Items skipped for lack of SD card access count here, since totalCount
                    // includes them.
                    int failuresSize = totalCount - successCount;
                    resultMsg.append(failuresSize);
                    resultMsg.append(" ");
                    resultMsg.append(failuresSize > 1 ? context.getString(R.string.lbl_files) : context.getString(R.string.lbl_file));
                    resultMsg.append(" ");
                    resultMsg.append(context.getString(R.string.msg_failure_handle));
                }
            }
            if (deleteMode) {
                EventBus.getDefault().post(new Event(EventType.DELETE_MEDIA_SUCCESS));
            } else {
                EventBus.getDefault().post(new Event(EventType.LOCK_MEDIA_SUCCESS));
            }
        } else {
            // When no item succeeded, the message is only the failure text, whether the cause was
            // skips, errors or a cancel before the first item.
            if (deleteMode) {
                resultMsg.append(context.getString(R.string.msg_delete_files_failed));
                EventBus.getDefault().post(new Event(EventType.DELETE_MEDIA_FAILED));
            } else {
                resultMsg.append(context.getString(R.string.msg_lock_files_failed));
                EventBus.getDefault().post(new Event(EventType.UNLOCK_MEDIA_FAILED));
            }
        }
        // Appended in every outcome, success or failure, whenever an item was skipped for SD card
        // access.
        if (needSdcardPermission) {
            resultMsg.append("\n").append(context.getString(R.string.message_need_sdcard_access_permission));
        }
        Logger.logError("Result transfer file to vault:\n" + resultMsg.toString());
        handler.post(() -> ToastUtils.showLong(resultMsg.toString()));
    }

    private NotificationManager getNotificationManager() {
        // Fetched lazily; stays null while context is unset, and updateProgress then skips the
        // refresh.
        if (notificationManager == null) {
            if (context != null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        }
        return notificationManager;
    }

    private void stopIfIdle() {
        if (startTime > 0) {
            stopSelf();
        }
    }

    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread while the worker thread keeps going until it next checks
            // canceled.
            cancel();
        }
    };

    /**
     * Runs on the main thread through the handler; reporting first clears processing, so
     * processNextTask can start the next batch or stop the service.
     */
    private void onTaskFinished() {
        reportResult();
        processNextTask();
    }

    private void processInBackground(List transItems) {
        moveFiles(transItems);
    }

    /**
     * Runs on the worker thread started in startTask, handling items in list order and counting
     * each one only when its move or delete succeeded.
     */
    private void moveFiles(List<MediaVault> transItems) {
        List<MediaVault> movedItems = new ArrayList<>();
        for (MediaVault mediaVault : transItems) {
            if (canceled) {
                break;
            }
            // SD card vault files are skipped without SD card access; they count as failures in
            // the report, and a hint is added to it.
            if (MediaFileHelper.isSdCardPath(context, mediaVault.getPath()) && !MediaFileHelper.hasSdCardPermission(context)) {
                needSdcardPermission = true;
                continue;
            }
            boolean moveResult = false;
            File vaultFile = new File(mediaVault.getPath());
            File originalFile = new File(mediaVault.getOriginalPath());
            if (deleteMode) {
                // Delete mode removes only the vault file; the original path is not touched.
                moveResult = vaultFile.delete();
            } else {
                // Originals on the SD card go straight through MediaFileHelper instead of a
                // rename.
                if (MediaFileHelper.isSdCardPath(context, originalFile.getPath())) {
                    moveResult = new MediaFileHelper()
                            .moveFile(context, vaultFile, mediaVault.getOriginalFolderPath(), mediaVault.getOriginalName()).isSuccess();
                } else {
                    // Length is read before the rename, because afterwards vaultFile no longer
                    // exists at its old path.
                    long vaultFileLength = vaultFile.length();
                    moveResult = vaultFile.renameTo(originalFile);
                    // A rename that leaves a missing or wrong-sized destination is undone by
                    // deleting that file, and the item falls through to MediaFileHelper.moveFile.
                    if (!originalFile.exists() || originalFile.length() != vaultFileLength) {
                        // Deletion errors are only logged; moveResult is false either way.
                        try {
                            originalFile.delete();
                        } catch (Exception e) {
                            Logger.logDebug(e);
                        }
                        moveResult = false;
                    }
                }
                // Fallback for a failed or undone rename, and a second attempt after a failed SD
                // card move.
                if (!moveResult) {
                    moveResult = new MediaFileHelper()
                            .moveFile(context, vaultFile, mediaVault.getOriginalFolderPath(), mediaVault.getOriginalName()).isSuccess();
                }
            }
            Log.d(TAG, "\nMoveSuccess: " + moveResult + "\nOriginalFile: " + originalFile.getPath() + "\nVaultFile: " + vaultFile.getPath());
            if (moveResult) {
                movedItems.add(mediaVault);
                successCount++;
                updateProgress();
                // The vault record is removed only for items that really moved; if the repository
                // is null, only the files change.
                VaultRepository vaultDb = DatabaseManager.getInstance().getVaultRepository();
                if (vaultDb != null) {
                    vaultDb.deleteVault(mediaVault);
                }
                // Both the destination and the now-missing vault path are passed to the scanner.
                MediaUtils.scanFile(context, originalFile);
                MediaUtils.scanFile(context, vaultFile);
            }
        }
        // Only the moved items leave the index; failed, skipped and cancelled ones stay in the vault.
        VaultScanner.removeIndexEntries(movedItems);
        // Hands control back to the main thread, where reportResult and processNextTask touch the
        // notification and the stacks.
        if (handler != null)
            handler.post(() -> onTaskFinished());
        else {
            reportResult();
            processNextTask();
        }
    }

    private void startTask(List<MediaVault> transItems) {
        Logger.logError(TAG + " - startUnlockVaultFiles: " + transItems.size());
        processing = true;
        needSdcardPermission = false;
        // Counters are reset before the thread starts, so the worker sees these values and the
        // deleteMode set by processNextTask.
        totalCount = transItems.size();
        successCount = 0;
        updateProgress();
        new Thread(() -> processInBackground(transItems)).start();
    }

    public static void start(Context context, List<MediaVault> transItems, boolean isDeleteMode) {
        // A copy, so later changes to the caller's list do not reach the batch.
        pendingMediaVaultList = new ArrayList<>(transItems);
        Intent pIntent = new Intent(context, UnlockMediaService.class);
        pIntent.putParcelableArrayListExtra("MEDIA_VAULT_LIST", new ArrayList<>());
        pIntent.putExtra("DELETE_VAULT_FILE", isDeleteMode);
        pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The service must call startForeground soon after this; updateProgress does so.
        ContextCompat.startForegroundService(context, pIntent);
    }

    private void updateProgress() {
        long timeDiff = System.currentTimeMillis() - lastUpdateTime;
        // Update the notification at most once per second.
        if (timeDiff < 1000) {
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        buildNotification();
        if (getNotificationManager() == null) {
            return;
        }
        String processedStr = context.getString(R.string.lbl_file_processed);
        // Example: 1 item shows "0/1" with the singular label, and 3 items show "0/3" with the
        // plural.
        if (totalCount > 1) {
            processedStr = context.getString(R.string.lbl_files_processed);
        }

        remoteViews.setTextViewText(R.id.tv_progress, successCount + "/" + totalCount + " " + processedStr);
        // Also serves as the progress refresh: calling startForeground again with the same id
        // replaces the shown notification.
        startForeground(NOTIFICATION_ID, notificationBuilder.build());
    }
}
