/*
 * Robolectric tests that drive the auto-setting screen through its views and check each change
 * against stored values read back from the settings helpers. Each test then opens a fresh activity
 * to see those values shown again. The ROWS table pairs each row layout with its switch and a
 * getter for the flag it controls, so one loop covers every toggle. tapBar presses title bar
 * entries by content description and is shared with the other screen tests. Other tests cover the
 * radio group and seekbars, the reset dialog from the menu, a failed document import, and the menu
 * that rewrites stored action delays.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.yhao.floatwindow.FloatUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AutoSettingActivityTest extends AppTest {

    /**
     * Reads one stored boolean setting for a context; the method references in ROWS fit this
     * shape, so each table row carries its own getter.
     */
    interface Flag {
        boolean get(Context c);
    }

    // row, switch, stored flag
    private static final Object[][] ROWS = {
            {R.id.id_showxy_layout, R.id.id_showxy_switch, (Flag) FloatUtil::getViewXY},
            {R.id.id_auto_layout, R.id.id_auto_switch, (Flag) FloatUtil::getAutoMs},
            {R.id.id_vibrate_layout, R.id.id_vibrate_switch, (Flag) FloatUtil::getAutoVibrate},
            {R.id.id_shortcut_layout, R.id.id_shortcut_switch, (Flag) FloatUtil::getAutoShare},
            {R.id.id_float_hide_layout, R.id.id_float_hide_switch, (Flag) FloatUtil::getHideFloat},
            {R.id.id_show_clickview_layout, R.id.id_show_clickview_switch, (Flag) FloatUtil::getClickView},
            {R.id.id_lock_layout, R.id.id_lock_switch, (Flag) FloatUtil::getLockStop},
            {R.id.id_app_layout, R.id.id_app_switch, (Flag) FloatUtil::getClearAPP},
            {R.id.id_call_layout, R.id.id_call_switch, (Flag) FloatUtil::getPauseCall},
            {R.id.id_random_layout, R.id.id_random_switch, (Flag) ActionAsSDK::getSlipeRandom},
            {R.id.id_for_layout, R.id.id_for_switch, (Flag) ActionAsSDK::getWaitTime},
            {R.id.id_delay_layout, R.id.id_delay_switch, (Flag) ActionAsSDK::getDelayUnitMs},
            {R.id.id_createnotic_layout, R.id.id_create_switch, (Flag) ActionAsSDK::getCreateAutoNotic},
            {R.id.id_close_allvibrate_layout, R.id.id_close_allvibrate_switch, (Flag) ActionAsSDK::getCloseAllVibrate},
            {R.id.id_close_toast_layout, R.id.id_close_toast_switch, (Flag) ActionAsSDK::getCloseAllToast},
    };

    /** Taps the title bar child with this content description ("back", "title", "menu"). */
    static void tapBar(Activity activity, String what) {
        // The search covers only the title bar and matches content descriptions, so an entry
        // described as "back" can be pressed without knowing its id; found.get(0) throws if
        // nothing matches, which fails the test.
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.id_title_bar).findViewsWithText(found, what, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // Idling lets any work the click posted to the main looper run before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casting to CompoundButton lets the same helper read both switches and radio buttons.
     */
    private static boolean checked(Activity a, int id) {
        return ((android.widget.CompoundButton) a.findViewById(id)).isChecked();
    }

    private static ActivityController<AutoSettingActivity> open() {
        // setup() takes the activity through create, start and resume, so views already show
        // stored values when read; callers close the controller in try-with-resources.
        return Robolectric.buildActivity(AutoSettingActivity.class).setup();
    }

    @Test
    public void rowAndSwitchStoreEveryFlagAndReopeningShowsThem() {
        Context app = MyApp.getContext();
        // Holds the final state of each row so the second activity can be checked against it.
        boolean[] expected = new boolean[ROWS.length];
        try (ActivityController<AutoSettingActivity> c = open()) {
            AutoSettingActivity a = c.get();
            for (int i = 0; i < ROWS.length; i++) {
                Flag flag = (Flag) ROWS[i][2];
                boolean before = checked(a, (Integer) ROWS[i][1]);
                // The switch must start out matching the stored flag, which shows the screen reads
                // settings on open.
                assertEquals("shown " + i, flag.get(app), before);
                // the row flips the switch by hand and stores it
                a.findViewById((Integer) ROWS[i][0]).performClick();
                assertEquals("row " + i, !before, checked(a, (Integer) ROWS[i][1]));
                assertEquals("row stored " + i, !before, flag.get(app));
                // the switch tapped itself stores its new state
                a.findViewById((Integer) ROWS[i][1]).performClick();
                assertEquals("switch stored " + i, before, flag.get(app));
                // Traced for a flag that starts false: the row click makes it true, the switch
                // click makes it false, and this row click makes it true again. Every flag
                // therefore ends opposite to its start, which expected records.
                a.findViewById((Integer) ROWS[i][0]).performClick();
                expected[i] = !before;
            }
        }
        // A new activity instance must show the flags kept from the first one, which checks both
        // storage and the screen reading them back.
        try (ActivityController<AutoSettingActivity> c = open()) {
            for (int i = 0; i < ROWS.length; i++) {
                assertEquals("reopened " + i, expected[i], checked(c.get(), (Integer) ROWS[i][1]));
                assertEquals("kept " + i, expected[i], ((Flag) ROWS[i][2]).get(app));
            }
        }
    }

    @Test
    public void radiosAndSeekbarsStoreAndShowTheirValues() {
        Context app = MyApp.getContext();
        try (ActivityController<AutoSettingActivity> c = open()) {
            AutoSettingActivity a = c.get();
            // On first open the fourth radio is checked, matching the value 4 that the menu reset
            // restores.
            assertTrue(checked(a, R.id.id_bt4));
            int[] radios = {R.id.id_bt1, R.id.id_bt2, R.id.id_bt3, R.id.id_bt5};
            // Each radio stores its own number as the top tip value; bt4 is skipped because it
            // starts checked.
            int[] values = {1, 2, 3, 5};
            for (int i = 0; i < radios.length; i++) {
                a.findViewById(radios[i]).performClick();
                assertEquals(values[i], FloatUtil.getTopTip(app));
            }

            ((SeekBar) a.findViewById(R.id.id_slip_seekbar)).setProgress(1200);
            ((SeekBar) a.findViewById(R.id.id_clicktime_seekbar)).setProgress(55);
            // setProgress alone, with no touch, is enough to store the value and update the label
            // text, so the screen reacts to programmatic progress changes.
            assertEquals(1200, FloatUtil.getSlip(app));
            assertEquals(55, FloatUtil.getClickTime(app));
            assertEquals("1200ms", ((TextView) a.findViewById(R.id.id_slip_value)).getText().toString());
            assertEquals("55ms", ((TextView) a.findViewById(R.id.id_cicktime_value)).getText().toString());

            // 0 -> 20dp, 33 -> 29dp, 100 -> 50dp (mdpi: 1dp = 1px)
            SeekBar point = a.findViewById(R.id.id_floatpoint_seekbar);
            View img = a.findViewById(R.id.id_floatpoint_img);
            // The pairs fit 20 + progress * 30 / 100 with integer division: 33 gives 990 / 100 =
            // 9, so 29; 100 gives 50; 0 gives 20.
            int[][] sizes = {{0, 20}, {33, 29}, {100, 50}};
            for (int[] s : sizes) {
                point.setProgress(s[0]);
                assertEquals(s[0], FloatUtil.getFloatPoint(app));
                // Width and height both follow the progress, so the image stays square.
                assertEquals(s[1], img.getLayoutParams().width);
                assertEquals(s[1], img.getLayoutParams().height);
            }
        }
        try (ActivityController<AutoSettingActivity> c = open()) {
            AutoSettingActivity a = c.get();
            // bt5 was the last radio clicked, and float point was left at 100, so the reopened
            // screen shows bt5 and an image 50 wide.
            assertTrue(checked(a, R.id.id_bt5));
            assertEquals(1200, ((SeekBar) a.findViewById(R.id.id_slip_seekbar)).getProgress());
            assertEquals("1200ms", ((TextView) a.findViewById(R.id.id_slip_value)).getText().toString());
            assertEquals(50, a.findViewById(R.id.id_floatpoint_img).getLayoutParams().width);
        }
    }

    @Test
    public void menuResetRestoresDefaultsAndCancelKeepsValues() {
        Context app = MyApp.getContext();
        try (ActivityController<AutoSettingActivity> c = open()) {
            AutoSettingActivity a = c.get();
            // Clicking every row flips each flag, so the reset below has changed values to undo.
            for (Object[] row : ROWS) {
                a.findViewById((Integer) row[0]).performClick();
            }
            a.findViewById(R.id.id_bt2).performClick();
            ((SeekBar) a.findViewById(R.id.id_slip_seekbar)).setProgress(2000);
            ((SeekBar) a.findViewById(R.id.id_floatpoint_seekbar)).setProgress(0);

            // The menu entry opens a confirmation dialog; cancel must close it and leave top tip 2
            // and slip 2000 untouched.
            tapBar(a, "menu");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.tv_cancel).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(2, FloatUtil.getTopTip(app));
            assertEquals(2000, FloatUtil.getSlip(app));

            tapBar(a, "menu");
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tv_sure).performClick();
            assertFalse(dialog.isShowing());
            // One expected default per ROWS index, in table order.
            boolean[] defaults = {true, false, true, false, false, true, false, true, true, false, true, false, false, true, false};
            for (int i = 0; i < ROWS.length; i++) {
                assertEquals("default " + i, defaults[i], ((Flag) ROWS[i][2]).get(app));
                assertEquals("shown " + i, defaults[i], checked(a, (Integer) ROWS[i][1]));
            }
            // Reset also restores the radio to 4, slip to 800 and float point to 50, and refreshes
            // the open views in place; 50 maps to 20 + 15 = 35 for the image.
            assertEquals(4, FloatUtil.getTopTip(app));
            assertTrue(checked(a, R.id.id_bt4));
            assertEquals(800, FloatUtil.getSlip(app));
            assertEquals(50, FloatUtil.getFloatPoint(app));
            assertEquals("800ms", ((TextView) a.findViewById(R.id.id_slip_value)).getText().toString());
            assertEquals(35, a.findViewById(R.id.id_floatpoint_img).getLayoutParams().width);
        }
    }

    @Test
    public void aPickedDocumentThatCannotBeReadLeavesThePosList() {
        try (ActivityController<AutoSettingActivity> c = open()) {
            AutoSettingActivity a = c.get();
            // Starts the document picker; the test then plays back an OK result whose content URI
            // the resolver cannot read.
            a.openTxtFile();
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.files/gone")));
            // The failed read must leave the posList key in the DataUtil preferences unset and
            // show no success toast.
            assertNull(MyApp.getContext().getSharedPreferences("DataUtil", Context.MODE_PRIVATE).getString("posList", null));
            assertNotEquals("导入成功！", ShadowToast.getTextOfLatestToast());
        }
    }

    private static ActionBean action(String id, int delay) {
        // Builds a stored action with the given action id and delay; all other fields are fixed.
        return new ActionBean(null, id, "点击", "Click_one", delay, 1, "{}", "", "auto1", "", "", "", true, "ms", "", "");
    }

    private static void chooseDelayMenu(AutoSettingActivity a, int entry) {
        // Opens the delay menu from its row, clicks the menu entry at the given index, and runs
        // the main looper so the click's work completes; the menu must be closed afterwards.
        a.findViewById(R.id.id_setms_layout).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) menu.findViewById(R.id.id_menu_layout)).getChildAt(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
    }

    private static List<Integer> delays() {
        List<Integer> list = new ArrayList<>();
        for (String id : new String[]{"x1", "x2", "x3", "x4", "x5"}) {
            // Reads back the delays of the five actions the test added, in insertion order.
            list.add(ActionBeanSqlUtil.getInstance().searchByActionID(id).getDelay());
        }
        return list;
    }

    @Test
    public void delayMenuDividesOrMultipliesEveryStoredDelay() {
        // The start values cover a multiple of 1000, values under 1000, zero and a remainder.
        // Entry 0 divides by 1000: 2500 gives 2, 3000 gives 3, and 500 and 999 give 0.
        int[] start = {500, 2500, 0, 3000, 999};
        for (int i = 0; i < start.length; i++) {
            ActionBeanSqlUtil.getInstance().add(action("x" + (i + 1), start[i]));
        }
        try (ActivityController<AutoSettingActivity> c = open()) {
            chooseDelayMenu(c.get(), 0);
            // a non-zero result below 1 becomes 1, zero stays zero
            assertEquals(Arrays.asList(1, 2, 0, 3, 1), delays());
            assertEquals("转换成功！", ShadowToast.getTextOfLatestToast());
            // Entry 1 multiplies by 1000, so 1, 2, 0, 3, 1 become 1000, 2000, 0, 3000, 1000; the
            // remainders lost from 500, 2500 and 999 do not come back.
            chooseDelayMenu(c.get(), 1);
            assertEquals(Arrays.asList(1000, 2000, 0, 3000, 1000), delays());
        }
    }
}
