/*
 * Singleton whose initDbHelp opens "AutoBean-db" through DevOpenHelper, which creates or rebuilds
 * the tables as needed, and keeps a new Session-scoped DaoSession on the result.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Process-wide singleton for the friends data; only opening the shared database is used.
 */
public class FriendBeanSqlUtil {
    private static final FriendBeanSqlUtil ourInstance = new FriendBeanSqlUtil();

    public static FriendBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private FriendBeanSqlUtil() {
    }

    private DaoSession mDaoSession;

    public void initDbHelp(Context context) {
        // Each call builds a new helper and a new session, replacing the one set by any earlier
        // call together with its identity cache.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "AutoBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
    }
}
