/*
 * Wires EmptyDataView's ButterKnife fields and its click handler to views found under the inflated
 * layout, and clears them again in unbind. ButterKnife.bind creates this object, and EmptyDataView
 * keeps it as its Unbinder.
 */
package com.studio.vault.ui.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class EmptyDataView_ViewBinding implements Unbinder {
    private EmptyDataView target;

    private View tvRemoveAdsView;

    @UiThread
    public EmptyDataView_ViewBinding(EmptyDataView target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, makes the constructor throw, with the field
        // name in the message.
        view = Utils.findRequiredView(source, R.id.tv_remove_ads, "field 'tvRemoveAds' and method 'onViewClicked'");
        target.tvRemoveAds = Utils.castView(view, R.id.tv_remove_ads, "field 'tvRemoveAds'", TextView.class);
        tvRemoveAdsView = view;
        // Repeat clicks that arrive before the debouncer resets are ignored, so rapid taps reach
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        target.frContainerAds = Utils.findRequiredViewAsType(source, R.id.fr_container_ads, "field 'frContainerAds'", FrameLayout.class);
        target.llEmptyAds = Utils.findRequiredViewAsType(source, R.id.ll_empty_ads, "field 'llEmptyAds'", LinearLayout.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyDataView target = this.target;
        // target is cleared first, so a second unbind fails here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemoveAds = null;
        target.tvEmptyText = null;
        target.frContainerAds = null;
        target.llEmptyAds = null;
        target.llEmptyData = null;

        // Removes the listener so the view no longer holds a reference back to the target.
        tvRemoveAdsView.setOnClickListener(null);
        tvRemoveAdsView = null;
    }
}
