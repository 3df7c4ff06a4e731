/*
 * Checks that storing automations of type "time" keeps a system alarm in step with them, and that
 * firing the alarm runs the automation due at that minute. The AutoThreadTest helpers build each
 * time automation, with a timer list holding the hour and minute of a given Calendar. Alarms are
 * read and fired through Robolectric's shadow AlarmManager.
 */
package com.lanvezo.xjcautotasker.Util;

import android.app.AlarmManager;
import android.content.Context;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.TimerBean;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.youyi.yyviewsdklibrary.ArrayGson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;

import static com.lanvezo.xjcautotasker.Thread.AutoThreadTest.REC;
import static com.lanvezo.xjcautotasker.Thread.AutoThreadTest.act;
import static com.lanvezo.xjcautotasker.Thread.AutoThreadTest.auto;
import static com.lanvezo.xjcautotasker.Thread.AutoThreadTest.rec;
import static com.lanvezo.xjcautotasker.Thread.AutoThreadTest.save;
import static com.lanvezo.xjcautotasker.Thread.AutoThreadTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AlarmUtilTest extends AppTest {

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) MyApp.getContext().getSystemService(Context.ALARM_SERVICE));
    }

    private static AutoBean timeAuto(String id, boolean enable, Calendar at) {
        AutoBean a = auto(id, 1);
        a.setAutoType("time");
        a.setIsEnable(enable);
        // The detail holds one TimerBean with the calendar's hour and minute; the seconds are
        // dropped.
        a.setAutoTypeDetail(new ArrayGson().toJson(Arrays.asList(
                new TimerBean(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))));
        return a;
    }

    @Test
    public void alarmReceiverRunsTimeAutomationDueNow() throws Exception {
        // Keep clear of a minute change between setting the alarm and firing it.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 55) {
            Thread.sleep(200);
        }
        Calendar now = Calendar.getInstance();
        // Saving the automation is enough to schedule the alarm.
        save(timeAuto("t", true, now), act("t", 1, "key_back"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The current minute has already begun, so the next due time is tomorrow at that minute
        // with second 0: saved at 10:15:20, it fires the next day at 10:15:00.
        Calendar next = (Calendar) now.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        assertEquals(next.getTimeInMillis(), alarm.triggerAtTime);

        REC.clear();
        // The running flag is static and shared with other tests, so it is cleared before firing.
        SDK.isRunning = false;
        alarms().fireAlarm(alarm);
        waitUntil(() -> rec().size() == 1 && !SDK.isRunning);
        assertEquals(Arrays.asList("key_back@1,0"), rec());
        // Firing the alarm schedules the next one.
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void alarmIsSetOnlyWhileAnEnabledTimeAutomationExists() {
        Calendar now = Calendar.getInstance();
        AutoBeanSqlUtil.getInstance().add(auto("c", 1));
        AutoBeanSqlUtil.getInstance().add(timeAuto("off", false, now));
        // A plain automation and a disabled time automation set no alarm.
        assertNull(alarms().peekNextScheduledAlarm());
        AutoBeanSqlUtil.getInstance().add(timeAuto("on", true, now));
        assertNotNull(alarms().peekNextScheduledAlarm());
        AutoBeanSqlUtil.getInstance().delByID("on");
        // Deleting the only enabled time automation cancels the alarm.
        assertNull(alarms().peekNextScheduledAlarm());
    }
}
