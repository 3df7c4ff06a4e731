/*
 * Maps AutoBean objects to rows of the AUTO_BEAN SQLite table. greenDAO's generic AbstractDao
 * calls these hooks when inserting, updating, loading and keying entities. createTable defines 23
 * columns, and their order must match four other places: the Properties ordinals, the 1-based bind
 * indices in both bindValues overloads, and the 0-based cursor offsets in readKey and both
 * readEntity methods. Adding or moving a column therefore means changing all of them together.
 * Booleans are stored as 0/1 integers and null strings as SQL NULL, and the Long id is the row
 * key, which SQLite fills in on insert.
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
 * DAO for table "AUTO_BEAN".
*/
public class AutoBeanDao extends AbstractDao<AutoBean, Long> {

    /**
     * The same name also appears quoted inside the createTable and dropTable SQL strings, so a
     * rename has to change those too.
     */
    public static final String TABLENAME = "AUTO_BEAN";

    /**
     * Properties of entity AutoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal equals the column's position in createTable and its cursor offset in
         * readEntity; for example RepeatNum is ordinal 4, read at offset + 4 and bound at index 5.
         * Only Id is flagged as primary key, on the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "AUTO_ID");
        public final static Property AutoType = new Property(2, String.class, "autoType", false, "AUTO_TYPE");
        public final static Property AutoName = new Property(3, String.class, "autoName", false, "AUTO_NAME");
        /**
         * Primitive int and boolean fields map to NOT NULL INTEGER columns because they are always
         * bound; String fields map to nullable TEXT.
         */
        public final static Property RepeatNum = new Property(4, int.class, "repeatNum", false, "REPEAT_NUM");
        public final static Property AutoTypeDetail = new Property(5, String.class, "autoTypeDetail", false, "AUTO_TYPE_DETAIL");
        public final static Property IsEnable = new Property(6, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property GroupID = new Property(8, String.class, "groupID", false, "GROUP_ID");
        public final static Property PhoneWidth = new Property(9, int.class, "phoneWidth", false, "PHONE_WIDTH");
        public final static Property PhoneHeight = new Property(10, int.class, "phoneHeight", false, "PHONE_HEIGHT");
        public final static Property Uuid = new Property(11, String.class, "uuid", false, "UUID");
        public final static Property Icon = new Property(12, String.class, "icon", false, "ICON");
        public final static Property Color = new Property(13, String.class, "color", false, "COLOR");
        public final static Property Other = new Property(14, String.class, "other", false, "OTHER");
        public final static Property IsShareAuto = new Property(15, boolean.class, "isShareAuto", false, "IS_SHARE_AUTO");
        public final static Property ShareUserID = new Property(16, String.class, "shareUserID", false, "SHARE_USER_ID");
        public final static Property IsLocked = new Property(17, boolean.class, "isLocked", false, "IS_LOCKED");
        public final static Property Password = new Property(18, String.class, "password", false, "PASSWORD");
        public final static Property SortNum = new Property(19, int.class, "sortNum", false, "SORT_NUM");
        public final static Property IsRandomRepeat = new Property(20, boolean.class, "isRandomRepeat", false, "IS_RANDOM_REPEAT");
        public final static Property RandomMin = new Property(21, int.class, "randomMin", false, "RANDOM_MIN");
        public final static Property RandomMax = new Property(22, int.class, "randomMax", false, "RANDOM_MAX");
    }


    /**
     * Both constructors only pass the config, and in the second form the owning DaoSession, on to
     * AbstractDao.
     */
    public AutoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AutoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTO_ID is UNIQUE, so an INSERT OR REPLACE carrying an autoID that is already stored
        // removes the old row. "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it
        // whenever the bound value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"AUTO_TYPE\" TEXT," + // 2: autoType
                "\"AUTO_NAME\" TEXT," + // 3: autoName
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 4: repeatNum
                "\"AUTO_TYPE_DETAIL\" TEXT," + // 5: autoTypeDetail
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 6: isEnable
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"GROUP_ID\" TEXT," + // 8: groupID
                "\"PHONE_WIDTH\" INTEGER NOT NULL ," + // 9: phoneWidth
                "\"PHONE_HEIGHT\" INTEGER NOT NULL ," + // 10: phoneHeight
                "\"UUID\" TEXT," + // 11: uuid
                "\"ICON\" TEXT," + // 12: icon
                "\"COLOR\" TEXT," + // 13: color
                "\"OTHER\" TEXT," + // 14: other
                "\"IS_SHARE_AUTO\" INTEGER NOT NULL ," + // 15: isShareAuto
                "\"SHARE_USER_ID\" TEXT," + // 16: shareUserID
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 17: isLocked
                "\"PASSWORD\" TEXT," + // 18: password
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 19: sortNum
                "\"IS_RANDOM_REPEAT\" INTEGER NOT NULL ," + // 20: isRandomRepeat
                "\"RANDOM_MIN\" INTEGER NOT NULL ," + // 21: randomMin
                "\"RANDOM_MAX\" INTEGER NOT NULL );"); // 22: randomMax
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoBean entity) {
        // Bindings are cleared first so a null String field leaves its parameter NULL rather than
        // keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        // A null id stays unbound (NULL), letting SQLite pick the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
        // Bind indices are the Property ordinal plus one because SQLite parameters start at 1:
        // repeatNum, ordinal 4, goes to index 5.
        stmt.bindLong(5, entity.getRepeatNum());
 
        String autoTypeDetail = entity.getAutoTypeDetail();
        if (autoTypeDetail != null) {
            stmt.bindString(6, autoTypeDetail);
        }
        // Booleans are written as 1L or 0L; readEntity turns them back with getShort(...) != 0, so
        // any nonzero stored value reads as true.
        stmt.bindLong(7, entity.getIsEnable() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(9, groupID);
        }
        stmt.bindLong(10, entity.getPhoneWidth());
        stmt.bindLong(11, entity.getPhoneHeight());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(12, uuid);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(13, icon);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(14, color);
        }
 
        String other = entity.getOther();
        if (other != null) {
            stmt.bindString(15, other);
        }
        stmt.bindLong(16, entity.getIsShareAuto() ? 1L: 0L);
 
        String shareUserID = entity.getShareUserID();
        if (shareUserID != null) {
            stmt.bindString(17, shareUserID);
        }
        stmt.bindLong(18, entity.getIsLocked() ? 1L: 0L);
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(19, password);
        }
        stmt.bindLong(20, entity.getSortNum());
        stmt.bindLong(21, entity.getIsRandomRepeat() ? 1L: 0L);
        stmt.bindLong(22, entity.getRandomMin());
        // Index 23 is the last of the 23 columns; a new column needs a bind here and in the
        // SQLiteStatement overload.
        stmt.bindLong(23, entity.getRandomMax());
    }

    /**
     * Same binding as the DatabaseStatement overload but on a raw Android SQLiteStatement; the two
     * must keep identical index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
        stmt.bindLong(5, entity.getRepeatNum());
 
        String autoTypeDetail = entity.getAutoTypeDetail();
        if (autoTypeDetail != null) {
            stmt.bindString(6, autoTypeDetail);
        }
        stmt.bindLong(7, entity.getIsEnable() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(9, groupID);
        }
        stmt.bindLong(10, entity.getPhoneWidth());
        stmt.bindLong(11, entity.getPhoneHeight());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(12, uuid);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(13, icon);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(14, color);
        }
 
        String other = entity.getOther();
        if (other != null) {
            stmt.bindString(15, other);
        }
        stmt.bindLong(16, entity.getIsShareAuto() ? 1L: 0L);
 
        String shareUserID = entity.getShareUserID();
        if (shareUserID != null) {
            stmt.bindString(17, shareUserID);
        }
        stmt.bindLong(18, entity.getIsLocked() ? 1L: 0L);
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(19, password);
        }
        stmt.bindLong(20, entity.getSortNum());
        stmt.bindLong(21, entity.getIsRandomRepeat() ? 1L: 0L);
        stmt.bindLong(22, entity.getRandomMin());
        stmt.bindLong(23, entity.getRandomMax());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column relative to offset, and a NULL _id gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AutoBean readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from one cursor row whose columns start at offset, so the table's
        // columns may sit after others in a wider cursor. Nullable TEXT columns become null
        // through isNull, while the primitive fields read their NOT NULL columns directly.
        AutoBean entity = new AutoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // autoName
            cursor.getInt(offset + 4), // repeatNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // autoTypeDetail
            cursor.getShort(offset + 6) != 0, // isEnable
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // groupID
            cursor.getInt(offset + 9), // phoneWidth
            cursor.getInt(offset + 10), // phoneHeight
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // uuid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // icon
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // color
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // other
            cursor.getShort(offset + 15) != 0, // isShareAuto
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shareUserID
            cursor.getShort(offset + 17) != 0, // isLocked
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // password
            cursor.getInt(offset + 19), // sortNum
            cursor.getShort(offset + 20) != 0, // isRandomRepeat
            cursor.getInt(offset + 21), // randomMin
            cursor.getInt(offset + 22) // randomMax
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AutoBean entity, int offset) {
        // Refills an existing entity in place using the same offsets and conversions as the
        // constructor-based readEntity; the two must be changed together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAutoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRepeatNum(cursor.getInt(offset + 4));
        entity.setAutoTypeDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsEnable(cursor.getShort(offset + 6) != 0);
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhoneWidth(cursor.getInt(offset + 9));
        entity.setPhoneHeight(cursor.getInt(offset + 10));
        entity.setUuid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIcon(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setColor(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOther(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsShareAuto(cursor.getShort(offset + 15) != 0);
        entity.setShareUserID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsLocked(cursor.getShort(offset + 17) != 0);
        entity.setPassword(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSortNum(cursor.getInt(offset + 19));
        entity.setIsRandomRepeat(cursor.getShort(offset + 20) != 0);
        entity.setRandomMin(cursor.getInt(offset + 21));
        entity.setRandomMax(cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AutoBean entity, long rowId) {
        // Receives the SQLite row id after an insert, which for an INTEGER PRIMARY KEY table is
        // the _id value, so the in-memory entity gets its assigned key; that value is also
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AutoBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AutoBean entity) {
        // True once an id is present, whether set before insert or written back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // AbstractDao checks this before writing the new row id back through updateKeyAfterInsert,
        // so returning true is what lets inserted entities receive their id.
        return true;
    }
    
}
