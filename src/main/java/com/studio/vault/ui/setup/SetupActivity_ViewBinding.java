/*
 * Fills SetupActivity's view pager and stepper fields from the given root view; unbind nulls both
 * and throws if called a second time.
 */
package com.studio.vault.ui.setup;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;
import com.storevn.gallery.vault.R;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  public SetupActivity_ViewBinding(SetupActivity target, View source) {
    // The target is kept only so unbind can clear its fields.
    this.target = target;

    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepperIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SetupActivity target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.stepView = null;
    target.viewPager = null;
  }
}
