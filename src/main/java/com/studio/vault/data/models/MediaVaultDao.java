/*
 * Maps MediaVault entities to rows of the MEDIA_VAULT table for greenDAO. createTable and
 * dropTable manage the schema. bindValues writes an entity into a statement, and readEntity
 * rebuilds one from a cursor. Both rely on the column order that Properties numbers from 0. The
 * _id column is the key: updateKeyAfterInsert copies a new row id into the entity, and getKey and
 * hasKey read it back.
 */
package com.studio.vault.data.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEDIA_VAULT": one column per MediaVault field, in field order.
 */
public class MediaVaultDao extends AbstractDao<MediaVault, Long> {

    public static final String TABLENAME = "MEDIA_VAULT";

    /**
     * Properties of entity MediaVault. Used by QueryBuilder and for the column names.
     */
    public static class Properties {
        /**
         * The ordinals must match the CREATE TABLE column order and the cursor offsets in
         * readEntity; changing one means changing all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property FolderName = new Property(3, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property FolderPath = new Property(4, String.class, "folderPath", false, "FOLDER_PATH");
        public final static Property OriginalPath = new Property(5, String.class, "originalPath", false, "ORIGINAL_PATH");
        public final static Property OriginalName = new Property(6, String.class, "originalName", false, "ORIGINAL_NAME");
        public final static Property OriginalFolderName = new Property(7, String.class, "originalFolderName", false, "ORIGINAL_FOLDER_NAME");
        public final static Property OriginalFolderPath = new Property(8, String.class, "originalFolderPath", false, "ORIGINAL_FOLDER_PATH");
        public final static Property OriginalExtension = new Property(9, String.class, "originalExtension", false, "ORIGINAL_EXTENSION");
        /**
         * createdTime and type are primitives, so their columns are NOT NULL. They are always
         * bound and read without null checks.
         */
        public final static Property CreatedTime = new Property(10, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property Type = new Property(11, int.class, "type", false, "TYPE");
    }

    public MediaVaultDao(DaoConfig config) {
        super(config);
    }

    public MediaVaultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is and its columns are not
        // altered to match this schema.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_VAULT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PATH\" TEXT," + // 2: path
                "\"FOLDER_NAME\" TEXT," + // 3: folderName
                "\"FOLDER_PATH\" TEXT," + // 4: folderPath
                "\"ORIGINAL_PATH\" TEXT," + // 5: originalPath
                "\"ORIGINAL_NAME\" TEXT," + // 6: originalName
                "\"ORIGINAL_FOLDER_NAME\" TEXT," + // 7: originalFolderName
                "\"ORIGINAL_FOLDER_PATH\" TEXT," + // 8: originalFolderPath
                "\"ORIGINAL_EXTENSION\" TEXT," + // 9: originalExtension
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 10: createdTime
                "\"TYPE\" INTEGER NOT NULL );"); // 11: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_VAULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaVault entity) {
        // Clearing first matters when a statement is reused. A null field is then left unbound,
        // which SQLite stores as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one above the Properties ordinal. A null id leaves _id
            // unbound, so an insert gets the next id from SQLite.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(4, folderName);
        }

        String folderPath = entity.getFolderPath();
        if (folderPath != null) {
            stmt.bindString(5, folderPath);
        }

        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(6, originalPath);
        }

        String originalName = entity.getOriginalName();
        if (originalName != null) {
            stmt.bindString(7, originalName);
        }

        String originalFolderName = entity.getOriginalFolderName();
        if (originalFolderName != null) {
            stmt.bindString(8, originalFolderName);
        }

        String originalFolderPath = entity.getOriginalFolderPath();
        if (originalFolderPath != null) {
            stmt.bindString(9, originalFolderPath);
        }

        String originalExtension = entity.getOriginalExtension();
        if (originalExtension != null) {
            stmt.bindString(10, originalExtension);
        }
        // The two NOT NULL columns are bound unconditionally, at indices 11 and 12.
        stmt.bindLong(11, entity.getCreatedTime());
        stmt.bindLong(12, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaVault entity) {
        // The raw SQLite statement is wrapped so both statement types share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. The offset lets an entity start mid-row, for example after
        // another table's columns in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MediaVault readEntity(Cursor cursor, int offset) {
        // The arguments follow the MediaVault constructor's parameter order, which must line up
        // with the column order.
        MediaVault entity = new MediaVault(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // folderName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // folderPath
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // originalPath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // originalName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // originalFolderName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // originalFolderPath
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // originalExtension
                cursor.getLong(offset + 10), // createdTime
                cursor.getInt(offset + 11) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MediaVault entity, int offset) {
        // Refills an existing entity in place instead of creating one, using the same offsets as
        // the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFolderName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFolderPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginalPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOriginalName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOriginalFolderName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOriginalFolderPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOriginalExtension(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // These are read without an isNull check, since both columns are NOT NULL.
        entity.setCreatedTime(cursor.getLong(offset + 10));
        entity.setType(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(MediaVault entity, long rowId) {
        // Example: an insert that gets row id 42 sets the entity's id to 42, so a later update or
        // delete addresses that same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MediaVault entity) {
        // A null entity gives a null key here, while hasKey needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaVault entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO update and refresh calls for this entity type.
        return true;
    }
}
