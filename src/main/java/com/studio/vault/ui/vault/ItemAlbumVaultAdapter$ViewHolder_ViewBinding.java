/*
 * Wires one album row's views into an ItemAlbumVaultAdapter.ViewHolder by looking up each id in
 * the row view and storing it in the matching holder field. unbind clears those fields again. The
 * constructor must run before the holder binds data, and unbind may run only once.
 */
package com.studio.vault.ui.vault;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class ItemAlbumVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemAlbumVaultAdapter.ViewHolder target;

    /**
     * Every lookup is required, so the row view must contain all five ids, each with a view
     * castable to its field type, or construction fails.
     */
    public ItemAlbumVaultAdapter$ViewHolder_ViewBinding(ItemAlbumVaultAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", AppCompatImageView.class);
        target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
        target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemAlbumVaultAdapter.ViewHolder target = this.target;
        // A second call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.ivPlay = null;
        target.ivSelect = null;
        target.tvFolderName = null;
        target.tvImageCount = null;
    }
}
