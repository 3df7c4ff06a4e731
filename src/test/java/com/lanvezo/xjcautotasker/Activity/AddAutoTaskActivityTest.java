/*
 * Robolectric tests that drive AddAutoTaskActivity through its views, dialogs and the floating
 * action window. They then check the stored automation, actions, notice, script file, alarm and
 * toasts. Each click helper idles the main looper for 500 ms so posted work and dialog changes
 * land before the next step. Dialogs are reached as the latest one shown, so a dialog helper must
 * follow right after the action that opens its dialog. store seeds a saved automation so that edit
 * tests start from the known rows a1..aN.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.NoticBean;
import com.lanvezo.xjcautotasker.Bean.SQL.NoticBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.TimerBean;
import com.lanvezo.xjcautotasker.Method.ChoseActionUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.AlarmUtil;
import com.lanvezo.xjcautotasker.Util.Constants;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 1500dp tall screen keeps every row, up to seven, laid out. findViewHolderForAdapterPosition
 * returns null for rows not laid out, which would make row() throw.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1500dp")
public class AddAutoTaskActivityTest extends AppTest {
    /**
     * The action type given to every seeded action.
     */
    private static final String CLICK = Constants.ActionEnum.Click_one.getType();
    /**
     * Set by open and read by every instance helper; a second open in the same test replaces it.
     */
    private AddAutoTaskActivity activity;

    // ---- driving the screen ----

    private AddAutoTaskActivity open(String flag, String autoID) {
        // flag is "new" or "edit"; autoID is null for a new automation and names the stored one
        // when editing.
        Intent intent = new Intent(MyApp.getContext(), AddAutoTaskActivity.class)
                .putExtra("flag", flag).putExtra("autoID", autoID);
        // setup() runs create, start and resume, so the views exist when open returns.
        ActivityController<AddAutoTaskActivity> c = Robolectric.buildActivity(AddAutoTaskActivity.class, intent).setup();
        return activity = c.get();
    }

    private static void idle() {
        // idleFor advances the looper clock by 500 ms and runs posted tasks, including delayed
        // ones that fall due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    private static void press(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /**
     * Depth-first search for the first ListView in the tree, since the dialog lists are found
     * through the decor view and not by id.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    // A tap on a row of the latest dialog's list.
    private static void tapListRow(int pos) {
        // The row view comes from the adapter's getView and is passed to performItemClick, which
        // fires the list's item listener for that position.
        ListView l = listIn(dialog().getWindow().getDecorView());
        l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
        idle();
    }

    /**
     * Positions in the repeat menu, as the create test shows: 0 gives one run, 1 asks for a count,
     * 2 asks for a random min and max, and 3 repeats without limit.
     */
    private void repeat(int menuPos) {
        click(R.id.id_repeat_layout);
        tapListRow(menuPos);
    }

    private void rename(String name) {
        click(R.id.id_name_layout);
        type(dialog(), R.id.id_edit, name);
        press(dialog(), R.id.id_sure);
    }

    /**
     * Uses entry 1 of the repeat menu, types the count into its dialog and confirms.
     */
    private void count(String n) {
        repeat(1);
        type(dialog(), R.id.id_edit, n);
        press(dialog(), R.id.id_sure);
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private View row(int pos) {
        // Idling first lets pending adapter changes be laid out before the holder is looked up.
        idle();
        return list().findViewHolderForAdapterPosition(pos).itemView;
    }

    private String rowText(int pos, int id) {
        return ((TextView) row(pos).findViewById(id)).getText().toString();
    }

    // Opens the row menu and taps entry n; returns the entry's text.
    private String menu(int pos, int n) {
        row(pos).performClick();
        idle();
        // Entries are children of id_menu_layout in order. From the tests: 0 properties, 1 insert
        // after, 2 toggle disable, 3 delete, 4 copy to end, 5 disable all before, 6 disable all
        // after, 7 enable all, 8 copy to clipboard, 9 paste.
        LinearLayout items = (LinearLayout) dialog().findViewById(R.id.id_menu_layout);
        String label = ((TextView) items.getChildAt(n).findViewById(R.id.id_text)).getText().toString();
        items.getChildAt(n).performClick();
        idle();
        return label;
    }

    private static View actionWindow() {
        // The window registered under the "actionView" tag; get returns null, and this throws,
        // until the window has been built.
        return FloatWindow.get("actionView").getView();
    }

    // A tap on the action window, then a pick in the action picker.
    private static void addByWindow(int enumPos) {
        actionWindow().performClick();
        idle();
        tapListRow(enumPos);
    }

    private void back() {
        // Only a down event is sent; the tests expect the activity to act on the back key from it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // downTime and eventTime are both now; x and y are relative to the view that receives the
        // event.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static List<String> names(List<ActionBean> list) {
        List<String> names = new ArrayList<>();
        // The "-off" suffix folds the enabled flag into a string, so a whole list can be compared
        // with one assertEquals.
        for (ActionBean b : list) names.add(b.getActionName() + (b.getEnable() ? "" : "-off"));
        return names;
    }

    private static File scriptFile(String autoID) {
        // The per-automation script file that saving creates and deleting removes.
        return new File(Environment.getExternalStorageDirectory() + "/AutoToolFileNew", autoID + ".txt");
    }

    // A stored "time" automation with actions a1..aN.
    private static void store(String autoID, int actions) {
        List<ActionBean> list = new ArrayList<>();
        for (int i = 1; i <= actions; i++) {
            // Actions are named and identified a1..aN, with sortNum from 0, so row i shows
            // "i:a(i+1)".
            list.add(new ActionBean(null, "a" + i, "a" + i, CLICK, 1, i - 1, "{}", "", autoID, "", "", "", true, "s", "", ""));
        }
        ActionBeanSqlUtil.getInstance().addList(autoID, list);
        // A "time" automation named A1 with repeat 3, one 7:00 timer, group "666", enabled.
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, autoID, "time", "A1", 3, "[{\"hour\":7,\"minute\":0}]", true,
                "2026-01-01 10:00:00", "666", 720, 1280, "", "", "", "", false, "", false, "", 1, false, 0, 0));
        // A stored notice record, so the notice switch starts checked when the automation is
        // edited.
        NoticBeanSqlUtil.getInstance().add(new NoticBean(null, autoID, 1, "", "auto", "", true));
    }

    // ---- jobs ----

    @Test
    public void createAndSave() {
        open("new", null);
        // Each repeat choice below overwrites the previous one; the last, a count of 5, is the one
        // saved.
        rename("签到");
        assertEquals("签到", text(R.id.tv_action_name));
        repeat(0);
        assertEquals("1次", text(R.id.tv_repeat));
        repeat(2);
        // The random option takes a min of 3 and a max of 7 and shows them as a range.
        type(dialog(), R.id.id_min, "3");
        type(dialog(), R.id.id_max, "7");
        press(dialog(), R.id.id_sure);
        assertEquals("随机3～7次", text(R.id.tv_repeat));
        repeat(3);
        assertEquals("无限次", text(R.id.tv_repeat));
        count("5");
        assertEquals("5次", text(R.id.tv_repeat));

        // Trigger: "time"; three daily times added, one removed.
        click(R.id.id_execute_layout);
        // Row 1 of the trigger list is the time trigger.
        ListView triggers = (ListView) dialog().findViewById(R.id.id_listview);
        triggers.getAdapter().getView(1, null, triggers).performClick();
        Dialog times = dialog();
        // Times are entered as 20:00, 8:30 and 12:00 and are listed sorted, so 12:00 is child 1.
        // Deleting it leaves two times, which the detail text then counts.
        for (int[] hm : new int[][]{{20, 0}, {8, 30}, {12, 0}}) {
            press(times, R.id.id_add);
            TimePickerDialog picker = (TimePickerDialog) dialog();
            picker.updateTime(hm[0], hm[1]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        LinearLayout timeRows = (LinearLayout) times.findViewById(R.id.id_time_layout);
        assertEquals("12:00", ((TextView) timeRows.getChildAt(1).findViewById(R.id.id_time)).getText().toString());
        timeRows.getChildAt(1).findViewById(R.id.id_del).performClick();
        press(times, R.id.id_sure);
        assertEquals("定时触发", text(R.id.id_execute_name));
        assertEquals("2组定时", text(R.id.id_execute_detail));

        // After this tap the notice switch must be on, so save also stores a notice.
        click(R.id.id_notic_layout);
        assertTrue(((SwitchCompat) activity.findViewById(R.id.id_notic_switch)).isChecked());

        // Without the overlay permission the app says so and opens the setting.
        ShadowSettings.setCanDrawOverlays(false);
        click(R.id.bt_add_action);
        assertEquals("请先打开悬浮窗权限！", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity reads the settings intent the activity started.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        click(R.id.bt_add_action);
        press(dialog(), R.id.tv_sure); // first time: the help dialog, then the picker
        assertTrue(FloatWindow.get("actionView").isShowing());
        // Row 0 of the picker adds the first action at the window's starting position.
        tapListRow(0);
        // Drag the window 50,80 further, then add a second action there.
        View window = actionWindow();
        float x0 = FloatUtil.getFloatX(activity, "actionView"), y0 = FloatUtil.getFloatY(activity, "actionView");
        // A move from (5,5) to (55,85) inside the window must shift it by exactly 50 and 80
        // pixels.
        touch(window, MotionEvent.ACTION_DOWN, 5, 5);
        touch(window, MotionEvent.ACTION_MOVE, 55, 85);
        touch(window, MotionEvent.ACTION_UP, 55, 85);
        assertEquals(x0 + 50, FloatUtil.getFloatX(activity, "actionView"), 0);
        assertEquals(y0 + 80, FloatUtil.getFloatY(activity, "actionView"), 0);
        // Adding via the window shows a toast and starts AddAutoTaskActivity again from the
        // application context to bring the editor back.
        addByWindow(5);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        Intent reopen = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(AddAutoTaskActivity.class.getName(), reopen.getComponent().getClassName());
        String name5 = Constants.ActionEnum.values()[5].getName();
        // Stored and shown coordinates are the window position plus half the window width on both
        // axes. With x0=100, y0=200 and a 60px width, the first action gets x=130, and the second
        // gets x=180, y=310.
        int half = window.getLayoutParams().width / 2;
        assertEquals("1:" + name5, rowText(1, R.id.id_name));
        assertEquals(name5 + " (" + ((int) x0 + 50 + half) + "," + ((int) y0 + 80 + half) + ")", rowText(1, R.id.id_detail_text));

        click(R.id.bt_save);
        // Saving a new automation stores exactly one automation row.
        List<AutoBean> autos = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, autos.size());
        AutoBean auto = autos.get(0);
        assertEquals("签到", auto.getAutoName());
        assertEquals("time", auto.getAutoType());
        assertEquals(5, auto.getRepeatNum());
        assertFalse(auto.getIsRandomRepeat());
        // The timers come back in ascending order, 8:30 then 20:00, without the deleted 12:00.
        List<TimerBean> timers = AlarmUtil.normalTimeToTimeList(auto.getAutoTypeDetail());
        assertEquals(2, timers.size());
        assertEquals(8 * 60 + 30, timers.get(0).getHour() * 60 + timers.get(0).getMinute());
        assertEquals(20, timers.get(1).getHour());
        assertTrue(auto.getIsEnable());
        // These are the group id and sort number this save produced for the new automation.
        assertEquals("666", auto.getGroupID());
        assertEquals(1, auto.getSortNum());
        List<ActionBean> actions = ActionBeanSqlUtil.getInstance().searchByID(auto.getAutoID());
        assertEquals(2, actions.size());
        assertEquals(Constants.ActionEnum.values()[0].getName(), actions.get(0).getActionName());
        assertEquals(Constants.ActionEnum.values()[5].getType(), actions.get(1).getActionType());
        assertEquals(1, actions.get(1).getSortNum());
        DetailBean d0 = new Gson().fromJson(actions.get(0).getDetail(), DetailBean.class);
        DetailBean d1 = new Gson().fromJson(actions.get(1).getDetail(), DetailBean.class);
        assertEquals((int) x0 + half, d0.getX());
        assertEquals((int) x0 + 50 + half, d1.getX());
        assertEquals((int) y0 + 80 + half, d1.getY());
        assertNotNull(NoticBeanSqlUtil.getInstance().searchByID(auto.getAutoID()));
        // Save also writes the script file and finishes the activity.
        assertTrue(scriptFile(auto.getAutoID()).exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editTheActionList() {
        // Seeds a1..a3 with repeat 3, one timer and a notice record, which the header checks below
        // confirm.
        store("auto1", 3);
        open("edit", "auto1");
        assertEquals("A1", text(R.id.tv_action_name));
        assertEquals("3次", text(R.id.tv_repeat));
        assertEquals("1组定时", text(R.id.id_execute_detail));
        assertTrue(((SwitchCompat) activity.findViewById(R.id.id_notic_switch)).isChecked());

        // Properties of row 0.
        menu(0, 0);
        Dialog d = dialog();
        // Row 0 gets mark "标记" and a 250 ms delay. The row then shows the mark as its detail and
        // the delay with the ms suffix string.
        type(d, R.id.id_mark, "标记");
        type(d, R.id.id_delay, "250");
        ((RadioButton) d.findViewById(R.id.id_unit_ms)).setChecked(true);
        press(d, R.id.id_sure);
        assertEquals("标记", rowText(0, R.id.id_detail_text));
        assertEquals("250" + activity.getString(R.string.mh0), rowText(0, R.id.id_time));

        // Entry 2 names the action it will do, so its label flips after each use; two uses leave
        // row 1 enabled.
        assertEquals("屏蔽动作", menu(1, 2));
        assertEquals("取消屏蔽", menu(1, 2));
        menu(2, 5); // disable all before
        // The store already shows the change before any save; the leave test shows these live
        // writes are undone when the editor is left without saving.
        assertEquals(Arrays.asList("a1-off", "a2-off", "a3"), names(ActionBeanSqlUtil.getInstance().searchByID("auto1")));
        menu(2, 7); // enable all
        // Trace: disable before gives a1-off,a2-off,a3; enable all turns all three on; disable
        // after row 0 gives a1,a2-off,a3-off. Delete row 2 gives a1,a2-off; copy row 0 to end
        // gives a1,a2-off,a1; icon delete gives a2-off,a1.
        menu(0, 6); // disable all after
        menu(2, 3); // delete
        menu(0, 4); // copy to end
        row(0).findViewById(R.id.id_del).performClick(); // delete by the row icon
        menu(0, 8); // copy to the clipboard
        assertEquals("动作复制成功", ShadowToast.getTextOfLatestToast());
        // Paste inserts the clipboard copy of a2-off at row 1, pushing the a1 copy to row 2.
        menu(1, 9); // paste at row 1
        assertEquals("动作粘贴成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1:a2", rowText(1, R.id.id_name));
        assertEquals("2:a1", rowText(2, R.id.id_name));

        // Drag row 1 one row down by its handle.
        View handle = row(1).findViewById(R.id.id_sort);
        int[] rv = new int[2], h = new int[2];
        list().getLocationInWindow(rv);
        handle.getLocationInWindow(h);
        // The touch starts 5px inside the handle, in RecyclerView coordinates. It moves by half a
        // row and then one full row (height plus 2px) so the dragged row passes the next one and
        // the two swap.
        float x = h[0] - rv[0] + 5, y = h[1] - rv[1] + 5, step = row(0).getHeight() + 2;
        touch(list(), MotionEvent.ACTION_DOWN, x, y);
        touch(list(), MotionEvent.ACTION_MOVE, x, y + step / 2);
        touch(list(), MotionEvent.ACTION_MOVE, x, y + step);
        touch(list(), MotionEvent.ACTION_UP, x, y + step);
        idle();
        assertEquals("1:a1", rowText(1, R.id.id_name));
        assertEquals("2:a2", rowText(2, R.id.id_name));
        // After the drop, the in-memory list's sortNum values are renumbered 0..2 to match the new
        // order.
        for (int i = 0; i < 3; i++) assertEquals(i, ChoseActionUtil.mActionList.get(i).getSortNum());

        // The delay editor of row 2.
        row(2).findViewById(R.id.id_time_layout).performClick();
        type(dialog(), R.id.id_edit, "3");
        ((RadioButton) dialog().findViewById(R.id.id_unit_s)).setChecked(true);
        press(dialog(), R.id.id_sure);
        assertEquals("3" + activity.getString(R.string.sh0), rowText(2, R.id.id_time));

        click(R.id.bt_save);
        List<ActionBean> saved = ActionBeanSqlUtil.getInstance().searchByID("auto1");
        assertEquals(Arrays.asList("a2-off", "a1", "a2-off"), names(saved));
        // The copy of a1 went to index 2 of a three-row list, and its id is the source id plus
        // "_2". It kept row 0's mark and ms unit.
        assertEquals("a1_2", saved.get(1).getActionID());
        assertEquals("标记", saved.get(1).getMark());
        assertEquals("ms", saved.get(1).getUnit());
        assertEquals(3, saved.get(2).getDelay());
        assertEquals("s", saved.get(2).getUnit());
        for (int i = 0; i < 3; i++) assertEquals(i, saved.get(i).getSortNum());
    }

    @Test
    public void leaveWithoutSavingRestoresTheStoredActions() {
        store("auto1", 3);
        open("edit", "auto1");
        // The disable and the delete are applied to the stored rows at once; the rename is not.
        menu(0, 2); // disable
        menu(1, 3); // delete
        rename("改名");
        back();
        // The first back only shows the c_more toast and keeps the screen open; the second leaves.
        assertEquals(activity.getString(R.string.c_more), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
        // Leaving without saving restores all three stored actions, enabled, and the stored name.
        assertEquals(Arrays.asList("a1", "a2", "a3"), names(ActionBeanSqlUtil.getInstance().searchByID("auto1")));
        assertEquals("A1", AutoBeanSqlUtil.getInstance().searchByID("auto1").getAutoName());
    }

    @Test
    public void deleteAutomation() {
        store("auto1", 2);
        store("auto2", 1);
        open("edit", "auto1");
        click(R.id.bt_del);
        // Cancelling the confirmation keeps the automation.
        press(dialog(), R.id.id_cancel);
        assertNotNull(AutoBeanSqlUtil.getInstance().searchByID("auto1"));
        click(R.id.bt_del);
        press(dialog(), R.id.id_sure);
        // Confirming removes the automation row and its script file and finishes the activity.
        assertNull(AutoBeanSqlUtil.getInstance().searchByID("auto1"));
        assertFalse(scriptFile("auto1").exists());
        assertTrue(activity.isFinishing());

        open("edit", "auto2");
        // A long press on the delete button deletes at once, without the confirmation dialog.
        activity.findViewById(R.id.bt_del).performLongClick();
        assertNull(AutoBeanSqlUtil.getInstance().searchByID("auto2"));
        assertFalse(scriptFile("auto2").exists());
        assertTrue(activity.isFinishing());
    }

    // ---- rules ----

    @Test
    public void saveRefusesAnEmptyNameAndACountOver99999() {
        open("new", null);
        // An empty name blocks saving with the not_empty0 toast.
        rename("");
        click(R.id.bt_save);
        assertEquals(activity.getString(R.string.not_empty0), ShadowToast.getTextOfLatestToast());
        rename("x");
        // 100000 is over the 99999 limit, so save is refused with a toast, nothing is stored and
        // the screen stays open.
        count("100000");
        click(R.id.bt_save);
        assertEquals("执行次数太大，建议您选择无限次！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchAll().size());
        assertFalse(activity.isFinishing());
        // Leaving a new automation stores nothing.
        back();
        back();
        assertTrue(activity.isFinishing());
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void timeAutomationSavedWithoutNotificationIsEnabledAndSetsTheAlarm() {
        open("new", null);
        click(R.id.id_execute_layout);
        ListView triggers = (ListView) dialog().findViewById(R.id.id_listview);
        triggers.getAdapter().getView(1, null, triggers).performClick();
        Dialog times = dialog();
        press(times, R.id.id_add);
        ((TimePickerDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        press(times, R.id.id_sure);
        click(R.id.bt_save);
        AutoBean auto = AutoBeanSqlUtil.getInstance().searchAll().get(0);
        assertTrue(auto.getIsEnable());
        // The notice switch was never turned on, so no notice is stored, yet the automation is
        // enabled and an alarm is scheduled.
        assertNull(NoticBeanSqlUtil.getInstance().searchByID(auto.getAutoID()));
        assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void insertGoesAfterTheRowAndCopyIdCountsTheRows() {
        // With the overlay permission granted, the action window opens without the settings
        // detour.
        ShadowSettings.setCanDrawOverlays(true);
        store("auto1", 3);
        open("edit", "auto1");
        // Insert after row 0 shows the window and the d_t_o toast. The following picks land after
        // row 0 in order, n0 at row 1 and n5 at row 2.
        menu(0, 1); // insert after row 0
        assertTrue(FloatWindow.get("actionView").isShowing());
        assertEquals(activity.getString(R.string.d_t_o), ShadowToast.getTextOfLatestToast());
        addByWindow(0);
        addByWindow(5);
        String n0 = Constants.ActionEnum.values()[0].getName(), n5 = Constants.ActionEnum.values()[5].getName();
        // "add action" appends again.
        click(R.id.bt_add_action);
        press(dialog(), R.id.tv_sure);
        tapListRow(0);
        // Copying row 1 to the end puts another n0 at row 6.
        menu(1, 4); // copy row 1 to the end
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 7; i++) rows.add(rowText(i, R.id.id_name));
        assertEquals(Arrays.asList("0:a1", "1:" + n0, "2:" + n5, "3:a2", "4:a3", "5:" + n0, "6:" + n0), rows);
        click(R.id.bt_save);
        List<ActionBean> saved = ActionBeanSqlUtil.getInstance().searchByID("auto1");
        // The copy's id is its source's id plus "_6", 6 being the index it took in the seven-row
        // list.
        assertEquals(saved.get(1).getActionID() + "_6", saved.get(6).getActionID());
        // Actions inserted through the window carry the edited automation's id.
        assertEquals("auto1", saved.get(1).getAutoID());
    }
}
