/*
 * Exercises PreviewVaultFileActivity on files hidden through MediaHost. preview() hides the files,
 * opens their album in the vault of the given type and taps one item; type 0 holds images and type
 * 1 videos, as rows(0) and rows(1) read them. tap() spaces button presses beyond the screen's
 * click guard. The tests cover the image pager, the info dialog, sharing through a copy in the
 * app's files dir and video playback with ShadowVideoView. They also cover deletion, which runs
 * through UnlockMediaService and either updates the pager or closes the screen.
 */
package com.studio.vault.ui.preview;

import static com.studio.vault.MediaHost.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.MediaHost;
import com.studio.vault.AppFlow;
import com.studio.vault.services.UnlockMediaService;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Rule public final MediaHost host = new MediaHost();

    /** Hides the files, opens their album in the vault of their type and taps the file at the index. */
    private static PreviewVaultFileActivity preview(int type, int index, File... files) throws Exception {
        // The vault is opened before hiding, and the album appears in its list only later, hence
        // the await.
        PrivateVaultActivity vault = openVault(type);
        hide(files);
        RecyclerView list = vault.findViewById(R.id.rv_vault);
        await("the album", () -> count(list) == 1);
        // The first tap opens the single album; the second taps the file at the index inside it.
        click(row(list, 0), R.id.iv_avatar);
        click(row(list, index), R.id.iv_media);
        return AppFlow.follow(vault, PreviewVaultFileActivity.class);
    }

    private static void tap(PreviewVaultFileActivity preview, int id) throws InterruptedException {
        Thread.sleep(510); // the screen's click guard drops taps closer than 500 ms
        click(preview, id);
    }

    @Test
    public void aHiddenImageShowsWithItsInfoAndIsSharedFromACopy() throws Exception {
        File b = image("DCIM/Camera", "b.png");
        byte[] content = Files.readAllBytes(b.toPath());
        PreviewVaultFileActivity preview = preview(0, 1, image("DCIM/Camera", "a.png"), b);
        ViewPager pager = preview.findViewById(R.id.view_pager_image);
        await("the pager", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager starts at the tapped index, here 1 for b.png.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("b.png", ((Toolbar) preview.findViewById(R.id.toolbar)).getTitle().toString());

        tap(preview, R.id.iv_info);
        MaterialDialog info = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("b.png", info.getTitleView().getText().toString());
        String details = info.getContentView().getText().toString();
        // The expected size is that of the hidden file in the vault, formatted with
        // FileUtils.getSize as the dialog formats it.
        String size = FileUtils.getSize(new File(rows(0).get(1).getPath()));
        // The check stops partway into the date, so the exact modification time does not need to
        // match.
        assertTrue(details, details.startsWith("File size: " + size + "\nDate modified: 20"));
        info.dismiss();

        tap(preview, R.id.iv_share);
        // The share does not start in step with the tap, so the test waits for it.
        await("the share intent", () -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The shared URI names a file b.png, not the hidden vault file.
        assertEquals("content://com.storevn.gallery.vault.provider/files/b.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // That copy in the files dir holds exactly the bytes the image had before it was hidden.
        assertArrayEquals(content, Files.readAllBytes(new File(preview.getFilesDir(), "b.png").toPath()));
    }

    @Test
    public void aHiddenVideoPlaysWithTheControllersTimes() throws Exception {
        PreviewVaultFileActivity preview = preview(1, 0, video("Movies", "v.mp4"));
        View screen = preview.getWindow().getDecorView();
        ShadowVideoView platform = Shadow.extract(preview.findViewById(R.id.media_player_view));
        // Playback is ready to drive only once the screen has set a prepared listener.
        await("the video", () -> platform.getOnPreparedListener() != null);
        assertEquals(rows(1).get(0).getPath(), platform.getVideoPath());
        assertEquals("v.mp4", ((Toolbar) preview.findViewById(R.id.toolbar)).getTitle().toString());

        // 65000 ms gives a total time of 01:05.
        platform.setDuration(65000);
        // Calling the prepared listener triggers the screen's prepare handling, which starts the
        // video and fills in both times.
        platform.getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowVideoView.START, platform.getCurrentVideoState());
        assertEquals("00:00", text(screen, R.id.tv_current_time));
        assertEquals("01:05", text(screen, R.id.tv_total_time));
        tap(preview, R.id.iv_fast_forward);
        // Fast forward moves the current time 10 seconds from 00:00.
        assertEquals("00:10", text(screen, R.id.tv_current_time));
    }

    /**
     * Deletion asks for confirmation, and the file is then removed in UnlockMediaService, which is
     * brought up here.
     */
    private static void delete(PreviewVaultFileActivity preview) throws Exception {
        tap(preview, R.id.iv_delete);
        confirm();
        startedService(UnlockMediaService.class);
    }

    @Test
    public void deletingThePageSwipedToShowsTheNextPage() throws Exception {
        PreviewVaultFileActivity preview = preview(0, 0, image("DCIM/Camera", "a.png"), image("DCIM/Camera", "b.png"), image("DCIM/Camera", "c.png"));
        ViewPager pager = preview.findViewById(R.id.view_pager_image);
        await("the pager", () -> pager.getAdapter() != null);
        // Moves to the middle page, b.png, without animation.
        pager.setCurrentItem(1, false);
        delete(preview);
        await("the two left", () -> pager.getAdapter().getCount() == 2);
        // After b.png at index 1 is deleted, the index stays 1 and now shows c.png.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("c.png", ((Toolbar) preview.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void deletingAFileFromThePreviewShowsTheOtherAndDeletingTheLastClosesIt() throws Exception {
        PreviewVaultFileActivity preview = preview(0, 0, image("DCIM/Camera", "a.png"), image("DCIM/Camera", "b.png"));
        ViewPager pager = preview.findViewById(R.id.view_pager_image);
        delete(preview);
        await("the other file", () -> pager.getAdapter().getCount() == 1);
        // After the first deletion, the only remaining row is b.png's hidden path.
        String left = rows(0).get(0).getPath();
        assertEquals("b.png", ((Toolbar) preview.findViewById(R.id.toolbar)).getTitle().toString());
        // Every image page left in the pager must point at that remaining file.
        for (Fragment page : preview.getSupportFragmentManager().getFragments()) {
            if (page instanceof ImageDetailFragment) assertEquals(left, page.getArguments().getString("EXTRA_PATH"));
        }
        delete(preview);
        // Deleting the last file closes the preview instead of leaving an empty pager.
        await("the preview to close", preview::isFinishing);
        // Both the row and the hidden file are gone.
        assertTrue(rows(0).isEmpty() && !new File(left).exists());
    }
}
