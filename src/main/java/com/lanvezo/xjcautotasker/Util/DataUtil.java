package com.lanvezo.xjcautotasker.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide values: the editor's working state in static fields, settings in the "DataUtil"
 * SharedPreferences file.
 */
public class DataUtil {
    private static final String FILE_NAME = "DataUtil";

    /** Index after which the next picked action is inserted; -1 appends. */
    public static int mInsertNum = -1;
    /** actionID of the action copied with the row menu. */
    public static String mCopyActionID;

    private static String mAutoID;
    private static final Map<String, String> mNoticTextAutoMap = new HashMap<>();
    private static final Map<String, String> mScreenTextAutoMap = new HashMap<>();

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The automation that newly picked actions belong to. */
    public static void setAutoID(String autoID) {
        mAutoID = autoID;
    }

    public static String getAutoID() {
        return mAutoID;
    }

    /** 0 = id ascending, 1 = id descending, 2 = name, 3 = name reversed. */
    public static int getAutoSortNum(Context context) {
        return getSp(context).getInt("autoSortNum", 0);
    }

    public static void setAutoSortNum(Context context, int sortNum) {
        getSp(context).edit().putInt("autoSortNum", sortNum).apply();
    }

    public static boolean getShowAuto(Context context, String autoID) {
        return getSp(context).getBoolean("showAuto_" + autoID, true);
    }

    public static void setShowAuto(Context context, String autoID, boolean show) {
        getSp(context).edit().putBoolean("showAuto_" + autoID, show).apply();
    }

    /** The ActionBean JSON bound to a gesture or key flag, "" when nothing is bound. */
    public static String getDirectData(Context context, String flag) {
        return getSp(context).getString("direct_" + flag, "");
    }

    public static void setDirectData(Context context, String flag, String actionBeanJson) {
        getSp(context).edit().putString("direct_" + flag, actionBeanJson).apply();
    }

    /** Automations triggered by notification text (none are registered yet). */
    public static Map<String, String> getNoticTextAutoMap() {
        return mNoticTextAutoMap;
    }

    /** Automations triggered by screen text (none are registered yet). */
    public static Map<String, String> getScreenTextAutoMap() {
        return mScreenTextAutoMap;
    }

    /** The imported PosBean list as JSON. */
    public static void setPosList(Context context, String posListJson) {
        getSp(context).edit().putString("posList", posListJson).apply();
    }
}
