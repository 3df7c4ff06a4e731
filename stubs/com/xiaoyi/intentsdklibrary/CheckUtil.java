// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: checks the draw-over-apps permission.
package com.xiaoyi.intentsdklibrary;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class CheckUtil {

    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
