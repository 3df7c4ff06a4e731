// Stand-in for the unavailable com.yhao.floatwindow library: the app's float-window settings,
// kept in one SharedPreferences file, plus the saved position of each float window.
package com.yhao.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatUtil {
    private static final String PREFS = "FloatUtil";
    // Application context kept from the last call that took a Context (for the setters without one).
    private static Context sContext;

    private static SharedPreferences sp(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    private static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    private static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getAutoMs(Context context) { return getBoolean(context, "AutoMs", false); }
    public static void setAutoMs(Context context, boolean value) { setBoolean(context, "AutoMs", value); }

    public static boolean getViewXY(Context context) { return getBoolean(context, "ViewXY", true); }
    public static void setViewXY(Context context, boolean value) { setBoolean(context, "ViewXY", value); }

    public static boolean getAutoVibrate(Context context) { return getBoolean(context, "AutoVibrate", true); }
    public static void setAutoVibrate(Context context, boolean value) { setBoolean(context, "AutoVibrate", value); }

    public static boolean getHideFloat(Context context) { return getBoolean(context, "HideFloat", false); }
    public static void setHideFloat(Context context, boolean value) { setBoolean(context, "HideFloat", value); }

    public static int getTopTip(Context context) { return getInt(context, "TopTip", 4); }
    public static void setTopTip(Context context, int value) { setInt(context, "TopTip", value); }

    public static boolean getAutoShare(Context context) { return getBoolean(context, "AutoShare", false); }
    public static void setAutoShare(Context context, boolean value) { setBoolean(context, "AutoShare", value); }

    public static boolean getLockStop(Context context) { return getBoolean(context, "LockStop", false); }
    public static void setLockStop(Context context, boolean value) { setBoolean(context, "LockStop", value); }

    public static boolean getClearAPP(Context context) { return getBoolean(context, "ClearAPP", true); }
    public static void setClearAPP(Context context, boolean value) { setBoolean(context, "ClearAPP", value); }

    public static boolean getPauseCall(Context context) { return getBoolean(context, "PauseCall", true); }
    public static void setPauseCall(Context context, boolean value) { setBoolean(context, "PauseCall", value); }

    public static boolean getClickView(Context context) { return getBoolean(context, "ClickView", true); }
    public static void setClickView(Context context, boolean value) { setBoolean(context, "ClickView", value); }

    public static int getSlip(Context context) { return getInt(context, "Slip", 800); }
    public static void setSlip(Context context, int value) { setInt(context, "Slip", value); }

    public static int getClickTime(Context context) { return getInt(context, "ClickTime", 10); }
    public static void setClickTime(Context context, int value) { setInt(context, "ClickTime", value); }

    public static int getFloatPoint(Context context) { return getInt(context, "FloatPoint", 50); }
    public static void setFloatPoint(Context context, int value) { setInt(context, "FloatPoint", value); }

    public static boolean getFirstShow(Context context) { return getBoolean(context, "FirstShow", true); }
    public static void setFirstShow(Context context, boolean value) { setBoolean(context, "FirstShow", value); }

    public static boolean getChangeData(Context context) { return getBoolean(context, "ChangeData", false); }

    public static boolean getFloatPeople(Context context) { return getBoolean(context, "FloatPeople", false); }
    public static void setFloatPeople(Context context, boolean value) { setBoolean(context, "FloatPeople", value); }

    public static boolean getShowFlow(Context context) { return getBoolean(context, "ShowFlow", true); }

    public static boolean getRemote(Context context) { return getBoolean(context, "Remote", false); }
    public static void setRemote(Context context, boolean value) { setBoolean(context, "Remote", value); }

    public static boolean getRemoteDoAuto(Context context) { return getBoolean(context, "RemoteDoAuto", false); }
    public static void setRemoteDoAuto(Context context, boolean value) { setBoolean(context, "RemoteDoAuto", value); }

    public static boolean getRemoteDoLocal(Context context) { return getBoolean(context, "RemoteDoLocal", false); }
    public static void setRemoteDoLocal(Context context, boolean value) { setBoolean(context, "RemoteDoLocal", value); }

    // Saved window position per tag; a never-moved window starts at 100,300.
    public static float getFloatX(Context context, String tag) { return sp(context).getFloat("FloatX_" + tag, 100); }
    public static float getFloatY(Context context, String tag) { return sp(context).getFloat("FloatY_" + tag, 300); }

    public static void setFloatXY(Context context, String tag, float x, float y) {
        sp(context).edit().putFloat("FloatX_" + tag, x).putFloat("FloatY_" + tag, y).apply();
    }

    // Whether the pause, swipe and action windows are shown; the setters use the kept context.
    public static boolean getShowPause(Context context) { return getBoolean(context, "ShowPause", false); }
    public static void setShowPause(boolean value) { setBoolean(sContext, "ShowPause", value); }

    public static boolean getSwipe(Context context) { return getBoolean(context, "Swipe", false); }
    public static void setSwipe(boolean value) { setBoolean(sContext, "Swipe", value); }

    public static boolean getEdit(Context context) { return getBoolean(context, "Edit", false); }
    public static void setEdit(boolean value) { setBoolean(sContext, "Edit", value); }
}
