/*
 * A launcher screen with no content of its own. On create it runs the old-vault import, picks the
 * setup or main screen from a stored preference, starts that screen, and finishes so that back
 * never returns here.
 */
package com.studio.vault.ui.startup;

import android.content.Intent;
import android.os.Bundle;

import com.studio.vault.base.BaseActivity;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.ui.main.MainActivity;
import com.studio.vault.ui.setup.SetupActivity;

/**
 * Launcher. On first use it imports a vault left on the storage when the storage may be read
 * (else a screen's storage grant does), then opens setup until a lock is set, else the main
 * screen (which puts the lock screen on top), and finishes.
 */
public class StartupActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; all its work happens in onCreate.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        importOldVault();
        Class<?> next = PreferenceStore.isSetupLockView(baseContext) ? SetupActivity.class : MainActivity.class;
        startActivity(new Intent(baseContext, next));
        finish();
    }
}
