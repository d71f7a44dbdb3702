/*
 * Exercises hiding gallery images into the vault through the MediaHost rule. The rule's static
 * helpers create files on external storage, open the vault and the picker, read vault rows, bring
 * up started services and wait on events. A batch picked in ChooseMediaActivity is sent by
 * btn_lock to LockMediaService. That service moves each file into the vault root under a hidden
 * name and records a row linking it to the original path. The tests check the disk, the rows and
 * what the picker lists before and after a move.
 */
package com.studio.vault.ui.media;

import static com.studio.vault.MediaHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.storevn.gallery.vault.R;
import com.studio.vault.MediaHost;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.db.events.EventType;
import com.studio.vault.io.VaultScanner;
import com.studio.vault.services.LockMediaService;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HideMediaTest {

    /**
     * A fresh MediaHost rule per test; the statically imported helpers belong to it.
     */
    @Rule public final MediaHost host = new MediaHost();

    @Test
    public void twoPickedImagesMoveIntoTheVault() throws Exception {
        File a = image("DCIM/Camera", "a.png");
        File b = image("DCIM/Camera", "b.png");
        PrivateVaultActivity vault = openVault(0);
        ChooseMediaActivity picker = openPicker(vault);
        RecyclerView list = picker.findViewById(R.id.rv_media);
        View folder = row(list, 0);
        assertEquals("Camera", text(folder, R.id.tv_folder_name));
        // The folder row shows its image count in parentheses.
        assertEquals("(2)", text(folder, R.id.tv_image_count));
        // Opening the folder replaces the folder rows with its two images.
        click(folder, 0);
        assertEquals(2, count(list));
        click(row(list, 0), 0);
        click(row(list, 1), 0);
        click(picker, R.id.btn_lock);
        assertTrue(picker.isFinishing());
        // Coming back from the picker must not send the vault to the unlock screen.
        assertFalse("the vault asks for the lock again", vault.needsUnlock());

        // The move runs in the started LockMediaService, which the helper brings up; the test then
        // waits for its success event.
        startedService(LockMediaService.class);
        await("the lock result", () -> events.contains(EventType.LOCK_MEDIA_SUCCESS));
        List<MediaVault> rows = rows(0);
        assertEquals(2, rows.size());
        for (File original : new File[]{a, b}) {
            assertFalse(original.exists());
            // Expected hidden location: the parent folder name mapped by toHiddenName under
            // vaultRootPath, and the file name mapped by toHiddenFileName with false.
            File hidden = new File(new File(VaultScanner.vaultRootPath, VaultScanner.toHiddenName(original.getParent())),
                    VaultScanner.toHiddenFileName(original, false));
            assertTrue(hidden.length() > 0);
            // parseMediaObj recovers the original path from the hidden file itself.
            assertEquals(original.getPath(), VaultScanner.parseMediaObj(hidden).getPath());
            // Each row pairs a hidden path with the original path it came from.
            assertTrue(rows.stream().anyMatch(r -> r.getPath().equals(hidden.getPath()) && r.getOriginalPath().equals(original.getPath())));
        }
    }

    @Test
    public void thePickerLeavesOutHiddenFilesNoMediaFoldersAndFilesGoneFromTheDisk() throws Exception {
        image("DCIM/Camera", "a.png");
        image("DCIM/Camera", ".b.png");
        image("Secret", "c.png");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Secret/.nomedia").createNewFile());
        assertTrue(image("Gone", "d.png").delete());
        RecyclerView list = openPicker(openVault(0)).findViewById(R.id.rv_media);
        // Only a.png counts: .b.png is a dot-file, Secret holds a .nomedia file, and d.png was
        // deleted after it was created, so one folder with one image remains.
        assertEquals(1, count(list));
        assertEquals("(1)", text(row(list, 0), R.id.tv_image_count));
    }

    @Test
    public void aPickerOpenWhileABatchMovesDropsTheMovedFilesOnceItEnds() throws Exception {
        image("DCIM/Camera", "a.png");
        image("DCIM/Camera", "b.png");
        PrivateVaultActivity vault = openVault(0);
        ChooseMediaActivity first = openPicker(vault);
        RecyclerView list = first.findViewById(R.id.rv_media);
        // The first tap opens the Camera folder, and the second selects its first image, so only
        // one file is in the batch.
        click(row(list, 0), 0);
        click(row(list, 0), 0);
        click(first, R.id.btn_lock);
        // A second picker opened before the service runs still counts both images.
        RecyclerView second = openPicker(vault).findViewById(R.id.rv_media);
        assertEquals("(2)", text(row(second, 0), R.id.tv_image_count));

        startedService(LockMediaService.class);
        await("the lock result", () -> events.contains(EventType.LOCK_MEDIA_SUCCESS));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the picker reloads a second after the event
        // Once the moved file is dropped, the folder count goes from 2 to 1.
        await("the reloaded folder", () -> "(1)".equals(text(row(second, 0), R.id.tv_image_count)));
    }
}
