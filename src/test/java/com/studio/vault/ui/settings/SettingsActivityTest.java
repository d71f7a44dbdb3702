/*
 * Checks the settings screen row by row under a French device locale. Robolectric's fingerprint
 * shadow decides whether the fingerprint row shows and whether turning it on succeeds. Each test
 * starts from a wiped vault, opens settings from the main screen and taps rows through
 * UserFlow.tap. Results are read back from PreferenceStore, started intents, dialogs, and other
 * screens landed on directly with AppFlow.land.
 */
package com.studio.vault.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.UserFlow;
import com.studio.vault.ui.forgot_pass.ForgotPasswordActivity;
import com.studio.vault.ui.setup.FragmentSetupLockView;
import com.studio.vault.ui.themes.ThemesActivity;
import com.studio.vault.ui.unlock.UnlockAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

/** The device's language is French; the app's own language list has English and Vietnamese. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowFingerprintManager fingerprints;
    private SettingsActivity settings;

    @Before
    public void setUp() {
        AppFlow.wipeVault();
        // The shadow lets each test set hardware and enrolled fingers before the screen reads
        // them.
        fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
    }

    private void tap(int id) {
        // settings must already be assigned by the test before a row is tapped.
        UserFlow.tap(settings.findViewById(id));
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String language(Context screen) {
        // The first locale of the screen's own resources, which the app's language choice changes
        // while the device stays French.
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void eachRowDoesItsWork() {
        // Hardware is reported before settings opens, so the fingerprint row is shown.
        fingerprints.setIsHardwareDetected(true);
        settings = UserFlow.openFromMain(R.id.btn_settings, SettingsActivity.class);
        assertEquals(context.getString(R.string.lbl_version) + " 1.0.4", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        // Hide the icon: stored, and the lock screen then hides it.
        tap(R.id.ll_hide_app_icon_on_lock_screen);
        assertTrue(PreferenceStore.isHideIconAppOnLockScreen(context));
        // A fresh unlock screen reads the stored flag when it is created.
        UnlockAppActivity unlock = (UnlockAppActivity) AppFlow.land(new Intent(context, UnlockAppActivity.class));
        assertEquals(View.INVISIBLE, unlock.findViewById(R.id.iv_app_icon).getVisibility());

        // Fingerprint with the hardware but no finger enrolled: the error, and the switch off again.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_use_fingerprint).getVisibility());
        tap(R.id.ll_use_fingerprint);
        // With hardware but no enrolled finger, turning fingerprint on shows the not-registered
        // message.
        assertEquals(context.getString(R.string.msg_fingerprint_not_registered), dialog().getContentView().getText().toString());
        // The switch and the stored preference both stay off.
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_use_fingerprint)).isChecked());
        assertFalse(PreferenceStore.isUseFingerprint(context));
        dialog().dismiss();

        // Security question: a new answer, which forgot-password then accepts.
        tap(R.id.ll_change_security_question);
        ((Spinner) settings.findViewById(R.id.spinner_questions)).setSelection(2);
        ((TextView) settings.findViewById(R.id.et_answer)).setText(" Rex ");
        tap(R.id.btn_save);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the work the confirmation posts before forgot-password reads the saved answer.
        ShadowLooper.idleMainLooper();
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) AppFlow.land(new Intent(context, ForgotPasswordActivity.class));
        ((Spinner) forgot.findViewById(R.id.spinner_questions)).setSelection(2);
        ((TextView) forgot.findViewById(R.id.et_answer)).setText("Rex");
        forgot.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        // The matching question index and answer move forgot-password on to the lock setup
        // fragment.
        assertTrue(forgot.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentSetupLockView);

        // Report, rate, share and change password start their screens.
        tap(R.id.ll_report_problem);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(settings).getNextStartedActivity().getAction());
        tap(R.id.ll_rate_app);
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        tap(R.id.ll_share_app);
        assertEquals(Intent.ACTION_SEND, shadowOf(settings).getNextStartedActivity().getAction());
        tap(R.id.ll_change_password);
        // Storage is granted, and the change-password row then ends on ThemesActivity.
        UserFlow.grant(true, UserFlow.STORAGE);
        AppFlow.follow(settings, ThemesActivity.class);

        // Language: the chosen one is applied to the screens, without asking for the lock again.
        assertEquals("fr", language(settings));
        tap(R.id.ll_language);
        // Position 1 of the language list is the language whose version label is checked below.
        dialog().getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Choosing a language starts SettingsActivity again.
        SettingsActivity again = AppFlow.follow(settings, SettingsActivity.class);
        // The restarted screen starts nothing, so it does not go to the unlock screen.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("Phiên bản 1.0.4", ((TextView) again.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void theFingerprintRowNeedsTheHardwareAndAnEnrolledFingerTurnsItOn() {
        settings = UserFlow.openFromMain(R.id.btn_settings, SettingsActivity.class);
        // This test reported no hardware yet, so the row is gone.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_use_fingerprint).getVisibility());

        fingerprints.setIsHardwareDetected(true);
        // One enrolled finger, with settings landed on again so that the new state is read.
        fingerprints.setDefaultFingerprints(1);
        settings = (SettingsActivity) AppFlow.land(new Intent(context, SettingsActivity.class));
        tap(R.id.ll_use_fingerprint);
        assertTrue(PreferenceStore.isUseFingerprint(context));
        // A second tap turns fingerprint back off.
        tap(R.id.ll_use_fingerprint);
        assertFalse(PreferenceStore.isUseFingerprint(context));
    }
}
