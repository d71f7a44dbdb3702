/*
 * Lazily created singleton that owns the greenDAO database, its DAO session and the
 * VaultRepository built on that session. init opens or creates the "applock-db" database through
 * VaultOpenHelper and gives a new session to a fresh repository; release clears and closes them.
 * If opening fails, a repository still exists but holds a null session, so its methods return
 * early or give empty lists instead of throwing.
 */
package com.studio.vault.database;

import android.annotation.SuppressLint;
import android.content.Context;

import com.studio.vault.data.models.DaoMaster;
import com.studio.vault.data.models.DaoSession;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.repository.vault.VaultOpenHelper;
import com.studio.vault.repository.vault.VaultRepository;
import com.studio.vault.state.SessionState;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    @SuppressLint("StaticFieldLeak")
    private static DatabaseManager instance;
    private Database database;
    private DaoSession daoSession;
    private PreferenceStore prefs;
    private SessionState state;
    private Context context;
    private VaultRepository vaultRepository;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public VaultRepository getVaultRepository() {
        return vaultRepository;
    }

    public void init(Context context) {
        // Releasing first lets init be called again to reopen the database. On the first call the
        // context is still null, so release does nothing.
        release();
        this.context = context;
        this.prefs = new PreferenceStore(context);
        DatabaseOpenHelper helper = new VaultOpenHelper(this.context, "applock-db");
        try {
            database = helper.getWritableDb();
            daoSession = new DaoMaster(database).newSession();
            vaultRepository = new VaultRepository(daoSession);
        } catch (Exception | Error e) {
            e.printStackTrace();
            // Because Error is caught as well as Exception, getVaultRepository still returns a
            // repository without a session after any failure while opening.
            daoSession = null;
            vaultRepository = new VaultRepository(daoSession);
        }
    }

    public void release() {
        if (context == null) {
            return;
        }
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (database != null) {
            database.close();
            database = null;
        }
        // Between release and the next init, getVaultRepository returns null.
        vaultRepository = null;
    }
}
