/*
 * Checks VaultRepository against the app database together with what it posts on the default
 * EventBus. A Recorder is registered before each test and unregistered after it, so it sees only
 * that test's posts. Rows are read back in name order, and each call is expected to post exactly
 * one event.
 */
package com.studio.vault.repository.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.studio.vault.data.models.MediaVault;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.db.events.Event;
import com.studio.vault.db.events.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VaultRepositoryTest {

    /** Records what the repository posts on the app's event bus. */
    public static class Recorder {
        /**
         * Both kinds of post go into one list in arrival order, so a test can check their count
         * and order together.
         */
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(EventType type) {
            posted.add(type);
        }

        @Subscribe
        public void onEvent(Event event) {
            posted.add(event);
        }
    }

    private final Recorder recorder = new Recorder();
    private VaultRepository repository;

    @Before
    public void setUp() {
        repository = DatabaseManager.getInstance().getVaultRepository();
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        // Without unregistering, this recorder would keep collecting posts made by later tests.
        EventBus.getDefault().unregister(recorder);
    }

    private static MediaVault row(String name, String folderPath, int type) {
        MediaVault vault = new MediaVault();
        vault.setName(name);
        // The path is the folder plus a dot-prefixed name; for example, c.jpg in /v/a gets
        // /v/a/.c.jpg.
        vault.setPath(folderPath + "/." + name);
        vault.setFolderPath(folderPath);
        vault.setType(type);
        return vault;
    }

    private static List<String> names(List<MediaVault> rows) {
        List<String> names = new ArrayList<>();
        for (MediaVault vault : rows) names.add(vault.getName());
        return names;
    }

    @Test
    public void insertAllStoresTheRowsAndQueriesSelectTypeAndFolderInNameOrder() {
        repository.insertAll(Arrays.asList(row("c.jpg", "/v/a", 0), row("a.jpg", "/v/a", 0),
                row("b.mp4", "/v/a", 1), row("b.jpg", "/v/b", 0)));

        // Four rows inserted in one call produce a single list-changed post, not one post per row.
        assertEquals(Arrays.asList((Object) EventType.MEDIA_VAULT_LIST_CHANGED), recorder.posted);
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), names(repository.queryByTypeAndFolder(0, "/v/a")));
        assertEquals(Arrays.asList("b.mp4"), names(repository.queryByTypeAndFolder(1, "/v/a")));
        // For type 0, a.jpg, b.jpg and c.jpg come from both folders in name order, and b.mp4 is
        // left out.
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), names(repository.queryByType(0)));
    }

    @Test
    public void deleteVaultRemovesTheRowAndPostsItInAnEvent() throws Exception {
        repository.insertAll(Arrays.asList(row("a.jpg", "/v/a", 0), row("b.jpg", "/v/a", 0)));
        // By name order this is a.jpg, read back from the database.
        MediaVault first = repository.queryByType(0).get(0);
        // Drops the insert's post so that only the post from the delete is counted.
        recorder.posted.clear();

        repository.deleteVault(first);

        assertEquals(Arrays.asList("b.jpg"), names(repository.queryByType(0)));
        assertEquals(1, recorder.posted.size());
        Event event = (Event) recorder.posted.get(0);
        assertEquals(EventType.MEDIA_VAULT_DELETED, event.getType());
        // Event has no getter for its data: nothing in the app reads it yet.
        Field data = Event.class.getDeclaredField("data");
        data.setAccessible(true);
        // The event holds the very object that was passed to deleteVault.
        assertSame(first, data.get(event));
    }
}
