/*
 * Exercises MediaFileHelper's copy, move and .nomedia checks on real files under the app's
 * external files folder. setUp writes a small source file in Camera/ and names a target in Vault/,
 * a folder that does not exist yet, so each operation also has to create the target's parent.
 * Results come back as a boolean from execute() on the prepared copy and from isSuccess() on the
 * move.
 */
package app.util.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaFileHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final byte[] bytes = "picture bytes".getBytes();
    private File source;
    private File target;

    @Before
    public void setUp() throws Exception {
        File root = context.getExternalFilesDir(null);
        source = new File(root, "Camera/cat.jpg");
        target = new File(root, "Vault/.hidden");
        // mkdirs returns false when it creates nothing, so the assertion fails unless the Camera
        // folder is made here.
        assertTrue(source.getParentFile().mkdirs());
        Files.write(source.toPath(), bytes);
    }

    @Test
    public void copyWritesTheNewNameIntoANewFolderAndKeepsTheSource() throws Exception {
        assertTrue(new MediaFileHelper().prepareCopy(context, source, target.getParent(), target.getName()).execute());

        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
        assertArrayEquals(bytes, Files.readAllBytes(source.toPath()));
    }

    @Test
    public void moveLeavesTheFileOnlyAtTheTargetAndFailsForAMissingSource() throws Exception {
        assertTrue(new MediaFileHelper().moveFile(context, source, target.getParent(), target.getName()).isSuccess());

        assertFalse(source.exists());
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));

        File other = new File(target.getParent(), "other");
        // The source is gone after the first move, so this second move must report failure and
        // leave no file named other.
        assertFalse(new MediaFileHelper().moveFile(context, source, other.getParent(), other.getName()).isSuccess());
        assertFalse(other.exists());
    }

    @Test
    public void isNoMediaFolderTellsAFolderHoldingNomediaAndKeepsEachAnswer() throws Exception {
        File hidden = source.getParentFile();
        File shown = new File(context.getExternalFilesDir(null), "Trips");
        assertTrue(new File(hidden, ".nomedia").createNewFile() && shown.mkdirs());
        List<String> mediaDirs = new ArrayList<>();
        List<String> noMediaDirs = new ArrayList<>();

        // The first folder holds an empty .nomedia file and the second holds nothing, so only the
        // first counts as a no-media folder. Each checked folder is added, by absolute path, to
        // exactly one of the two lists.
        assertTrue(MediaFileHelper.isNoMediaFolder(hidden, mediaDirs, noMediaDirs));
        assertFalse(MediaFileHelper.isNoMediaFolder(shown, mediaDirs, noMediaDirs));
        assertEquals(Collections.singletonList(hidden.getAbsolutePath()), noMediaDirs);
        assertEquals(Collections.singletonList(shown.getAbsolutePath()), mediaDirs);
    }
}
