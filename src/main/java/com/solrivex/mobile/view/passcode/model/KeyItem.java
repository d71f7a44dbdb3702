/*
 * Key description pairing a label with a type code; in these adapters 0 is a digit, 1 delete, 2
 * clear and -1 blank.
 */
package com.solrivex.mobile.view.passcode.model;

public class KeyItem {
    private int type;
    private String label;

    public KeyItem(String label, int type) {
        this.label = label;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
