/*
 * Gives every Robolectric test one external storage folder under target and an empty FileProvider
 * root cache, then runs the normal application startup.
 */
package com.studio.vault;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric starts this in place of BaseApplication in tests (its "Test" + name rule). It keeps
 * one external storage for the whole run, as a device has, because the app fixes its folder paths
 * when their classes load; and it drops FileProvider's roots, which are cached once per run from
 * the folders of the test that first shared a file. Then BaseApplication starts as usual.
 */
public class TestBaseApplication extends BaseApplication {

    /**
     * Resolved once per JVM against the working directory, so every test in the run sees the same
     * storage root.
     */
    private static final File STORAGE = new File("target/storage").getAbsoluteFile();

    @Override
    public void onCreate() {
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // If the sCache field is missing or renamed, startup fails at once and cached roots
            // are never left in place.
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
