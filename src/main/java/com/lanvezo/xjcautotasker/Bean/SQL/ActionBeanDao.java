/*
 * Provides greenDAO data access for ACTION_BEAN. It creates and drops the table, binds an
 * ActionBean's sixteen fields to statement parameters for inserts and updates, and rebuilds
 * entities from cursor rows. The Property ordinals, the CREATE TABLE column order, the 1-based
 * bind positions and the cursor offsets all describe the same sixteen columns, so any column
 * change must be made in every one of them. The Long id is the key: it is null before insert and
 * set from the new row id afterwards.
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
 * DAO for table "ACTION_BEAN".
*/
public class ActionBeanDao extends AbstractDao<ActionBean, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ACTION_BEAN";

    /**
     * Properties of entity ActionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key (the fourth argument is true). Its
         * column is named _id, the name Android's cursor-based adapters look for.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActionID = new Property(1, String.class, "actionID", false, "ACTION_ID");
        public final static Property ActionName = new Property(2, String.class, "actionName", false, "ACTION_NAME");
        public final static Property ActionType = new Property(3, String.class, "actionType", false, "ACTION_TYPE");
        public final static Property Delay = new Property(4, int.class, "delay", false, "DELAY");
        public final static Property SortNum = new Property(5, int.class, "sortNum", false, "SORT_NUM");
        public final static Property Detail = new Property(6, String.class, "detail", false, "DETAIL");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property AutoID = new Property(8, String.class, "autoID", false, "AUTO_ID");
        public final static Property UseTime = new Property(9, String.class, "useTime", false, "USE_TIME");
        public final static Property Icon = new Property(10, String.class, "icon", false, "ICON");
        public final static Property Color = new Property(11, String.class, "color", false, "COLOR");
        /**
         * Declared boolean but stored as INTEGER. bindValues writes 1 or 0, and readEntity maps
         * any nonzero value back to true.
         */
        public final static Property Enable = new Property(12, boolean.class, "enable", false, "ENABLE");
        public final static Property Unit = new Property(13, String.class, "unit", false, "UNIT");
        public final static Property Uuid = new Property(14, String.class, "uuid", false, "UUID");
        public final static Property Mark = new Property(15, String.class, "mark", false, "MARK");
    }


    public ActionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ActionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing. With false, the CREATE fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. UNIQUE on ACTION_ID
        // rejects a duplicate actionID. DELAY, SORT_NUM and ENABLE are NOT NULL to match the
        // primitive fields, which always have a value.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION_ID\" TEXT UNIQUE ," + // 1: actionID
                "\"ACTION_NAME\" TEXT," + // 2: actionName
                "\"ACTION_TYPE\" TEXT," + // 3: actionType
                "\"DELAY\" INTEGER NOT NULL ," + // 4: delay
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 5: sortNum
                "\"DETAIL\" TEXT," + // 6: detail
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"AUTO_ID\" TEXT," + // 8: autoID
                "\"USE_TIME\" TEXT," + // 9: useTime
                "\"ICON\" TEXT," + // 10: icon
                "\"COLOR\" TEXT," + // 11: color
                "\"ENABLE\" INTEGER NOT NULL ," + // 12: enable
                "\"UNIT\" TEXT," + // 13: unit
                "\"UUID\" TEXT," + // 14: uuid
                "\"MARK\" TEXT);"); // 15: mark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionBean entity) {
        // Clearing first matters because statements are reused. Without it, a field that is null
        // and skipped below would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String actionID = entity.getActionID();
        // Null strings are never bound and so stay NULL, which readEntity turns back into null.
        if (actionID != null) {
            stmt.bindString(2, actionID);
        }
 
        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(3, actionName);
        }
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(4, actionType);
        }
        // Bind positions are 1-based, one more than the Property ordinal. For example, delay has
        // ordinal 4 and goes to parameter 5.
        stmt.bindLong(5, entity.getDelay());
        stmt.bindLong(6, entity.getSortNum());
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(7, detail);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(9, autoID);
        }
 
        String useTime = entity.getUseTime();
        if (useTime != null) {
            stmt.bindString(10, useTime);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(11, icon);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(12, color);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(13, entity.getEnable() ? 1L: 0L);
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(15, uuid);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(16, mark);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement. The
     * two must be changed together whenever a column is added, removed or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String actionID = entity.getActionID();
        if (actionID != null) {
            stmt.bindString(2, actionID);
        }
 
        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(3, actionName);
        }
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(4, actionType);
        }
        stmt.bindLong(5, entity.getDelay());
        stmt.bindLong(6, entity.getSortNum());
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(7, detail);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(9, autoID);
        }
 
        String useTime = entity.getUseTime();
        if (useTime != null) {
            stmt.bindString(10, useTime);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(11, icon);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(12, color);
        }
        stmt.bindLong(13, entity.getEnable() ? 1L: 0L);
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(15, uuid);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(16, mark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so a query can place them after
        // other columns. The key sits at offset + 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActionBean readEntity(Cursor cursor, int offset) {
        // Cursor index offset + n equals Property ordinal n and the n-th constructor argument. The
        // NOT NULL columns (delay, sortNum, enable) are read without null checks because the table
        // guarantees a value.
        ActionBean entity = new ActionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // actionID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actionName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // actionType
            cursor.getInt(offset + 4), // delay
            cursor.getInt(offset + 5), // sortNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // detail
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // autoID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // useTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // icon
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // color
            cursor.getShort(offset + 12) != 0, // enable
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // unit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // uuid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // mark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActionBean entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructing
        // readEntity. Every field is overwritten, including id, so nothing from the object's old
        // state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActionType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDelay(cursor.getInt(offset + 4));
        entity.setSortNum(cursor.getInt(offset + 5));
        entity.setDetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAutoID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUseTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIcon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setColor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Any nonzero stored value reads as true, not only 1.
        entity.setEnable(cursor.getShort(offset + 12) != 0);
        entity.setUnit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUuid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ActionBean entity, long rowId) {
        // Writes the generated row id back into the entity. Afterwards the same object reports
        // hasKey true and can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActionBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ActionBean entity) {
        // Expects a non-null entity. An entity has a key once id is set, either after an insert or
        // when it was read from the database.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that ActionBean instances are mutable, which matches the setters the
        // in-place readEntity uses.
        return true;
    }
    
}
