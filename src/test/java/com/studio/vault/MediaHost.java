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
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.gallery.vault.R;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.services.LockMediaService;
import com.studio.vault.ui.main.MainActivity;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: plays the device around the app (MediaStore, files, permissions) and walks to the vault. */
public final class MediaHost {

    public static final List<String> images = new ArrayList<>();
    public static final List<String> videos = new ArrayList<>();

    /** The device's MediaStore: answers the scanner's queries with the listed file paths. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String path : uri.getPath().contains("video") ? videos : images) cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** An empty vault, an empty MediaStore, storage granted, a lock set. */
    public static void prepare() {
        AppFlow.wipeVault();
        images.clear();
        videos.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceStore.setSetupLockView(app, false);
    }

    /** Writes a small real PNG under the external storage and lists it in the MediaStore. */
    public static File image(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        images.add(file.getPath());
        return file;
    }

    /** Hides the files through the app's own lock service and waits until their rows are stored. */
    public static void hide(File... files) throws InterruptedException {
        List<MediaObj> objs = new ArrayList<>();
        for (File file : files) objs.add(new MediaObj(file.getName(), file.getPath(), !images.contains(file.getPath())));
        LockMediaService.start2(RuntimeEnvironment.getApplication(), objs);
        startedService(LockMediaService.class);
        await("the hidden rows", () -> DatabaseManager.getInstance().getVaultRepository().queryByType(0).size()
                + DatabaseManager.getInstance().getVaultRepository().queryByType(1).size() == files.length);
    }

    /** Writes a small file standing for a video under the external storage and lists it in the MediaStore. */
    public static File video(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        videos.add(file.getPath());
        return file;
    }

    /** The vault path of the only hidden file of a type. */
    public static String rowsPath(int type) {
        List<MediaVault> rows = DatabaseManager.getInstance().getVaultRepository().queryByType(type);
        assertTrue(rows.size() == 1);
        return rows.get(0).getPath();
    }

    /** From the launcher, unlocked as the lock screen would leave it, to the photo (0) or video (1) vault. */
    public static PrivateVaultActivity openVault(int type) {
        Activity startup = AppFlow.launch();
        PreferenceStore.setAppUnlocked(RuntimeEnvironment.getApplication(), true);
        MainActivity main = AppFlow.follow(startup, MainActivity.class);
        main.findViewById(type == 0 ? R.id.btn_private_photo : R.id.btn_private_video).performClick();
        return AppFlow.follow(main, PrivateVaultActivity.class);
    }

    /** Runs the service that the app asked to start, as the system would. */
    public static <S extends Service> ServiceController<S> startedService(Class<S> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue("no " + cls.getSimpleName() + " started", intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The on-screen row of a list at a position, laid out first. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view with the given id inside a row (or the row itself when id is 0). */
    public static void click(View row, int id) {
        (id == 0 ? row : row.findViewById(id)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the app's confirmation dialog and taps its positive button. */
    public static void confirm() throws InterruptedException {
        await("a dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast (the app's toasts carry it in their own view), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    /** The number of rows a list shows. */
    public static int count(ViewGroup list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }
}
