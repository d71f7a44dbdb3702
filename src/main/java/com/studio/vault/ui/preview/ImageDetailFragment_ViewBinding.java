/*
 * Binds photo_view in the fragment's layout to its photoView field and clears that field on
 * unbind; unbind may run only once, because a second call finds target null and throws.
 */
package com.studio.vault.ui.preview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.storevn.gallery.vault.R;

public class ImageDetailFragment_ViewBinding implements Unbinder {
  private ImageDetailFragment target;

  public ImageDetailFragment_ViewBinding(ImageDetailFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
