/*
 * Connects ForgotPasswordActivity's annotated fields to the views in its layout and sends clicks
 * on the Save button to onChangePassword; unbind undoes this once.
 */
package com.studio.vault.ui.forgot_pass;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    private View viewSave;

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing from the layout and names the field
        // in its message, so a layout change fails at bind time rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewConfirmSecurityQuestion = Utils.findRequiredView(source, R.id.view_confirm_security_question, "field 'viewConfirmSecurityQuestion'");
        target.spinnerQuestions = Utils.findRequiredViewAsType(source, R.id.spinner_questions, "field 'spinnerQuestions'", AppCompatSpinner.class);
        target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onChangePassword'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
        // The button is kept here because unbind must clear its click listener after the target's
        // fields are nulled.
        viewSave = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // released on the main thread, so a quick double tap calls onChangePassword only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePassword();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewConfirmSecurityQuestion = null;
        target.spinnerQuestions = null;
        target.etAnswer = null;
        target.btnSave = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
