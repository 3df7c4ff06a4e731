package com.lanvezo.xjcautotasker.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps and ids. Ids are yyyyMMddHHmmssSSS stamps; a call within the same millisecond as
 * the previous one gets the next millisecond, so every id is unique in the process.
 */
public class TimeUtils {
    private static long mLastIdTime = 0;

    private static synchronized String nextID() {
        long time = System.currentTimeMillis();
        if (time <= mLastIdTime) {
            time = mLastIdTime + 1;
        }
        mLastIdTime = time;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(time));
    }

    public static String createAutoID() {
        return nextID();
    }

    public static String createActionID() {
        return nextID();
    }

    public static String createID() {
        return nextID();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String createDay() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A notification id (0-99999) derived from the autoID. */
    public static int getNoticID(String autoID) {
        return (autoID.hashCode() & 0x7fffffff) % 100000;
    }
}
