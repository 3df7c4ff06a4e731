/*
 * Checks what the app does when each kind of bean is posted on the default EventBus: clipboard
 * copy, music volume steps, toasts, the restart dialog, the view-inspection window, tap and path
 * drawing, and bringing up the main screen. The base class runs MyApp.init before each test and
 * drops the bus after it, so every test posts on a bus that has just been set up. Each assertion
 * reads the effect right after the post, or after idling the main looper where the effect is
 * queued there.
 */
package com.lanvezo.xjcautotasker.App;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.lanvezo.xjcautotasker.Activity.MainActivityNew;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.MediaTypeBean;
import com.lanvezo.xjcautotasker.Bean.ResetBean;
import com.lanvezo.xjcautotasker.Bean.ResloveViewBean;
import com.lanvezo.xjcautotasker.R;
import com.xiaoyi.intentsdklibrary.Bean.AsToastBean;
import com.xiaoyi.intentsdklibrary.Bean.CopyBean;
import com.xiaoyi.intentsdklibrary.ClickViewBean;
import com.xiaoyi.intentsdklibrary.PathViewBean;
import com.yhao.floatwindow.FloatUtil;
import com.youyi.yyscreencutlibrary.ShowMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.lanvezo.xjcautotasker.App.FloatWindowsTest.windowDescribed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAppServicesTest extends AppTest {
    private Context ctx;
    private EventBus bus;

    @Before
    public void setUp() throws Exception {
        ctx = MyApp.getContext();
        // Fetched here rather than cached statically: the base class nulls the default instance
        // after each test, and JUnit runs its @Before first, so this is already the current bus.
        bus = EventBus.getDefault();
    }

    private static String text(Dialog dialog, int id) {
        // Throws if the id is absent from the dialog or is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        bus.post(new CopyBean("abc"));
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // Read straight after the post, so the handler must have run by the time post returns.
        assertEquals("abc", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void volumeBeansChangeTheMusicVolume() {
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // A known start of 5 makes each bean one step: up gives 6, then two downs give 4.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        bus.post(new MediaTypeBean(MediaTypeBean.MediaType.volume_up));
        assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        bus.post(new MediaTypeBean(MediaTypeBean.MediaType.volume_down));
        bus.post(new MediaTypeBean(MediaTypeBean.MediaType.volume_down));
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void asToastShowsTheText() {
        bus.post(new AsToastBean("无障碍已断开"));
        // The toast only becomes readable once queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无障碍已断开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetShowsTheRestartDialog() {
        bus.post(new ResetBean());
        // The latest dialog is the one the handler just built.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog, R.id.id_msg).contains("请手动重启APP"));
        // Confirming calls System.exit; only its button is checked.
        assertEquals("重启APP", text(dialog, R.id.id_sure));
        // Cancel only closes the dialog.
        dialog.findViewById(R.id.id_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resloveViewNeedsTheAccessibilityService() {
        // With no accessibility service enabled, the bean gives only a tip dialog and no
        // inspection window.
        bus.post(new ResloveViewBean());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(text(tip, R.id.id_msg).contains("无障碍"));
        assertNull(windowDescribed("NoteInfoViewSDK"));
        tip.dismiss();

        // Enables the app's own service in the secure setting as "<package>/.AutoService".
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                ctx.getPackageName() + "/.AutoService");
        bus.post(new ResloveViewBean());
        assertNotNull(windowDescribed("NoteInfoViewSDK"));
        // With the service on, no new dialog is built: the latest one is still the dismissed tip.
        assertSame(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tapAndPathAreDrawnOnlyWithTheClickViewSetting() {
        Path path = new Path();
        // A single segment from the origin to (100, 100).
        path.lineTo(100, 100);
        // With the setting off, neither bean opens a window.
        FloatUtil.setClickView(ctx, false);
        bus.post(new ClickViewBean(10, 20));
        bus.post(new PathViewBean(path));
        assertNull(windowDescribed("CirCleViewSDK"));
        assertNull(windowDescribed("PathViewSDK"));

        FloatUtil.setClickView(ctx, true);
        bus.post(new ClickViewBean(10, 20));
        bus.post(new PathViewBean(path));
        assertNotNull(windowDescribed("CirCleViewSDK"));
        assertNotNull(windowDescribed("PathViewSDK"));
    }

    @Test
    public void showMainActivityStartsTheMainScreenOrMovesTheTaskToFront() {
        bus.post(new ShowMainActivity());
        // getNextStartedActivity also removes the intent from the queue, so later checks see only
        // new starts.
        Intent started = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), started.getComponent().getClassName());
        // NEW_TASK is needed when starting an activity outside an activity context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A task topped by the screenshot screen is skipped; another task of the app is moved forward.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(ctx.getPackageName(), "x.ScreenShortActivity");
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow reports this one task as the app's running tasks.
        shadowOf(am).setTasks(Collections.singletonList(task));
        bus.post(new ShowMainActivity());
        // The screenshot screen's task still leads to a new start.
        assertNotNull(shadowOf(MyApp.getInstance()).getNextStartedActivity());
        task.topActivity = new ComponentName(ctx, MainActivityNew.class);
        bus.post(new ShowMainActivity());
        // Null means nothing was started this time.
        assertNull(shadowOf(MyApp.getInstance()).getNextStartedActivity());
    }
}
