/*
 * Per-session owner of the MediaVault DAO. It copies the master's shared config, gives the copy
 * its own identity scope of the requested type, and registers the DAO for MediaVault entities.
 * clear empties only that cached scope.
 */
package com.studio.vault.data.models;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mediaVaultDaoConfig;

    private final MediaVaultDao mediaVaultDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same master. The lookup relies on DaoMaster having registered MediaVaultDao in its
        // constructor.
        mediaVaultDaoConfig = daoConfigMap.get(MediaVaultDao.class)
                .clone();
        mediaVaultDaoConfig.initIdentityScope(identityScopeType);
        mediaVaultDao = new MediaVaultDao(mediaVaultDaoConfig, this);
        registerDao(MediaVault.class, mediaVaultDao);
    }

    public void clear() {
        mediaVaultDaoConfig.clearIdentityScope();
    }

    public MediaVaultDao getMediaVaultDao() {
        return mediaVaultDao;
    }
}
