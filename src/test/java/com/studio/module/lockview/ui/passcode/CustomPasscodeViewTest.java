/*
 * Drives CustomPasscodeView through its keypad the way taps would, and records what reaches its
 * listeners. setUp measures and lays the view out at 1080x1920 so the keypad grid has child views
 * to click, then finds the keypad and the indicator by id. In setup mode a finished PIN goes to
 * the setup listener as AppUtils.md5 of its digits. In auth mode the PIN is compared with the one
 * stored through PasswordStore.
 */
package com.studio.module.lockview.ui.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.solrivex.mobile.view.passcode.PasscodeIndicator;
import com.solrivex.mobile.view.passcode.PasscodeView;

import com.studio.vault.LockInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.lock.model.AuthStage;
import app.lock.module.core.LockIds;
import app.lock.storage.PasswordStore;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CustomPasscodeViewTest {

    // Keypad positions: digits 1-9, then clear, 0, delete
    private static final int CLEAR = 9;
    private static final int ZERO = 10;
    private static final int DELETE = 11;

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private CustomPasscodeView view;
    private PasscodeView keypad;
    private PasscodeIndicator indicator;

    @Before
    public void setUp() {
        view = new CustomPasscodeView(context, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        keypad = view.findViewById(LockIds.passcodeView);
        indicator = view.findViewById(LockIds.passcodeIndicator);
    }

    @Test
    public void aPinTypedInSetupReachesTheListenerAsItsHashAfterClearAndDeleteEditIt() {
        view.setMode(AuthStage.SETUP);
        view.setSetupListener(calls::add);

        // Positions 0 and 1 type 1 and 2, and clear drops both. Then 4 and 5 type 5 and 6, delete
        // drops the 6, and 6, 7 and zero type 7, 8 and 0, so the four digits handed on are 5780.
        press(0, 1, CLEAR, 4, 5, DELETE, 6, 7, ZERO);

        assertEquals(Collections.singletonList(AppUtils.md5("5780")), calls);
    }

    @Test
    public void inAuthAWrongPinFlashesTheIndicatorAndFailsAndTheStoredOneSucceeds() {
        PasswordStore.setPinPassword(context, AppUtils.md5("1234"));
        view.setMode(AuthStage.AUTH);
        view.setAuthListener(LockInput.recordInto(calls));

        // Positions 0, 1, 2 and 4 type 1235, while the stored hash is of 1234.
        press(0, 1, 2, 4);
        assertTrue(indicator.isBusy());
        assertEquals(Collections.singletonList("failed"), calls);

        // The indicator stays busy right after a failure; running the main looper for 500 ms lets
        // that end before the next entry is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(indicator.isBusy());
        press(0, 1, 2, 3);
        assertEquals(Arrays.asList("failed", "success"), calls);
    }

    /** Clicks the keypad keys at the given positions, as a tap on each key would. */
    private void press(int... positions) {
        for (int position : positions) {
            // The item id is taken from the grid's adapter, as a real tap would pass it.
            keypad.performItemClick(keypad.getChildAt(position), position, keypad.getItemIdAtPosition(position));
        }
    }
}
