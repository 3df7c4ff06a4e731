/*
 * Maps NoticBean to the NOTIC_BEAN table for greenDAO. createTable and dropTable issue the DDL,
 * the bindValues methods copy an entity into the seven statement parameters in column order, and
 * readKey and the readEntity methods read the same columns back from a cursor, starting at an
 * offset. The key methods let AbstractDao manage the _id key, and Properties names each column for
 * query building.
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
 * DAO for table "NOTIC_BEAN".
*/
public class NoticBeanDao extends AbstractDao<NoticBean, Long> {

    public static final String TABLENAME = "NOTIC_BEAN";

    /**
     * Properties of entity NoticBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column index; it must stay in line with the column order
         * in createTable, the bind index (ordinal plus one) and the cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "AUTO_ID");
        /**
         * The int and boolean properties map to NOT NULL columns, since their Java fields can
         * never be null.
         */
        public final static Property NoticID = new Property(2, int.class, "noticID", false, "NOTIC_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Detail = new Property(5, String.class, "detail", false, "DETAIL");
        public final static Property Enable = new Property(6, boolean.class, "enable", false, "ENABLE");
    }


    public NoticBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NoticBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTO_ID is UNIQUE, so storing a second entry for the same autoID fails on plain insert
        // and replaces the old row on insert-or-replace; NOTIC_ID and ENABLE are NOT NULL to match
        // their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIC_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"NOTIC_ID\" INTEGER NOT NULL ," + // 2: noticID
                "\"TITLE\" TEXT," + // 3: title
                "\"TYPE\" TEXT," + // 4: type
                "\"DETAIL\" TEXT," + // 5: detail
                "\"ENABLE\" INTEGER NOT NULL );"); // 6: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticBean entity) {
        // Statements are reused, so earlier bindings are cleared; a null String field then binds
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
        // Bound without a null check because the int field always has a value.
        stmt.bindLong(3, entity.getNoticID());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(6, detail);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(7, entity.getEnable() ? 1L: 0L);
    }

    /**
     * Same binding for the Android SQLiteStatement overload; both overloads must bind the same
     * columns at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
        stmt.bindLong(3, entity.getNoticID());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(6, detail);
        }
        stmt.bindLong(7, entity.getEnable() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; at offset 0 the key is read
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NoticBean readEntity(Cursor cursor, int offset) {
        // Reads the seven columns from offset onward: String and id columns go through isNull,
        // while NOTIC_ID and ENABLE are NOT NULL and read directly; ENABLE is true for any nonzero
        // value, so a stored 1 gives true and 0 gives false.
        NoticBean entity = new NoticBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
            cursor.getInt(offset + 2), // noticID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // detail
            cursor.getShort(offset + 6) != 0 // enable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoticBean entity, int offset) {
        // Overwrites all seven fields of an existing instance in place, using the same column
        // order and conversions as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoticID(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnable(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NoticBean entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the returned row id is the key; writing it back lets
        // later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NoticBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NoticBean entity) {
        // A null id means not yet stored; unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
