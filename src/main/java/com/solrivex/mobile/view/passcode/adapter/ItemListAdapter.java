/*
 * Base adapter over a fixed list of KeyItem entries. It answers count, item and id lookups from
 * that list, and subclasses build each grid cell in getView.
 */
package com.solrivex.mobile.view.passcode.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrivex.mobile.view.passcode.model.KeyItem;

import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {

    private List<KeyItem> items;

    public ItemListAdapter(List<KeyItem> items) {
        this.items = items;
    }

    @Override
    public KeyItem getItem(int i) {
        // Indexes straight into the list, so a position outside 0 to getCount() - 1 throws from
        // List.get.
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id only stays tied to one key while the list order
        // is unchanged.
        return i;
    }

    @Override
    public abstract View getView(int i, View view, ViewGroup viewGroup);
}
