/*
 * Fills each of the fragment's seven view fields from the inflated layout and routes clicks on
 * ll_change_lock_type to onChangeLockType; unbind undoes both. The description string passed with
 * each lookup names the field or method in the error the library raises when a required id is
 * missing.
 */
package com.studio.vault.ui.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;
import com.studio.module.lockview.ui.passcode.CustomPasscodeView;
import com.studio.module.lockview.ui.pattern.CustomPatternView;

/**
 * Binds the fragment's views and the lock-type click. This binding is the Unbinder that the
 * fragment releases in onDestroyView.
 */
public class FragmentSetupLockView_ViewBinding implements Unbinder {
  private FragmentSetupLockView target;

  /**
   * Kept only so unbind can detach the click listener from the row.
   */
  private View changeLockTypeView;

  public FragmentSetupLockView_ViewBinding(final FragmentSetupLockView target, View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSetupDescription = Utils.findRequiredViewAsType(source, R.id.tv_setup_description, "field 'tvSetupDescription'", TextView.class);
    target.patternView = Utils.findRequiredViewAsType(source, R.id.pattern_view, "field 'patternView'", CustomPatternView.class);
    target.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcode_view, "field 'passcodeView'", CustomPasscodeView.class);
    target.ivLockType = Utils.findRequiredViewAsType(source, R.id.iv_lock_type, "field 'ivLockType'", AppCompatImageView.class);
    target.tvLockType = Utils.findRequiredViewAsType(source, R.id.tv_lock_type, "field 'tvLockType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_change_lock_type, "method 'onChangeLockType'");
    changeLockTypeView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a fast double tap reaches onChangeLockType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLockType();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSetupLockView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.ivAppIcon = null;
    target.tvTitle = null;
    target.tvSetupDescription = null;
    target.patternView = null;
    target.passcodeView = null;
    target.ivLockType = null;
    target.tvLockType = null;

    // Detaching the listener drops its reference to the fragment, which the anonymous class
    // captured.
    changeLockTypeView.setOnClickListener(null);
    changeLockTypeView = null;
  }
}
