/*
 * Lists the folders of one media type in a grid, opens a folder to show its items, and lets the
 * user select folders or items and send them to be locked. The presenter pushes data in through
 * setTitle, showFolders, showMediaObjects and showEmptyState. The fragment copies that data into
 * the two lists the adapters hold. selectedFolder decides which adapter is on screen, and every
 * selection query and action reads it. Each state change ends in updateActions, so the edit icon,
 * select-all bar and lock button follow the current mode.
 */
package com.studio.vault.ui.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import butterknife.Unbinder;

import app.util.AppUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.data.models.MediaFolder;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.services.LockMediaService;
import com.studio.vault.ui.custom.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * The media picker: the folders of one media type, then one folder's items. Folders or items are
 * selected (the edit action, select all, or a long press on an item), and the lock action hands
 * the chosen media to LockMediaService and closes the screen.
 */
public class ChooseMediaFragment extends BaseFragment<MediaListPresenter> implements MediaListView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit_mode)
    ImageView ivEditMode;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_media)
    RecyclerView rvMedia;
    @BindView(R.id.fr_empty_data)
    FrameLayout frEmptyData;
    @BindView(R.id.bottom_sheet_actions)
    LinearLayout bottomSheetActions;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.btn_lock)
    Button btnLock;
    /**
     * The adapters keep references to these two lists, so they are cleared and refilled in place.
     */
    private List<MediaFolder> folders = new ArrayList<>();
    private List<MediaObj> mediaObjs = new ArrayList<>();
    private ItemMediaFolderAdapter folderAdapter;
    private ItemMediaAdapter mediaAdapter;
    /**
     * The open folder, or null while the folders are shown.
     */
    private MediaFolder selectedFolder;
    private String title;
    private EmptyDataView emptyDataView;
    private Unbinder unbinder;

    /**
     * The media type travels in the arguments bundle under EXTRA_MEDIA_TYPE, and onViewCreated
     * hands that bundle to presenter.init.
     */
    public static ChooseMediaFragment newInstance(int mediaType) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_MEDIA_TYPE", mediaType);
        ChooseMediaFragment fragment = new ChooseMediaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MediaListPresenterImpl<>(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_media, container, false);
        // The Unbinder is kept because the fragment can outlive its view, and onDestroyView must
        // clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run before presenter.init, since the presenter's callbacks use the
        // adapters and the empty view that it creates.
        setupViews();
        // Sets the title and starts the first load.
        presenter.init(getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; a second unbind throws, so it must pair with exactly one
        // bind in onCreateView.
        unbinder.unbind();
    }

    /**
     * Uses 4 columns in landscape and 2 in portrait, and starts on the folder adapter.
     */
    private void setupViews() {
        // Both adapters are created once over the fragment's own lists; changing modes only swaps
        // which one the RecyclerView shows.
        folderAdapter = new ItemMediaFolderAdapter(baseContext, folders, this);
        mediaAdapter = new ItemMediaAdapter(baseContext, mediaObjs, this);
        if (ScreenUtils.isLandscape()) {
            rvMedia.setLayoutManager(new GridLayoutManager(baseContext, 4));
        } else {
            rvMedia.setLayoutManager(new GridLayoutManager(baseContext, 2));
        }
        rvMedia.setAdapter(folderAdapter);
        // The empty view starts hidden and is shown by updateEmptyState once a load has reported
        // its result.
        emptyDataView = new EmptyDataView(baseContext);
        frEmptyData.addView(emptyDataView);
        frEmptyData.setVisibility(View.GONE);
        swipeRefresh.setOnRefreshListener(this);
        toolbar.setNavigationOnClickListener(v -> getParentActivity().onBackPressed());
        // At this point both lists are still empty, so the edit icon starts hidden and neither the
        // selection bar nor the lock button shows.
        updateActions();
    }

    /**
     * Back leaves selection first, then the open folder. Returns true when the activity should go
     * back.
     */
    public boolean handleBackPressed() {
        // Example: inside a folder with items selected, the first back press only ends selection,
        // the second returns to the folders, and the third returns true.
        if (isSelectionMode()) {
            // Both adapters are reset, not just the one on screen, so neither keeps a selection
            // afterwards.
            folderAdapter.setSelectionMode(false);
            mediaAdapter.setSelectionMode(false);
            updateActions();
            return false;
        }
        if (selectedFolder != null) {
            closeFolder();
            return false;
        }
        return true;
    }

    private boolean isSelectionMode() {
        // Only the adapter on screen counts; a folder adapter still in selection mode is ignored
        // while a folder is open.
        return selectedFolder != null ? mediaAdapter.isSelectionMode() : folderAdapter.isSelectionMode();
    }

    private void closeFolder() {
        // The presenter is told first, then mediaObjs is emptied and its selection dropped, so the
        // next folder opened starts with no chosen items.
        selectedFolder = null;
        presenter.selectFolder(null);
        mediaObjs.clear();
        mediaAdapter.setSelectionMode(false);
        rvMedia.setAdapter(folderAdapter);
        updateTitle();
        // The empty view is checked against the folder list again, because it may last have
        // reflected an empty folder.
        updateEmptyState(folders);
        updateActions();
    }

    private void updateTitle() {
        tvTitle.setText(selectedFolder != null ? selectedFolder.getName() : title);
    }

    /**
     * The selected items of the open folder, or every item of the selected folders.
     */
    private List<MediaObj> getChosenMedia() {
        if (selectedFolder != null) {
            // Inside a folder only its selected items count, whatever folders were selected
            // before.
            return mediaAdapter.getSelectedItems();
        }
        List<MediaObj> chosen = new ArrayList<>();
        // Example: two selected folders holding 3 and 5 items give 8 items, with each folder's
        // items kept together.
        for (MediaFolder folder : folderAdapter.getSelectedFolders()) {
            chosen.addAll(folder.getMediaObjList());
        }
        return chosen;
    }

    /**
     * The edit icon shows while there is something to select, the select-all bar during
     * selection, and the lock button while something is chosen.
     */
    private void updateActions() {
        // hasItems reads the list behind the adapter on screen, so an empty folder hides the edit
        // icon even when other folders have media.
        boolean hasItems = selectedFolder != null ? !AppUtils.isEmpty(mediaObjs) : !AppUtils.isEmpty(folders);
        ivEditMode.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        if (isSelectionMode()) {
            ivEditMode.setImageResource(R.drawable.ic_close_black_24dp);
            bottomSheetActions.setVisibility(View.VISIBLE);
        } else {
            ivEditMode.setImageResource(R.drawable.square_edit_outline);
            bottomSheetActions.setVisibility(View.GONE);
        }
        // A selected folder with no items adds nothing here, so the lock button stays hidden until
        // at least one item would be locked.
        btnLock.setVisibility(AppUtils.isEmpty(getChosenMedia()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The parameter is a raw List so that both the folder list and the media list can be passed.
     */
    private void updateEmptyState(List list) {
        if (AppUtils.isEmpty(list)) {
            frEmptyData.setVisibility(View.VISIBLE);
            emptyDataView.refresh();
        } else {
            frEmptyData.setVisibility(View.GONE);
        }
        // In landscape the empty view's ads are hidden on every call, whether or not the view is
        // visible.
        if (ScreenUtils.isLandscape()) {
            emptyDataView.hideAds();
        }
    }

    private void stopRefreshing() {
        // Only a spinner that is running is stopped; a load not started by a swipe leaves the
        // layout untouched.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * An empty list forces selection mode off, so the toggle cannot enter it with nothing to
     * select.
     */
    private void toggleEditMode() {
        if (selectedFolder != null) {
            // Example: in a folder with 0 items the new value is true && false, so selection mode
            // stays off.
            mediaAdapter.setSelectionMode(!mediaAdapter.isSelectionMode() && !AppUtils.isEmpty(mediaObjs));
        } else {
            folderAdapter.setSelectionMode(!folderAdapter.isSelectionMode() && !AppUtils.isEmpty(folders));
        }
        updateActions();
    }

    private void selectAll() {
        if (selectedFolder != null) {
            // The media adapter's selectAll also switches selection mode on, and a second press
            // clears the selection instead.
            mediaAdapter.selectAll();
        } else {
            folderAdapter.selectAll();
        }
        updateActions();
    }

    private void lockChosenMedia() {
        // The list comes from the adapter on screen; btnLock is only visible while this list is
        // non-empty.
        LockMediaService.start(baseContext, getChosenMedia());
        PreferenceStore.setAppUnlocked(baseContext, true);
        getParentActivity().finish();
    }

    @OnClick({R.id.iv_edit_mode, R.id.tv_select_all, R.id.btn_lock})
    public void onViewClicked(View view) {
        // Only the three bound action views reach this method, so any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_edit_mode:
                toggleEditMode();
                break;
            case R.id.tv_select_all:
                selectAll();
                break;
            case R.id.btn_lock:
                lockChosenMedia();
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        // The title is stored so that closeFolder can restore it after a folder's name has
        // replaced it.
        this.title = title;
        updateTitle();
    }

    /**
     * Nothing could be listed (no storage permission, or the scan failed): both lists are emptied.
     * An empty text keeps the empty view's own text.
     */
    @Override
    public void showEmptyState(String message) {
        stopRefreshing();
        folders.clear();
        mediaObjs.clear();
        folderAdapter.setSelectionMode(false);
        mediaAdapter.setSelectionMode(false);
        if (!TextUtils.isEmpty(message)) {
            emptyDataView.setEmptyText(message);
        }
        updateEmptyState(null);
        updateActions();
    }

    /**
     * The folder list is refreshed in every mode but only shown while no folder is open.
     */
    @Override
    public void showFolders(List<MediaFolder> list) {
        stopRefreshing();
        // The incoming list is copied into the adapter's own list; a null list leaves that list
        // empty.
        folders.clear();
        if (list != null) {
            folders.addAll(list);
        }
        folderAdapter.notifyDataSetChanged();
        if (selectedFolder == null) {
            rvMedia.setAdapter(folderAdapter);
            updateEmptyState(folders);
        }
        updateActions();
    }

    @Override
    public void showMediaObjects(List<MediaObj> list) {
        stopRefreshing();
        mediaObjs.clear();
        if (list != null) {
            mediaObjs.addAll(list);
        }
        // Attaching the media adapter on every delivery is what switches the grid from folders to
        // items after a folder is opened.
        rvMedia.setAdapter(mediaAdapter);
        mediaAdapter.notifyDataSetChanged();
        updateEmptyState(mediaObjs);
        updateActions();
    }

    /**
     * Only reached outside selection mode; the presenter then shows the folder's items.
     */
    @Override
    public void onFolderClicked(MediaFolder folder) {
        // selectedFolder is set before the presenter is asked, so the title and updateActions
        // already read media mode when the items arrive.
        selectedFolder = folder;
        updateTitle();
        presenter.selectFolder(folder);
    }

    @Override
    public void onSelectionChanged() {
        updateActions();
    }

    @Override
    public void onRefresh() {
        // A reload ends in one of the show callbacks, and each of them stops the spinner.
        presenter.reload();
    }
}
