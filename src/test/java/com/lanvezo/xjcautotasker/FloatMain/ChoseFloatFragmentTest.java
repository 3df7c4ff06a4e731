/*
 * Checks the float ball's swipe bindings end to end. The bind screen, opened for one direction,
 * lists actions under five tabs; picking one binds it and closes the screen. On the ball, a short
 * swipe shows the bound action in a tip, while a long one hides the tip and runs the action.
 * Before each test the base class's init and the menu InitFloatBean put the ball window up;
 * gestures are then dispatched straight to that view.
 */
package com.lanvezo.xjcautotasker.FloatMain;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.xjcautotasker.Activity.TaskBindFloatEditActivity;
import com.lanvezo.xjcautotasker.App.FloatWindowsTest;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.InitFloatBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;
import com.lmiot.floatviewsdklibrary.View.FloatView;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static com.lanvezo.xjcautotasker.App.FloatWindowsTest.awaitRun;
import static com.lanvezo.xjcautotasker.App.FloatWindowsTest.bind;
import static com.lanvezo.xjcautotasker.App.FloatWindowsTest.recorded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChoseFloatFragmentTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // The launcher sets up the float ball.
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.menu));
    }

    @Test
    public void boundActionShowsOnShortSwipeAndRunsOnLongSwipe() {
        // Gives tab 4 at least one automation to list.
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, "a1", "click", "签到", 1, "", false,
                "2026-12-17 10:00:00", "666", 720, 1280, "", "", "", "", false, "", false, "", 1, false, 0, 0));
        // "up" chooses which swipe direction the screen binds.
        Intent intent = new Intent(MyApp.getContext(), TaskBindFloatEditActivity.class).putExtra("actionFlag", "up");
        try (ActivityController<TaskBindFloatEditActivity> c = Robolectric.buildActivity(TaskBindFloatEditActivity.class, intent).setup()) {
            TaskBindFloatEditActivity a = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(hasText(a.findViewById(R.id.id_title_bar), "上滑悬浮球"));
            TabLayout tabs = a.findViewById(R.id.tab_layout);
            assertEquals(5, tabs.getTabCount());
            assertEquals("系统控制", tabs.getTabAt(1).getText().toString());
            // All five tabs must have at least one entry.
            for (int i = 0; i < 5; i++) {
                ListAdapter adapter = list(a, i).getAdapter();
                assertTrue("tab " + i, adapter.getCount() > 0);
            }
            assertEquals("签到", name(list(a, 4), 0));

            ListView control = list(a, 1);
            int pos = position(control, "模拟返回");
            // The adapter builds a fresh row, so the click does not depend on the list having laid
            // out its children.
            control.performItemClick(control.getAdapter().getView(pos, null, control), pos, pos);
            assertTrue(a.isFinishing());
        }

        View ball = ball();
        // A short upward swipe held for 100 ms only shows what it would do.
        gesture(ball, 0, -200, 100);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("上滑:模拟返回", ((TextView) tip.findViewById(R.id.id_top_tip)).getText().toString());
        // Nothing runs on the short swipe.
        assertFalse(SDK.isRunning);

        // The same swipe held for 1000 ms hides the tip and runs the bound back action.
        gesture(ball, 0, -200, 1000);
        assertFalse(tip.isShowing());
        awaitRun("key_back");

        gesture(ball, 0, 200, 100);
        tip = ShadowDialog.getLatestDialog();
        // The unbound down direction reads as not set.
        assertEquals("下滑:未设置", ((TextView) tip.findViewById(R.id.id_top_tip)).getText().toString());
    }

    @Test
    public void unboundOrRepeatedLongClicksRunNothing() {
        View ball = ball();
        // A long horizontal swipe with nothing bound runs nothing.
        gesture(ball, 200, 0, 1000);
        assertFalse(SDK.isRunning);

        bind("click", "key_home");
        // With no movement, a long hold acts as the long click.
        gesture(ball, 0, 0, 1000);
        awaitRun("key_home");
        // Clears the recorded actions so the next check sees only new ones.
        ActionAsSDK.getInstance().getRecordList().clear();
        // 1900 ms after a run, another long click is ignored; after 200 ms more it runs again, so
        // the blocking gap ends somewhere between 1900 and 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(1900, TimeUnit.MILLISECONDS);
        gesture(ball, 0, 0, 1000);
        assertFalse(SDK.isRunning);
        assertFalse(recorded("key_home"));

        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        gesture(ball, 0, 0, 1000);
        awaitRun("key_home");
    }

    private static View ball() {
        // The first FloatView among the shown windows is taken as the ball.
        for (View v : FloatWindowsTest.windows()) {
            if (v instanceof FloatView) {
                return v;
            }
        }
        throw new AssertionError("float ball not shown");
    }

    private static void gesture(View ball, float dx, float dy, long holdMs) {
        // The hold is carried by the event times, t to t + holdMs, not by real waiting. No move
        // events are sent: only down at (300, 500) and up at the offset point.
        long t = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 500, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMs, MotionEvent.ACTION_UP, 300 + dx, 500 + dy, 0));
    }

    private static ListView list(TaskBindFloatEditActivity a, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>".
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + tab);
        return (ListView) f.getView().findViewById(R.id.id_listview);
    }

    private static String name(ListView list, int pos) {
        // Builds the row from the adapter rather than reading a laid-out child.
        View row = list.getAdapter().getView(pos, null, list);
        return ((TextView) row.findViewById(R.id.id_name)).getText().toString();
    }

    private static int position(ListView list, String name) {
        // Returns the first position whose row name matches exactly; it fails if no row matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(name(list, i))) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static boolean hasText(View v, String text) {
        // Searches depth-first and compares the whole text, not a part of it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
