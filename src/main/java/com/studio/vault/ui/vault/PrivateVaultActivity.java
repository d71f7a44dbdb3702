/*
 * Shows the private vault as a grid that switches between an album list and the media of one
 * opened album, with a selection mode for bulk delete and unlock. The presenter loads data and
 * calls back showAlbumVaults or showMediaVaults, which refill the shared albums and mediaVaults
 * lists and swap the RecyclerView adapter; whether the screen is in media mode is always asked of
 * the presenter. Selection and mode changes funnel through onSelectionChanged, which posts
 * updateEditModeViews to the main thread to reset the toolbar icon, action sheet and add button.
 * Delete and unlock gather the selected media, confirm in one shared dialog slot and hand the list
 * to UnlockMediaService, and unlock first checks SD card access on a background thread.
 */
package com.studio.vault.ui.vault;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.util.AppUtils;
import app.util.Logger;
import app.util.PermissionUtil;
import app.util.media.MediaFileHelper;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.data.models.AlbumVault;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.services.UnlockMediaService;
import com.studio.vault.ui.custom.EmptyDataView;
import com.studio.vault.ui.intro.IntroFragment;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RestrictedApi")
public class PrivateVaultActivity extends BaseActivity<PrivateVaultPresenter> implements PrivateVaultView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_edit_mode)
    ImageView ivEditMode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.fr_empty_data)
    FrameLayout frEmptyData;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.rv_vault)
    RecyclerView rvVault;
    @BindView(R.id.indicator_loading)
    AVLoadingIndicatorView indicatorLoading;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.fr_bottom_banner)
    FrameLayout frBottomBanner;
    @BindView(R.id.bottom_sheet_actions)
    LinearLayout bottomSheetActions;
    /**
     * Both adapters are built over the list fields below, so those lists are cleared and refilled
     * in place and the adapters notified, never replaced.
     */
    private ItemAlbumVaultAdapter albumAdapter;
    private ItemMediaVaultAdapter mediaAdapter;
    private List<AlbumVault> albums = new ArrayList<>();
    private List<MediaVault> mediaVaults = new ArrayList<>();
    /**
     * Main-thread handler used to defer title and edit-mode updates, so they run on the UI thread
     * after the caller's own changes, whichever thread calls onSelectionChanged.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from the EXTRA_MEDIA_TYPE intent extra; 0 selects the photo title and any other value
     * the video title, and it is passed to the media picker.
     */
    private int mediaType;
    private EmptyDataView emptyDataView;
    /**
     * One slot shared by the unlock, grant-permission and delete dialogs; each of them returns
     * early while the dialog held here is showing.
     */
    private MaterialDialog dialog;
    /**
     * Album currently opened; when non-null its name is the title instead of the photo or video
     * label.
     */
    private AlbumVault selectedAlbum;

    private void initViews() {
        mediaAdapter = new ItemMediaVaultAdapter(baseContext, mediaVaults, this);
        albumAdapter = new ItemAlbumVaultAdapter(baseContext, albums, this);

        // Four columns in landscape and two in portrait, decided once from onCreate.
        if (ScreenUtils.isLandscape()) {
            rvVault.setLayoutManager(new GridLayoutManager(baseContext, 4));
        } else {
            rvVault.setLayoutManager(new GridLayoutManager(baseContext, 2));
        }
        // Starts on the album view; the loading indicator stays until a show call hides it.
        rvVault.setAdapter(albumAdapter);
        emptyDataView = new EmptyDataView(baseContext);
        frEmptyData.addView(emptyDataView);
        indicatorLoading.show();
        llError.setVisibility(View.GONE);
        frEmptyData.setVisibility(View.GONE);
        swipeRefresh.setOnRefreshListener(this);
        // Posted, so the title is set after onCreate has finished.
        scheduleTitleUpdate();
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PrivateVaultPresenterImpl<>(baseContext);
    }

    @Override
    public void onSelectionChanged() {
        // Posting keeps view changes on the main thread and lets updateEditModeViews read the
        // adapters after the caller has finished changing them.
        mainHandler.post(() -> updateEditModeViews());
    }

    @Override
    public void onMediaClick(MediaVault media) {
        if (media != null) {
            openPreview(media.getFolderPath(), media.getPath(), media.getType());
        }
    }

    @Override
    public void showMediaVaults(List<MediaVault> vaults) {
        // Copies into the shared list instead of keeping the given one, so a null result leaves an
        // empty grid.
        mediaVaults.clear();
        indicatorLoading.hide();
        fabAdd.setVisibility(View.GONE);
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (vaults != null) {
            mediaVaults.addAll(vaults);
        }
        rvVault.setVisibility(View.VISIBLE);
        // The adapter is swapped on every call, moving the grid from albums to media.
        rvVault.setAdapter(mediaAdapter);
        mediaAdapter.notifyDataSetChanged();
        // Empty state is judged on the argument, so a null or empty result shows the empty view.
        updateEmptyState(vaults);
        onSelectionChanged();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base class tears the activity down.
        this.presenter.onViewDetached();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onBackPressed() {
        // The only fragment this class puts on the back stack is the intro from
        // onSdcardPermissionConfirmed, which hid the toolbar, so the toolbar is restored before
        // popping it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            toolbar.setVisibility(View.VISIBLE);
            super.onBackPressed();
        } else {
            // Inside an album, back returns to the album list instead of leaving the activity.
            if (presenter.isMediaMode()) {
                showAlbums();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Without the extra, mediaType keeps its default 0, so the photo title is shown.
            if (getIntent().hasExtra("EXTRA_MEDIA_TYPE")) {
                mediaType = getIntent().getIntExtra("EXTRA_MEDIA_TYPE", 0);
            }
        }

        initViews();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // storage permission request
        if (requestCode == 1003) {
            // A refusal is not asked again at once: the toast explains it and the reload button
            // asks again.
            if (!PermissionUtil.hasStoragePermission(baseContext)) {
                ToastUtils.showLong(getString(R.string.msg_alert_not_grant_storage_permissions));
                indicatorLoading.hide();
                // A visible error panel stops onResume from reloading and stops updateEmptyState
                // from covering it; the reload button clears it through loadData.
                llError.setVisibility(View.VISIBLE);
            } else {
                loadData();
            }
        }
    }

    /**
     * Reloads on every resume, so changes made by the picker or the unlock service show up on
     * return. After a refused storage permission only the reload button asks again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onTopGroupReady(frBottomBanner);
        if (llError.getVisibility() != View.VISIBLE) loadData();
    }

    @OnClick({R.id.fab_add, R.id.tv_reload, R.id.iv_edit_mode, R.id.iv_select_all, R.id.iv_delete, R.id.iv_unlock})
    public void onViewClicked(View view) {
        // Every click of the six views bound in the binding class lands here, and the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.fab_add:
                onAddClicked();
                break;
            case R.id.tv_reload:
                loadData();
                break;
            case R.id.iv_delete:
                showDeleteDialog();
                break;
            case R.id.iv_unlock:
                unlockSelected();
                break;
            case R.id.iv_select_all:
                selectAllItems();
                break;
            case R.id.iv_edit_mode:
                toggleEditMode();
                break;
        }
    }

    @Override
    public void showAlbums() {
        // Clears the opened album both in the presenter and in selectedAlbum, which drives the
        // title.
        presenter.setSelectedAlbum(null);
        mediaVaults.clear();
        // Leaving the media view also ends media selection, so the posted update hides the action
        // sheet.
        mediaAdapter.setSelectionMode(false);
        rvVault.setAdapter(albumAdapter);
        fabAdd.setVisibility(View.VISIBLE);
        selectedAlbum = null;
        updateEmptyState(albums);
        scheduleTitleUpdate();
        onSelectionChanged();
    }

    /**
     * Without storage permission this only requests it; the grant path in
     * onRequestPermissionsResult reloads data instead of opening the picker, so the user taps add
     * again.
     */
    public void onAddClicked() {
        if (!PermissionUtil.hasStoragePermission(this)) {
            PermissionUtil.requestStoragePermission(this);
        } else {
            openChooseMedia(mediaType);
        }
    }

    @Override
    public void showAlbumVaults(List<AlbumVault> vaults) {
        // The album list is refreshed even while an album's media is showing, but the adapter swap
        // and empty state apply only on the album view, so a reload inside an album keeps the
        // media on screen.
        albums.clear();
        indicatorLoading.hide();
        // The posted onSelectionChanged re-decides add button visibility after this.
        fabAdd.setVisibility(View.VISIBLE);
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (vaults != null) {
            albums.addAll(vaults);
        }
        rvVault.setVisibility(View.VISIBLE);
        albumAdapter.notifyDataSetChanged();
        if (!presenter.isMediaMode()) {
            mediaVaults.clear();
            mediaAdapter.setSelectionMode(false);
            rvVault.setAdapter(albumAdapter);
            updateEmptyState(vaults);
        }
        onSelectionChanged();
    }

    @Override
    public void onAlbumClick(AlbumVault vaultAlbum) {
        // Opening an album ends album selection; the grid changes only when showMediaVaults later
        // delivers that album's media.
        albumAdapter.setSelectionMode(false);
        presenter.setSelectedAlbum(vaultAlbum);
        selectedAlbum = vaultAlbum;
        scheduleTitleUpdate();
        onSelectionChanged();
    }

    /**
     * Resume, pull-to-refresh, the reload button and a permission grant all reload through here;
     * without storage permission it only asks, and the result handler calls back in.
     */
    void loadData() {
        if (!PermissionUtil.hasStoragePermission(this)) {
            PermissionUtil.requestStoragePermission(this);
        } else {
            llError.setVisibility(View.GONE);
            indicatorLoading.show();
            // The extras may be null when the intent carries none, and the presenter gets them as
            // they are.
            presenter.loadVaults(getIntent().getExtras());
        }
    }

    private void updateEditModeViews() {
        // Runs from a posted message, so it checks that initViews has created both adapters.
        if (albumAdapter != null && mediaAdapter != null) {
            ivEditMode.setVisibility(View.VISIBLE);
            // Selection counts as active when the media adapter is selecting in media mode, or
            // when the album adapter is selecting in either mode.
            boolean inSelectMode = presenter.isMediaMode() && mediaAdapter.isSelectionMode() || (albumAdapter.isSelectionMode());
            if (!inSelectMode) {
                scheduleTitleUpdate();
                bottomSheetActions.setVisibility(View.GONE);
                fabAdd.setVisibility(presenter.isMediaMode() ? View.GONE : View.VISIBLE);
                ivEditMode.setImageResource(R.drawable.square_edit_outline);
            } else {
                updateSelectionTitle();
                ivEditMode.setImageResource(R.drawable.ic_close_black_24dp);
                bottomSheetActions.setVisibility(View.VISIBLE);
                fabAdd.setVisibility(View.GONE);

            }
            // Applied after the branches and overriding them: with nothing to select, the edit
            // button and action sheet are hidden and the add button shown.
            if ((presenter.isMediaMode() && AppUtils.isEmpty(mediaVaults)) || (AppUtils.isEmpty(albums))) {
                ivEditMode.setVisibility(View.GONE);
                bottomSheetActions.setVisibility(View.GONE);
                fabAdd.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateTitle() {
        // The binding's unbind nulls tvTitle, and this runs later from a posted message, so the
        // view may be gone.
        if (tvTitle != null) {
            if (selectedAlbum != null) {
                tvTitle.setText(selectedAlbum.getName());
            } else {
                if (mediaType == 0) {
                    tvTitle.setText(getString(R.string.home_private_photo));
                } else {
                    tvTitle.setText(getString(R.string.home_private_video));
                }
            }
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void showUnlockDialog(List<MediaVault> mediaVaultList) {
        // While the shared dialog is showing, a second request is dropped rather than stacked.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Confirming passes the list captured when the dialog was built, not the selection at
        // confirm time.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(baseContext)
                .title(presenter.isMediaMode() ? R.string.lbl_unlock_vault_files : R.string.lbl_unlock_vault_folder)
                .content(buildSelectionMessage(false))
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_unlock)
                .onPositive((dialog1, which) -> onUnlockConfirmed(mediaVaultList, dialog1, which));
        dialog = builder.build();
        dialog.show();
    }

    private void showGrantPermissionDialog(final List<MediaVault> list) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Cancelling still goes on to the unlock dialog, so unlock can proceed without SD card
        // access; OK leads to the SD card access flow.
        dialog = new MaterialDialog.Builder(baseContext)
                .title(getString(R.string.lbl_grant_sdcard_permission))
                .content(getString(R.string.msg_explain_grant_sdcard_permission))
                .negativeText(R.string.action_cancel)
                .onNegative((dialog1, which) -> onGrantPermissionDeclined(list, dialog1, which))
                .positiveText(R.string.action_ok)
                .onPositive((dialog1, which) -> onSdcardPermissionConfirmed(dialog1, which))
                .build();
        dialog.show();
    }

    /**
     * Example: media mode, 3 selected, isDelete true gives the msg_confirm text, a space, the
     * lowercased delete label, " 3 ", the plural file label, a space and the selected label; 0 or
     * 1 items take the singular label.
     */
    private String buildSelectionMessage(boolean isDelete) {
        int itemCount;
        String target;
        StringBuilder message = new StringBuilder(getString(R.string.msg_confirm));
        if (presenter.isMediaMode()) {
            itemCount = mediaAdapter.getSelectedItems().size();
            target = getString(R.string.lbl_file);
            if (itemCount > 1) {
                target = getString(R.string.lbl_files);
            }
        } else {
            itemCount = albumAdapter.getSelectedItems().size();
            target = getString(R.string.lbl_folder);
            if (itemCount > 1) {
                target = getString(R.string.lbl_folders);
            }
        }
        String action = isDelete ? getString(R.string.action_delete).toLowerCase() : getString(R.string.action_unlock).toLowerCase();
        message.append(" ").append(action).append(" ").append(itemCount).append(" ").append(target).append(" ").append(getString(R.string.lbl_selected));
        return message.toString();
    }

    /**
     * Fills target with the media to act on and reports whether anything was selected. In album
     * mode each selected album adds its whole media list, so albums of 4 and 5 items yield 9
     * entries. An empty selection shows a toast and returns false so callers stop.
     */
    private boolean collectSelectedItems(List<MediaVault> target) {
        if (presenter.isMediaMode()) {
            List<MediaVault> selectedMedia = mediaAdapter.getSelectedItems();
            if (AppUtils.isEmpty(selectedMedia)) {
                ToastUtils.showLong(baseContext.getString(R.string.msg_media_item_selected_empty));
                return false;
            }
            target.addAll(selectedMedia);
        } else {
            List<AlbumVault> selectedAlbumList = albumAdapter.getSelectedItems();
            if (AppUtils.isEmpty(selectedAlbumList)) {
                ToastUtils.showLong(baseContext.getString(R.string.msg_folder_selected_empty));
                return false;
            }
            for (AlbumVault album : selectedAlbumList) {
                target.addAll(album.getMediaVaultList());
            }
        }
        return true;
    }

    private void updateEmptyState(List vaults) {
        // A visible error panel wins over the empty view.
        if (llError.getVisibility() == View.VISIBLE) {
            return;
        }
        if (AppUtils.isEmpty(vaults)) {
            frEmptyData.setVisibility(View.VISIBLE);
            emptyDataView.refresh();
        } else {
            frEmptyData.setVisibility(View.GONE);
        }
        // In landscape the empty view's ads are hidden whether or not it is shown.
        if (ScreenUtils.isLandscape()) {
            if (emptyDataView != null) {
                emptyDataView.hideAds();
            }
        }
    }

    /**
     * True when the app holds SD card permission or when no item's original path lies on the SD
     * card; an empty list gives true. Example: two items, one on the SD card, no permission,
     * returns false.
     */
    private boolean hasFileAccess(List<MediaVault> list) {
        if (MediaFileHelper.hasSdCardPermission(baseContext)) {
            return true;
        }
        for (MediaVault item : list) {
            if (MediaFileHelper.isSdCardPath(baseContext, item.getOriginalPath())) {
                return false;
            }
        }
        return true;
    }

    private void showDeleteDialog() {
        List<MediaVault> selectedItems = new ArrayList<>();
        // Collection runs before the shared-dialog check, so an empty selection shows its toast
        // even while another dialog is open.
        if (!collectSelectedItems(selectedItems)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(baseContext)
                .title(presenter.isMediaMode() ? R.string.lbl_delete_vault_files : R.string.lbl_delete_vault_folder)
                .content(buildSelectionMessage(true))
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_delete)
                .onPositive((dialog1, which) -> onDeleteConfirmed(selectedItems, dialog1, which));
        dialog = builder.build();
        dialog.show();
    }

    /**
     * The access check runs on the io scheduler and its outcome is handled on the main thread:
     * allowed leads to the unlock dialog, refused to the grant-permission dialog, and an error
     * only hides progress and logs.
     */
    @SuppressLint("CheckResult")
    private void unlockSelected() {
        List<MediaVault> selectedItems = new ArrayList<>();
        if (!collectSelectedItems(selectedItems)) {
            return;
        }
        showProgress();
        Observable.<Boolean>create(emitter -> checkAccessAsync(selectedItems, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(accessAllowed -> onAccessChecked(selectedItems, accessAllowed), error -> onAccessCheckFailed(error));
    }

    /**
     * One service performs both delete and unlock, chosen by its last argument, true here; while
     * it is running a second job is refused with an error and selection stays on.
     */
    private void onDeleteConfirmed(List selectedItems, MaterialDialog dialog1, DialogAction which) {
        if (AppUtils.isServiceRunning(baseContext, UnlockMediaService.class)) {
            showError(getString(R.string.msg_alert_has_unlock_vault_files_process));
        } else {
            UnlockMediaService.start(baseContext, selectedItems, true);
            mediaAdapter.setSelectionMode(false);
            albumAdapter.setSelectionMode(false);
            onSelectionChanged();
        }
    }

    private void checkAccessAsync(List<MediaVault> list, ObservableEmitter emitter) throws Exception {
        // Runs on the io thread and emits a single result.
        emitter.onNext(hasFileAccess(list));
    }

    private void onAccessChecked(List selectedItems, Boolean granted) throws Exception {
        if (granted) {
            showUnlockDialog(selectedItems);
        } else {
            showGrantPermissionDialog(selectedItems);
        }
        // Progress is hidden after whichever dialog was shown.
        hideProgress();
    }

    private void onAccessCheckFailed(Throwable throwable) throws Exception {
        hideProgress();
        Logger.logError(throwable.getMessage());
    }

    /**
     * Same as onDeleteConfirmed but passes false, asking the service to unlock instead of delete.
     */
    private void onUnlockConfirmed(List selectedItems, MaterialDialog dialog1, DialogAction which) {
        if (AppUtils.isServiceRunning(baseContext, UnlockMediaService.class)) {
            showError(getString(R.string.msg_alert_has_unlock_vault_files_process));
        } else {
            UnlockMediaService.start(baseContext, selectedItems, false);
            mediaAdapter.setSelectionMode(false);
            albumAdapter.setSelectionMode(false);
            onSelectionChanged();
        }
    }

    private void onGrantPermissionDeclined(List selectedItems, MaterialDialog dialog1, DialogAction which) {
        showUnlockDialog(selectedItems);
    }

    private void onSdcardPermissionConfirmed(MaterialDialog dialog1, DialogAction which) {
        // While the intro preference is set, the intro fragment is added to the back stack over
        // fragment_container with toolbar and add button hidden, and onBackPressed restores the
        // toolbar when it is popped; otherwise SD card access is requested directly.
        if (PreferenceStore.isShowIntroGrantSdcardPermission(baseContext)) {
            toolbar.setVisibility(View.GONE);
            fabAdd.setVisibility(View.GONE);
            FragmentUtils.add(getSupportFragmentManager(), IntroFragment.newInstance(), R.id.fragment_container, true, R.anim.fade_in, R.anim.fade_out);
        } else {
            MediaFileHelper.requestSdcardAccess(this);
        }
    }

    private void selectAllItems() {
        if (presenter.isMediaMode()) {
            mediaAdapter.selectAll();
        } else {
            albumAdapter.selectAll();
        }
        onSelectionChanged();
    }

    /**
     * Toggles selection for the current view, then forces it off when that list is empty, so edit
     * mode never starts with nothing to select.
     */
    private void toggleEditMode() {
        if (presenter.isMediaMode()) {
            mediaAdapter.setSelectionMode(!mediaAdapter.isSelectionMode());
            if (AppUtils.isEmpty(mediaVaults)) {
                mediaAdapter.setSelectionMode(false);
            }
        } else {
            albumAdapter.setSelectionMode(!albumAdapter.isSelectionMode());
            if (AppUtils.isEmpty(albums)) {
                albumAdapter.setSelectionMode(false);
            }
        }
        onSelectionChanged();
    }

    /**
     * Example: album mode with 1 selected gives "1", the singular folder label and the selected
     * label, separated by spaces; only counts above 1 use the plural.
     */
    private void updateSelectionTitle() {
        int selectedCount;
        String label;
        StringBuilder title = new StringBuilder();
        if (presenter.isMediaMode()) {
            selectedCount = mediaAdapter.getSelectedItems().size();
            label = getString(R.string.lbl_file);
            if (selectedCount > 1) {
                label = getString(R.string.lbl_files);
            }
        } else {
            selectedCount = albumAdapter.getSelectedItems().size();
            label = getString(R.string.lbl_folder);
            if (selectedCount > 1) {
                label = getString(R.string.lbl_folders);
            }
        }
        title.append(selectedCount).append(" ").append(label).append(" ").append(getString(R.string.lbl_selected));
        tvTitle.setText(title.toString());
    }

    /**
     * Posted rather than called, so the title reflects selectedAlbum after the caller has
     * finished.
     */
    private void scheduleTitleUpdate() {
        mainHandler.post(() -> updateTitle());
    }
}
