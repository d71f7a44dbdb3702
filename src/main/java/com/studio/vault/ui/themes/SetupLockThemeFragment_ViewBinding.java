/*
 * Connects SetupLockThemeFragment's annotated fields to views in its inflated layout and routes
 * clicks on the change-lock-type row to reset. The constructor looks up every view at once, so the
 * layout must contain all ten ids with matching types. unbind reverses this: it clears the
 * fragment reference, nulls each field and detaches the click listener, and a second call throws.
 */
package com.studio.vault.ui.themes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;
import com.studio.module.lockview.ui.passcode.CustomPasscodeView;
import com.studio.module.lockview.ui.pattern.CustomPatternView;

/**
 * Class that creates the binding to the fields on the SetupLockThemeFragment and call methods on click.
 */
public class SetupLockThemeFragment_ViewBinding implements Unbinder {
  private SetupLockThemeFragment fragment;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View resetButton;

  public SetupLockThemeFragment_ViewBinding(final SetupLockThemeFragment fragment, View source) {
    this.fragment = fragment;

    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    fragment.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    fragment.ivBackgroundOverlay = Utils.findRequiredViewAsType(source, R.id.iv_background_overlay, "field 'ivBackgroundOverlay'", ImageView.class);
    fragment.tvSetupDescription = Utils.findRequiredViewAsType(source, R.id.tv_setup_description, "field 'tvSetupDescription'", TextView.class);
    fragment.patternView = Utils.findRequiredViewAsType(source, R.id.pattern_view, "field 'patternView'", CustomPatternView.class);
    fragment.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcode_view, "field 'passcodeView'", CustomPasscodeView.class);
    fragment.ivLockType = Utils.findRequiredViewAsType(source, R.id.iv_lock_type, "field 'ivLockType'", AppCompatImageView.class);
    fragment.tvLockType = Utils.findRequiredViewAsType(source, R.id.tv_lock_type, "field 'tvLockType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_change_lock_type, "method 'reset'");
    resetButton = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls reset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.reset();
      }
    });
  }

  @Override
  public void unbind() {
    SetupLockThemeFragment target = this.fragment;
    // The fragment reference is nulled first, so a repeated unbind fails fast instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.toolbar = null;
    target.ivAppIcon = null;
    target.ivBackground = null;
    target.ivBackgroundOverlay = null;
    target.tvSetupDescription = null;
    target.patternView = null;
    target.passcodeView = null;
    target.ivLockType = null;
    target.tvLockType = null;

    // Removing the listener drops its captured reference to the fragment, so the row no longer
    // holds the fragment after unbind.
    resetButton.setOnClickListener(null);
    resetButton = null;
  }
}
