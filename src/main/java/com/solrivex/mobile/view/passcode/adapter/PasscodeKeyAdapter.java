/*
 * Supplies a twelve-cell numeric keypad: digits 1 to 9, then a blank cell, 0, and another blank
 * cell, so 0 sits in the middle of the bottom row. Each cell is a Button inflated from one layout
 * and reused when the grid hands it back.
 */
package com.solrivex.mobile.view.passcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solrivex.mobile.view.passcode.PasscodeLayouts;
import com.solrivex.mobile.view.passcode.model.BlankKeyItem;
import com.solrivex.mobile.view.passcode.model.KeyItem;

import java.util.Arrays;

public class PasscodeKeyAdapter extends ItemListAdapter {

    private LayoutInflater inflater;

    public PasscodeKeyAdapter(Context context) {
        super(Arrays.asList(
                new KeyItem("1", 0),
                new KeyItem("2", 0),
                new KeyItem("3", 0),
                new KeyItem("4", 0),
                new KeyItem("5", 0),
                new KeyItem("6", 0),
                new KeyItem("7", 0),
                new KeyItem("8", 0),
                new KeyItem("9", 0),
                new BlankKeyItem(),
                new KeyItem("0", 0),
                new BlankKeyItem()
        ));
        // The inflater is kept for getView, which inflates cells unattached so the grid can lay
        // them out itself.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KeyItem item = getItem(i);
        Button button;
        if (view == null) {
            view = inflater.inflate(PasscodeLayouts.passcodeButton, viewGroup, false);
        }
        // The cast assumes the layout's root view is a Button. Blank keys pass a null label, which
        // TextView shows as empty text.
        button = (Button) view;
        button.setText(item.getLabel());
        // Blank keys (type -1) keep their grid cell but are not shown
        button.setVisibility(item.getType() == -1 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }
}
