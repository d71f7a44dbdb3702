/*
 * Assigns the required photo_view to IntruderDetailFragment.photoView and throws at bind time if
 * the layout lacks it; unbind nulls the field.
 */
package com.studio.vault.ui.intruder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.storevn.gallery.vault.R;

public class IntruderDetailFragment_ViewBinding implements Unbinder {
    private IntruderDetailFragment target;

    public IntruderDetailFragment_ViewBinding(IntruderDetailFragment target, View source) {
        this.target = target;

        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        IntruderDetailFragment target = this.target;
        // The first call nulls target, so this check throws if unbind is called again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
    }
}
