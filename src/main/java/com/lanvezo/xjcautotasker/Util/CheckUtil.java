package com.lanvezo.xjcautotasker.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class CheckUtil {

    /** True when the app may draw overlay windows. */
    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
