/*
 * Binds the activity's banner container from a root view and fails at once if that id is missing.
 * unbind clears the container; a second call throws because the target has been nulled.
 */
package com.studio.vault.ui.media;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class ChooseMediaActivity_ViewBinding implements Unbinder {
  private ChooseMediaActivity target;

  public ChooseMediaActivity_ViewBinding(ChooseMediaActivity target, View source) {
    this.target = target;

    target.frBottomBanner = Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'frBottomBanner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChooseMediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frBottomBanner = null;
  }
}
