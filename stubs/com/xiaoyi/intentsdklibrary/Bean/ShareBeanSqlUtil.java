// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: opens the SDK's own small table of shares.
package com.xiaoyi.intentsdklibrary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ShareBeanSqlUtil {
    private static final ShareBeanSqlUtil ourInstance = new ShareBeanSqlUtil();

    public static ShareBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ShareBeanSqlUtil() {
    }

    private SQLiteDatabase mDb;

    public void initDbHelp(Context context) {
        mDb = AppBeanSqlUtil.open(context, "IntentSdkShare-db", "share_bean");
    }
}
