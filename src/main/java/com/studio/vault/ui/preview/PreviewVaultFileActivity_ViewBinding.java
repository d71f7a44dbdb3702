/*
 * Connects PreviewVaultFileActivity to its layout. Seven views are looked up in source and stored
 * in the activity's fields. Five action views (delete, unlock, share, info and the video overlay)
 * get click listeners that all call onViewClicked with the tapped view. Those five views are held
 * here only so unbind can remove their listeners. unbind clears the activity's fields and
 * listeners and may run once; a second call throws.
 */
package com.studio.vault.ui.preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;
import com.studio.vault.ui.player.MediaPlayerView;
import com.studio.vault.ui.player.VideoControllerView;

public class PreviewVaultFileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PreviewVaultFileActivity target;

  private View deleteView;

  private View unlockView;

  private View shareView;

  private View infoView;

  private View videoOverlayView;

  public PreviewVaultFileActivity_ViewBinding(final PreviewVaultFileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or its view has the wrong type; the
    // quoted text names the field or method in that message.
    target.frBottomBanner = Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'frBottomBanner'", ViewGroup.class);
    target.viewPagerImage = Utils.findRequiredViewAsType(source, R.id.view_pager_image, "field 'viewPagerImage'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewOverlayMediaDetail = Utils.findRequiredViewAsType(source, R.id.view_overlay_media_detail, "field 'viewOverlayMediaDetail'", RelativeLayout.class);
    target.bottomSheetActions = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_actions, "field 'bottomSheetActions'", LinearLayout.class);
    target.mediaPlayerView = Utils.findRequiredViewAsType(source, R.id.media_player_view, "field 'mediaPlayerView'", MediaPlayerView.class);
    target.videoControllerView = Utils.findRequiredViewAsType(source, R.id.video_controller_view, "field 'videoControllerView'", VideoControllerView.class);
    // The action views have no field on the activity and reach it only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    // The library's debouncing listener filters rapid repeat clicks before the activity's own
    // AppUtils.isClickAllowed check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unlock, "method 'onViewClicked'");
    unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_overlay, "method 'onViewClicked'");
    videoOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewVaultFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks on viewOverlayMediaDetail and mediaPlayerView see
    // null and skip their work.
    target.frBottomBanner = null;
    target.viewPagerImage = null;
    target.toolbar = null;
    target.viewOverlayMediaDetail = null;
    target.bottomSheetActions = null;
    target.mediaPlayerView = null;
    target.videoControllerView = null;

    // Each listener is removed before its reference is dropped, so no later click reaches the
    // unbound activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    unlockView.setOnClickListener(null);
    unlockView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    videoOverlayView.setOnClickListener(null);
    videoOverlayView = null;
  }
}
