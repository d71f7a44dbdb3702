/*
 * Exercises MediaIndex, the on-disk index that leads from a hidden vault file back to its original
 * media entry. Entries are saved through separate saveEntries calls and looked up by the hidden
 * file name the lock service would give the original. One entry is then removed by passing a
 * MediaVault whose path is that hidden file.
 */
package com.studio.vault.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.studio.vault.AppFlow;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MediaIndexTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Starts from an empty vault, so no entry saved by an earlier test can satisfy a lookup
        // before this test saves it.
        AppFlow.wipeVault();
    }

    /** The vault file that LockMediaService makes for the original, as the index names it. */
    private static File hiddenFile(MediaObj obj) {
        File original = new File(obj.getPath());
        // Builds the key the index is read by: under the vault root, the original's parent folder
        // goes through toHiddenName, and the file name goes through toHiddenFileName together with
        // the video flag.
        File folder = new File(VaultScanner.vaultRootPath, VaultScanner.toHiddenName(original.getParentFile().getAbsolutePath()));
        return new File(folder, VaultScanner.toHiddenFileName(original, obj.isVideo()));
    }

    /**
     * Compares only the three fields the MediaObj constructor takes in this test: name, path and
     * video flag.
     */
    private static void assertEntry(MediaObj expected, MediaObj read) {
        assertEquals(expected.getName(), read.getName());
        assertEquals(expected.getPath(), read.getPath());
        assertEquals(expected.isVideo(), read.isVideo());
    }

    @Test
    public void entriesSavedOneByOneAreAllReadBackAndRemovedOnlyWhenNamed() {
        String camera = new File(context.getExternalFilesDir(null), "Camera").getPath();
        MediaObj cat = new MediaObj("cat.jpg", camera + "/cat.jpg", false);
        MediaObj dog = new MediaObj("dog.mp4", camera + "/dog.mp4", true);
        MediaObj sun = new MediaObj("sun.jpg", context.getExternalFilesDir(null) + "/Trips/sun.jpg", false);
        assertNull(MediaIndex.readEntry(hiddenFile(cat)));

        // Each lock run saves its own list: later saves keep earlier entries, in the same folder too.
        MediaIndex.saveEntries(Collections.singletonList(cat));
        MediaIndex.saveEntries(Collections.singletonList(dog));
        MediaIndex.saveEntries(Collections.singletonList(sun));
        assertTrue(new File(MediaIndex.indexPath).isFile());
        assertEntry(cat, MediaIndex.readEntry(hiddenFile(cat)));
        assertEntry(dog, MediaIndex.readEntry(hiddenFile(dog)));
        assertEntry(sun, MediaIndex.readEntry(hiddenFile(sun)));

        // Only the path is set, so removal has nothing but the hidden path to match on.
        MediaVault unlocked = new MediaVault();
        unlocked.setPath(hiddenFile(cat).getPath());
        MediaIndex.removeEntries(Collections.singletonList(unlocked));

        assertNull(MediaIndex.readEntry(hiddenFile(cat)));
        assertEntry(dog, MediaIndex.readEntry(hiddenFile(dog)));
        assertEntry(sun, MediaIndex.readEntry(hiddenFile(sun)));
    }
}
