package com.studio.vault.ui.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.MediaHost;
import com.studio.vault.ui.player.MediaPlayerView;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.junit.Before;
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

    @Before
    public void setUp() {
        MediaHost.prepare();
    }

    /** Hides the file, opens its album in the vault of its type and taps the file. */
    private static PreviewVaultFileActivity preview(int type, File file) throws Exception {
        PrivateVaultActivity vault = MediaHost.openVault(type);
        MediaHost.hide(file);
        RecyclerView list = vault.findViewById(R.id.rv_vault);
        MediaHost.await("the album", () -> MediaHost.count(list) == 1);
        MediaHost.click(MediaHost.row(list, 0), R.id.iv_avatar);
        MediaHost.click(MediaHost.row(list, 0), R.id.iv_media);
        return AppFlow.follow(vault, PreviewVaultFileActivity.class);
    }

    private static void tap(PreviewVaultFileActivity preview, int id) throws InterruptedException {
        Thread.sleep(510); // the screen's click guard drops taps closer than 500 ms
        preview.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aHiddenImageShowsWithItsInfoAndIsSharedFromACopy() throws Exception {
        File a = MediaHost.image("DCIM/Camera", "a.png");
        byte[] content = Files.readAllBytes(a.toPath());
        PreviewVaultFileActivity preview = preview(0, a);
        Toolbar toolbar = preview.findViewById(R.id.toolbar);
        MediaHost.await("the pager", () -> ((ViewPager) preview.findViewById(R.id.view_pager_image)).getAdapter() != null);
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.view_pager_image)).getAdapter().getCount());
        assertEquals("a.png", toolbar.getTitle().toString());

        tap(preview, R.id.iv_info);
        MaterialDialog info = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("a.png", info.getTitleView().getText().toString());
        String details = info.getContentView().getText().toString();
        File hidden = new File(MediaHost.rowsPath(0));
        assertTrue(details, details.startsWith("File size: " + FileUtils.getSize(hidden) + "\nDate modified: 20"));
        info.dismiss();

        tap(preview, R.id.iv_share);
        MediaHost.await("the share intent", () -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        File copy = new File(preview.getFilesDir(), "a.png");
        assertTrue(stream.toString().endsWith("/a.png"));
        assertArrayEquals(content, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void aHiddenVideoPlaysWithTheControllersTimes() throws Exception {
        File v = MediaHost.video("Movies", "v.mp4");
        PreviewVaultFileActivity preview = preview(1, v);
        MediaPlayerView player = preview.findViewById(R.id.media_player_view);
        ShadowVideoView platform = Shadow.extract(player);
        MediaHost.await("the video", () -> platform.getOnPreparedListener() != null);
        assertEquals(MediaHost.rowsPath(1), platform.getVideoPath());
        assertEquals("v.mp4", ((Toolbar) preview.findViewById(R.id.toolbar)).getTitle().toString());

        platform.setDuration(65000);
        platform.getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertEquals("00:00", ((TextView) preview.findViewById(R.id.tv_current_time)).getText().toString());
        assertEquals("01:05", ((TextView) preview.findViewById(R.id.tv_total_time)).getText().toString());
        tap(preview, R.id.iv_fast_forward);
        assertEquals("00:10", ((TextView) preview.findViewById(R.id.tv_current_time)).getText().toString());
    }
}
