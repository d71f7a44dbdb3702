/*
 * Fills the question fragment's seven view fields from its layout and sends clicks on the save
 * button to onViewClicked; unbind clears the fields and the listener. The save button is both a
 * field and a click target, so it is looked up once and then cast.
 */
package com.studio.vault.ui.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class FragmentSetupQuestions_ViewBinding implements Unbinder {
  private FragmentSetupQuestions target;

  /**
   * Held only so unbind can remove the save button's listener.
   */
  private View saveButtonView;

  public FragmentSetupQuestions_ViewBinding(final FragmentSetupQuestions target, View source) {
    this.target = target;

    target.spinnerQuestions = Utils.findRequiredViewAsType(source, R.id.spinner_questions, "field 'spinnerQuestions'", AppCompatSpinner.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", AppCompatEditText.class);
    View view;
    // One lookup serves both roles; its description names the field and the method for the
    // library's missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    saveButtonView = view;
    // The debouncing listener drops taps that arrive before its posted re-enable runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvChooseQuestion = Utils.findRequiredViewAsType(source, R.id.tv_choose_question, "field 'tvChooseQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentSetupQuestions target = this.target;
    // Calling unbind twice throws.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.spinnerQuestions = null;
    target.etAnswer = null;
    target.btnSave = null;
    target.tvDescription = null;
    target.tvChooseQuestion = null;
    target.tvAnswer = null;
    target.ivBackground = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
