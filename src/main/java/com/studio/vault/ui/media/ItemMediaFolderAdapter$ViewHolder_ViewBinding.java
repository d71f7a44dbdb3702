/*
 * Looks up each of the five row views of a folder item by id inside the row view and stores them
 * in the ViewHolder's fields, failing if a view is missing or of the wrong type. unbind nulls
 * those fields and the stored target once, and a second call throws IllegalStateException because
 * the target is already null.
 */
package com.studio.vault.ui.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class ItemMediaFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
   private ItemMediaFolderAdapter.ViewHolder target;

   public ItemMediaFolderAdapter$ViewHolder_ViewBinding(ItemMediaFolderAdapter.ViewHolder target, View source) {
      this.target = target;
      target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
      target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", AppCompatImageView.class);
      target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
      target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
   }

   @Override
   public void unbind() {
      // Copying the field to a local lets the null check double as the guard against a repeated
      // unbind.
      ItemMediaFolderAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ivAvatar = null;
         target.ivPlay = null;
         target.ivSelect = null;
         target.tvFolderName = null;
         target.tvImageCount = null;
      }
   }
}
