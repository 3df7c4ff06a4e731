/*
 * Shows and persists SaveVoiceBean records in the SAVE_VOICE_BEAN table through greenDAO, the ORM
 * library it extends. createTable and dropTable manage the schema. The two bindValues overloads
 * copy entity fields into statement parameters 1 to 5. readEntity and readKey read the same
 * columns back from a cursor. updateKeyAfterInsert writes the generated row id into the entity.
 * One index order ties these methods together: Property ordinal, column position, bind index minus
 * one, and cursor offset.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data-access object keyed by the Long _id column; greenDAO calls its overrides when it inserts,
 * loads or updates a SaveVoiceBean.
 */
public class SaveVoiceBeanDao extends AbstractDao<SaveVoiceBean, Long> {

    public static final String TABLENAME = "SAVE_VOICE_BEAN";

    /**
     * Properties of entity SaveVoiceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal must equal the column's position in createTable and the cursor
         * offset used in readEntity; the true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * VOICE_ID is declared UNIQUE, so a plain insert of a second row with the same voice_id
         * fails with a constraint error.
         */
        public final static Property Voice_id = new Property(1, String.class, "voice_id", false, "VOICE_ID");
        public final static Property Voice_type = new Property(2, String.class, "voice_type", false, "VOICE_TYPE");
        public final static Property Voice_detail = new Property(3, String.class, "voice_detail", false, "VOICE_DETAIL");
        public final static Property Voice_time = new Property(4, String.class, "voice_time", false, "VOICE_TIME");
    }


    public SaveVoiceBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the DaoSession in addition to the config.
     */
    public SaveVoiceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_VOICE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VOICE_ID\" TEXT UNIQUE ," + // 1: voice_id
                "\"VOICE_TYPE\" TEXT," + // 2: voice_type
                "\"VOICE_DETAIL\" TEXT," + // 3: voice_detail
                "\"VOICE_TIME\" TEXT);"); // 4: voice_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_VOICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveVoiceBean entity) {
        // Statements are reused, so old bindings are cleared first; any field skipped below
        // because it is null then binds as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, and SQLite generates the key on insert.
            stmt.bindLong(1, id);
        }
 
        String voice_id = entity.getVoice_id();
        if (voice_id != null) {
            stmt.bindString(2, voice_id);
        }
 
        String voice_type = entity.getVoice_type();
        if (voice_type != null) {
            stmt.bindString(3, voice_type);
        }
 
        String voice_detail = entity.getVoice_detail();
        if (voice_detail != null) {
            stmt.bindString(4, voice_detail);
        }
 
        String voice_time = entity.getVoice_time();
        if (voice_time != null) {
            stmt.bindString(5, voice_time);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload for the platform SQLiteStatement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveVoiceBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String voice_id = entity.getVoice_id();
        if (voice_id != null) {
            stmt.bindString(2, voice_id);
        }
 
        String voice_type = entity.getVoice_type();
        if (voice_type != null) {
            stmt.bindString(3, voice_type);
        }
 
        String voice_detail = entity.getVoice_detail();
        if (voice_detail != null) {
            stmt.bindString(4, voice_detail);
        }
 
        String voice_time = entity.getVoice_time();
        if (voice_time != null) {
            stmt.bindString(5, voice_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's slice of the row, so it is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SaveVoiceBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's five columns start in the row; for example, offset 3 reads
        // id from column 3 and voice_time from column 7.
        SaveVoiceBean entity = new SaveVoiceBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // voice_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voice_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // voice_detail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // voice_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaveVoiceBean entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoice_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoice_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVoice_detail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVoice_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SaveVoiceBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY the insert row id is the _id value, so an insert returning 7
        // sets the entity's id to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SaveVoiceBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SaveVoiceBean entity) {
        // greenDAO uses this to tell a stored entity from a new one; a null id counts as not yet
        // inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this table.
        return true;
    }
    
}
