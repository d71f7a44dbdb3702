/*
 * Robolectric tests of the private vault: albums and edit mode, unlock and delete through
 * UnlockMediaService, a start after hiding, a delete asked during an unlock, and the storage
 * request. The MediaHost rule wraps every test. Its static helpers make images, hide them, read
 * vault rows with rows(0), click views and wait with await. The service tests take the started
 * service with startedService before its work is checked.
 */
package com.studio.vault.ui.vault;

import static com.studio.vault.MediaHost.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.storevn.gallery.vault.R;
import com.studio.vault.MediaHost;
import com.studio.vault.AppFlow;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.services.UnlockMediaService;
import com.studio.vault.ui.UserFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateVaultTest {

    @Rule public final MediaHost host = new MediaHost();

    @Test
    public void anAlbumOpensAndItsFilesAreUnlockedAndDeletedThroughEditMode() throws Exception {
        File a = image("DCIM/Camera", "a.png");
        File b = image("DCIM/Camera", "b.png");
        // The bytes are read before hiding, so the test can show that the unlock gives back the
        // same content.
        byte[] content = Files.readAllBytes(a.toPath());
        PrivateVaultActivity vault = openVault(0);
        hide(a, b);
        // Rows keep the order of hiding, a then b, so index 1 is b's hidden file.
        File hiddenB = new File(rows(0).get(1).getPath());

        RecyclerView list = vault.findViewById(R.id.rv_vault);
        await("the album", () -> count(list) == 1);
        View album = row(list, 0);
        assertEquals("Camera", text(album, R.id.tv_folder_name));
        assertEquals("(2)", text(album, R.id.tv_image_count));
        // Tapping the album's avatar lists its files in the same RecyclerView: two rows, under the
        // album title.
        click(album, R.id.iv_avatar);
        assertEquals(2, count(list));
        assertEquals("Camera", text(vault.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("a.png", text(row(list, 0), R.id.tv_file_name));

        // Unlock the first through edit mode: it goes back where it was.
        click(vault, R.id.iv_edit_mode);
        click(row(list, 0), R.id.iv_media);
        click(vault, R.id.iv_unlock);
        confirm();
        startedService(UnlockMediaService.class);
        await("the unlocked file", () -> rows(0).size() == 1 && count(list) == 1);
        assertArrayEquals(content, Files.readAllBytes(a.toPath()));
        // The row left is b's, so the unlock took only the file selected in edit mode.
        assertEquals(hiddenB.getPath(), rows(0).get(0).getPath());

        // Delete the other: file and row gone, the vault shows its empty state.
        click(vault, R.id.iv_edit_mode);
        click(row(list, 0), R.id.iv_media);
        click(vault, R.id.iv_delete);
        confirm();
        startedService(UnlockMediaService.class);
        await("the empty vault", () -> vault.findViewById(R.id.fr_empty_data).getVisibility() == View.VISIBLE);
        assertTrue(rows(0).isEmpty());
        // A delete removes the hidden copy and does not bring the original back.
        assertFalse(hiddenB.exists() || b.exists());
        assertEquals(0, count(list));
    }

    @Test
    public void aStartAfterHidingDoesNotImportTheVaultAgain() throws Exception {
        File a = image("DCIM/Camera", "a.png");
        AppFlow.launch();
        hide(a);
        AppFlow.launch();
        // The second start adds no row for the file hidden after the first start.
        assertEquals(1, rows(0).size());
    }

    @Test
    public void aDeleteAskedWhileAnUnlockRunsIsDoneAfterItAndTheUnlockStaysAnUnlock() throws Exception {
        File a = image("DCIM/Camera", "a.png");
        File b = image("DCIM/Camera", "b.png");
        File c = image("DCIM/Camera", "c.png");
        hide(a, b, c);
        List<MediaVault> hidden = rows(0);
        File hiddenC = new File(hidden.get(2).getPath());

        // The service is held after moving its first file, so the second start below arrives while
        // the unlock batch is still running.
        holdAfterFirstMove();
        UnlockMediaService.start(RuntimeEnvironment.getApplication(), hidden.subList(0, 2), false);
        UnlockMediaService service = startedService(UnlockMediaService.class);
        awaitFirstMove();
        // The last argument picks the work: false unlocks a and b, and true deletes c, as the
        // checks at the end show.
        UnlockMediaService.start(RuntimeEnvironment.getApplication(), hidden.subList(2, 3), true);
        // Robolectric only records a started service, so the second intent is handed to the
        // running instance by hand, with start id 2.
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        letItGoOn();
        await("both batches", () -> rows(0).isEmpty());
        assertTrue(a.exists() && b.exists());
        assertFalse(hiddenC.exists() || c.exists());
    }

    @Test
    public void aRefusedStorageIsAskedForAgainOnlyFromTheReloadButton() {
        UserFlow.grant(false, UserFlow.STORAGE);
        PrivateVaultActivity vault = openVault(0);
        ShadowActivity.PermissionsRequest asked = shadowOf(vault).getLastRequestedPermission();
        assertEquals(1003, asked.requestCode);
        // -1 denies both permissions. The request still last afterwards shows that a refusal asks
        // nothing again on its own.
        vault.onRequestPermissionsResult(1003, UserFlow.STORAGE, new int[]{-1, -1});
        assertSame(asked, shadowOf(vault).getLastRequestedPermission());
        click(vault, R.id.tv_reload);
        assertNotSame(asked, shadowOf(vault).getLastRequestedPermission());
    }
}
