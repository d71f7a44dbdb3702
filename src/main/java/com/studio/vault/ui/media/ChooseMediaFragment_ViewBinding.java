/*
 * Looks up each bound view of the fragment's layout by id and assigns it to the fragment's
 * matching field. It also gives the edit, select-all and lock views a click listener that forwards
 * to onViewClicked. A missing view, or one of the wrong type, throws while binding, so the layout
 * and the fields must agree. unbind reverses all of this exactly once.
 */
package com.studio.vault.ui.media;

import android.view.View;
import android.widget.Button;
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

import com.storevn.gallery.vault.R;

/**
 * Assigns the fragment's bound fields and routes clicks on the edit, select-all and lock actions
 * to onViewClicked. ButterKnife.bind creates it, and unbind in onDestroyView undoes it.
 */
public class ChooseMediaFragment_ViewBinding implements Unbinder {
  private ChooseMediaFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View editModeView;

  private View selectAllView;

  private View lockView;

  public ChooseMediaFragment_ViewBinding(final ChooseMediaFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The untyped lookup is used because the raw View is also needed for the listener; castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_edit_mode, "field 'ivEditMode' and method 'onViewClicked'");
    target.ivEditMode = Utils.castView(view, R.id.iv_edit_mode, "field 'ivEditMode'", ImageView.class);
    editModeView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores further clicks on any debounced
    // view until a re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
    target.frEmptyData = Utils.findRequiredViewAsType(source, R.id.fr_empty_data, "field 'frEmptyData'", FrameLayout.class);
    target.bottomSheetActions = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_actions, "field 'bottomSheetActions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lock, "field 'btnLock' and method 'onViewClicked'");
    target.btnLock = Utils.castView(view, R.id.btn_lock, "field 'btnLock'", Button.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseMediaFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the fragment instance lives on.
    target.toolbar = null;
    target.tvTitle = null;
    target.ivEditMode = null;
    target.swipeRefresh = null;
    target.rvMedia = null;
    target.frEmptyData = null;
    target.bottomSheetActions = null;
    target.tvSelectAll = null;
    target.btnLock = null;

    // The listeners are removed too, because each one holds the fragment through the captured
    // target and would keep calling onViewClicked.
    editModeView.setOnClickListener(null);
    editModeView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    lockView.setOnClickListener(null);
    lockView = null;
  }
}
