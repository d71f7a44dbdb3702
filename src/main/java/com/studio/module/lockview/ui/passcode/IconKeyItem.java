/*
 * Keypad key that carries a drawable resource id, which PasscodeGridAdapter shows in place of the
 * text label.
 */
package com.studio.module.lockview.ui.passcode;

import com.solrivex.mobile.view.passcode.model.KeyItem;

class IconKeyItem extends KeyItem {
    private int iconRes;

    public IconKeyItem(String label, int type, int iconRes) {
        super(label, type);
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
