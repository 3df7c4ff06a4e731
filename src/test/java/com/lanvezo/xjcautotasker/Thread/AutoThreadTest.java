/*
 * Drives whole automation runs from start to end. Helpers build automations and their actions and
 * store them, then post DoAutoBean events on the default EventBus. Tests then poll the shared
 * running flag and the SDK's record list while idling the main looper. Each record has the form
 * type@x,num taken from the action's detail, so a key_back action with detail(1, "", 0) records
 * "key_back@1,0". As these tests use the event codes, 101 starts an automation, 102 pauses it, 103
 * resumes it and 104 stops it. 105 runs one action, 107 and 108 start from a count or a step, and
 * 109 runs the editor's action list.
 */
package com.lanvezo.xjcautotasker.Thread;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.Activity.MainActivityNew;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.DelayEndTime;
import com.lanvezo.xjcautotasker.Bean.DoAutoBean;
import com.lanvezo.xjcautotasker.Bean.InitFloatBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.Method.ChoseActionUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.FloatManager;
import com.xiaoyi.intentsdklibrary.Bean.TopTipBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AutoThreadTest extends AppTest {
    /**
     * The SDK's static list of performed actions, shared by all tests, so runs clear it first and
     * read it through rec().
     */
    public static final List<String> REC = ActionAsSDK.getInstance().getRecordList();

    /**
     * A repeat of -1 keeps the run going until it is stopped, as the pause and screen-off tests
     * use it; the name is "自动化" plus the id, which the paused tip shows.
     */
    public static AutoBean auto(String id, int repeat) {
        return new AutoBean(null, id, "click", "自动化" + id, repeat, "", false, "2026-12-17 10:00:00", "666",
                720, 1280, "", "", "", "", false, "", false, "", 1, false, 0, 0);
    }

    public static DetailBean detail(int x, String text, int num) {
        DetailBean d = new DetailBean();
        d.setX(x);
        d.setText(text);
        d.setNum(num);
        return d;
    }

    /**
     * The action id is autoID_sort and the name is "动作" plus sort, which is the text the tip shows
     * while the action runs; the detail is stored as its Gson JSON.
     */
    public static ActionBean act(String autoID, int sort, String type, boolean enable, int delayMs, DetailBean d) {
        return new ActionBean(null, autoID + "_" + sort, "动作" + sort, type, delayMs, sort, new Gson().toJson(d),
                "", autoID, "", "", "", enable, "ms", "", "");
    }

    /**
     * Makes an enabled action with a 10 ms delay whose x equals its sort, so act("g", 3,
     * "key_recent") records "key_recent@3,0".
     */
    public static ActionBean act(String autoID, int sort, String type) {
        return act(autoID, sort, type, true, 10, detail(sort, "", 0));
    }

    /**
     * The automation is added first, then its actions are stored under its id; the same bean is
     * returned so a test can post it.
     */
    public static AutoBean save(AutoBean a, ActionBean... acts) {
        AutoBeanSqlUtil.getInstance().add(a);
        ActionBeanSqlUtil.getInstance().addList(a.getAutoID(), new ArrayList<>(Arrays.asList(acts)));
        return a;
    }

    /** Polls (idling the main looper) until the condition holds; fails after 5 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idling runs the work that the run has posted to the main thread, such as tip text
            // changes and toasts, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that holds on the last
            // poll still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Runs the event's automation to its end and returns what was performed. */
    static List<String> runToEnd(Object event) throws Exception {
        REC.clear();
        post(event);
        // The run must already be flagged as started by the time post returns, before any idling.
        assertTrue(SDK.isRunning);
        waitUntil(() -> !SDK.isRunning);
        return rec();
    }

    /** Lets a run settle for a moment and returns how many actions it has performed. */
    static int settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // Unlike waitUntil this never fails; two calls in a row that return the same count show
        // that nothing was performed in between, which is how pause and stop are checked.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return rec().size();
    }

    public static List<String> rec() {
        // Copies the list while holding its monitor, so assertions compare a snapshot that later
        // records cannot change.
        synchronized (REC) {
            return new ArrayList<>(REC);
        }
    }

    static List<String> recs(String... items) {
        return Arrays.asList(items);
    }

    @Test
    public void tapInMainListRunsEnabledActionsRepeatedWithPauseWindowTips() throws Exception {
        // Action 2 is disabled, so each of the two repeats performs actions 1 and 3 only.
        save(auto("a1", 2), act("a1", 1, "key_back", true, 50, detail(1, "", 0)),
                act("a1", 2, "key_home", false, 50, detail(2, "", 0)), act("a1", 3, "key_recent", true, 50, detail(3, "", 0)));
        try (ActivityController<MainActivityNew> c = Robolectric.buildActivity(MainActivityNew.class).setup()) {
            // The pause window is shown and the looper idled first, so its view exists in MyApp
            // before the watcher is attached.
            FloatManager.show(InitFloatBean.FloatType.pause);
            shadowOf(Looper.getMainLooper()).idle();
            View pause = MyApp.getInstance().mPauseInflate;
            final List<String> tips = new ArrayList<>();
            ((TextView) pause.findViewById(R.id.id_tip)).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int a, int b, int c) {
                }

                public void onTextChanged(CharSequence s, int a, int b, int c) {
                    tips.add(s.toString());
                }

                public void afterTextChanged(Editable s) {
                }
            });
            ListView list = c.get().findViewById(R.id.id_listview);
            long start = System.currentTimeMillis();
            // Builds the first row and clicks it; a1 is the only automation this test saves.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertTrue(SDK.isRunning);
            waitUntil(() -> !SDK.isRunning);
            // Four performed actions with a 50 ms delay each take at least 200 ms.
            assertTrue(System.currentTimeMillis() - start >= 200);
            assertEquals(recs("key_back@1,0", "key_recent@3,0", "key_back@1,0", "key_recent@3,0"), rec());
            // The watcher records every tip text in order: the start text, then the name of each
            // action as it runs.
            assertEquals(recs("开始执行", "动作1", "动作3", "动作1", "动作3"), tips);
            // The step counter counts all three actions, the disabled one included.
            assertEquals("（3/3）", ((TextView) pause.findViewById(R.id.id_step)).getText().toString());
            assertEquals("已停止执行", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pauseResumeAndStopFromPauseWindowAndEvents() throws Exception {
        AutoBean a = save(auto("p", -1), act("p", 1, "key_back", true, 20, detail(1, "", 0)));
        post(new DoAutoBean(101, a, null, 0));
        // Two records show that the forever loop is under way before it is paused.
        waitUntil(() -> rec().size() >= 2);
        View pause = MyApp.getInstance().mPauseInflate;
        pause.findViewById(R.id.id_pause).performClick();
        assertTrue(SDK.pause);
        assertEquals(View.VISIBLE, pause.findViewById(R.id.id_play).getVisibility());
        assertEquals("暂停中：自动化p", ((TextView) pause.findViewById(R.id.id_tip)).getText().toString());
        // Equal counts 300 ms apart show that nothing ran while paused.
        int n = settle(150);
        assertEquals(n, settle(300));
        pause.findViewById(R.id.id_play).performClick();
        assertFalse(SDK.pause);
        waitUntil(() -> rec().size() > n + 2);

        // The same pause sent as an event hides the pause button at once.
        post(new DoAutoBean(102, null, null, 0));
        assertEquals(View.GONE, pause.findViewById(R.id.id_pause).getVisibility());
        int m = settle(150);
        assertEquals(m, settle(300));
        post(new DoAutoBean(103, null, null, 0));
        waitUntil(() -> rec().size() > m + 2);

        // The pause window's exit, and 104, end the forever automation.
        pause.findViewById(R.id.id_exit).performClick();
        // The exit button clears the running flag with no idling in between.
        assertFalse(SDK.isRunning);
        assertEquals("已停止执行", ShadowToast.getTextOfLatestToast());
        int k = settle(150);
        assertEquals(k, settle(300));
        post(new DoAutoBean(101, a, null, 0));
        waitUntil(() -> rec().size() > k + 2);
        post(new DoAutoBean(104, null, null, 0));
        assertFalse(SDK.isRunning);
        int j = settle(150);
        assertEquals(j, settle(300));
    }

    @Test
    public void repeatCountsGotoAndRestarts() throws Exception {
        AutoBean r = auto("r", 1);
        // With random repeat on, the pass count comes from RandomMin to RandomMax instead of the
        // fixed 1; with one action per pass, the record count equals the pass count.
        r.setIsRandomRepeat(true);
        r.setRandomMin(2);
        r.setRandomMax(3);
        save(r, act("r", 1, "key_back"));
        int times = runToEnd(new DoAutoBean(101, r, null, 0)).size();
        assertTrue("random repeat " + times, times >= 2 && times <= 3);

        // goto step 3 (0-based position) skips step 2.
        AutoBean g = save(auto("g", 1), act("g", 0, "key_back"), act("g", 1, "if_action_goto", true, 10, detail(0, "", 3)),
                act("g", 2, "key_home"), act("g", 3, "key_recent"));
        // The goto action records nothing itself; its num of 3 jumps to key_recent, so key_home is
        // skipped.
        assertEquals(recs("key_back@0,0", "key_recent@3,0"), runToEnd(new DoAutoBean(101, g, null, 0)));

        // 107 goes on from a finished count, 108 starts at a step with the count reset.
        AutoBean t = save(auto("t", 3), act("t", 0, "key_back"), act("t", 1, "key_home"));
        // With a repeat of 3 and a count of 2 passed in, one pass of both actions is left.
        assertEquals(recs("key_back@0,0", "key_home@1,0"), runToEnd(new DoAutoBean(107, t, null, 2)));
        // Starting at step 1 gives key_home alone, then two full passes of two actions: 1 + 4 = 5.
        assertEquals(5, runToEnd(new DoAutoBean(108, t, null, 1)).size());

        // A stop action ends the run; a pause action holds it until resumed; an empty action does nothing.
        AutoBean s = save(auto("s", 1), act("s", 0, "key_back"), act("s", 1, "key_empty_action"),
                act("s", 2, "key_stop_now_auto"), act("s", 3, "key_home"));
        // The empty action records nothing, and the stop action ends the run before key_home.
        assertEquals(recs("key_back@0,0"), runToEnd(new DoAutoBean(101, s, null, 0)));
        AutoBean p = save(auto("q", 1), act("q", 0, "key_back"), act("q", 1, "key_pause_now_auto"), act("q", 2, "key_home"));
        // REC is cleared by hand because runToEnd waits for an end that a paused run never
        // reaches.
        REC.clear();
        post(new DoAutoBean(101, p, null, 0));
        waitUntil(() -> SDK.pause);
        assertEquals(recs("key_back@0,0"), rec());
        assertEquals(1, settle(200));
        View pause = MyApp.getInstance().mPauseInflate;
        assertEquals("暂停中：自动化q", ((TextView) pause.findViewById(R.id.id_tip)).getText().toString());
        // The pause action is the second of three actions, hence 2/3.
        assertEquals("（2/3）", ((TextView) pause.findViewById(R.id.id_step)).getText().toString());
        post(new DoAutoBean(103, null, null, 0));
        waitUntil(() -> !SDK.isRunning);
        // Resuming continues at the step after the pause action.
        assertEquals(recs("key_back@0,0", "key_home@2,0"), rec());
    }

    @Test
    public void nestedAutomationActionListAndIfBranches() throws Exception {
        save(auto("b", 1), act("b", 1, "key_home", true, 10, detail(2, "", 0)));
        DetailBean callB = detail(0, "", 0);
        callB.setAutoID("b");
        DetailBean list = detail(0, "", 0);
        list.setActionBeanList(Arrays.asList(act("l", 1, "sys_lock", true, 10, detail(5, "", 0))));
        // key_auto runs b inside this run and do_action_list runs the list held in its detail,
        // each in place between key_back and key_recent.
        AutoBean a = save(auto("n", 1), act("n", 1, "key_back"), act("n", 2, "key_auto", true, 10, callB),
                act("n", 3, "do_action_list", true, 10, list), act("n", 4, "key_recent"));
        assertEquals(recs("key_back@1,0", "key_home@2,0", "sys_lock@5,0", "key_recent@4,0"),
                runToEnd(new DoAutoBean(101, a, null, 0)));

        DetailBean cond = detail(0, "签到成功", 0);
        // Only the chosen branch's action is recorded, not the if action itself.
        cond.setIFActionBean(act("i", 1, "key_back", true, 10, detail(1, "", 0)));
        cond.setElseActionBean(act("i", 2, "key_home", true, 10, detail(2, "", 0)));
        AutoBean i = save(auto("i", 1), act("i", 0, "if_action_text", true, 10, cond));
        try (ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup()) {
            TextView text = new TextView(c.get());
            text.setText("今日签到成功");
            c.get().setContentView(text);
            // The condition text only has to appear inside a shown text, as in "今日签到成功".
            assertEquals(recs("key_back@1,0"), runToEnd(new DoAutoBean(101, i, null, 0)));
            text.setText("未签到");
            assertEquals(recs("key_home@2,0"), runToEnd(new DoAutoBean(101, i, null, 0)));
        }
    }

    @Test
    public void screenOffAndDelayedStop() throws Exception {
        AutoBean a = save(auto("s", -1), act("s", 1, "key_back", true, 20, detail(1, "", 0)));
        post(new DoAutoBean(101, a, null, 0));
        FloatUtil.setLockStop(MyApp.getContext(), false);
        // With lock stop off, a screen-off broadcast leaves the run going.
        MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle(100);
        assertTrue(SDK.isRunning);
        FloatUtil.setLockStop(MyApp.getContext(), true);
        // With lock stop on, the same broadcast ends the run within the settle.
        MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle(100);
        assertFalse(SDK.isRunning);

        post(new DoAutoBean(101, a, null, 0));
        long start = System.currentTimeMillis();
        post(new DelayEndTime(0, 0, 2));
        // The stop is delayed: the run is still going after 1.5 s and must end within 3.5 s of the
        // event.
        settle(1500);
        assertTrue(SDK.isRunning);
        waitUntil(() -> !SDK.isRunning);
        assertTrue(System.currentTimeMillis() - start < 3500);
    }

    @Test
    public void tipStylesOneToThreeShowOnlyWhileRunning() throws Exception {
        AutoBean a = save(auto("v", -1), act("v", 1, "key_back", true, 20, detail(1, "", 0)));
        // Tip styles 1, 2 and 3 map, in that order, to the overlays with these content
        // descriptions.
        String[] views = {"NormalTopViewSDK", "TopViewSDKShort", "TopViewSDK"};
        for (int style = 1; style <= 3; style++) {
            final String name = views[style - 1];
            FloatUtil.setTopTip(MyApp.getContext(), style);
            post(new DoAutoBean(101, a, null, 0));
            waitUntil(() -> "动作1".equals(tipText(name)));
            post(new DoAutoBean(102, null, null, 0));
            // Pausing replaces the tip with the paused text before post returns.
            assertEquals("暂停中：自动化v", tipText(name));
            post(new DoAutoBean(104, null, null, 0));
            settle(20);
            assertEquals(null, tipText(name));
            // A tip posted while nothing runs does not bring the overlay back.
            post(new TopTipBean("空闲"));
            settle(20);
            assertEquals(null, tipText(name));
        }
        assertEquals(null, MyApp.getInstance().mPauseInflate);
    }

    @Test
    public void oneActionAndEditorActionList() throws Exception {
        ActionBean tap = act("x", 1, "key_location", true, 10, detail(100, "", 0));
        assertEquals(recs("key_location@100,0"), runToEnd(new DoAutoBean(105, null, tap, 0)));

        // 109 runs ChoseActionUtil's static list and skips the disabled action.
        ChoseActionUtil.mActionList = new ArrayList<>(Arrays.asList(act("x", 1, "key_back"),
                act("x", 2, "key_home", false, 10, detail(2, "", 0)), act("x", 3, "key_recent")));
        assertEquals(recs("key_back@1,0", "key_recent@3,0"), runToEnd(new DoAutoBean(109, null, null, 0)));
        // The static list is reset so that later tests do not see these actions.
        ChoseActionUtil.mActionList = new ArrayList<>();
    }

    @Test
    public void openAppAndAppSettingsActionsStartTheChosenApp() throws Exception {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        ShadowPackageManager pm = shadowOf(MyApp.getContext().getPackageManager());
        pm.addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The fake app gets a launcher filter so that its launch intent resolves.
        pm.addIntentFilterForActivity(notes, launcher);
        DetailBean app = detail(0, "", 0);
        app.setPackName("com.example.notes");
        // Both actions read the package name from the same detail: key_app opens the app and
        // app_manager opens its details settings page.
        save(auto("o", 1), act("o", 1, "key_app", true, 10, app), act("o", 2, "app_manager", true, 10, app));
        ShadowApplication started = shadowOf(MyApp.getInstance());
        try (ActivityController<MainActivityNew> c = Robolectric.buildActivity(MainActivityNew.class).setup()) {
            ListView list = c.get().findViewById(R.id.id_listview);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            waitUntil(() -> !SDK.isRunning);
        }
        Intent settings = started.getNextStartedActivity();   // the latest first
        Intent open = started.getNextStartedActivity();
        assertEquals(notes, open.getComponent());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.notes", settings.getDataString());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A float-ball gesture bound to the app (tab 3) runs its action alone (105).
        runToEnd(new DoAutoBean(105, null, new ActionBean(null, "g", "Notes", "key_app", 0, 0, new Gson().toJson(app),
                "", "", "", "", "", true, "", "", ""), 0));
        assertEquals(notes, started.getNextStartedActivity().getComponent());
    }

    /** The overlay window view with this content description, or null. */
    @SuppressWarnings("unchecked")
    static View overlay(String name) throws Exception {
        // WindowManagerGlobal is a hidden framework class, so its list of window root views is
        // reached by reflection.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field field = global.getDeclaredField("mViews");
        field.setAccessible(true);
        // The list is copied before the loop, so windows added or removed meanwhile do not disturb
        // the iteration.
        for (View v : new ArrayList<>((List<View>) field.get(global.getMethod("getInstance").invoke(null)))) {
            // A view with no description is compared as "", so it can only match an empty name.
            if (name.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) {
                return v;
            }
        }
        return null;
    }

    static String tipText(String name) throws Exception {
        View v = overlay(name);
        // Gives null both when no overlay has this name and when the overlay is not a TextView.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }
}
