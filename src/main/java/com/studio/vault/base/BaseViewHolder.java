/*
 * RecyclerView holder that records the adapter position given to bindItem and then calls the
 * subclass's onBind.
 */
package com.studio.vault.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(int position) {
        // The position is stored before onBind, so it is current during binding.
        this.position = position;
        onBind();
    }

    protected abstract void onBind();
}
