/*
 * Sets one wake-up alarm at the earliest upcoming daily time of all enabled time automations, and
 * when that alarm fires it starts the matching automations and sets the next alarm.
 * startTimerAlarm and the receiver both query the database with searchAllTime("time", true) and
 * decode each automation's time list with normalTimeToTimeList. Each automation is read the same
 * way on both sides. Every call builds the same PendingIntent, with request code 0 and the same
 * receiver class, so a new set replaces the previous alarm and cancelTimer removes it.
 */
package com.lanvezo.xjcautotasker.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Bean.DoAutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.TimerBean;
import com.youyi.yyviewsdklibrary.ArrayGson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One AlarmManager alarm at the next time of the enabled "time" automations; its receiver starts
 * the automations due now and schedules the next one.
 */
public class AlarmUtil {
    private static final String TAG = "AlarmUtil";

    public static void startTimerAlarm() {
        Context context = MyApp.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getPendingIntent(context);
        Calendar now = Calendar.getInstance();
        // -1 means no time has been found yet. Real epoch millis are positive, so the first real
        // candidate always replaces it.
        long next = -1;
        for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAllTime("time", true)) {
            for (TimerBean timerBean : normalTimeToTimeList(autoBean.getAutoTypeDetail())) {
                // The clone keeps today's date, and only the clock fields are overwritten, so each
                // candidate starts as today at that time.
                Calendar calendar = (Calendar) now.clone();
                calendar.set(Calendar.HOUR_OF_DAY, timerBean.getHour());
                calendar.set(Calendar.MINUTE, timerBean.getMinute());
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // A time equal to or earlier than now moves to tomorrow. For example, at 14:30:20
                // a 14:30 timer becomes 14:30:00 today, which is not after now, so it becomes
                // tomorrow at 14:30. A 15:00 timer stays today at 15:00.
                if (!calendar.after(now)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                // Keeps the smallest instant over every time of every enabled automation.
                if (next < 0 || calendar.getTimeInMillis() < next) {
                    next = calendar.getTimeInMillis();
                }
            }
        }
        // No enabled time automation has any time, so any pending alarm is cancelled and no stale
        // broadcast fires later.
        if (next < 0) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        LogUtil.d(TAG, "next alarm:" + next);
        try {
            // setExactAndAllowWhileIdle also fires in Doze on API 23+. On API 19 to 22 setExact is
            // needed because plain set is inexact there. Below API 19, set is already exact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            }
        } catch (SecurityException e) {
            // No exact-alarm permission: an inexact alarm.
            alarmManager.set(AlarmManager.RTC_WAKEUP, next, pendingIntent);
        }
    }

    /**
     * Cancelling works because getPendingIntent returns an equal PendingIntent: same receiver
     * component and request code 0.
     */
    public static void cancelTimer() {
        Context context = MyApp.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent(context));
    }

    /**
     * Never returns null. A null, empty or unparsable JSON string gives an empty ArrayList, so
     * callers can iterate without checks.
     */
    public static List<TimerBean> normalTimeToTimeList(String json) {
        List<TimerBean> list = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                list = new ArrayGson().fromJsonList(json, TimerBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<TimerBean>() : list;
    }

    private static PendingIntent getPendingIntent(Context context) {
        // The explicit intent carries no extras, because the receiver works out what is due from
        // the clock and the database, not from the intent.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, TimerReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Each firing runs all due automations, then schedules the following alarm.
     */
    public static class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A cold start by the alarm has not opened the databases yet.
            if (!MyApp.mIsInit) {
                MyApp.getInstance().init();
            }
            // The alarm is set at second 0 of the target minute, so on delivery the current hour
            // and minute normally equal the timer's.
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAllTime("time", true)) {
                for (TimerBean timerBean : normalTimeToTimeList(autoBean.getAutoTypeDetail())) {
                    // The break stops at the first matching time, so an automation that lists the
                    // same time twice is started only once per alarm.
                    if (timerBean.getHour() == hour && timerBean.getMinute() == minute) {
                        EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START, autoBean, null, 0));
                        break;
                    }
                }
            }
            // Rescheduling at this point treats the just-fired time as not after now. For example,
            // when handled at 14:30:00.4, the 14:30 timer moves to tomorrow, so the alarm does not
            // fire again at once.
            startTimerAlarm();
        }
    }
}
