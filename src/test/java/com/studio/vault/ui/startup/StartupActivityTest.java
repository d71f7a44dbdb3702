/*
 * Robolectric tests of where a start leads and of importing, at first use, a vault left on the
 * storage. AppFlow.follow takes the current activity and the class expected next and returns that
 * activity, so a chain of follow calls traces the screens in order. Each test starts after
 * AppFlow.wipeVault.
 */
package com.studio.vault.ui.startup;

import static com.studio.vault.MediaHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.storevn.gallery.vault.R;
import com.studio.vault.AppFlow;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.io.VaultScanner;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.UserFlow;
import com.studio.vault.ui.main.MainActivity;
import com.studio.vault.ui.setup.SetupActivity;
import com.studio.vault.ui.unlock.UnlockAppActivity;
import com.studio.vault.ui.vault.PrivateVaultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppFlow.wipeVault();
    }

    @Test
    public void firstStartOpensSetup() {
        Activity startup = AppFlow.launch();
        // The start screen only forwards: it has called finish by the time launch returns.
        assertTrue(startup.isFinishing());
        AppFlow.follow(startup, SetupActivity.class);
    }

    @Test
    public void withALockSetAStartOpensTheMainScreenWithTheLockScreenOnTop() {
        // This is the only change from firstStartOpensSetup, and with it the start leads to
        // MainActivity instead of SetupActivity.
        PreferenceStore.setSetupLockView(context, false);
        MainActivity main = AppFlow.follow(AppFlow.launch(), MainActivity.class);
        AppFlow.follow(main, UnlockAppActivity.class);
    }

    @Test
    public void aVaultLeftOnTheStorageIsImportedOnFirstUseOnceTheStorageMayBeRead() throws Exception {
        File original = new File(context.getExternalFilesDir(null), "Camera/cat.jpg");
        File folder = new File(VaultScanner.vaultRootPath, VaultScanner.toHiddenName(original.getParentFile().getAbsolutePath()));
        File hidden = new File(folder, VaultScanner.toHiddenFileName(original, false));
        // mkdirs and createNewFile return false when the target already exists, so this also fails
        // if the wipe left either one behind.
        assertTrue(folder.mkdirs() && hidden.createNewFile());
        VaultScanner.insertMediaObjs(Collections.singletonList(new MediaObj("cat.jpg", original.getPath(), false)));

        // Without the storage permission the start reads nothing and keeps the first use.
        UserFlow.grant(false, UserFlow.STORAGE);
        PrivateVaultActivity vault = UserFlow.openFromMain(R.id.btn_private_photo, PrivateVaultActivity.class);
        // The row inserted above through insertMediaObjs does not show in rows(0), so an empty
        // vault here means nothing was imported.
        assertTrue(rows(0).isEmpty() && PreferenceStore.isFirstTimeUseApp(context));

        // The vault asks for the storage; the grant imports the old vault, and a later start not again.
        assertEquals(1003, shadowOf(vault).getLastRequestedPermission().requestCode);
        UserFlow.grant(true, UserFlow.STORAGE);
        // Robolectric does not answer a permission request by itself, so the result is delivered
        // by hand; 0 means granted for both permissions.
        vault.onRequestPermissionsResult(1003, UserFlow.STORAGE, new int[]{0, 0});
        assertEquals(1, rows(0).size());
        AppFlow.launch();
        List<MediaVault> rows = rows(0);
        assertEquals(1, rows.size());
        assertEquals(original.getPath(), rows.get(0).getOriginalPath());
        // The row points at the hidden file on the storage and keeps the place before hiding as
        // its original path.
        assertEquals(hidden.getPath(), rows.get(0).getPath());
        assertFalse(PreferenceStore.isFirstTimeUseApp(context));
    }
}
