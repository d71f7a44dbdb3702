/*
 * greenDAO open helper for the vault database that runs the generated upgrade step and then visits
 * each version between the old and the new one.
 */
package com.studio.vault.repository.vault;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.studio.vault.data.models.DaoMaster;

public class VaultOpenHelper extends DaoMaster.OpenHelper {
    public VaultOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        int dbVersion = oldVersion;
        // The pre-increment visits each version after oldVersion up to and including newVersion
        // once; for example, an upgrade from 2 to 4 calls migrate with 3 and then 4.
        while (++dbVersion <= newVersion) {
            migrate(db, dbVersion);
        }
    }

    // No per-version migration steps are defined.
    private void migrate(SQLiteDatabase db, int dbVersion) {
    }

}
