/*
 * Lets a user reset the lock by answering the stored security question. The user picks a question
 * in the spinner and types an answer, and the Save button stays disabled until the trimmed answer
 * is non-empty. On click, the presenter compares the question position and the answer with the
 * stored value. A match hides the question form and toolbar and adds the lock setup fragment; a
 * mismatch shows a dialog that cannot be cancelled. finishWithSuccess sets RESULT_OK and closes
 * the activity.
 */
package com.studio.vault.ui.forgot_pass;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import com.blankj.utilcode.util.FragmentUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.base.BaseView;
import com.studio.vault.ui.custom.SpinnerItemAdapter;
import com.studio.vault.ui.setup.FragmentSetupLockView;

public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordContract> implements BaseView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_confirm_security_question)
    View viewConfirmSecurityQuestion;
    @BindView(R.id.spinner_questions)
    AppCompatSpinner spinnerQuestions;
    @BindView(R.id.et_answer)
    AppCompatEditText etAnswer;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;

    /**
     * Holds the mismatch dialog so repeated taps do not stack copies of it and onDestroy can
     * dismiss it.
     */
    private MaterialDialog dialog;

    private TextWatcher answerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming means an answer of only spaces still counts as empty, so the button stays
            // disabled.
            String text = String.valueOf(s).trim();
            if (text.isEmpty()) {
                btnSave.setEnabled(false);
                btnSave.setAlpha(0.5f);
            } else {
                btnSave.setEnabled(true);
                btnSave.setAlpha(1f);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return new ForgotPasswordPresenter<>(getActivityContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        btnSave.setText(getString(R.string.action_reset_password));
        toolbar.setNavigationOnClickListener(this::goBack);
        // The watcher fires only on edits, so the disabled, half-transparent state for the
        // initially empty field must be set here.
        btnSave.setEnabled(false);
        btnSave.setAlpha(0.5f);

        etAnswer.addTextChangedListener(answerWatcher);
        // Spinner positions follow the order of R.array.questions, and checkAnswer receives that
        // position as the question index.
        ArrayAdapter<String> adapterSpinner = new SpinnerItemAdapter(baseContext,
                getResources().getStringArray(R.array.questions));
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerQuestions.setAdapter(adapterSpinner);
    }

    @Override
    protected void onDestroy() {
        // Detaching the watcher and dismissing any open dialog keeps neither tied to the destroyed
        // activity.
        etAnswer.removeTextChangedListener(answerWatcher);
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    private void showSetupLockFragment() {
        // Hiding the question form and toolbar leaves the setup fragment, added to
        // fragment_container with fade animations, as the visible content.
        viewConfirmSecurityQuestion.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        FragmentUtils.add(getSupportFragmentManager(), FragmentSetupLockView.newInstance(),
                R.id.fragment_container, false, R.anim.fade_in, R.anim.fade_out);
    }

    public void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void showMismatchDialog() {
        // If the dialog is already up, the open one is kept and no new one is built.
        if (dialog != null && dialog.isShowing())
            return;

        // cancelable(false) blocks the back press and outside taps, so the user closes the dialog
        // with the OK button.
        dialog = new MaterialDialog.Builder(baseContext)
                .title(R.string.security_question)
                .content(R.string.msg_security_question_do_not_match)
                .cancelable(false)
                .negativeText(R.string.action_ok)
                .build();
        dialog.show();
    }

    @OnClick(R.id.btn_save)
    public void onChangePassword() {
        int position = spinnerQuestions.getSelectedItemPosition();
        // The raw text is passed and the presenter trims it, so " blue " and "blue" are checked
        // the same way.
        String answer = String.valueOf(etAnswer.getText());

        boolean matched = presenter.checkAnswer(position, answer);
        if (matched) {
            showSetupLockFragment();
        } else {
            showMismatchDialog();
        }
    }
}
