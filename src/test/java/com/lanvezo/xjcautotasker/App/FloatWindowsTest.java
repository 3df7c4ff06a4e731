/*
 * Tests the floating windows that EventBus posts drive. SetFloatBean shows or hides a window and
 * stores its flag; InitFloatBean builds the action window that FloatManager.show then adds;
 * ChangViewBean resizes it. Windows are found by reading WindowManagerGlobal's root view list
 * through reflection after the main looper runs. The public static helpers are also used by
 * KeyBindingTest: bind stores an action as JSON under a key flag, and awaitRun polls the SDK
 * record list until a run of that action type has finished.
 */
package com.lanvezo.xjcautotasker.App;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.InitFloatBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SetFloatBean;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.lanvezo.xjcautotasker.Util.DpUtil;
import com.lanvezo.xjcautotasker.Util.FloatManager;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class FloatWindowsTest extends AppTest {

    @Test
    public void setFloatBeanShowsAndHidesTheWindowsAndStoresTheFlags() {
        Context ctx = MyApp.getContext();
        EventBus bus = EventBus.getDefault();

        bus.post(new SetFloatBean(InitFloatBean.FloatType.pause, true));
        assertTrue(FloatUtil.getShowPause(ctx));
        // windowWith finds the pause window by a child id, so null after hiding means the window
        // was removed.
        assertNotNull(windowWith(R.id.id_pause));
        bus.post(new SetFloatBean(InitFloatBean.FloatType.pause, false));
        assertFalse(FloatUtil.getShowPause(ctx));
        assertNull(windowWith(R.id.id_pause));

        bus.post(new SetFloatBean(InitFloatBean.FloatType.swipPlus, true));
        assertTrue(FloatUtil.getSwipe(ctx));
        bus.post(new SetFloatBean(InitFloatBean.FloatType.swipPlus, false));
        assertFalse(FloatUtil.getSwipe(ctx));

        // As the editor adds an action: build the action window, then show it.
        bus.post(new InitFloatBean(InitFloatBean.FloatType.action));
        // Init alone must not add the window; it appears only after FloatManager.show, which also
        // sets the edit flag.
        assertNull(windowWith(R.id.id_view_xy));
        FloatManager.show(InitFloatBean.FloatType.action);
        assertTrue(FloatUtil.getEdit(ctx));
        View action = windowWith(R.id.id_view_xy);
        TextView xy = action.findViewById(R.id.id_view_xy);
        // The window opens with its coordinate label showing 100,300.
        assertEquals("100,300", xy.getText().toString());
        assertEquals(View.VISIBLE, xy.getVisibility());

        drag(action, 50, 80);
        // Dragging by 50, 80 moves 100,300 to 150,380; the new x also lands in the window layout
        // params and in the value stored under actionView.
        assertEquals("150,380", xy.getText().toString());
        assertEquals(150, ((WindowManager.LayoutParams) action.getLayoutParams()).x);
        assertEquals(150f, FloatUtil.getFloatX(ctx, "actionView"), 0);

        MyApp.getInstance().showVieXY(false);
        assertEquals(View.GONE, xy.getVisibility());

        // Float point 100 maps to 50dp, as on the setting screen; after ChangViewBean the window
        // width is compared in pixels through dip2px.
        FloatUtil.setFloatPoint(ctx, 100);
        bus.post(new ChangViewBean("actionView"));
        assertEquals(DpUtil.dip2px(ctx, 50), action.getLayoutParams().width);

        bus.post(new SetFloatBean(InitFloatBean.FloatType.action, false));
        assertFalse(FloatUtil.getEdit(ctx));
        assertNull(windowWith(R.id.id_view_xy));
    }

    private static void drag(View v, float dx, float dy) {
        // Down, move and up share one start time, and the move and up sit dx, dy away from 10,10,
        // so the view sees a single drag of that distance.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    // ---- helpers ----

    /** Root views of the windows shown now (removals take effect when the main looper runs). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // WindowManagerGlobal is a hidden framework class, so its singleton and its mViews
            // list are reached through reflection; copying the list keeps later window changes
            // from altering what the caller holds.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (Exception e) {
            // Any reflection failure is rethrown unchecked, so the test fails at once.
            throw new RuntimeException(e);
        }
    }

    public static View windowWith(int id) {
        for (View root : windows()) {
            if (root.findViewById(id) != null) {
                return root;
            }
        }
        return null;
    }

    public static View windowDescribed(String description) {
        for (View root : windows()) {
            // Matches a window root by the text of its content description.
            if (description.equals(String.valueOf(root.getContentDescription()))) {
                return root;
            }
        }
        return null;
    }

    /** Stores a binding as the editor does: the ActionBean JSON under the flag. */
    public static void bind(String flag, String actionType) {
        // The action id is "id_" plus the flag; the other fields are fixed.
        ActionBean bean = new ActionBean(null, "id_" + flag, flag, actionType, 0, 0, "{}", "", "", "",
                "", "", true, "", "", "");
        DataUtil.setDirectData(MyApp.getContext(), flag, new Gson().toJson(bean));
    }

    /** Waits until the run thread recorded the action and the run has ended. */
    public static void awaitRun(final String actionType) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A run counts as done only when SDK.isRunning is false and the record list holds
                // this type, so a run that has not started yet does not pass.
                return !SDK.isRunning && recorded(actionType);
            }
        });
    }

    public static boolean recorded(String actionType) {
        // The loop locks the record list itself while iterating, because the run thread adds to
        // it; entries match on the action type followed by "@".
        synchronized (ActionAsSDK.getInstance().getRecordList()) {
            for (String s : ActionAsSDK.getInstance().getRecordList()) {
                if (s.startsWith(actionType + "@")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void waitFor(Callable<Boolean> condition) {
        // Polls for up to 5000 ms, running the main looper and sleeping 10 ms between checks so
        // work posted for the run can proceed; the timeout message lists what was recorded.
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out; recorded " + ActionAsSDK.getInstance().getRecordList());
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // fail throws an AssertionError, which this catch does not wrap; only exceptions from
            // the condition or the sleep are rethrown.
            throw new RuntimeException(e);
        }
    }
}
