/*
 * Shows vault files full screen and routes user actions to the preview presenter. onCreate reads
 * the media type from the intent, prepares the views and hands the intent extras to the presenter,
 * which drives the screen through the PreviewView methods. For images (type 0) a ViewPager shows
 * one fragment per file and reports each selected page to the presenter. For video (type 1) the
 * pager is hidden, and a MediaPlayerView plays the current file with a controller that reports
 * previous and next back here. Delete and unlock pass through a confirmation dialog first, and the
 * detail overlay shown with the list hides itself after 1500 ms.
 */
package com.studio.vault.ui.preview;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.blankj.utilcode.util.FragmentUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.ui.intro.IntroFragment;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.player.MediaPlayerView;
import com.studio.vault.ui.player.VideoControllerView;
import com.studio.vault.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewVaultFileActivity extends BaseActivity<PreviewPresenter> implements PreviewView {
    @BindView(R.id.fr_bottom_banner)
    ViewGroup frBottomBanner;
    @BindView(R.id.view_pager_image)
    ViewPager viewPagerImage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_overlay_media_detail)
    RelativeLayout viewOverlayMediaDetail;
    @BindView(R.id.bottom_sheet_actions)
    LinearLayout bottomSheetActions;

    /**
     * Stays 0, the image mode, when the intent lacks EXTRA_MEDIA_TYPE; 1 selects the video layout.
     */
    private int mediaType;
    /**
     * One reference is shared by the confirm, info and permission dialogs; the confirm and info
     * paths refuse to open a new one while it is still showing.
     */
    private MaterialDialog dialog;
    @BindView(R.id.media_player_view)
    MediaPlayerView mediaPlayerView;
    @BindView(R.id.video_controller_view)
    VideoControllerView videoControllerView;

    /**
     * Bound to the main looper, so the hide runnable touches views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This runnable only hides the overlay, never shows it, and it does nothing once the views are
     * unbound.
     */
    private Runnable hideOverlayRunnable = () -> {
        if (viewOverlayMediaDetail != null) {
            if (viewOverlayMediaDetail.getVisibility() == View.VISIBLE) {
                viewOverlayMediaDetail.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Enables the controller's next and previous buttons from the presenter's answer for the
     * current item.
     */
    private void syncControllerState() {
        videoControllerView.setNextEnabled(presenter.hasNext());
        videoControllerView.setPreviousEnabled(presenter.hasPrevious());
    }

    // action 1 deletes the file, any other value unlocks it
    private void showConfirmDialog(int action) {
        // Ignores the request while any dialog from this screen is visible, so rapid taps cannot
        // stack dialogs.
        if (dialog != null && dialog.isShowing()) return;
        // Example: action 1 builds msg_confirm + " " + lowercased action_delete + " " +
        // lbl_this_file, and the positive button then reads action_delete.
        final StringBuilder sbTitleAction = new StringBuilder(getString(R.string.msg_confirm));
        int command = R.string.action_delete;
        if (action == 1) {
            sbTitleAction.append(" ").append(getString(R.string.action_delete).toLowerCase());
        } else {
            sbTitleAction.append(" ").append(getString(R.string.action_unlock).toLowerCase());
            command = R.string.action_unlock;
        }
        sbTitleAction.append(" ").append(getString(R.string.lbl_this_file));
        // The onPositive lambda captures action, so confirming runs the same choice the dialog
        // displayed.
        dialog = new MaterialDialog.Builder(this.baseContext)
                .title(action == 1 ? R.string.lbl_delete_vault_files : R.string.lbl_unlock_vault_files)
                .content(sbTitleAction.toString())
                .negativeText(R.string.action_cancel)
                .positiveText(command)
                .onPositive((dialog, which) -> onConfirmAction(action, dialog, which))
                .build();
        dialog.show();
    }

    private void scheduleHideOverlay() {
        // Removing the pending runnable first restarts the 1500 ms countdown instead of queuing a
        // second hide.
        handler.removeCallbacks(hideOverlayRunnable);
        handler.postDelayed(hideOverlayRunnable, 1500);
    }

    private void setupPager(List<MediaVault> mediaList, int currentPos) {
        // Only the current page's fragment is resumed, and each page's fragment is built from its
        // list position.
        final PagerAdapter pagerAdapter = new MediaPagerAdapter(this.getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mediaList);
        viewPagerImage.setAdapter(pagerAdapter);
        // The listener of an earlier list is dropped, so only the current list reaches the presenter.
        viewPagerImage.clearOnPageChangeListeners();
        viewPagerImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This guard keeps a stale position past the end of the list from indexing out of
                // range.
                if (position < mediaList.size()) {
                    final MediaVault currentMedia = mediaList.get(position);
                    toolbar.setTitle(currentMedia.getName());
                    presenter.setCurrentMedia(currentMedia);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter.notifyDataSetChanged();
        MediaVault currentMedia = null;
        // An out-of-range currentPos leaves the pager on its default page and puts the app name in
        // the toolbar; for example, currentPos 5 with 3 items takes that path.
        if (currentPos < mediaList.size()) {
            currentMedia = mediaList.get(currentPos);
            viewPagerImage.setCurrentItem(currentPos, false);
        }
        // The title is set here directly because moving to the page already shown, such as page 0,
        // does not fire onPageSelected.
        toolbar.setTitle(currentMedia != null ? currentMedia.getName() : getString(R.string.app_name));
    }

    /**
     * Refreshes the buttons and stops any playing video, then points the player at the new path.
     * The listeners set here start playback once the file is prepared, so playback begins later. A
     * null media returns after the stop.
     */
    private void prepareVideo(MediaVault currentMedia) {
        syncControllerState();
        stopVideo();
        if (currentMedia == null) return;
        toolbar.setTitle(currentMedia.getName());

        try {
            mediaPlayerView.setVideoPath(currentMedia.getPath());
            mediaPlayerView.setOnPreparedListener(mp -> onVideoPrepared(mp));
            mediaPlayerView.setOnCompletionListener(mp -> onVideoCompletion(mp));
            mediaPlayerView.setOnErrorListener((mp, what, extra) -> onVideoError(mp, what, extra));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        // media type 1 is video
        if (mediaType == 1) {
            viewPagerImage.setVisibility(View.GONE);
            videoControllerView.setVisibility(View.VISIBLE);
            mediaPlayerView.setVisibility(View.VISIBLE);
            // The controller reports previous and next clicks to this activity and drives
            // mediaPlayerView directly.
            videoControllerView.setListener(this);
            videoControllerView.setPlayer(mediaPlayerView);
        }
        toolbar.setAlpha(0.9f);
        bottomSheetActions.setAlpha(0.9f);
    }

    private void onConfirmAction(int action, MaterialDialog dialog, DialogAction which) {
        if (action == 1) {
            presenter.onDeleteRequested();
        } else {
            presenter.unlockMedia();
        }
    }

    private void onVideoPrepared(MediaPlayer mp) {
        // The position is rewound to 0 before notifying and starting, so every prepared file plays
        // from its beginning.
        mediaPlayerView.seekToPosition(0L);
        mediaPlayerView.notifyPrepared();
        mediaPlayerView.start();
    }

    private void onVideoCompletion(MediaPlayer mp) {
        // On completion the controller is told playback paused, and the position returns to 0
        // before the stop.
        mediaPlayerView.notifyPaused();
        mediaPlayerView.seekToPosition(0L);
        stopVideo();
    }

    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        mediaPlayerView.setExtraError(extra);
        mediaPlayerView.notifyPaused();
        stopVideo();
        return false;
    }

    private void stopVideo() {
        try {
            // Stops only an active playback; a null view after unbind, or an idle player, is left
            // alone, and any exception is printed rather than thrown.
            if (mediaPlayerView != null && mediaPlayerView.isPlaying()) {
                mediaPlayerView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleOverlay() {
        if (viewOverlayMediaDetail != null) {
            if (viewOverlayMediaDetail.getVisibility() == View.VISIBLE) {
                viewOverlayMediaDetail.setVisibility(View.GONE);
            } else {
                viewOverlayMediaDetail.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * With the intro preference set, the overlay is hidden and IntroFragment is added to
     * fragment_container. Otherwise SD-card access is requested from this activity.
     */
    private void onGrantPermissionConfirmed(MaterialDialog dialog, DialogAction which) {
        if (PreferenceStore.isShowIntroGrantSdcardPermission(this.baseContext)) {
            if (viewOverlayMediaDetail != null) {
                if (viewOverlayMediaDetail.getVisibility() == View.VISIBLE) {
                    viewOverlayMediaDetail.setVisibility(View.GONE);
                }
            }
            FragmentUtils.add(this.getSupportFragmentManager(), IntroFragment.newInstance(), R.id.fragment_container, true, R.anim.fade_in, R.anim.fade_out);
        } else {
            app.util.media.MediaFileHelper.requestSdcardAccess(this);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PreviewPresenterImpl<>(getActivityContext());
    }

    @Override
    public void dismiss() {
        // Stops any playing video, then leaves the screen the same way the back button does.
        stopVideo();
        onBackPressed();
    }

    @Override
    public void showFileInfo(String name, String size, String created) {
        // Skipped while another dialog is showing; the content puts the size and the modified date
        // on two separate lines.
        if (dialog == null || !dialog.isShowing()) {
            final String strSize = getString(R.string.lbl_file_size);
            final String strCreated = getString(R.string.lbl_date_modified);
            dialog = new MaterialDialog.Builder(this.baseContext)
                    .title(name)
                    .content(strSize + ": " + size + "\n" + strCreated + ": " + created)
                    .positiveText(R.string.action_ok)
                    .build();
            dialog.show();
        }
    }

    @Override
    public void showMediaList(List<MediaVault> mediaList, int currentPos) {
        // media type 0 is image
        if (mediaType == 0) {
            // Passes a copy, so later changes to the caller's list cannot alter the pager's pages.
            setupPager(new ArrayList<>(mediaList), currentPos);
        }
        // The overlay is shown for both media types and then hidden by scheduleHideOverlay.
        viewOverlayMediaDetail.setVisibility(View.VISIBLE);
        scheduleHideOverlay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_vault_file);
        ButterKnife.bind(this);
        // Read before setupViews, which branches on mediaType.
        if (this.getIntent() != null && this.getIntent().hasExtra("EXTRA_MEDIA_TYPE")) {
            this.mediaType = this.getIntent().getIntExtra("EXTRA_MEDIA_TYPE", 0);
        }
        setupViews();
        toolbar.setNavigationOnClickListener(view -> onNavigateBack(view));
        presenter.initFromArguments(this.getIntent() != null ? this.getIntent().getExtras() : null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.onTopGroupReady(frBottomBanner);
    }

    @OnClick({R.id.iv_delete, R.id.iv_unlock, R.id.iv_share, R.id.iv_info, R.id.tv_video_overlay})
    public void onViewClicked(View view) {
        // Returns early when AppUtils.isClickAllowed() refuses, a second throttle on top of the
        // bound debouncing listeners.
        if (!AppUtils.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.iv_delete:
                // 1 and 2 select delete and unlock in showConfirmDialog.
                showConfirmDialog(1);
                break;
            case R.id.iv_unlock:
                showConfirmDialog(2);
                break;
            case R.id.iv_share:
                presenter.share();
                break;
            case R.id.iv_info:
                presenter.showInfo();
                break;
            case R.id.tv_video_overlay:
                toggleOverlayDetail();
                break;
        }
    }

    @Override
    public void showMedia(MediaVault currentMedia) {
        // When the player already holds this file's path, only the button states are refreshed and
        // playback continues. Any other media, including null, goes to prepareVideo.
        if (this.mediaPlayerView != null && currentMedia != null && TextUtils.equals(currentMedia.getPath(), this.mediaPlayerView.getPath())) {
            syncControllerState();
        } else {
            prepareVideo(currentMedia);
        }
    }

    @Override
    public void onPreviousClicked() {
        // Playback stops before the presenter moves, so the old file does not keep playing while
        // the next one is prepared.
        stopVideo();
        presenter.showPrevious();
    }

    @Override
    public void onNextClicked() {
        stopVideo();
        presenter.showNext();
    }

    @Override
    public void showSdcardPermissionDialog() {
        // OK leads to onGrantPermissionConfirmed; cancel only closes the dialog.
        dialog = new MaterialDialog.Builder(this.baseContext)
                .title(getString(R.string.lbl_grant_sdcard_permission))
                .content(getString(R.string.msg_explain_grant_sdcard_permission))
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_ok)
                .onPositive((dialog, which) -> onGrantPermissionConfirmed(dialog, which))
                .build();
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the activity leaves the screen, and onResume does not restart
        // it.
        stopVideo();
    }

    /**
     * Called from ImageDetailFragment taps and the video overlay text. Posting to the overlay's
     * queue runs the toggle on the UI thread after the current event.
     */
    public void toggleOverlayDetail() {
        if (this.viewOverlayMediaDetail != null) {
            this.viewOverlayMediaDetail.post(() -> this.toggleOverlay());
        }
    }
}
