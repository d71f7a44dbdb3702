/*
 * Wires one media row's views into an ItemMediaVaultAdapter.ViewHolder by looking up four ids in
 * the row view. unbind clears those holder fields again and may run only once.
 */
package com.studio.vault.ui.vault;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class ItemMediaVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemMediaVaultAdapter.ViewHolder target;

    /**
     * Each lookup is required, so the row view must contain all four ids, each with a view
     * castable to its field type, or construction fails.
     */
    public ItemMediaVaultAdapter$ViewHolder_ViewBinding(ItemMediaVaultAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", AppCompatImageView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", AppCompatImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemMediaVaultAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are nulled, so a repeated call trips the check
        // above.
        this.target = null;

        target.ivMedia = null;
        target.ivSelect = null;
        target.ivPlay = null;
        target.tvFileName = null;
    }
}
