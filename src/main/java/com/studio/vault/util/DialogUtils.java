/*
 * Factory for a bare MaterialDialog with only an OK button, left unshown so the caller can add a
 * title and content first.
 */
package com.studio.vault.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.gallery.vault.R;

public class DialogUtils {

    /**
     * Builds, without showing, a dialog with a single OK button. The caller sets its content and
     * shows it.
     */
    public static MaterialDialog createOkDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .positiveText(R.string.action_ok)
                .build();
    }
}
