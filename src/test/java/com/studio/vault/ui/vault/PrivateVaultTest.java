package com.studio.vault.ui.vault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.MediaHost;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.services.UnlockMediaService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateVaultTest {

    @Before
    public void setUp() {
        MediaHost.prepare();
    }

    private static List<MediaVault> rows() {
        return DatabaseManager.getInstance().getVaultRepository().queryByType(0);
    }

    @Test
    public void albumOpensAndItsFilesAreUnlockedAndDeletedThroughEditMode() throws Exception {
        File a = MediaHost.image("DCIM/Camera", "a.png");
        File b = MediaHost.image("DCIM/Camera", "b.png");
        byte[] content = Files.readAllBytes(a.toPath());
        PrivateVaultActivity vault = MediaHost.openVault(0);
        MediaHost.hide(a, b);
        File hiddenB = new File(rows().get(1).getPath());

        RecyclerView list = vault.findViewById(R.id.rv_vault);
        MediaHost.await("the album", () -> MediaHost.count(list) == 1);
        View album = MediaHost.row(list, 0);
        assertEquals("Camera", ((TextView) album.findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals("(2)", ((TextView) album.findViewById(R.id.tv_image_count)).getText().toString());
        MediaHost.click(album, R.id.iv_avatar);
        assertEquals(2, MediaHost.count(list));
        assertEquals("Camera", ((TextView) vault.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("a.png", ((TextView) MediaHost.row(list, 0).findViewById(R.id.tv_file_name)).getText().toString());

        // Unlock the first through edit mode: it goes back to where it was.
        vault.findViewById(R.id.iv_edit_mode).performClick();
        MediaHost.click(MediaHost.row(list, 0), R.id.iv_media);
        vault.findViewById(R.id.iv_unlock).performClick();
        MediaHost.confirm();
        MediaHost.startedService(UnlockMediaService.class);
        MediaHost.await("the unlocked file", () -> rows().size() == 1 && MediaHost.count(list) == 1);
        assertArrayEquals(content, Files.readAllBytes(a.toPath()));
        assertEquals(hiddenB.getPath(), rows().get(0).getPath());

        // Delete the other: file and row gone, the vault shows its empty state.
        vault.findViewById(R.id.iv_edit_mode).performClick();
        MediaHost.click(MediaHost.row(list, 0), R.id.iv_media);
        vault.findViewById(R.id.iv_delete).performClick();
        MediaHost.confirm();
        MediaHost.startedService(UnlockMediaService.class);
        MediaHost.await("the empty vault", () -> vault.findViewById(R.id.fr_empty_data).getVisibility() == View.VISIBLE);
        assertTrue(rows().isEmpty());
        assertFalse(hiddenB.exists() || b.exists());
        assertEquals(0, MediaHost.count(list));
    }

    @Test
    public void aStartAfterHidingDoesNotImportTheVaultAgain() throws Exception {
        File a = MediaHost.image("DCIM/Camera", "a.png");
        AppFlow.launch();
        MediaHost.hide(a);
        AppFlow.launch();
        assertEquals(1, rows().size());
    }
}
