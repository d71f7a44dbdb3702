/*
 * Drives the lock and delete services from the app's own screens. It checks their foreground
 * notification, its progress text, the cancel broadcast and the result toast. MediaHost supplies
 * the helpers: it can hold a service after its first file, so a cancel arrives while a batch of
 * three is still running, and then let it go on. Each cancel test expects one finished file, the
 * notification removed and the service stopped by itself.
 */
package com.studio.vault.services;

import static com.studio.vault.MediaHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.storevn.gallery.vault.R;
import com.studio.vault.MediaHost;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.io.VaultScanner;
import com.studio.vault.ui.media.ChooseMediaActivity;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServiceNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The MediaHost rule handles per-test setup and teardown for the static helpers imported at
     * the top.
     */
    @Rule public final MediaHost host = new MediaHost();

    private String text(Notification notification, int id) {
        // Inflates the notification's RemoteViews against the application so the text of one view
        // can be read.
        return MediaHost.text(notification.contentView.apply(app, null), id);
    }

    /** Runs the started service, held after its first file, checks its progress and cancels it. */
    private void runAndCancel(Class<? extends Service> cls, int id, String title, String cancelAction) throws Exception {
        // The hold is set before the start, so the service cannot get past its first file before
        // the checks below.
        holdAfterFirstMove();
        Service service = startedService(cls);
        awaitFirstMove();
        assertEquals(id, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(title, text(shadowOf(service).getLastForegroundNotification(), R.id.tv_task_title));
        // At the hold the progress text still reads 0/3 for a batch of three.
        assertEquals("0/3 files processed", text(shadowOf(service).getLastForegroundNotification(), R.id.tv_progress));
        app.sendBroadcast(new Intent(cancelAction));
        // Runs the broadcast receiver on the main looper, so the cancelling text is shown before
        // the service is let go.
        ShadowLooper.idleMainLooper();
        assertEquals("Cancelling…", text(shadowOf(manager).getNotification(id), R.id.tv_progress));
        letItGoOn();
        // The file in progress when the cancel came still completes, so the toast ends with one
        // success.
        await("the result toast", () -> toastText().endsWith("\n1 file succeeded"));
        assertNull(shadowOf(manager).getNotification(id));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aLockBatchShowsItsProgressAndACancelStopsAfterTheFileInProgress() throws Exception {
        File a = image("DCIM/Camera", "a.png");
        File b = image("DCIM/Camera", "b.png");
        File c = image("DCIM/Camera", "c.png");
        ChooseMediaActivity picker = openPicker(openVault(0));
        click(picker, R.id.iv_edit_mode);
        click(row(picker.findViewById(R.id.rv_media), 0), 0);
        click(picker, R.id.btn_lock);

        runAndCancel(LockMediaService.class, 113, "Moving files to the vault", "com.storevn.gallery.vault.CANCEL_LOCK_MEDIA");
        assertEquals("Moving files to the vault was cancelled.\n1 file succeeded", toastText());
        assertEquals(1, rows(0).size());
        // Only the first file, a.png, left its folder; b.png and c.png stay where they were.
        assertTrue(!a.exists() && b.exists() && c.exists());
    }

    @Test
    public void aDeletedAlbumShowsTheDeletingNotificationAndACancelStopsAfterTheFileInProgress() throws Exception {
        PrivateVaultActivity vault = openVault(0);
        hide(image("DCIM/Camera", "a.png"), image("DCIM/Camera", "b.png"), image("DCIM/Camera", "c.png"));
        RecyclerView list = vault.findViewById(R.id.rv_vault);
        await("the album", () -> count(list) == 1);
        click(vault, R.id.iv_edit_mode);
        click(row(list, 0), R.id.iv_avatar);
        click(vault, R.id.iv_delete);
        confirm();

        runAndCancel(UnlockMediaService.class, 114, "Deleting files from the vault", "com.storevn.gallery.vault.CANCEL_UNLOCK_MEDIA");
        assertEquals("Cancelled: the remaining files stay in the vault.\n1 file succeeded", toastText());
        assertEquals(2, rows(0).size());
        for (MediaVault row : rows(0)) {
            // Each remaining hidden file still parses back to the original path its row records.
            assertEquals(row.getOriginalPath(), VaultScanner.parseMediaObj(new File(row.getPath())).getPath());
        }
    }

    @Test
    public void aFileGoneBeforeItsMoveIsCountedAsFailedInTheResult() throws Exception {
        File a = image("DCIM/Camera", "a.png");
        File b = image("DCIM/Camera", "b.png");
        // b.png is deleted before the start, so its move fails while a.png's move succeeds.
        assertTrue(b.delete());
        LockMediaService.start(app, Arrays.asList(new MediaObj("a.png", a.getPath(), false), new MediaObj("b.png", b.getPath(), false)));
        // No hold is set here, so the service runs the whole list through to its result toast.
        startedService(LockMediaService.class);
        await("the result toast", () -> !toastText().isEmpty());
        assertEquals("Files moved to the vault.\n1 file succeeded\n1 file failed", toastText());
        assertFalse(a.exists());
    }
}
