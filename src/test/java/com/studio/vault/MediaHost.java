/*
 * Stands in for the device around the app in end-to-end tests and walks to the vault screens. As a
 * JUnit rule it clears the vault folders and the lists behind a fake MediaStore provider, grants
 * storage permissions, sets the lock-setup flag and records every EventBus Event type. Afterwards
 * it removes the log hook and the subscription. Tests add image and video files listed in that
 * provider, hide them through LockMediaService, and step through the launcher, main screen, vault
 * and picker with click, follow and await. A pair of latches can hold the service's worker after
 * its first move, so a test can look at the half-done state.
 */
package com.studio.vault;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.gallery.vault.R;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.db.events.Event;
import com.studio.vault.db.events.EventType;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.services.LockMediaService;
import com.studio.vault.ui.main.MainActivity;
import com.studio.vault.ui.media.ChooseMediaActivity;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test rule and helper: plays the device around the app (MediaStore, files, permissions) and walks to the vault. */
public final class MediaHost extends ExternalResource {

    /**
     * These are the paths the fake MediaStore returns. They are static because Robolectric creates
     * the provider instance, and it reads the lists directly.
     */
    static final List<String> images = new ArrayList<>();
    static final List<String> videos = new ArrayList<>();
    /**
     * Types of the Event posts the listener received, in order; cleared before each test.
     */
    public static final List<EventType> events = new ArrayList<>();
    private static final Listener listener = new Listener();
    /**
     * moved opens when the first move is logged; goOn releases the worker that is held at that
     * point.
     */
    private static CountDownLatch moved;
    private static CountDownLatch goOn;

    public static class Listener {
        @Subscribe public void on(Event event) { events.add(event.getType()); }
    }

    /** The device's MediaStore: the listed file paths. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the _data column is offered, holding the file path. A URI whose path mentions
            // video lists the video paths; any other URI lists the images.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String path : uri.getPath().contains("video") ? videos : images) cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are ignored: insert gives no URI, and delete and update report no rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** An empty vault and MediaStore, storage granted, a lock set, the services' events recorded. */
    @Override protected void before() {
        AppFlow.wipeVault();
        images.clear();
        videos.clear();
        events.clear();
        // Registers the fake provider under the authority media, which MediaStore URIs use, so the
        // app's queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceStore.setSetupLockView(app, false);
        EventBus.getDefault().register(listener);
    }

    @Override protected void after() {
        // Releases a worker still held in the log hook, so it is not left waiting out its ten
        // seconds after the test; then log lines stop going to the hook.
        if (goOn != null) goOn.countDown();
        ShadowLog.stream = null;
        EventBus.getDefault().unregister(listener);
    }

    /** Holds the next service worker right after its first file moved (where it logs the move). */
    public static void holdAfterFirstMove() {
        moved = new CountDownLatch(1);
        goOn = new CountDownLatch(1);
        // The stream swallows all output; only lines passed to println are inspected.
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override public void println(String line) {
                // Only the first line with MoveSuccess: true holds the worker; once moved is open,
                // later lines pass straight through.
                if (!line.contains("MoveSuccess: true") || moved.getCount() == 0) return;
                moved.countDown();
                // The wait blocks the thread that logged the move. If goOn is not released within
                // 10 s, that thread carries on anyway.
                try { goOn.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new AssertionError(e); }
            }
        };
    }

    public static void awaitFirstMove() throws InterruptedException {
        // Fails if no move is logged within 10 s. holdAfterFirstMove must be called first, since
        // moved is null until then.
        assertTrue("no file moved", moved.await(10, TimeUnit.SECONDS));
    }

    public static void letItGoOn() {
        goOn.countDown();
    }

    /** A small real PNG under the external storage, listed in the MediaStore. */
    public static File image(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is compressed as PNG, so the file is a real, decodable image rather than
            // arbitrary bytes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        images.add(file.getPath());
        return file;
    }

    public static File video(String folder, String name) throws Exception {
        // A video is the same PNG file moved from the image list to the video list; only its
        // MediaStore listing makes it a video.
        File file = image(folder, name);
        images.remove(file.getPath());
        videos.add(file.getPath());
        return file;
    }

    /** Hides the files through the app's lock service and waits for their rows. */
    public static void hide(File... files) throws InterruptedException {
        List<MediaObj> objs = new ArrayList<>();
        // A file counts as a video only if video() listed it.
        for (File file : files) objs.add(new MediaObj(file.getName(), file.getPath(), videos.contains(file.getPath())));
        LockMediaService.start(RuntimeEnvironment.getApplication(), objs);
        startedService(LockMediaService.class);
        // Done when the photo (0) and video (1) rows together match the number of files; the rows
        // appear asynchronously, so this polls.
        await("the hidden rows", () -> rows(0).size() + rows(1).size() == files.length);
    }

    public static List<MediaVault> rows(int type) {
        return DatabaseManager.getInstance().getVaultRepository().queryByType(type);
    }

    /** From the launcher, unlocked as the lock screen would leave it, to the photo (0) or video (1) vault. */
    public static PrivateVaultActivity openVault(int type) {
        Activity startup = AppFlow.launch();
        // The flag is set after launch but before follow lands on MainActivity, so MainActivity
        // starts as if the lock screen had been passed.
        PreferenceStore.setAppUnlocked(RuntimeEnvironment.getApplication(), true);
        MainActivity main = AppFlow.follow(startup, MainActivity.class);
        // Type 0 uses the photo vault button; any other type uses the video one.
        click(main, type == 0 ? R.id.btn_private_photo : R.id.btn_private_video);
        return AppFlow.follow(main, PrivateVaultActivity.class);
    }

    public static ChooseMediaActivity openPicker(PrivateVaultActivity vault) throws InterruptedException {
        click(vault, R.id.fab_add);
        ChooseMediaActivity picker = AppFlow.follow(vault, ChooseMediaActivity.class);
        await("the folder list", () -> count(picker.findViewById(R.id.rv_media)) > 0);
        return picker;
    }

    public static <S extends Service> S startedService(Class<S> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue("no " + cls.getSimpleName() + " started", intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        // Creates the service from the started intent and delivers one start command with flags 0
        // and start id 1.
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
    }

    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 s. It runs the main looper before each check, so results
        // posted from other threads are delivered. The condition is checked before the deadline
        // assertion on every pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080x1920 so it binds view holders for the
        // positions that fit in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks and runs what the click posted (ButterKnife takes no click until then). */
    public static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    public static void click(View row, int id) {
        (id == 0 ? row : row.findViewById(id)).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    public static void confirm() throws InterruptedException {
        // Waits until the latest dialog is a MaterialDialog whose positive button is shown, then
        // presses that button.
        await("a dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).isShown());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest toast's text (the app's toasts carry it in a view of their own), or "". */
    public static String toastText() {
        return ShadowToast.getLatestToast() == null ? "" : text(ShadowToast.getLatestToast().getView(), android.R.id.message);
    }
}
