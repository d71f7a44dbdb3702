/*
 * Shows captured intruder images as a grid that opens into a full-screen pager, and lets the user
 * select, delete, share or inspect them. The presenter delivers paths through showFiles into
 * imagePaths, and that same list backs both the grid adapter and each pager adapter, so every
 * reload is followed by a notify call. Grid versus pager mode is read from the pager's visibility,
 * not from a flag, and updateMenu with refreshActionVisibility recomputes the toolbar and
 * action-sheet state after each switch. Loading waits on storage permission:
 * checkStoragePermission requests it first and only then asks the presenter to reload.
 */
package com.studio.vault.ui.intruder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.AppUtils;
import app.util.PermissionUtil;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.ui.custom.EmptyDataView;
import com.studio.vault.utils.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntruderManagerFragment extends BaseFragment<IntruderPresenter>
    implements IntruderView, ItemIntruderAdapter.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.fr_empty_data) FrameLayout frEmptyData;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rv_intruder) RecyclerView rvIntruder;
  @BindView(R.id.view_pager_images) ViewPager viewPagerImages;
  @BindView(R.id.bottom_sheet_actions) LinearLayout bottomSheetActions;
  @BindView(R.id.iv_select_all) ImageView ivSelectAll;
  @BindView(R.id.iv_delete) ImageView ivDelete;
  @BindView(R.id.iv_share) ImageView ivShare;
  @BindView(R.id.iv_info) ImageView ivInfo;
  /**
   * Current file paths; the grid adapter keeps a reference to this same list, so it is cleared and
   * refilled in place rather than replaced.
   */
  private List<String> imagePaths = new ArrayList<>();
  private ItemIntruderAdapter adapter;
  /**
   * True while the grid is in multi-select mode; it drives the edit icon and whether the action
   * sheet stays open in grid mode.
   */
  private boolean selectionMode;
  /**
   * Hides toolbar and action sheet after the delay set in scheduleHideActions; the null check
   * covers a run after onDestroyView, when unbinding has nulled the view fields.
   */
  private Runnable hideActionsRunnable = new Runnable() {
    @Override
    public void run() {
      if (bottomSheetActions != null && bottomSheetActions.getVisibility() == View.VISIBLE) {
        toolbar.setVisibility(View.GONE);
        bottomSheetActions.setVisibility(View.GONE);
      }
    }
  };
  private Unbinder unbinder;
  private Menu menu;
  private EmptyDataView emptyDataView;
  /**
   * One dialog slot shared by the info and delete dialogs, so neither opens while the other is
   * showing.
   */
  private com.afollestad.materialdialogs.MaterialDialog materialDialog;
  /**
   * Main-thread handler used only for the delayed hide of the actions.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  private void setupViews() {
    adapter = new ItemIntruderAdapter(baseContext, imagePaths, this);
    // Four columns in landscape, two in portrait; the count is fixed at setup time.
    if (ScreenUtils.isLandscape()) {
      rvIntruder.setLayoutManager(new GridLayoutManager(baseContext, 4));
    } else {
      rvIntruder.setLayoutManager(new GridLayoutManager(baseContext, 2));
    }

    rvIntruder.setAdapter(adapter);

    swipeRefreshLayout.setVisibility(View.VISIBLE);
    viewPagerImages.setVisibility(View.GONE);

    // The empty-state view is created once and kept inside frEmptyData, which updateEmptyState
    // shows or hides.
    emptyDataView = new EmptyDataView(baseContext);
    frEmptyData.addView(emptyDataView);
    frEmptyData.setVisibility(View.GONE);

    toolbar.setNavigationOnClickListener(this::onBackClicked);
    swipeRefreshLayout.setOnRefreshListener(this);
    viewPagerImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(
          int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the toolbar title in step with the visible image as the user swipes.
        toolbar.setTitle(FileUtils.getFileName(imagePaths.get(position)));
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void onDeleteConfirmed(List selectedPaths, com.afollestad.materialdialogs.MaterialDialog dialog,
      com.afollestad.materialdialogs.DialogAction action) {
    // Deletion and any follow-up are left to the presenter.
    presenter.deleteFiles(selectedPaths);
  }

  private void onBackClicked(View v) {
    getParentActivity().onBackPressed();
  }

  /**
   * Flips toolbar and action sheet together so they are always shown or hidden as a pair; returns
   * early once the views are unbound.
   */
  private void toggleActions() {
    if (bottomSheetActions == null) {
      return;
    }
    if (bottomSheetActions.getVisibility() == View.VISIBLE) {
      toolbar.setVisibility(View.GONE);
      bottomSheetActions.setVisibility(View.GONE);
    } else {
      toolbar.setVisibility(View.VISIBLE);
      bottomSheetActions.setVisibility(View.VISIBLE);
    }
  }

  public static IntruderManagerFragment newInstance() {

    Bundle args = new Bundle();

    IntruderManagerFragment fragment = new IntruderManagerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void refreshActionVisibility() {
    // Pager mode shows the sheet with share and info but no select-all; grid mode shows only
    // select-all, and the sheet only while selectionMode is on.
    if (viewPagerImages.getVisibility() == View.VISIBLE) {
      bottomSheetActions.setVisibility(View.VISIBLE);
      ivSelectAll.setVisibility(View.GONE);
      ivShare.setVisibility(View.VISIBLE);
      ivInfo.setVisibility(View.VISIBLE);
    } else {
      bottomSheetActions.setVisibility(View.GONE);
      ivSelectAll.setVisibility(View.VISIBLE);
      ivShare.setVisibility(View.GONE);
      ivInfo.setVisibility(View.GONE);

      if (selectionMode) {
        bottomSheetActions.setVisibility(View.VISIBLE);
      }
    }
  }

  private void shareCurrent() {
    if (!AppUtils.isEmpty(imagePaths)) {
      String currentImage = imagePaths.get(viewPagerImages.getCurrentItem());
      MediaUtils.shareFile(baseContext, new File(currentImage));
    }
  }

  /**
   * The visibility switch must come before updateMenu, which reads it to hide the edit item; a
   * fresh pager adapter is built over imagePaths each time, with only the current page's fragment
   * resumed.
   */
  private void showPager(String currentPath) {
    swipeRefreshLayout.setVisibility(View.GONE);
    viewPagerImages.setVisibility(View.VISIBLE);

    updateMenu();

    PagerAdapter adapter =
        new IntruderPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, imagePaths);
    viewPagerImages.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    if (!AppUtils.isEmpty(imagePaths)) {
      // indexOf falls back to 0, so an unknown path, or the empty string passed from showFiles,
      // opens the first image.
      viewPagerImages.setCurrentItem(indexOf(currentPath));

      toolbar.setTitle(FileUtils.getFileName(imagePaths.get(indexOf(currentPath))));
    }
  }

  private void updateMenu() {
    // menu is null until onCreateOptionsMenu runs; refreshActionVisibility still runs in that
    // case.
    if (menu != null) {
      if (viewPagerImages.getVisibility() == View.VISIBLE) {
        menu.findItem(R.id.action_edit).setVisible(false);
      } else {
        menu.findItem(R.id.action_edit).setVisible(true);
        // Back in grid mode the toolbar is shown again, since the delayed hide may have removed
        // it, and the fixed title restored.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(getString(R.string.lbl_intruder_manager));
      }

      if (selectionMode) {
        menu.findItem(R.id.action_edit)
            .setIcon(R.drawable.ic_close_black_24dp);
      } else {
        menu.findItem(R.id.action_edit)
            .setIcon(R.drawable.square_edit_outline);
      }
    }

    refreshActionVisibility();
  }

  private void showInfoDialog(String name, String size, String date) {
    // Does nothing while a dialog is already up.
    if (materialDialog != null && materialDialog.isShowing()) {
      return;
    }
    String lbl_file_size = getString(R.string.lbl_file_size);
    String lbl_date_created = getString(R.string.lbl_date_created);

    materialDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(baseContext)
        .title(name)
        .content(lbl_file_size + ": " + size + "\n" + lbl_date_created + ": " +
            date)
        .positiveText(R.string.action_ok)
        .build();

    materialDialog.show();
  }

  /**
   * Builds the multi-file text from the adapter's selection: three selected gives the confirm
   * text, the lower-cased delete label, "3", the plural files label and the selected label; a
   * count of one uses the singular label.
   */
  private String buildDeleteMessage() {
    StringBuilder messageBuilder =
        new StringBuilder(getString(R.string.msg_confirm));
    List<String> selectedPaths = adapter.getSelectedPaths();
    int count = selectedPaths.size();
    String lbl_file = getString(R.string.lbl_file);
    String lbl_files = count > 1 ? getString(R.string.lbl_files) : lbl_file;
    String lbl_action = getString(R.string.action_delete).toLowerCase();

    messageBuilder.append(" ")
        .append(lbl_action)
        .append(" ")
        .append(count)
        .append(" ")
        .append(lbl_files)
        .append(" ")
        .append(getString(R.string.lbl_selected));

    return messageBuilder.toString();
  }

  private void updateEmptyState(List<String> paths) {
    // No empty view in pager mode; handleBackPress calls this again after returning to the grid.
    if (viewPagerImages.getVisibility() == View.VISIBLE) {
      return;
    }
    if (AppUtils.isEmpty(paths)) {
      frEmptyData.setVisibility(View.VISIBLE);
      emptyDataView.refresh();
    } else {
      frEmptyData.setVisibility(View.GONE);
    }

    // In landscape the empty view's ads are hidden whether or not the list is empty.
    if (ScreenUtils.isLandscape()) {
      if (emptyDataView != null) {
        emptyDataView.hideAds();
      }
    }
  }

  private void checkStoragePermission() {
    // Without permission it asks for it and stops any running refresh spinner, since no reload and
    // so no showFiles call will follow.
    if (!PermissionUtil.hasStoragePermission(baseContext)) {
      PermissionUtil.requestStoragePermission(getParentActivity());
      if (swipeRefreshLayout.isRefreshing()) {

        swipeRefreshLayout.setRefreshing(false);
      }
    } else {
      presenter.reloadFiles();
    }
  }

  /**
   * An empty selection gives a toast instead of a dialog.
   */
  private void confirmDelete(List<String> selectedPaths) {
    if (AppUtils.isEmpty(selectedPaths)) {
      ToastUtils.showLong(
          baseContext.getString(R.string.msg_media_item_selected_empty));
      return;
    }
    if (materialDialog != null && materialDialog.isShowing()) {
      return;
    }

    String confirmString = buildDeleteMessage();
    // In pager mode the list holds only the current image, so the fixed single-file message
    // replaces the count-based one.
    if (viewPagerImages.getVisibility() == View.VISIBLE) {
      confirmString = getString(R.string.msg_confirm_delete_this_file);
    }

    materialDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(baseContext)
        .title(getString(R.string.lbl_delete_file))
        .content(confirmString)
        .negativeText(R.string.action_cancel)
        .positiveText(R.string.action_delete)
        .onPositive(
            (dialog, action) -> onDeleteConfirmed(selectedPaths, dialog, action))
        .build();

    materialDialog.show();
  }

  /**
   * Removing first restarts the 1500 ms countdown, so repeated calls hide the actions 1.5 s after
   * the last call.
   */
  private void scheduleHideActions() {
    handler.removeCallbacks(hideActionsRunnable);
    handler.postDelayed(hideActionsRunnable, 1500L);
  }

  private void deleteCurrent() {
    if (!AppUtils.isEmpty(imagePaths)) {
      List<String> deletePath = new ArrayList<>();
      // The lookup sits inside try, so a current index that no longer fits the list only logs the
      // exception.
      try {
        deletePath.add(imagePaths.get(viewPagerImages.getCurrentItem()));
        confirmDelete(deletePath);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void toggleSelectionMode() {
    // The flip is overridden when there are no images, so with an empty list this always ends with
    // selection mode off and the adapter's selection cleared.
    selectionMode = !selectionMode;

    if (AppUtils.isEmpty(imagePaths)) {
      selectionMode = false;
    }

    updateMenu();

    adapter.setSelectMode(selectionMode);

    if (selectionMode) {
      bottomSheetActions.setVisibility(View.VISIBLE);
    } else {
      bottomSheetActions.setVisibility(View.GONE);
    }
  }

  /**
   * Linear search by string equality; with no match it returns 0, e.g. indexOf("") on [a, b] gives
   * 0.
   */
  private int indexOf(String currentPath) {
    for (int i = 0; i < imagePaths.size(); i++) {
      if (TextUtils.equals(imagePaths.get(i), currentPath)) {
        return i;
      }
    }
    return 0;
  }

  private void showCurrentInfo() {
    if (!AppUtils.isEmpty(imagePaths)) {
      // Shows the name without extension, the size text and the last-modified time formatted as
      // yyyy-MM-dd HH:mm:ss.
      String currentImage = imagePaths.get(viewPagerImages.getCurrentItem());
      File file = new File(currentImage);
      String name = FileUtils.getFileNameNoExtension(file);
      String size = FileUtils.getSize(file);
      String date = AppUtils.formatDate(FileUtils.getFileLastModified(file),
          "yyyy-MM-dd HH:mm:ss");
      showInfoDialog(name, size, date);
    }
  }

  /**
   * Posting onto the sheet's message queue runs the toggle on the main thread after work already
   * queued there.
   */
  public void toggleActionsDelayed() {
    if (bottomSheetActions != null) {
      bottomSheetActions.post(() -> toggleActions());
    }
  }

  /* closes the image pager if it is shown; returns true when the back press is not consumed here */
  public boolean handleBackPress() {
    // Returning to the grid needs updateMenu and updateEmptyState again, because both behave
    // differently while the pager is visible.
    if (viewPagerImages != null && viewPagerImages.getVisibility() == View.VISIBLE) {
      swipeRefreshLayout.setVisibility(View.VISIBLE);
      viewPagerImages.setVisibility(View.GONE);
      updateMenu();
      updateEmptyState(imagePaths);
    } else {
      return true;
    }
    return false;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_intruder_manager, menu);
    // Kept so updateMenu can change the edit item later.
    this.menu = menu;
    updateMenu();
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_intruder_manager, container,
            false);
    // Binder kept so onDestroyView can clear the view fields.
    unbinder = ButterKnife.bind(this, view);

    setHasOptionsMenu(true);
    // The fragment's toolbar becomes the activity's action bar, which is where the options menu is
    // placed.
    getParentActivity().setSupportActionBar(toolbar);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    unbinder.unbind();
  }

  @Override
  public void onItemClicked(String path) {
    // Opens the pager, forces the toolbar visible, then schedules its hide 1.5 s later.
    showPager(path);
    toolbar.setVisibility(View.VISIBLE);
    scheduleHideActions();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_edit:
        toggleSelectionMode();
        return true;

      case R.id.action_delete:
        // action_delete always targets the pager's current image through deleteCurrent.
        deleteCurrent();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions,
        grantResults);
    switch (requestCode) {
      // storage permission request
      case 1003: {
        // Granted or not, checkStoragePermission runs again: it reloads when granted and asks
        // again when still missing.
        if (!PermissionUtil.hasStoragePermission(baseContext)) {
          ToastUtils.showLong(
              getString(R.string.msg_alert_not_grant_storage_permissions));
        }
        checkStoragePermission();
      }
    }
  }

  @Override
  public void onRefresh() {
    checkStoragePermission();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupViews();
    checkStoragePermission();
  }

  @OnClick({ R.id.iv_select_all, R.id.iv_delete, R.id.iv_share, R.id.iv_info })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_select_all:
        adapter.selectAll();
        break;
      case R.id.iv_delete:
        // Delete acts on the shown image in pager mode and on the grid selection otherwise.
        if (viewPagerImages.getVisibility() == View.VISIBLE) {
          deleteCurrent();
        } else {
          confirmDelete(adapter.getSelectedPaths());
        }
        break;
      case R.id.iv_info:
        showCurrentInfo();
        break;

      case R.id.iv_share:
        shareCurrent();
        break;
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return new IntruderPresenterImpl<>(getContext());
  }

  @Override
  public void showFiles(List<String> paths) {
    // A reload has finished, so the refresh spinner is stopped first.
    if (swipeRefreshLayout.isRefreshing()) {

      swipeRefreshLayout.setRefreshing(false);
    }
    imagePaths.clear();
    if (paths != null) {
      imagePaths.addAll(paths);
    }
    // Drops selected paths that left the list; getSelectedPaths returns the adapter's own list, so
    // this changes its selection directly.
    adapter.getSelectedPaths().retainAll(imagePaths);
    adapter.notifyDataSetChanged();

    if (viewPagerImages.getVisibility() == View.VISIBLE) {
      if (AppUtils.isEmpty(paths)) {
        handleBackPress();
      } else {
        // The pager stays open after a reload: it is rebuilt and the old position clamped to the
        // new last index, e.g. index 4 with 3 paths left becomes 2; with no paths left it closes
        // instead.
        int currentIndex = viewPagerImages.getCurrentItem();
        showPager("");
        viewPagerImages.setCurrentItem(currentIndex >= imagePaths.size()
            ? imagePaths.size() - 1
            : currentIndex);
      }
    } else {
      // leave selection mode when there is nothing to show
      if (AppUtils.isEmpty(paths)) {
        // Because imagePaths is empty here, toggleSelectionMode always ends with selection off
        // whatever the prior state.
        toggleSelectionMode();
      }
    }

    updateEmptyState(paths);
  }

  @Override
  public void showWrongTimeInfo(boolean capture, String wrongTimeLabel) {
  }
}
