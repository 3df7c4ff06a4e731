/*
 * Returns the display label of an installed package through PackageManager. An empty package name
 * or a package that is not installed both give an empty string.
 */
package com.lanvezo.xjcautotasker.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ApplicationInfoUtil {

    /** The label of the installed app, "" when the package is empty or not installed. */
    public static String findApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks for no extra metadata. An unknown package throws NameNotFoundException,
            // which the catch turns into "".
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
