/*
 * Walks first-run lock setup from a wiped vault, where launching leads to SetupActivity. A lock is
 * entered twice, on the pattern view or, after ll_change_lock_type, on the PIN keypad. A matching
 * second entry stores the type and password and moves the pager to the security question. Saving
 * the question stores an answer key and leads to MainActivity. The tests read PreferenceStore and
 * PasswordStore after each step.
 */
package com.studio.vault.ui.setup;

import static com.studio.vault.LockInput.click;
import static com.studio.vault.LockInput.drawPattern;
import static com.studio.vault.LockInput.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.io.VaultFiles;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.lock.model.LockType;
import app.lock.storage.PasswordStore;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppFlow.wipeVault();
    }

    @Test
    public void aPatternDrawnTwiceAndAnAnswerSetUpTheLockAndOpenTheMainScreen() {
        SetupActivity setup = AppFlow.follow(AppFlow.launch(), SetupActivity.class);
        View patternView = setup.findViewById(R.id.pattern_view);
        // The pattern passes through cells 0, 1, 2, 5 and 8.
        drawPattern(patternView, 0, 1, 2, 5, 8);
        // The first drawing only switches the prompt to confirmation; nothing is stored yet.
        assertEquals(text(R.string.lbl_confirm_pattern), description(setup));
        drawPattern(patternView, 0, 1, 2, 5, 8);

        assertEquals(LockType.PATTERN, PreferenceStore.getDefaultLockViewType(context));
        // The pattern is stored as its cell indices joined into a string, unlike the PIN, which is
        // stored as its md5.
        assertEquals("01258", PasswordStore.getPassword(context, LockType.PATTERN));
        // A confirmed lock moves the pager to page 1, the security question.
        assertEquals(1, ((ViewPager) setup.findViewById(R.id.view_pager)).getCurrentItem());

        ((Spinner) setup.findViewById(R.id.spinner_questions)).setSelection(2);
        ((EditText) setup.findViewById(R.id.et_answer)).setText(" Blue ");
        click(setup.findViewById(R.id.btn_save));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));

        // The key is built from question index 2 and the trimmed answer "Blue".
        assertEquals(VaultFiles.answerKey(2, "Blue"), PreferenceStore.getSecurityQuestion(context));
        // The setup flag reads false once the question is saved.
        assertFalse(PreferenceStore.isSetupLockView(context));
        AppFlow.follow(setup, MainActivity.class);
    }

    @Test
    public void aPinAfterSwitchingTypeIsStoredOnlyWhenTheSecondEntryMatches() {
        SetupActivity setup = AppFlow.follow(AppFlow.launch(), SetupActivity.class);
        click(setup.findViewById(R.id.ll_change_lock_type));
        GridView keypad = setup.findViewById(R.id.passcode_keypad);
        typePin(keypad, "1234");
        typePin(keypad, "5678");

        // A second PIN that differs from the first shows the mismatch message.
        assertEquals(text(R.string.msg_pass_do_not_match), description(setup));
        // Nothing is stored after a mismatch; the PIN password reads as an empty string.
        assertEquals("", PasswordStore.getPassword(context, LockType.PIN));

        // A third entry matching the first completes setup, so the first entry is kept after a
        // mismatch.
        typePin(keypad, "1234");
        assertEquals(LockType.PIN, PreferenceStore.getDefaultLockViewType(context));
        assertEquals(AppUtils.md5("1234"), PasswordStore.getPassword(context, LockType.PIN));
    }

    @Test
    public void afterAFirstEntryTheLockTypeButtonStartsOverWithTheSameType() {
        SetupActivity setup = AppFlow.follow(AppFlow.launch(), SetupActivity.class);
        View patternView = setup.findViewById(R.id.pattern_view);
        drawPattern(patternView, 0, 1, 2);
        // After a first entry, this button restarts entry instead of switching to PIN.
        click(setup.findViewById(R.id.ll_change_lock_type));
        // The prompt returns to drawing, and the pattern view stays visible.
        assertEquals(text(R.string.lbl_draw_lock_pattern), description(setup));
        assertTrue(patternView.isShown());

        drawPattern(patternView, 6, 7, 8);
        drawPattern(patternView, 6, 7, 8);
        assertEquals(LockType.PATTERN, PreferenceStore.getDefaultLockViewType(context));
        // Only the pattern drawn after the restart, cells 6, 7 and 8, is stored.
        assertEquals("678", PasswordStore.getPassword(context, LockType.PATTERN));
    }

    private String text(int id) {
        return context.getString(id);
    }

    private static String description(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_setup_description)).getText().toString();
    }
}
