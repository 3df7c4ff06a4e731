// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: opens the SDK's own small table of messages.
package com.xiaoyi.intentsdklibrary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MsgBeanSqlUtil {
    private static final MsgBeanSqlUtil ourInstance = new MsgBeanSqlUtil();

    public static MsgBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private MsgBeanSqlUtil() {
    }

    private SQLiteDatabase mDb;

    public void initDbHelp(Context context) {
        mDb = new Helper(context).getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "IntentSdkMsg-db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS msg_bean (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
