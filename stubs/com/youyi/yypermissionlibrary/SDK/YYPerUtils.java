// Stand-in for the unavailable com.youyi.yypermissionlibrary library: keeps the context for the
// permission helpers (the app uses nothing else).
package com.youyi.yypermissionlibrary.SDK;

import android.content.Context;

public class YYPerUtils {
    private static Context mContext;

    public static void initContext(Context context) {
        mContext = context;
    }
}
