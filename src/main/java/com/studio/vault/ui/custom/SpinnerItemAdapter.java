/*
 * Supplies spinner rows from a string array and builds each drop-down row from item_spinner,
 * sizing it by its text: rows with text get a fixed 40 dp height, and empty strings get a thin
 * row.
 */
package com.studio.vault.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.AppUtils;

import com.storevn.gallery.vault.R;

public class SpinnerItemAdapter extends ArrayAdapter<String> {

    public SpinnerItemAdapter(Context context, String[] values) {
        super(context, R.layout.item_spinner, values);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner, parent, false);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText(getItem(position));
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        // Empty entries collapse to a thin separator row
        if (TextUtils.isEmpty(getItem(position))) {
            // The value 5 is in pixels, not dp, so this row has the same pixel height on every
            // screen density.
            params.height = 5;
        } else {
            // 40 dp is converted with AppUtils.dpToPx, so the height of rows with text scales with
            // screen density.
            params.height = AppUtils.dpToPx(getContext(), 40);
        }

        textView.setLayoutParams(params);
        return view;
    }
}
