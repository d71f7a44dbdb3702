/*
 * Checks how VaultScanner rebuilds database rows from files it finds in the vault folder. In one
 * test an index entry exists for the hidden file, and it supplies the original path, extension and
 * video type. In the other no entry exists, so the folder and file names, and a type prefix when
 * there is one, are decoded from their Base64 hidden names. Each test starts from a wiped vault
 * and reads rows back through queryByType.
 */
package com.studio.vault.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.studio.vault.AppFlow;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VaultScannerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppFlow.wipeVault();
    }

    private static File hide(File folder, String name) throws Exception {
        File file = new File(folder, name);
        // Makes the folder only when it is missing, and fails if the folder cannot be made or if
        // the file cannot be created or already exists.
        assertTrue((folder.isDirectory() || folder.mkdirs()) && file.createNewFile());
        return file;
    }

    /** A Base64 name part as decodeFilename reads it back ("/" written as "--"). */
    private static String encoded(String text) {
        // Encodes the default-charset bytes without line breaks, then replaces every slash with a
        // double dash so the result can be part of a file name.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP).replace("/", "--");
    }

    private static List<MediaVault> rows(int type) {
        return DatabaseManager.getInstance().getVaultRepository().queryByType(type);
    }

    @Test
    public void anIndexEntryGivesTheOriginalPathAndType() throws Exception {
        File original = new File(context.getExternalFilesDir(null), "Movies/clip.mp4");
        File folder = new File(VaultScanner.vaultRootPath, VaultScanner.toHiddenName(original.getParent()));
        File hidden = hide(folder, VaultScanner.toHiddenFileName(original, true));
        // Records the index entry that links this hidden file back to clip.mp4 as a video.
        VaultScanner.insertMediaObjs(Collections.singletonList(new MediaObj("clip.mp4", original.getPath(), true)));

        VaultScanner.scanAndImportVault(context);

        // The hidden name tells no type: the entry makes it a video.
        assertEquals(0, rows(0).size());
        MediaVault row = rows(1).get(0);
        assertEquals(1, rows(1).size());
        assertEquals("clip.mp4", row.getName());
        assertEquals(original.getPath(), row.getOriginalPath());
        assertEquals(original.getParent(), row.getOriginalFolderPath());
        assertEquals("mp4", row.getOriginalExtension());
        assertEquals(hidden.getPath(), row.getPath());
        assertEquals(folder.getPath(), row.getFolderPath());
        // After the scan the first-use flag reads false.
        assertFalse(PreferenceStore.isFirstTimeUseApp(context));
    }

    @Test
    public void withoutAnEntryTheNamesAndTypeAreDecodedFromTheHiddenNames() throws Exception {
        String originalFolder = new File(context.getExternalFilesDir(null), "Camera").getPath();
        File folder = new File(VaultScanner.vaultRootPath, "." + encoded(originalFolder));
        // The hidden name here is a dot, the encoded type, an underscore, then the encoded name;
        // type 1 puts the file among the type-1 rows.
        File video = hide(folder, "." + encoded("1") + "_" + encoded("ab?.mp4"));
        hide(folder, "." + encoded("0") + "_" + encoded("cat.jpg"));
        // A name with no type part is imported as type 0, as the two photo rows show.
        hide(folder, "." + encoded("dog.jpg"));
        // Confirms the chosen name really contains a slash in its Base64 form, so the double-dash
        // path is exercised.
        assertTrue(video.getName().contains("--"));

        VaultScanner.scanAndImportVault(context);

        MediaVault clip = rows(1).get(0);
        assertEquals(1, rows(1).size());
        assertEquals("ab?.mp4", clip.getName());
        assertEquals(originalFolder + "/ab?.mp4", clip.getOriginalPath());
        assertEquals(video.getPath(), clip.getPath());
        List<MediaVault> photos = rows(0);
        assertEquals(2, photos.size());
        assertEquals(originalFolder + "/cat.jpg", photos.get(0).getOriginalPath());
        assertEquals(originalFolder + "/dog.jpg", photos.get(1).getOriginalPath());
    }
}
