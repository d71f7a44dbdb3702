/*
 * Gathers steps that UI tests share: reaching a screen from the main screen past a lock that is
 * already set, pumping the main looper until background work lands, tapping past the click guard,
 * and granting or denying runtime permissions.
 */
package com.studio.vault.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.studio.vault.AppFlow;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.main.MainActivity;
import com.studio.vault.ui.unlock.UnlockAppActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test helper: reaches a screen from the main screen's buttons, as a user with a lock set would. */
public final class UserFlow {

    /**
     * The two storage permissions, granted or denied together.
     */
    public static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Launches with a lock set, unlocks as the lock screen would and clicks the main screen's button. */
    public static <T extends Activity> T openFromMain(int button, Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        // With this flag false, launching goes to the main screen, which then opens the unlock
        // screen.
        PreferenceStore.setSetupLockView(app, false);
        MainActivity main = AppFlow.follow(AppFlow.launch(), MainActivity.class);
        AppFlow.follow(main, UnlockAppActivity.class);
        // Sets the unlocked flag directly instead of entering a passcode, so the main screen's
        // buttons act as they would after a real unlock.
        PreferenceStore.setAppUnlocked(app, true);
        main.findViewById(button).performClick();
        return AppFlow.follow(main, expected);
    }

    /** Runs the main looper until the condition holds (RxJava work posts back to it), at most 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idles before each check so posted results run, then sleeps 20 ms to let worker
            // threads progress; the test fails once 5000 ms have passed.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    /** Clicks the view once the app's click guard, which drops taps within half a second, lets it through. */
    public static void tap(View view) {
        // 510 ms clears the half-second guard with 10 ms to spare, even right after a previous
        // tap.
        sleep(510);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Grants or denies the given permissions to the app. */
    public static void grant(boolean granted, String... permissions) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
