/*
 * Fills the adapter view holder's image, selection-mark and file-name fields from an item layout
 * by id, and nulls them again on unbind; a second unbind throws.
 */
package com.studio.vault.ui.intruder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class ItemIntruderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemIntruderAdapter.ViewHolder target;

  public ItemIntruderAdapter$ViewHolder_ViewBinding(
      ItemIntruderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media,
        "field 'ivMedia'", AppCompatImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select,
        "field 'ivSelect'", AppCompatImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source,
        R.id.tv_file_name, "field 'tvFileName'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemIntruderAdapter.ViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMedia = null;
    target.ivSelect = null;
    target.tvFileName = null;
  }
}
