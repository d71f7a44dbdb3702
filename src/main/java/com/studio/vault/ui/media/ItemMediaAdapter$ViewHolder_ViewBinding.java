/*
 * Binds the three image views of one media grid cell to its ViewHolder and clears them again on
 * unbind. No listeners are set here; clicks are wired in the adapter's bindItem.
 */
package com.studio.vault.ui.media;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

/**
 * Fills the ViewHolder fields from the item layout. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class ItemMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
   private ItemMediaAdapter.ViewHolder target;

   public ItemMediaAdapter$ViewHolder_ViewBinding(ItemMediaAdapter.ViewHolder target, View source) {
      this.target = target;
      // ivPlay is used right after binding in the ViewHolder constructor, so all three views must
      // exist in the item layout.
      target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", ImageView.class);
      target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
      target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
   }

   @Override
   public void unbind() {
      // The target is cleared before the fields, so a second unbind throws IllegalStateException.
      ItemMediaAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ivMedia = null;
         target.ivSelect = null;
         target.ivPlay = null;
      }
   }
}
