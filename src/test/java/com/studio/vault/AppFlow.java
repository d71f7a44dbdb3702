/*
 * Starts activities in Robolectric the way the launcher and the app would start them. launch reads
 * the package's launch intent, and land builds and sets up the activity an intent names, then
 * drains the main looper. follow takes the next activity a screen started, checks its class and
 * lands on it, so a test can walk from screen to screen. wipeVault removes files that earlier
 * tests left on disk.
 */
package com.studio.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.studio.vault.io.VaultScanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Test helper: lands on screens as the app starts them, the way a user would. */
public final class AppFlow {

    /** Starts the launcher activity and returns it. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return land(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity the intent names, through its whole start-up, and runs pending work. */
    public static Activity land(Intent intent) {
        try {
            // The class is loaded from the intent's component name; a class that cannot be found
            // fails the test as an AssertionError.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lands on the activity that {@code from} started next, which must be of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call to follow
        // moves one step further.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return (T) land(next);
    }

    /** Removes what earlier tests left in the vault folders (their paths are fixed when loaded). */
    public static void wipeVault() {
        delete(new File(VaultScanner.vaultRootPath).getParentFile());
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children are deleted first because a folder that is not empty cannot be deleted.
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
