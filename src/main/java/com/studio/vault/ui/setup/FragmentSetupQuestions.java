/*
 * Collects a security question and answer: the user picks a question from a spinner, types an
 * answer, and can save only when the trimmed answer is not blank. Saving first shows a
 * non-cancelable summary dialog. Its OK button stores a key built by VaultFiles.answerKey from the
 * selected position and the trimmed answer. It then either finishes setup or shows a toast and
 * goes back, depending on the host. A newInstance flag picks the light colour scheme.
 */
package com.studio.vault.ui.setup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.io.VaultFiles;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.custom.SpinnerItemAdapter;

public class FragmentSetupQuestions extends BaseFragment {
    @BindView(R.id.spinner_questions)
    AppCompatSpinner spinnerQuestions;
    @BindView(R.id.et_answer)
    AppCompatEditText etAnswer;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_choose_question)
    TextView tvChooseQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    private Unbinder unbinder;

    /**
     * Kept so a repeated save click can see the dialog already open and so onDestroyView can
     * dismiss it.
     */
    private MaterialDialog answerDialog;
    /**
     * Read from the arguments in onCreateView. When true, the screen uses dark text on a white background.
     */
    private boolean isBackgroundEnabled;

    public static FragmentSetupQuestions newInstance(boolean isEnableBackground) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreateView.
        args.putBoolean("isEnableBackground", isEnableBackground);
        FragmentSetupQuestions fragment = new FragmentSetupQuestions();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_questions, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments exist only when the fragment was created through newInstance; otherwise
        // getArguments() returns null here.
        isBackgroundEnabled = getArguments().getBoolean("isEnableBackground");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher writes to btnSave, so it is removed before unbind sets that field to null.
        etAnswer.removeTextChangedListener(answerWatcher);
        // A dialog still open when the view goes away is dismissed so it does not outlive the
        // view.
        if (answerDialog != null) answerDialog.dismiss();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isBackgroundEnabled) {
            ivBackground.setBackgroundColor(Color.WHITE);
            etAnswer.setTextColor(getResources().getColor(R.color.dark));
            tvDescription.setTextColor(getResources().getColor(R.color.dark));
            tvChooseQuestion.setTextColor(getResources().getColor(R.color.dark));
            tvAnswer.setTextColor(getResources().getColor(R.color.dark));
        }

        // Starts in the same disabled, half-transparent state the watcher uses for an empty
        // answer, until the first edit.
        btnSave.setEnabled(false);
        btnSave.setAlpha(0.5f);

        etAnswer.addTextChangedListener(answerWatcher);

        // The selected index, not the question text, goes into the stored key, so the order of the
        // questions array ties saved answers to their questions.
        ArrayAdapter<String> myAdapter = new SpinnerItemAdapter(baseContext, getResources().getStringArray(R.array.questions));
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerQuestions.setAdapter(myAdapter);
    }


    /**
     * Trims before testing, so "   " leaves Save disabled while " blue " enables it.
     */
    private TextWatcher answerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String answerText = String.valueOf(s).trim();
            if (answerText.isEmpty()) {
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

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        // A second click while the dialog is showing does nothing, so dialogs do not stack.
        if (answerDialog != null && answerDialog.isShowing()) {
            return;
        }
        String questionLabel = getString(R.string.lbl_question);
        String currentSelectedItem = String.valueOf(spinnerQuestions.getSelectedItem());
        String answerLabel = getString(R.string.lbl_answer);
        // Trimmed the same way as in saveQuestion, so the dialog shows the answer that will be
        // stored.
        String currentAnswer = String.valueOf(etAnswer.getText()).trim();
        // The dialog can close only through its buttons: Edit dismisses it and leaves the input as
        // typed, and OK calls saveQuestion.
        answerDialog = new MaterialDialog.Builder(baseContext)
                .title(R.string.security_question)
                .content(questionLabel + ": " + currentSelectedItem + "\n"
                        + answerLabel + ": " + currentAnswer)
                .cancelable(false)
                .negativeText(R.string.action_edit)
                .onNegative((dialog, which) -> dialog.dismiss())
                .positiveText(R.string.action_ok)
                .onPositive(this::saveQuestion)
                .build();
        answerDialog.show();
    }

    private void saveQuestion(MaterialDialog dialog, DialogAction which) {
        // Reads the spinner position and the field again instead of using the dialog text.
        String answerKey = VaultFiles.answerKey(spinnerQuestions.getSelectedItemPosition(), String.valueOf(etAnswer.getText()).trim());
        PreferenceStore.setSecurityQuestion(baseContext, answerKey);
        // Inside SetupActivity this ends setup; any other host gets a toast and a back press.
        if (baseContext instanceof SetupActivity) {
            ((SetupActivity) baseContext).finishSetup();
        } else {
            ToastUtils.showLong(getString(R.string.msg_security_question_saved));
            requireActivity().onBackPressed();
        }
    }
}
