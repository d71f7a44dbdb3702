/*
 * Supplies the keypad for CustomPasscodeView: digits 1 to 9 from string resources, then a clear
 * key, 0 and a delete key. The clear and delete keys are IconKeyItems with types 2 and 1, the
 * codes onKeyClicked checks. They are drawn as icons, while digits are drawn as text.
 */
package com.studio.module.lockview.ui.passcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.lock.module.core.LockDrawables;
import app.lock.module.core.LockIds;
import app.lock.module.core.LockLayouts;
import app.lock.module.core.LockStrings;

import com.solrivex.mobile.view.passcode.adapter.ItemListAdapter;
import com.solrivex.mobile.view.passcode.model.KeyItem;

import java.util.Arrays;

class PasscodeGridAdapter extends ItemListAdapter {

    private LayoutInflater inflater;

    PasscodeGridAdapter(Context context){
        super(Arrays.asList(
                new KeyItem(context.getString(LockStrings.key1), 0),
                new KeyItem(context.getString(LockStrings.key2), 0),
                new KeyItem(context.getString(LockStrings.key3), 0),
                new KeyItem(context.getString(LockStrings.key4), 0),
                new KeyItem(context.getString(LockStrings.key5), 0),
                new KeyItem(context.getString(LockStrings.key6), 0),
                new KeyItem(context.getString(LockStrings.key7), 0),
                new KeyItem(context.getString(LockStrings.key8), 0),
                new KeyItem(context.getString(LockStrings.key9), 0),
                new IconKeyItem("", 2, LockDrawables.clearKeyIcon),
                new KeyItem(context.getString(LockStrings.key0), 0),
                new IconKeyItem("", 1, LockDrawables.deleteKeyIcon)
        ));
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag marks cells built by this adapter. Any other recycled view is replaced by a
        // fresh inflation, which then gets the tag. The reference comparison works because
        // KeyItem.class is the same object on every call.
        if(convertView == null || convertView.getTag() != KeyItem.class) {
            convertView = inflater.inflate(LockLayouts.passcodeKey, parent, false);
            convertView.setTag(KeyItem.class);
        }
        KeyItem data = getItem(position);
        if(data != null) {
            TextView textView = convertView.findViewById(LockIds.keyText);
            final AppCompatImageView iconView = convertView.findViewById(LockIds.keyIcon);
            // String.valueOf turns a null label into the text "null". Icon keys use an empty
            // label, and their text is hidden anyway.
            textView.setText(String.valueOf(data.getLabel()));
            // Type -1 hides the whole cell but keeps its space in the grid; none of this adapter's
            // keys use it.
            convertView.setVisibility(data.getType() == -1 ? View.INVISIBLE : View.VISIBLE);

            // Both branches set text and icon visibility because a recycled cell may last have
            // shown the other kind of key. Clearing the image stops a digit cell keeping an old
            // icon.
            if(data instanceof IconKeyItem) {
                textView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(((IconKeyItem) data).getIconRes());
            } else {
                textView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
                iconView.setImageDrawable(null);
            }
        }
        return convertView;
    }
}
