/*
 * Placeholder key with no label and type -1, drawn invisible but keeping its cell.
 */
package com.solrivex.mobile.view.passcode.model;

public class BlankKeyItem extends KeyItem {

    public BlankKeyItem() {
        super(null, -1);
    }
}
