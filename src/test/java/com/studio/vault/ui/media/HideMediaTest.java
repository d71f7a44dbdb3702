package com.studio.vault.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.MediaHost;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.db.events.Event;
import com.studio.vault.db.events.EventType;
import com.studio.vault.io.VaultScanner;
import com.studio.vault.services.LockMediaService;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HideMediaTest {

    /** Collects the wrapped events the services post. */
    public static class Events {
        public final List<EventType> seen = new ArrayList<>();
        @Subscribe public void on(Event event) { seen.add(event.getType()); }
    }

    private final Events events = new Events();

    @Before
    public void setUp() {
        MediaHost.prepare();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void twoPickedImagesMoveIntoTheVault() throws Exception {
        File a = MediaHost.image("DCIM/Camera", "a.png");
        File b = MediaHost.image("DCIM/Camera", "b.png");
        PrivateVaultActivity vault = MediaHost.openVault(0);
        vault.findViewById(R.id.fab_add).performClick();
        ChooseMediaActivity picker = AppFlow.follow(vault, ChooseMediaActivity.class);

        RecyclerView list = picker.findViewById(R.id.rv_media);
        MediaHost.await("the folder list", () -> MediaHost.count(list) == 1);
        View folder = MediaHost.row(list, 0);
        assertEquals("Camera", ((TextView) folder.findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals("(2)", ((TextView) folder.findViewById(R.id.tv_image_count)).getText().toString());
        MediaHost.click(folder, 0);
        assertEquals(2, MediaHost.count(list));
        MediaHost.click(MediaHost.row(list, 0), 0);
        MediaHost.click(MediaHost.row(list, 1), 0);
        picker.findViewById(R.id.btn_lock).performClick();
        assertTrue(picker.isFinishing());

        MediaHost.startedService(LockMediaService.class);
        MediaHost.await("the lock result", () -> events.seen.contains(EventType.LOCK_MEDIA_SUCCESS));

        List<MediaVault> rows = DatabaseManager.getInstance().getVaultRepository().queryByType(0);
        assertEquals(2, rows.size());
        for (File original : new File[]{a, b}) {
            assertFalse(original.exists());
            File hidden = new File(new File(VaultScanner.vaultRootPath, VaultScanner.toHiddenName(original.getParent())),
                    VaultScanner.toHiddenFileName(original, false));
            assertTrue(hidden.length() > 0);
            MediaObj entry = VaultScanner.parseMediaObj(hidden);
            assertEquals(original.getPath(), entry.getPath());
            assertTrue(rows.stream().anyMatch(r -> r.getPath().equals(hidden.getPath()) && r.getOriginalPath().equals(original.getPath())));
        }
    }
}
