/*
 * Tests the intruder selfie switch on the settings screen. Turning capture on goes through a
 * storage request with code 1003, an explanation dialog, and then a camera request with code 1007.
 * Only when all three are accepted is capture stored as on and the switch checked. Each test wipes
 * the vault, opens settings from the main screen and taps the intruder selfie entry once.
 */
package com.studio.vault.ui.intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.UserFlow;
import com.studio.vault.ui.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IntruderFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SettingsActivity settings;

    @Before
    public void setUp() {
        AppFlow.wipeVault();
        settings = UserFlow.openFromMain(R.id.btn_settings, SettingsActivity.class);
        // tap waits out the click guard, since opening settings has just clicked a main-screen
        // button.
        UserFlow.tap(settings.findViewById(R.id.ll_intruder_selfie));
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
        // Idles the main looper so a dialog or permission request posted by the click is ready
        // before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static void press(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers the last permission request as the platform would, after granting or refusing it. */
    private void answer(int requestCode, boolean granted) {
        // Answers with exactly the permissions the screen asked for, so the granted state and the
        // result array match the request.
        String[] asked = shadowOf(settings).getLastRequestedPermission().requestedPermissions;
        UserFlow.grant(granted, asked);
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Calls the activity's callback directly, because the shadow only records the request and
        // never answers it.
        settings.onRequestPermissionsResult(requestCode, asked, results);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void captureOnAfterStorageThenCameraAndTheWrongAttemptsChoiceIsStored() {
        click(R.id.ll_on_off_intruder_selfie);
        assertEquals(1003, shadowOf(settings).getLastRequestedPermission().requestCode);
        answer(1003, true);
        press(DialogAction.POSITIVE);
        assertEquals(Manifest.permission.CAMERA, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        answer(1007, true);
        assertTrue(PreferenceStore.isIntruderManagerEnable(context));
        assertTrue(((CompoundButton) settings.findViewById(R.id.switch_on_off_intruder_selfie)).isChecked());

        click(R.id.ll_wrong_time_setting);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(3).itemView.performClick();
        press(DialogAction.POSITIVE);
        // The fourth choice, at index 3, is stored as 5 wrong attempts, and its label appears on
        // the settings row.
        assertEquals(5, PreferenceStore.getWrongTimeToCapture(context));
        assertEquals(context.getResources().getStringArray(R.array.wrong_time_labels)[3],
                ((TextView) settings.findViewById(R.id.tv_wrong_time_to_capture)).getText().toString());
    }

    @Test
    public void aRefusedPermissionOrADeclinedExplanationLeavesCaptureOff() {
        CompoundButton capture = settings.findViewById(R.id.switch_on_off_intruder_selfie);
        click(R.id.ll_on_off_intruder_selfie);
        // A refused storage permission ends the attempt before any dialog appears.
        answer(1003, false);
        assertFalse(capture.isChecked());

        click(R.id.ll_on_off_intruder_selfie);
        answer(1003, true);
        // Declining the explanation leaves capture off, even with storage granted.
        press(DialogAction.NEGATIVE);
        assertFalse(capture.isChecked());

        click(R.id.ll_on_off_intruder_selfie);
        // Storage is already granted, so the click goes straight to the explanation dialog with no
        // new 1003 request.
        press(DialogAction.POSITIVE);
        answer(1007, false);
        assertFalse(capture.isChecked());
        // A refused camera permission, the last step, still leaves the stored setting off.
        assertFalse(PreferenceStore.isIntruderManagerEnable(context));
    }
}
