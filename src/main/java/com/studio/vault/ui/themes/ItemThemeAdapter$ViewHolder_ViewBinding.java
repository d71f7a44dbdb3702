/*
 * Wires the theme preview holder's three image views from the inflated item layout and clears them
 * again on unbind. findRequiredViewAsType fails when an id is missing from the layout or the view
 * has another type. Both layouts the adapter inflates for this holder must therefore carry all
 * three ids.
 */
package com.studio.vault.ui.themes;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

/**
 * Class that creates the binding to the fields on the ItemThemeAdapter's ViewHolder type.
 */
public class ItemThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemThemeAdapter.ViewHolder holder;

  public ItemThemeAdapter$ViewHolder_ViewBinding(ItemThemeAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.ivBackgroundUnlock = Utils.findRequiredViewAsType(source, R.id.iv_background_unlock, "field 'ivBackgroundUnlock'", ImageView.class);
    holder.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    holder.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemThemeAdapter.ViewHolder target = this.holder;
    // A null holder means unbind already ran once, so calling it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.ivBackgroundUnlock = null;
    target.ivSelected = null;
    target.ivAppIcon = null;
  }
}
