/*
 * Acts on the lock screens as a user would: sets up a stored PIN lock, clicks views, types digits
 * on the passcode grid and drags over the pattern grid. After each action it runs the main looper,
 * so posted work is done before the test goes on. recordInto turns auth outcomes into strings a
 * test can compare.
 */
package com.studio.vault;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.studio.vault.prefs.PreferenceStore;

import org.robolectric.shadows.ShadowLooper;

import app.lock.callback.AuthCallback;
import app.lock.model.LockType;
import app.lock.storage.PasswordStore;
import app.util.AppUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helper: a user's taps and drags on the lock views. */
public final class LockInput {

    /** Sets up a PIN lock, as setup leaves it. */
    public static void setPinLock(Context context, String pin) {
        PreferenceStore.setSetupLockView(context, false);
        PreferenceStore.setDefaultLockViewType(context, LockType.PIN);
        // The PIN is stored as AppUtils.md5 of its digits, the same form the passcode view
        // compares against in auth mode.
        PasswordStore.setPinPassword(context, AppUtils.md5(pin));
    }

    /** Clicks the view and runs what the click posted (ButterKnife's debounce among it). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the digits on the passcode keypad, clicking the grid item of each digit. */
    public static void typePin(GridView keypad, String digits) {
        // The keypad clears a finished entry after 500 ms
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        for (char digit : digits.toCharArray()) {
            // Keypad positions 0 to 8 hold the digits 1 to 9, and 0 is at position 10, so '5'
            // becomes position 4. The position also serves as the item id.
            int position = digit == '0' ? 10 : digit - '1';
            keypad.performItemClick(keypad.getChildAt(position), position, position);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Drags a finger over the dots (index row * 3 + column) of the 3x3 pattern grid. */
    public static void drawPattern(View view, int... dots) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Each dot is hit at its cell's centre: in a 300-pixel view, dot 5 (row 1, column 2)
            // is touched at (250, 150).
            float x = view.getWidth() / 3f * (dots[i] % 3 + 0.5f);
            float y = view.getHeight() / 3f * (dots[i] / 3 + 0.5f);
            // A one-dot pattern sends only ACTION_DOWN, because the first-index test is checked
            // before the last-index test.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times step 10 ms per dot from the down time.
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** An auth listener that records each outcome, "success" or "failed", into the list. */
    public static AuthCallback recordInto(List<String> calls) {
        return new AuthCallback() {
            @Override
            public void onAuthSuccess() {
                calls.add("success");
            }

            @Override
            public void onAuthFailed() {
                calls.add("failed");
            }
        };
    }
}
