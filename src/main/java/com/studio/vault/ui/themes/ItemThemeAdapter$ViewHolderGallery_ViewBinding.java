/*
 * Binds the gallery tile holder's single container view from the inflated item layout and releases
 * it on unbind. The constructor fills itemContainer right away. unbind clears the holder reference
 * before the field, so a second unbind call throws instead of touching a released holder.
 */
package com.studio.vault.ui.themes;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

/**
 * Class that creates the binding to the fields on the ItemThemeAdapter's ViewHolder Gallery type.
 */
public class ItemThemeAdapter$ViewHolderGallery_ViewBinding implements Unbinder {
  private ItemThemeAdapter.ViewHolderGallery holder;

  public ItemThemeAdapter$ViewHolderGallery_ViewBinding(
      ItemThemeAdapter.ViewHolderGallery holder, View source) {
    this.holder = holder;

    holder.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ItemThemeAdapter.ViewHolderGallery target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.itemContainer = null;
  }
}
