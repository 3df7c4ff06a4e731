// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: opens the SDK's own small table of apps.
package com.xiaoyi.intentsdklibrary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppBeanSqlUtil {
    private static final AppBeanSqlUtil ourInstance = new AppBeanSqlUtil();

    public static AppBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AppBeanSqlUtil() {
    }

    private SQLiteDatabase mDb;

    public void initDbHelp(Context context) {
        mDb = open(context, "IntentSdkApp-db", "app_bean");
    }

    /** Opens the SDK database of that name with its one table (also for the message and share tables). */
    static SQLiteDatabase open(Context context, String dbName, String table) {
        return new Helper(context, dbName, table).getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        private final String mTable;

        Helper(Context context, String dbName, String table) {
            super(context, dbName, null, 1);
            mTable = table;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + mTable + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
