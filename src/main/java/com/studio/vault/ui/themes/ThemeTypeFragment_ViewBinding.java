/*
 * Looks up ThemeTypeFragment's grid and progress bar in its inflated layout and clears both on
 * unbind. Both ids are required, so a layout missing either one fails during binding. The
 * fragment's null checks on progressBar cover calls made after unbind.
 */
package com.studio.vault.ui.themes;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.storevn.gallery.vault.R;

/**
 * Class that creates the binding to the fields on the ThemeTypeFragment.
 */
public class ThemeTypeFragment_ViewBinding implements Unbinder {
  private ThemeTypeFragment fragment;

  public ThemeTypeFragment_ViewBinding(ThemeTypeFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rvThemes = Utils.findRequiredViewAsType(source, R.id.rv_themes, "field 'rvThemes'", RecyclerView.class);
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ThemeTypeFragment target = this.fragment;
    // A null fragment means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rvThemes = null;
    target.progressBar = null;
  }
}
