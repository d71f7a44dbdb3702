package com.studio.vault.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.MediaHost;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.ui.media.ChooseMediaActivity;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch firstMoved = new CountDownLatch(1);
    private final CountDownLatch goOn = new CountDownLatch(1);

    @Before
    public void setUp() {
        MediaHost.prepare();
        // Holds the service's worker right after its first file has moved (where it logs the move).
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override public void println(String line) {
                if (line.contains("MoveSuccess: true") && firstMoved.getCount() > 0) {
                    firstMoved.countDown();
                    try { goOn.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new AssertionError(e); }
                }
            }
        };
    }

    @After
    public void tearDown() {
        goOn.countDown();
        ShadowLog.stream = null;
    }

    private String progressText(Notification notification) {
        return ((TextView) notification.contentView.apply(app, null).findViewById(R.id.tv_progress)).getText().toString();
    }

    @Test
    public void aBatchShowsItsProgressAndACancelStopsAfterTheFileInProgress() throws Exception {
        File a = MediaHost.image("DCIM/Camera", "a.png");
        File b = MediaHost.image("DCIM/Camera", "b.png");
        File c = MediaHost.image("DCIM/Camera", "c.png");
        PrivateVaultActivity vault = MediaHost.openVault(0);
        vault.findViewById(R.id.fab_add).performClick();
        ChooseMediaActivity picker = AppFlow.follow(vault, ChooseMediaActivity.class);
        RecyclerView list = picker.findViewById(R.id.rv_media);
        MediaHost.await("the folder list", () -> MediaHost.count(list) == 1);
        picker.findViewById(R.id.iv_edit_mode).performClick();
        MediaHost.click(MediaHost.row(list, 0), 0);
        picker.findViewById(R.id.btn_lock).performClick();

        LockMediaService service = MediaHost.startedService(LockMediaService.class).get();
        assertTrue(firstMoved.await(10, TimeUnit.SECONDS));
        assertEquals(113, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("0/3 files processed", progressText(shadowOf(service).getLastForegroundNotification()));

        app.sendBroadcast(new Intent("com.storevn.gallery.vault.CANCEL_LOCK_MEDIA"));
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Cancelling…", progressText(shadowOf(manager).getNotification(113)));
        goOn.countDown();

        MediaHost.await("the result toast", () -> MediaHost.toastText() != null);
        assertEquals("Moving files to the vault was cancelled.\n1 file succeeded", MediaHost.toastText());
        assertEquals(1, DatabaseManager.getInstance().getVaultRepository().queryByType(0).size());
        assertFalse(a.exists());
        assertTrue(b.exists() && c.exists());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(null, shadowOf(manager).getNotification(113));
    }
}
