// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: opens the SDK's own small table of messages.
package com.xiaoyi.intentsdklibrary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MsgBeanSqlUtil {
    private static final MsgBeanSqlUtil ourInstance = new MsgBeanSqlUtil();

    public static MsgBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private MsgBeanSqlUtil() {
    }

    private SQLiteDatabase mDb;

    public void initDbHelp(Context context) {
        mDb = AppBeanSqlUtil.open(context, "IntentSdkMsg-db", "msg_bean");
    }
}
