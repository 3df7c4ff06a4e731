/*
 * Singleton over GROUP_BEAN: initDbHelp opens "AutoBean-db" through DevOpenHelper and keeps only
 * the GroupBeanDao of a new session, and searchByID looks a group up by its GROUP_ID string.
 * initDbHelp must run first; until then mGroupBeanDao is null and a lookup with a non-null id
 * throws NullPointerException.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Process-wide singleton over the GROUP_BEAN table.
 */
public class GroupBeanSqlUtil {
    private static final GroupBeanSqlUtil ourInstance = new GroupBeanSqlUtil();

    public static GroupBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private GroupBeanSqlUtil() {
    }

    private GroupBeanDao mGroupBeanDao;

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "AutoBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        // Only the DAO is kept; it was built with a reference to its session, so the session's
        // identity cache stays in use through it.
        mGroupBeanDao = mDaoMaster.newSession().getGroupBeanDao();
    }

    /** Null when the group does not exist. */
    public GroupBean searchByID(String groupID) {
        // A null id returns at once, so no query is built with a null value.
        if (groupID == null) {
            return null;
        }
        List<GroupBean> groupBeanList = mGroupBeanDao.queryBuilder()
                .where(GroupBeanDao.Properties.GroupID.eq(groupID))
                .list();
        // GROUP_ID is UNIQUE, so the list holds at most one row and the first element is the only
        // match.
        if (groupBeanList.size() > 0) {
            return groupBeanList.get(0);
        } else {
            return null;
        }
    }
}
