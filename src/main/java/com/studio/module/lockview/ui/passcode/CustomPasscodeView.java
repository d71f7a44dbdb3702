/*
 * Shows a PIN entry made of a dot indicator and a keypad grid, and checks the typed digits against
 * a stored hash. Key taps flow into onKeyClicked, which edits the input buffer and keeps the
 * indicator level in step with it. When the buffer length reaches the indicator's length, the PIN
 * is hashed with AppUtils.md5. In SETUP mode the hash goes to the setup listener; in AUTH mode it
 * is compared with correctPasscode and the auth listener is told the outcome.
 */
package com.studio.module.lockview.ui.passcode;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.lock.module.core.LockIds;
import app.lock.module.core.LockLayouts;
import app.lock.callback.AuthCallback;
import app.lock.callback.PasswordListener;
import app.lock.model.AuthStage;
import app.lock.model.LockType;
import app.lock.storage.PasswordStore;
import app.util.AppUtils;

import com.solrivex.mobile.view.passcode.PasscodeIndicator;
import com.solrivex.mobile.view.passcode.PasscodeView;
import com.solrivex.mobile.view.passcode.model.KeyItem;

public class CustomPasscodeView extends FrameLayout {

    private PasscodeIndicator indicator;
    private PasscodeView keypad;
    /**
     * Digits typed so far. Resets replace it rather than empty it, and its length drives the
     * indicator level.
     */
    private StringBuilder input = new StringBuilder();

    /**
     * Expected PIN, compared with AppUtils.md5 output, so it must be held in that same hashed
     * form.
     */
    private String correctPasscode;

    private PasswordListener setupListener;
    private AuthCallback authListener;

    private AuthStage mode = AuthStage.AUTH;

    public CustomPasscodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPasscodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated unattached and then added, so the inflated root becomes this frame's child.
        View view = LayoutInflater.from(context).inflate(LockLayouts.customPasscodeView, this, false);
        addView(view);
        indicator = view.findViewById(LockIds.passcodeIndicator);
        keypad = view.findViewById(LockIds.passcodeView);
        initKeypad();
    }


    private void clearInput() {
        input = new StringBuilder();
        indicator.setIndicatorLevel(0);
    }

    private void onKeyClicked(PasscodeView passcodeView, int keyItemPosition, View itemView, Object item) {
        // Taps are dropped while the indicator reports busy, so the buffer cannot change during
        // that time.
        if (indicator.isBusy()) {
            return;
        }
        KeyItem keyItem = passcodeView.getAdapter().getItem(keyItemPosition);
        // Type 2 clears the whole input, type 1 removes the last digit, anything else is a digit
        if (keyItem.getType() == 2) {
            this.input = new StringBuilder();
            indicator.clearIndicator();
        } else if (keyItem.getType() == 1) {
            int length = this.input.length();
            if (length > 0) {
                this.input.delete(length - 1, length);
            }
            // The indicator is lowered even when the buffer was already empty.
            indicator.decreaseIndicatorLevel();
        } else {
            this.input.append(item);
            indicator.setIndicatorLevel(this.input.length());
            // Example: with a four-dot indicator, tapping 1, 2, 3 and 4 fills the buffer on the
            // fourth tap, and only then is "1234" hashed and checked.
            if (indicator.getIndicatorLength() == input.length()) {
                if (mode == AuthStage.SETUP) {
                    if (setupListener != null) {
                        setupListener.onTextEntered(AppUtils.md5(input.toString()));
                    }
                    if (!TextUtils.isEmpty(correctPasscode) && !TextUtils.equals(AppUtils.md5(input.toString()), correctPasscode))
                        indicator.showWrongInput();
                    // Setup always clears the entry after 500 ms, match or not, so the next entry
                    // starts from empty; the handler is bound to the calling thread's looper.
                    new Handler().postDelayed(() -> clearInput(), 500);
                } else {
                    if (TextUtils.equals(AppUtils.md5(input.toString()), correctPasscode)) {
                        // On success the buffer is left full; what follows is up to the auth
                        // listener.
                        if (authListener != null) {
                            authListener.onAuthSuccess();
                        }
                    } else {
                        // Unlike setup, a failed check resets the buffer at once rather than after
                        // a delay.
                        this.input = new StringBuilder();
                        indicator.showWrongInput();
                        if (authListener != null) {
                            authListener.onAuthFailed();
                        }
                    }
                }
            }
        }
    }

    public void initKeypad() {
        keypad.setAdapter(new PasscodeGridAdapter(getContext()));
        keypad.setOnItemClickListener(this::onKeyClicked);
    }

    public void setAuthListener(AuthCallback authListener) {
        this.authListener = authListener;
    }

    public void setCorrectPasscode(String correctPasscode) {
        this.correctPasscode = correctPasscode;
    }

    public void setMode(AuthStage mode) {
        this.mode = mode;
        // Only AUTH loads the stored PIN, overwriting any value given earlier to
        // setCorrectPasscode; other modes keep the current value.
        if (mode == AuthStage.AUTH) {
            setCorrectPasscode(PasswordStore.getPassword(getContext(), LockType.PIN));
        }
    }

    public void setSetupListener(PasswordListener setupListener) {
        this.setupListener = setupListener;
    }
}
