/*
 * Wires a VideoControllerView to its layout. The constructor looks up three display views and five
 * image buttons inside source and stores six of them in the target's fields. It routes clicks on
 * all five buttons to target.onViewClicked. The five clicked views are also kept here so unbind
 * can detach their listeners. unbind must run after the constructor and only once, since a second
 * call finds target null and throws.
 */
package com.studio.vault.ui.player;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

public class VideoControllerView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private VideoControllerView target;

  /**
   * Held only so unbind can remove the click listener; the target also holds this view as ivPlay.
   */
  private View playView;

  private View skipPreviousView;

  private View skipNextView;

  private View fastRewindView;

  private View fastForwardView;

  public VideoControllerView_ViewBinding(final VideoControllerView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or its view has another type; the quoted
    // text names the field in that error message.
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar_progress, "field 'seekBarProgress'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", AppCompatImageView.class);
    playView = view;
    // All five buttons share one handler on the target, onViewClicked, which receives the tapped
    // view; the library's debouncing listener filters rapid repeat clicks before they get there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skip_previous, "field 'ivSkipPrevious' and method 'onViewClicked'");
    target.ivSkipPrevious = Utils.castView(view, R.id.iv_skip_previous, "field 'ivSkipPrevious'", AppCompatImageView.class);
    skipPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skip_next, "field 'ivSkipNext' and method 'onViewClicked'");
    target.ivSkipNext = Utils.castView(view, R.id.iv_skip_next, "field 'ivSkipNext'", AppCompatImageView.class);
    skipNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The rewind and forward views get no field on the target and reach it only through the click
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_fast_rewind, "method 'onViewClicked'");
    fastRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fast_forward, "method 'onViewClicked'");
    fastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoControllerView target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the controller keeps no references to its bound views.
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.seekBarProgress = null;
    target.ivPlay = null;
    target.ivSkipPrevious = null;
    target.ivSkipNext = null;

    // Each listener is removed before its reference is dropped, so a later click cannot call into
    // the unbound controller.
    playView.setOnClickListener(null);
    playView = null;
    skipPreviousView.setOnClickListener(null);
    skipPreviousView = null;
    skipNextView.setOnClickListener(null);
    skipNextView = null;
    fastRewindView.setOnClickListener(null);
    fastRewindView = null;
    fastForwardView.setOnClickListener(null);
    fastForwardView = null;
  }
}
