package com.lanvezo.xjcautotasker.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Process-wide singleton for the friend-group ids data; only opening the shared database is used.
 */
public class FGBeanSqlUtil {
    private static final FGBeanSqlUtil ourInstance = new FGBeanSqlUtil();

    public static FGBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private FGBeanSqlUtil() {
    }

    private DaoSession mDaoSession;

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "AutoBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
    }
}
