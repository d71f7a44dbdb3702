/*
 * Wires MainActivity's views from a root view. It assigns the banner, splash and progress fields
 * and attaches a debouncing click listener to each of the four home buttons; each listener
 * forwards to onViewClicked. The buttons are kept in fields so that unbind can detach their
 * listeners. Every lookup is required, so a layout missing any of these ids fails during
 * construction. unbind works once: it clears the activity's fields and the listeners, and any
 * later call throws.
 */
package com.studio.vault.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  private View viewSettings;

  private View viewPrivatePhoto;

  private View viewThemes;

  private View viewPrivateVideo;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.frBottomBanner = Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'frBottomBanner'", FrameLayout.class);
    target.frSplash = Utils.findRequiredView(source, R.id.fr_splash, "field 'frSplash'");
    target.llFakeProgress = Utils.findRequiredView(source, R.id.ll_fake_progress, "field 'llFakeProgress'");
    view = Utils.findRequiredView(source, R.id.btn_private_photo, "method 'onViewClicked'");
    // The debouncing listener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewPrivatePhoto = view;
    view = Utils.findRequiredView(source, R.id.btn_private_video, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewPrivateVideo = view;
    view = Utils.findRequiredView(source, R.id.btn_themes, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewThemes = view;
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewSettings = view;
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frBottomBanner = null;
    target.frSplash = null;
    target.llFakeProgress = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    viewPrivatePhoto.setOnClickListener(null);
    viewPrivatePhoto = null;
    viewPrivateVideo.setOnClickListener(null);
    viewPrivateVideo = null;
    viewThemes.setOnClickListener(null);
    viewThemes = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
