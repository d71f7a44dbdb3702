/*
 * A GridView keypad that catches its own item clicks and hands them to a listener of its own
 * interface, together with the clicked item's label.
 */
package com.solrivex.mobile.view.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.solrivex.mobile.view.passcode.adapter.ItemListAdapter;

/**
 * The keypad: a grid of keys from an ItemListAdapter. A click on a key reports the key's label as
 * the item.
 */
public class PasscodeView extends GridView {

    private OnItemClickListener onItemClickListener;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inherited listener is set once to forward to onKeyClick. The overload below takes
        // the nested interface and only stores it, so it doesn't displace this one.
        super.setOnItemClickListener((parent, view, position, id) -> onKeyClick(position, view));
    }

    private void onKeyClick(int position, View itemView) {
        if (onItemClickListener != null) {
            // The item is read back from the adapter by position; with no listener set, the click
            // is dropped.
            onItemClickListener.onItemClick(this, position, itemView, getAdapter().getItem(position).getLabel());
        }
    }

    /**
     * Only an ItemListAdapter may be set, so its key items can be read back.
     */
    @Override
    public ItemListAdapter getAdapter() {
        // The cast throws ClassCastException when an adapter of another type was set.
        return (ItemListAdapter) super.getAdapter();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PasscodeView view, int position, View itemView, Object item);
    }
}
