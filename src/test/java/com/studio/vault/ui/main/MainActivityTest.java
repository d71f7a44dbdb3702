/*
 * Checks the home screen once a PIN lock is set and entered. setUp stores the PIN 1234, launches
 * the app, follows it to MainActivity and then to the unlock screen that main starts. It types the
 * PIN so that the tests' taps reach main. The tests check that each button starts its screen with
 * the right extras. They also check that back shows an exit dialog, and that ticking its
 * never-show-again box makes later back presses finish at once.
 */
package com.studio.vault.ui.main;

import static com.studio.vault.LockInput.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.LockInput;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.settings.SettingsActivity;
import com.studio.vault.ui.themes.ThemesActivity;
import com.studio.vault.ui.unlock.UnlockAppActivity;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        AppFlow.wipeVault();
        LockInput.setPinLock(context, "1234");
        main = AppFlow.follow(AppFlow.launch(), MainActivity.class);
        UnlockAppActivity unlock = AppFlow.follow(main, UnlockAppActivity.class);
        LockInput.typePin(unlock.findViewById(R.id.passcode_keypad), "1234");
        // The right PIN finishes the unlock screen, which leaves main in front for the tests.
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        click(main.findViewById(R.id.btn_private_photo));
        // The photo button passes media type 0 and the video button 1; the -1 default would show a
        // missing extra.
        assertEquals(0, AppFlow.follow(main, PrivateVaultActivity.class).getIntent().getIntExtra("EXTRA_MEDIA_TYPE", -1));
        click(main.findViewById(R.id.btn_private_video));
        assertEquals(1, AppFlow.follow(main, PrivateVaultActivity.class).getIntent().getIntExtra("EXTRA_MEDIA_TYPE", -1));
        click(main.findViewById(R.id.btn_themes));
        AppFlow.follow(main, ThemesActivity.class);
        click(main.findViewById(R.id.btn_settings));
        AppFlow.follow(main, SettingsActivity.class);
    }

    @Test
    public void backAsksToExitUntilNeverShowAgainIsTicked() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first back press shows an AlertDialog instead of finishing.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertFalse(main.isFinishing());

        ((CheckBox) dialog.findViewById(R.id.cb_never_show_again)).setChecked(true);
        // The negative button closes the dialog, with the box ticked, and keeps main open.
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // With the box ticked, back finishes main directly.
        assertTrue(main.isFinishing());
        // No new dialog was shown, so the latest is still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
