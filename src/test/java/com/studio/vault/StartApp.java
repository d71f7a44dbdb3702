/*
 * Each step builds and sets up the activity from the current intent, drains the main looper so
 * posted work runs, and takes the next started intent from the shadow. The walk ends when nothing
 * was started or after ten steps. Output goes to standard output, and a screen that finished
 * itself during start-up is marked as finished.
 */
package com.studio.vault;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Android host for the README's start command (not part of the test run): starts the
 * manifest's launcher activity, follows each activity started in turn, prints each screen's
 * visible texts, and writes a picture of the last screen to target/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // The cap of ten stops two screens that start each other from looping forever.
        for (int i = 0; intent != null && i < 10; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("== " + cls.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size, and createBitmap rejects zero
        // dimensions, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Drawing produces real pixels because native graphics mode is on.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A view with no visible area is skipped together with all its children.
        if (!view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is indented by two spaces under its screen's heading line.
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
