// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: opens the SDK's own small table of shares.
package com.xiaoyi.intentsdklibrary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShareBeanSqlUtil {
    private static final ShareBeanSqlUtil ourInstance = new ShareBeanSqlUtil();

    public static ShareBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ShareBeanSqlUtil() {
    }

    private SQLiteDatabase mDb;

    public void initDbHelp(Context context) {
        mDb = new Helper(context).getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "IntentSdkShare-db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS share_bean (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
