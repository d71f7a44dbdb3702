/*
 * Data access to the MediaVault table through a greenDAO session, posting EventBus notifications
 * after a delete or a bulk insert. Each method first checks for a null session, which
 * DatabaseManager passes when the database failed to open. Writes then do nothing and queries
 * return empty lists.
 */
package com.studio.vault.repository.vault;

import com.studio.vault.data.models.DaoSession;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.data.models.MediaVaultDao;
import com.studio.vault.db.events.Event;
import com.studio.vault.db.events.EventType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VaultRepository {

    private DaoSession session;

    public VaultRepository(DaoSession daoSession) {
        this.session = daoSession;
    }

    public void deleteVault(MediaVault mediaVault) {
        if (session == null || mediaVault == null) {
            return;
        }
        MediaVaultDao dao = session.getMediaVaultDao();
        dao.delete(mediaVault);
        // Posts an Event that wraps the deleted row, whereas insertAll posts the bare EventType,
        // so subscribers must accept each form.
        Event e = new Event(EventType.MEDIA_VAULT_DELETED);
        e.setData(mediaVault);
        EventBus.getDefault().post(e);
    }

    public List<MediaVault> queryByType(int type) {
        if (session != null) {
            // Matching rows are returned sorted by name in ascending order.
            return session.getMediaVaultDao().queryBuilder()
                    .where(MediaVaultDao.Properties.Type.eq(type))
                    .orderAsc(MediaVaultDao.Properties.Name)
                    .list();
        }
        return new ArrayList<>();
    }

    public List<MediaVault> queryByTypeAndFolder(int type, String folder) {
        if (session != null) {
            // The two conditions passed to where are combined with AND.
            return session.getMediaVaultDao().queryBuilder().where(
                    MediaVaultDao.Properties.Type.eq(type)
                    ,MediaVaultDao.Properties.FolderPath.eq(folder)
                    ).orderAsc(MediaVaultDao.Properties.Name)
                    .list();
        }
        return new ArrayList<>();
    }

    public void insertAll(List<MediaVault> mediaVaultList) {
        if (session == null || mediaVaultList == null) {
            return;
        }
        // Runs in one transaction; a row whose key already exists is replaced, not added again.
        session.getMediaVaultDao().insertOrReplaceInTx(mediaVaultList);
        EventBus.getDefault().post(EventType.MEDIA_VAULT_LIST_CHANGED);
    }

    public void saveVault(MediaVault vault) {
        if (session == null || vault == null) {
            return;
        }
        // save updates an entity that has a key and inserts one that has none; no event is posted.
        session.getMediaVaultDao().save(vault);
    }
}
