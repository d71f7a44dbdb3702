/*
 * Runs the first-time lock setup as a two-entry flow: the user draws a pattern or types a PIN
 * once, then repeats it to confirm. unlockType, setupStep and firstInput hold the progress and are
 * shared by the toggle click handler, the PasswordListener callback onTextEntered and the label
 * helpers. A matching second entry stores the lock type and password and then hands control to the
 * host activity. A mismatch flashes an error and keeps waiting for confirmation. The toggle row
 * switches the lock type before the first entry and restarts the flow after it.
 */
package com.studio.vault.ui.setup;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.lock.callback.PasswordListener;
import app.lock.model.AuthStage;
import app.lock.model.LockType;
import app.lock.storage.PasswordStore;

import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.module.lockview.ui.passcode.CustomPasscodeView;
import com.studio.module.lockview.ui.pattern.CustomPatternView;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.forgot_pass.ForgotPasswordActivity;

public class FragmentSetupLockView extends BaseFragment implements PasswordListener {
    @BindView(R.id.iv_app_icon)
    ImageView ivAppIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setup_description)
    TextView tvSetupDescription;
    @BindView(R.id.pattern_view)
    CustomPatternView patternView;
    @BindView(R.id.passcode_view)
    CustomPasscodeView passcodeView;
    @BindView(R.id.iv_lock_type)
    AppCompatImageView ivLockType;
    @BindView(R.id.tv_lock_type)
    TextView tvLockType;

    /**
     * Starts as PATTERN and is switched only by onChangeLockType before a first entry is taken; it
     * decides which store and which labels are used.
     */
    private LockType unlockType = LockType.PATTERN;
    /**
     * 1 while awaiting the first entry, 2 while awaiting confirmation; onTextEntered only
     * increments it from 1, so it never goes past 2.
     */
    private int setupStep = 1;
    /**
     * Holds the first entry during confirmation; it is cleared to the empty string whenever the
     * flow restarts or the type switches.
     */
    private String firstInput = "";
    private Unbinder unbinder;

    public static FragmentSetupLockView newInstance() {
        Bundle args = new Bundle();
        FragmentSetupLockView fragment = new FragmentSetupLockView();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_lock_view, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is why showConfirmPrompt checks
        // tvSetupDescription before use; a second call would throw.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views report to this fragment, so onTextEntered goes by unlockType, not by which
        // view sent the text.
        passcodeView.setSetupListener(this);
        patternView.setSetupListener(this);
        passcodeView.setMode(AuthStage.SETUP);
        patternView.setMode(AuthStage.SETUP);
        // The title is shown only when the host is ForgotPasswordActivity; otherwise it keeps its
        // layout visibility.
        if (baseContext instanceof ForgotPasswordActivity) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (PreferenceStore.isHideIconAppOnLockScreen(baseContext)) {
            ivAppIcon.setVisibility(View.INVISIBLE);
        } else {
            ivAppIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restarts confirmation without changing unlockType: it clears the step and the stored entry
     * on both views and sets the toggle row back to offering the other type, e.g. a PATTERN setup
     * shows the PIN icon and label.
     */
    private void reset() {
        setupStep = 1;
        firstInput = "";
        passcodeView.setCorrectPasscode(firstInput);
        patternView.setCorrectPattern(firstInput);
        if (unlockType == LockType.PATTERN) {
            tvSetupDescription.setText(getString(R.string.lbl_draw_lock_pattern));
            ivLockType.setImageResource(R.drawable.ic_passcode);
            tvLockType.setText(getString(R.string.lbl_pin_code));
        } else {
            tvSetupDescription.setText(getString(R.string.lbl_set_password));
            ivLockType.setImageResource(R.drawable.ic_pattern);
            tvLockType.setText(getString(R.string.lbl_pattern));
        }
    }

    @OnClick(R.id.ll_change_lock_type)
    void onChangeLockType() {
        // Change lock type or re-enter password
        if (setupStep > 1) {
            // After a first entry the row acts as a reset (see showResetLockType), so this
            // restarts the flow with the same lock type.
            reset();
        } else {
            // Before any entry the row swaps types: moving to PIN shows the passcode view and
            // offers pattern, moving to PATTERN does the reverse, and the hidden view is set GONE.
            setupStep = 1;
            firstInput = "";
            if (unlockType == LockType.PATTERN) {
                unlockType = LockType.PIN;
                tvSetupDescription.setText(getString(R.string.lbl_set_password));
                ivLockType.setImageResource(R.drawable.ic_pattern);
                tvLockType.setText(getString(R.string.lbl_pattern));
                passcodeView.setCorrectPasscode(firstInput);
                passcodeView.setVisibility(View.VISIBLE);
                patternView.setVisibility(View.GONE);
            } else {
                unlockType = LockType.PATTERN;
                tvSetupDescription.setText(getString(R.string.lbl_draw_lock_pattern));
                ivLockType.setImageResource(R.drawable.ic_passcode);
                tvLockType.setText(getString(R.string.lbl_pin_code));
                patternView.setCorrectPattern(firstInput);
                passcodeView.setVisibility(View.GONE);
                patternView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restores the normal confirm prompt in white; it runs late from a Handler, so it does nothing
     * if the view was unbound in the meantime.
     */
    private void showConfirmPrompt() {
        if (tvSetupDescription != null) {
            if (unlockType == LockType.PATTERN) {
                tvSetupDescription.setText(getString(R.string.lbl_confirm_pattern));
            } else {
                tvSetupDescription.setText(getString(R.string.lbl_confirm_password));
            }
            tvSetupDescription.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void showMismatchError() {
        if (unlockType == LockType.PATTERN) {
            tvSetupDescription.setText(getString(R.string.msg_pattern_do_not_match));
        } else {
            tvSetupDescription.setText(getString(R.string.msg_pass_do_not_match));
        }
        tvSetupDescription.setTextColor(getResources().getColor(R.color.red));
        // After 500 ms the red mismatch text gives way to the confirm prompt; setupStep and
        // firstInput stay as they are, so the next entry is compared with the same first input.
        Handler handler = new Handler();
        handler.postDelayed(this::showConfirmPrompt, 500);
    }

    @Override
    public void onTextEntered(String text) {
        // Trace: a first entry "1234" is stored and the step moves to 2; a second "1235" fails the
        // comparison and shows the error, while "1234" is saved.
        if (setupStep == 1) {
            firstInput = text;
            setupStep++;
            showResetLockType();
            if (unlockType == LockType.PATTERN) {
                patternView.setCorrectPattern(firstInput);
                tvSetupDescription.setText(getString(R.string.lbl_confirm_pattern));
            } else {
                tvSetupDescription.setText(getString(R.string.lbl_confirm_password));
                passcodeView.setCorrectPasscode(firstInput);
            }
        } else {
            // TextUtils.equals treats two nulls as equal and a null against a string as unequal.
            if (!TextUtils.equals(firstInput, text)) {
                showMismatchError();
            } else {
                PreferenceStore.setDefaultLockViewType(baseContext, unlockType);
                if (unlockType == LockType.PATTERN) {
                    PasswordStore.setPatternPassword(baseContext, text);
                } else {
                    PasswordStore.setPinPassword(baseContext, text);
                }
                tvSetupDescription.setText(getString(R.string.msg_password_set_successfully));

                // Hosts other than SetupActivity and ForgotPasswordActivity only see the success
                // text; no navigation happens.
                if (baseContext instanceof SetupActivity) {
                    ToastUtils.showLong(getString(R.string.msg_password_set_successfully));
                    ((SetupActivity) baseContext).nextPage();
                } else if (baseContext instanceof ForgotPasswordActivity) {
                    ToastUtils.showLong(getString(R.string.msg_password_reset_successfully));
                    ((ForgotPasswordActivity) baseContext).finishWithSuccess();
                }
            }
        }
    }

    /**
     * Turns the toggle row into a reset action, which onChangeLockType honours because setupStep
     * is now above 1.
     */
    private void showResetLockType() {
        ivLockType.setImageResource(R.drawable.ic_restore_blue_24dp);
        tvLockType.setText(getString(R.string.action_reset_password));
    }
}
