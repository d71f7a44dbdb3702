/*
 * Robolectric tests of the theme screen: adding a picked picture as a background, setting a PIN
 * over a chosen background, a second PIN that does not match, and the storage permission. The
 * screen keeps one fragment per page in themeFragments behind viewpager: page 0 is the pattern
 * page and page 1 the PIN page, as its tab label shows. grid reaches a page's RecyclerView, choose
 * taps a tile and returns the setup fragment it shows, and typePin feeds that fragment's keypad,
 * so the tests chain them in that order.
 */
package com.studio.vault.ui.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.io.VaultFiles;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.UserFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.lock.model.LockType;
import app.lock.module.core.LockIds;
import app.lock.storage.PasswordStore;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppFlow.wipeVault();
        // Storage is granted by default, and the permission test revokes it itself. Leftover vault
        // files are deleted so that the single file counted after the pick can only be the one
        // copied in that test.
        UserFlow.grant(true, UserFlow.STORAGE);
        for (String left : VaultFiles.listVaultFiles()) new File(left).delete();
    }

    private static RecyclerView grid(ThemesActivity themes, int page) {
        // getView is null until the page's fragment has made its view; choose makes the page
        // current before calling this.
        return themes.themeFragments.get(page).getView().findViewById(R.id.rv_themes);
    }

    /** Chooses the background at the position on the page, and returns the setup screen it opens. */
    private static Fragment choose(ThemesActivity themes, int page, int position) {
        themes.viewpager.setCurrentItem(page);
        RecyclerView grid = grid(themes, page);
        // Rows are bound on a later layout pass. Until then findViewHolderForAdapterPosition
        // returns null and the tap below would throw.
        UserFlow.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        UserFlow.tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_background_unlock));
        return themes.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Types the four digits on the setup screen's keypad, and lets the keypad clear. */
    private static void typePin(Fragment setup, int... keys) {
        GridView keypad = setup.getView().findViewById(LockIds.passcodeView);
        // Each key is passed as both position and id. Position 0 enters the digit 1, so keys 0, 1,
        // 2, 3 give the PIN 1234 that the first test finds stored.
        for (int key : keys) keypad.performItemClick(null, key, key);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aPickedPictureIsAddedAndAPinSetTwiceOverABackgroundIsSavedAndMarked() throws Exception {
        ThemesActivity themes = UserFlow.openFromMain(R.id.btn_themes, ThemesActivity.class);
        RecyclerView pattern = grid(themes, 0);
        // There are seven tiles before the pick and eight after it: position 0 is the gallery
        // tile, and the pick adds one tile.
        UserFlow.waitFor(() -> pattern.getAdapter().getItemCount() == 7 && pattern.findViewHolderForAdapterPosition(0) != null);
        assertEquals(context.getString(R.string.lbl_pin_code), ((TextView) themes.smartTabLayout.getTabAt(1)).getText().toString());

        // The gallery tile opens the picker; the picked picture is copied into the theme folder.
        pattern.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(themes).getNextStartedActivityForResult();
        // 112 is the request code the picker is started with; the result below is delivered to it.
        assertEquals(112, pick.requestCode);
        File picture = new File(context.getExternalFilesDir(null), "cat.png");
        // These bytes are only the start of a PNG header. The copy is checked by the file count
        // alone, so the bytes need not decode.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(themes).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        UserFlow.waitFor(() -> pattern.getAdapter().getItemCount() == 8);
        assertEquals(1, new File(VaultFiles.vaultDirectory).listFiles().length);

        // bg2 on the PIN page opens the setup over it; a PIN typed twice is saved with the type and background.
        Fragment setup = choose(themes, 1, 3);
        assertTrue(setup instanceof SetupLockThemeFragment);
        assertEquals(context.getString(R.string.lbl_set_password), ((TextView) setup.getView().findViewById(R.id.tv_setup_description)).getText().toString());
        typePin(setup, 0, 1, 2, 3);
        typePin(setup, 0, 1, 2, 3);
        assertEquals(LockType.PIN, PreferenceStore.getDefaultLockViewType(context));
        // Position 3 on the PIN page is stored as resource_bg2. The PIN is stored as AppUtils.md5
        // of the typed digits.
        assertEquals("resource_bg2", PreferenceStore.getUnlockBackground(context));
        assertEquals(AppUtils.md5("1234"), PasswordStore.getPassword(context, LockType.PIN));
        assertNull(themes.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        RecyclerView pin = grid(themes, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, pin.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_selected).getVisibility());
        // Only the chosen tile is marked: position 4 on the PIN page and position 3 on the pattern
        // page stay unmarked.
        assertEquals(View.GONE, pin.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.GONE, pattern.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_selected).getVisibility());
    }

    @Test
    public void aSecondPinThatDiffersShowsTheMismatchAndStoresNothing() {
        ThemesActivity themes = UserFlow.openFromMain(R.id.btn_themes, ThemesActivity.class);
        Fragment setup = choose(themes, 1, 2);
        typePin(setup, 0, 1, 2, 3);
        GridView keypad = setup.getView().findViewById(LockIds.passcodeView);
        // Keys 4 to 7 give a PIN other than 1234. No idling follows, so the mismatch text is read
        // before the keypad clears.
        for (int key = 4; key < 8; key++) keypad.performItemClick(null, key, key);
        assertEquals(context.getString(R.string.msg_pass_do_not_match), ((TextView) setup.getView().findViewById(R.id.tv_setup_description)).getText().toString());
        assertEquals("", PasswordStore.getPassword(context, LockType.PIN));
        // Nothing is stored on a mismatch: the PIN reads as an empty string and the lock type
        // stays PATTERN.
        assertEquals(LockType.PATTERN, PreferenceStore.getDefaultLockViewType(context));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // One entry after the clear is enough to save, so the first PIN, 1234, is still held
        // through the mismatch.
        typePin(setup, 0, 1, 2, 3);
        assertEquals(AppUtils.md5("1234"), PasswordStore.getPassword(context, LockType.PIN));
    }

    @Test
    public void withoutStorageTheScreenAsksNotAgainOnARefusalAndBuildsItsTabsOnceGranted() {
        UserFlow.grant(false, UserFlow.STORAGE);
        ThemesActivity themes = UserFlow.openFromMain(R.id.btn_themes, ThemesActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(themes).getLastRequestedPermission();
        assertEquals(1003, asked.requestCode);
        // -1 is PERMISSION_DENIED for both permissions; assertSame then shows that no second
        // request was made.
        themes.onRequestPermissionsResult(1003, UserFlow.STORAGE, new int[]{-1, -1});
        assertSame(asked, shadowOf(themes).getLastRequestedPermission());
        assertNull(themes.viewpager.getAdapter());
        UserFlow.grant(true, UserFlow.STORAGE);
        themes.onRequestPermissionsResult(1003, UserFlow.STORAGE, new int[]{0, 0});
        ShadowLooper.idleMainLooper();
        assertEquals(2, themes.viewpager.getAdapter().getCount());
    }
}
