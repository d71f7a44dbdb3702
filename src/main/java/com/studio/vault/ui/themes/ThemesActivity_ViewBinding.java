/*
 * Binds the four view fields of ThemesActivity from the inflated layout and clears them again,
 * following Butter Knife's binding pattern. The constructor throws if a required id is missing or
 * has the wrong type, naming the field in the message. unbind may run only once: after the first
 * call target is null, so a second call throws.
 */
package com.studio.vault.ui.themes;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.storevn.gallery.vault.R;

public class ThemesActivity_ViewBinding implements Unbinder {
  private ThemesActivity target;

  public ThemesActivity_ViewBinding(ThemesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.frBottomBanner = Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'frBottomBanner'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ThemesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.smartTabLayout = null;
    target.viewpager = null;
    target.frBottomBanner = null;
  }
}
