/*
 * Connects the fragment's view fields to views found by id in the inflated layout and routes
 * clicks on the four action icons to onViewClicked. The constructor fills every field as soon as
 * it runs. unbind nulls all fields and detaches the listeners, and it may run once per binding,
 * throwing on a second call. The fragment keeps this object as its Unbinder and calls unbind from
 * onDestroyView.
 */
package com.studio.vault.ui.intruder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class IntruderManagerFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the binding as already released.
   */
  private IntruderManagerFragment target;

  /**
   * The four icon views are kept here only so unbind can remove their click listeners.
   */
  private View selectAllView;

  private View deleteView;

  private View shareView;

  private View infoView;

  public IntruderManagerFragment_ViewBinding(final IntruderManagerFragment target,
      View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is missing from the layout or
    // the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
        "field 'toolbar'", Toolbar.class);
    target.frEmptyData = Utils.findRequiredViewAsType(source,
        R.id.fr_empty_data, "field 'frEmptyData'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
        R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'",
        SwipeRefreshLayout.class);
    target.rvIntruder = Utils.findRequiredViewAsType(source,
        R.id.rv_intruder, "field 'rvIntruder'", RecyclerView.class);
    target.viewPagerImages = Utils.findRequiredViewAsType(source,
        R.id.view_pager_images, "field 'viewPagerImages'", ViewPager.class);
    target.bottomSheetActions =
        Utils.findRequiredViewAsType(source, R.id.bottom_sheet_actions,
            "field 'bottomSheetActions'", LinearLayout.class);
    View view;
    // For a clickable icon the view is found once, cast for the field, and also kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.iv_select_all,
        "field 'ivSelectAll' and method 'onViewClicked'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all,
        "field 'ivSelectAll'", ImageView.class);
    selectAllView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete,
        "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete =
        Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share,
        "field 'ivShare' and method 'onViewClicked'");
    target.ivShare =
        Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info,
        "field 'ivInfo' and method 'onViewClicked'");
    target.ivInfo =
        Utils.castView(view, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntruderManagerFragment target = this.target;
    // A second unbind throws instead of working on already-nulled fields.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.frEmptyData = null;
    target.swipeRefreshLayout = null;
    target.rvIntruder = null;
    target.viewPagerImages = null;
    target.bottomSheetActions = null;
    target.ivSelectAll = null;
    target.ivDelete = null;
    target.ivShare = null;
    target.ivInfo = null;

    // Detaching the listeners stops the kept views from calling into the fragment once its fields
    // are gone.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
