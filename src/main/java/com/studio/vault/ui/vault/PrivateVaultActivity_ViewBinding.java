/*
 * Wires the activity's bound view fields to views in its layout and routes six clickable views to
 * onViewClicked. The constructor finds each view by id, failing with the quoted field description
 * if a required view is missing, and keeps the clickable ones in fields. Unbind nulls the
 * activity's fields and removes those listeners; it may run only once, since the first call clears
 * the target and a second call throws.
 */
package com.studio.vault.ui.vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.storevn.gallery.vault.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PrivateVaultActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is what marks the bindings as cleared.
     */
    private PrivateVaultActivity target;
    /**
     * These six views are kept only so unbind can detach their listeners.
     */
    private View fabAddView;
    private View ivEditModeView;
    private View selectAllView;
    private View deleteView;
    private View unlockView;
    private View reloadView;

    public PrivateVaultActivity_ViewBinding(PrivateVaultActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the field and the click handler; the cast checks that the view is
        // an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_edit_mode, "field 'ivEditMode' and method 'onViewClicked'");
        target.ivEditMode = Utils.castView(view, R.id.iv_edit_mode, "field 'ivEditMode'", ImageView.class);
        ivEditModeView = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has handled the first, so a quick double tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.frEmptyData = Utils.findRequiredViewAsType(source, R.id.fr_empty_data, "field 'frEmptyData'", FrameLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.rvVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvVault'", RecyclerView.class);
        target.indicatorLoading = Utils.findRequiredViewAsType(source, R.id.indicator_loading, "field 'indicatorLoading'", AVLoadingIndicatorView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // The add button is likewise both a field and a click source, so it is looked up once.
        View view2 = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onViewClicked'");
        target.fabAdd = Utils.castView(view2, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
        fabAddView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.frBottomBanner = Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'frBottomBanner'", FrameLayout.class);
        target.bottomSheetActions = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_actions, "field 'bottomSheetActions'", LinearLayout.class);
        // Delete, select-all, unlock and reload have no field in the activity, only a click
        // handler, so this class holds their only reference.
        View view3 = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
        deleteView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_select_all, "method 'onViewClicked'");
        selectAllView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_unlock, "method 'onViewClicked'");
        unlockView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_reload, "method 'onViewClicked'");
        reloadView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Local copy lets the target field be cleared first while the activity's fields are still
        // reachable.
        PrivateVaultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.toolbar = null;
        target.ivEditMode = null;
        target.tvTitle = null;
        target.appBarLayout = null;
        target.frEmptyData = null;
        target.llError = null;
        target.rvVault = null;
        target.indicatorLoading = null;
        target.swipeRefresh = null;
        target.fabAdd = null;
        target.frBottomBanner = null;
        target.bottomSheetActions = null;

        // Detaching drops the anonymous listeners, which hold the activity through target.
        ivEditModeView.setOnClickListener(null);
        ivEditModeView = null;
        fabAddView.setOnClickListener(null);
        fabAddView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        unlockView.setOnClickListener(null);
        unlockView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
    }
}
