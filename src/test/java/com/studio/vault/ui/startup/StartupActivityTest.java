package com.studio.vault.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.studio.vault.AppFlow;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.io.VaultScanner;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.main.MainActivity;
import com.studio.vault.ui.setup.SetupActivity;
import com.studio.vault.ui.unlock.UnlockAppActivity;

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
        assertTrue(startup.isFinishing());
        AppFlow.follow(startup, SetupActivity.class);
    }

    @Test
    public void withALockSetAStartOpensTheMainScreenWithTheLockScreenOnTop() {
        PreferenceStore.setSetupLockView(context, false);
        MainActivity main = AppFlow.follow(AppFlow.launch(), MainActivity.class);
        AppFlow.follow(main, UnlockAppActivity.class);
    }

    @Test
    public void aVaultLeftOnTheStorageIsImportedOnFirstUse() throws Exception {
        File original = new File(context.getExternalFilesDir(null), "Camera/cat.jpg");
        File folder = new File(VaultScanner.vaultRootPath, VaultScanner.toHiddenName(original.getParentFile().getAbsolutePath()));
        File hidden = new File(folder, VaultScanner.toHiddenFileName(original, false));
        assertTrue(folder.mkdirs() && hidden.createNewFile());
        VaultScanner.insertMediaObjs(Collections.singletonList(new MediaObj("cat.jpg", original.getPath(), false)));

        AppFlow.launch();

        List<MediaVault> rows = DatabaseManager.getInstance().getVaultRepository().queryByType(0);
        assertEquals(1, rows.size());
        assertEquals(original.getPath(), rows.get(0).getOriginalPath());
        assertEquals(hidden.getPath(), rows.get(0).getPath());
        assertFalse(PreferenceStore.isFirstTimeUseApp(context));
    }
}
