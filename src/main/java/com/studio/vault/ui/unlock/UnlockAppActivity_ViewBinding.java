/*
 * Binds the eleven view fields of UnlockAppActivity and wires its two click handlers, then undoes
 * both in unbind, following Butter Knife's binding pattern. Each lookup throws if the id is
 * missing or has the wrong type, naming the field in the message. The two clickable views are also
 * kept in fields of their own, so unbind can detach their listeners after the target's fields are
 * cleared. unbind throws if called a second time.
 */
package com.studio.vault.ui.unlock;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;
import com.studio.module.lockview.ui.passcode.CustomPasscodeView;
import com.studio.module.lockview.ui.pattern.CustomPatternView;

public class UnlockAppActivity_ViewBinding implements Unbinder {
  private UnlockAppActivity target;

  /**
   * Kept so unbind can remove the click listener from the forgot-password view.
   */
  private View viewForgotPassword;

  private View viewChangeAuthenticateType;

  public UnlockAppActivity_ViewBinding(final UnlockAppActivity target, View source) {
    this.target = target;

    // Shared temporary for the two views that carry both a field and a click handler.
    View view;
    target.ivBackgroundUnlock = Utils.findRequiredViewAsType(source, R.id.iv_background_unlock, "field 'ivBackgroundUnlock'", ImageView.class);
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvSetupDescription = Utils.findRequiredViewAsType(source, R.id.tv_setup_description, "field 'tvSetupDescription'", TextView.class);
    target.patternView = Utils.findRequiredViewAsType(source, R.id.pattern_view, "field 'patternView'", CustomPatternView.class);
    target.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcode_view, "field 'passcodeView'", CustomPasscodeView.class);
    target.rlLockView = Utils.findRequiredViewAsType(source, R.id.rl_lock_view, "field 'rlLockView'", FrameLayout.class);
    target.frBottomBanner = Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'frBottomBanner'", FrameLayout.class);
    target.viewStubSurface = Utils.findRequiredViewAsType(source, R.id.view_stub_surface, "field 'viewStubSurface'", ViewStub.class);
    // Looked up as a plain View first so the listener can be set on it; castView then checks that
    // it is a TextView before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onForgotPassword'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    viewForgotPassword = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap opens the forgot-password screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_authenticate_type, "field 'llChangeAuthenticateType' and method 'onChangeAuthenticate'");
    target.llChangeAuthenticateType = Utils.castView(view, R.id.ll_change_authenticate_type, "field 'llChangeAuthenticateType'", LinearLayout.class);
    viewChangeAuthenticateType = view;
    // Switching from fingerprint back to pattern or PIN goes through onChangeAuthenticate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAuthenticate();
      }
    });
    target.llUseFingerprint = Utils.findRequiredViewAsType(source, R.id.ll_use_fingerprint, "field 'llUseFingerprint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnlockAppActivity target = this.target;
    // This guard makes a second unbind throw instead of passing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackgroundUnlock = null;
    target.ivAppIcon = null;
    target.tvSetupDescription = null;
    target.patternView = null;
    target.passcodeView = null;
    target.rlLockView = null;
    target.frBottomBanner = null;
    target.viewStubSurface = null;
    target.tvForgotPassword = null;
    target.llChangeAuthenticateType = null;
    target.llUseFingerprint = null;

    // The anonymous handlers capture the activity, so removing them stops the views from keeping
    // it reachable.
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewChangeAuthenticateType.setOnClickListener(null);
    viewChangeAuthenticateType = null;
  }
}
