/*
 * Walks the forgotten-password path end to end. With a PIN lock and a security answer stored, two
 * wrong PINs are typed and the forgot link is clicked. The forgot screen then rejects a wrong
 * answer, accepts the right one and has a new pattern lock drawn. The test checks the stored lock
 * type and pattern and the OK result, and that the unlock screen hides the link once it receives
 * that result.
 */
package com.studio.vault.ui.forgot_pass;

import static com.studio.vault.LockInput.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.LockInput;
import com.studio.vault.io.VaultFiles;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.main.MainActivity;
import com.studio.vault.ui.unlock.UnlockAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.lock.model.LockType;
import app.lock.storage.PasswordStore;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theRightAnswerLetsANewLockBeSetAndReturnsOk() {
        AppFlow.wipeVault();
        LockInput.setPinLock(context, "1234");
        // The stored value comes from answerKey with question index 1 and the answer, so a later
        // check needs both to match.
        PreferenceStore.setSecurityQuestion(context, VaultFiles.answerKey(1, "rex"));

        UnlockAppActivity unlock = AppFlow.follow(AppFlow.follow(AppFlow.launch(), MainActivity.class), UnlockAppActivity.class);
        GridView keypad = unlock.findViewById(R.id.passcode_keypad);
        LockInput.typePin(keypad, "1111");
        LockInput.typePin(keypad, "2222");
        click(unlock.findViewById(R.id.tv_forgot_password));
        ForgotPasswordActivity forgot = AppFlow.follow(unlock, ForgotPasswordActivity.class);

        View save = forgot.findViewById(R.id.btn_save);
        EditText answer = forgot.findViewById(R.id.et_answer);
        // Save stays disabled while the answer is empty or only spaces.
        assertFalse(save.isEnabled());
        answer.setText("   ");
        assertFalse(save.isEnabled());

        ((Spinner) forgot.findViewById(R.id.spinner_questions)).setSelection(1);
        // Question 1 is selected with a wrong answer, so saving must bring up the mismatch dialog.
        answer.setText("max");
        click(save);
        MaterialDialog mismatch = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(mismatch.isShowing());
        assertEquals(context.getString(R.string.msg_security_question_do_not_match), mismatch.getContentView().getText().toString());
        // Closing the dialog leaves the question form showing for another try.
        click(mismatch.getActionButton(DialogAction.NEGATIVE));
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.view_confirm_security_question).getVisibility());

        // " Rex " still matches the stored rex, so surrounding spaces and letter case do not count
        // in the comparison.
        answer.setText(" Rex ");
        click(save);
        assertEquals(View.GONE, forgot.findViewById(R.id.view_confirm_security_question).getVisibility());
        View patternView = forgot.findViewById(R.id.pattern_view);
        assertTrue(patternView.isShown());
        // The pattern is drawn twice, once to enter it and once to confirm it; cells 2, 4 and 6
        // are stored as the string 246.
        LockInput.drawPattern(patternView, 2, 4, 6);
        LockInput.drawPattern(patternView, 2, 4, 6);

        assertEquals(LockType.PATTERN, PreferenceStore.getDefaultLockViewType(context));
        assertEquals("246", PasswordStore.getPassword(context, LockType.PATTERN));
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        assertTrue(forgot.isFinishing());
        // Delivers the forgot screen's result to the unlock screen through its shadow.
        shadowOf(unlock).receiveResult(forgot.getIntent(), shadowOf(forgot).getResultCode(), null);
        assertEquals(View.GONE, unlock.findViewById(R.id.tv_forgot_password).getVisibility());
    }
}
