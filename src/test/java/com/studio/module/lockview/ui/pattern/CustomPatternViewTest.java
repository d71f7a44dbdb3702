/*
 * Draws on a CustomPatternView with synthetic touch events and records what reaches its setup and
 * auth listeners. setUp lays the view out at 300x300, so each of the 3x3 dots sits in a 100-pixel
 * cell. A pattern is handed on as the string of its dot indices. A pattern of two dots is refused
 * with a toast in setup mode and gives no callback in auth mode.
 */
package com.studio.module.lockview.ui.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.storevn.gallery.vault.R;
import com.studio.vault.LockInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.lock.model.AuthStage;
import app.lock.storage.PasswordStore;

@RunWith(RobolectricTestRunner.class)
public class CustomPatternViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private CustomPatternView view;

    @Before
    public void setUp() {
        view = new CustomPatternView(context, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    @Test
    public void aPatternDrawnInSetupReachesTheListenerAsItsStringAndTwoDotsAreRejected() {
        view.setMode(AuthStage.SETUP);
        view.setSetupListener(calls::add);

        draw(0, 1, 2, 4);
        assertEquals(Collections.singletonList("0124"), calls);

        // Two dots are too few: the listener gets nothing more, and the latest toast names the
        // pattern as too short.
        draw(3, 4);
        assertEquals(1, calls.size());
        assertEquals(context.getString(R.string.pattern_too_short), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inAuthAWrongPatternFailsAndTheStoredOneSucceeds() {
        PasswordStore.setPatternPassword(context, "0124");
        view.setMode(AuthStage.AUTH);
        view.setAuthListener(LockInput.recordInto(calls));

        draw(0, 1, 2, 5);
        // This two-dot attempt adds no entry, so the list holds only the wrong pattern's failure
        // and the stored pattern's success.
        draw(0, 1);
        draw(0, 1, 2, 4);

        assertEquals(Arrays.asList("failed", "success"), calls);
    }

    /** Drags a finger from dot to dot (index row * 3 + column) and lifts it on the last one. */
    private void draw(int... dots) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(time, action, dots[i]);
        }
        // The lift is sent at the last dot's position, so a one-dot draw becomes a down followed
        // by an up.
        touch(time, MotionEvent.ACTION_UP, dots[dots.length - 1]);
    }

    private void touch(long downTime, int action, int dot) {
        // Cell centres lie at 50 plus 100 per step; dot 5 is column 2, row 1, so it is touched at
        // (250, 150).
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                50 + 100 * (dot % 3), 50 + 100 * (dot / 3), 0);
        // The test fails if the view does not consume any event of the gesture.
        assertTrue(view.dispatchTouchEvent(event));
        event.recycle();
    }
}
