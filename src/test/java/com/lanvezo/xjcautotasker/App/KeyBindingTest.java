/*
 * Tests key and accessibility-button bindings. setUp stores one action per key flag with
 * FloatWindowsTest.bind; key events then go straight to EvenSDK, and the main looper clock is
 * advanced to simulate holding a key. A short press runs the short binding, and a hold past one
 * second runs the long binding with no short one on release. The accessibility button runs its
 * binding only when the float people flag is on.
 */
package com.lanvezo.xjcautotasker.App;

import android.os.Looper;
import android.view.KeyEvent;

import com.lanvezo.xjcautotasker.AppTest;
import com.xiaoyi.intentsdklibrary.Bean.ClickAsButtonBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static com.lanvezo.xjcautotasker.App.FloatWindowsTest.awaitRun;
import static com.lanvezo.xjcautotasker.App.FloatWindowsTest.bind;
import static com.lanvezo.xjcautotasker.App.FloatWindowsTest.recorded;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class KeyBindingTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // Each flag gets a distinct action type, so the recorded type shows which binding ran.
        bind("vlume_up", "key_home");
        bind("vlume_up_long", "key_back");
        bind("long_back", "key_recent");
        bind("long_home", "sys_lock");
        bind("long_recent", "sys_shortcut");
        bind("as_button", "key_long_power");
    }

    private static void key(int action, int code) {
        EvenSDK.getInstance().onKeyEvent(new KeyEvent(action, code));
    }

    private static void hold(long ms) {
        // idleFor advances the main looper clock and runs tasks due within that time, which is how
        // a held key crosses the long-press threshold.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private static void clear() {
        // Empties the shared record list so entries from an earlier run cannot satisfy later
        // awaitRun or recorded checks.
        ActionAsSDK.getInstance().getRecordList().clear();
    }

    @Test
    public void keysRunTheirBindings() {
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP);
        awaitRun("key_home");

        clear();
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // 1100 ms passes the one-second threshold, so the long binding runs while the key is still
        // down.
        hold(1100);
        awaitRun("key_back");
        // the release after a long press runs no short-press binding
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(SDK.isRunning);
        assertFalse(recorded("key_home"));

        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        hold(1100);
        awaitRun("key_recent");
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME);
        hold(1100);
        awaitRun("sys_lock");
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_APP_SWITCH);
        hold(1100);
        awaitRun("sys_shortcut");
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_APP_SWITCH);
    }

    @Test
    public void accessibilityButtonRunsItsBindingOnlyWithFloatPeopleOn() {
        // With the float people flag not yet set, posting the button event starts no run.
        EventBus.getDefault().post(new ClickAsButtonBean());
        assertFalse(SDK.isRunning);

        FloatUtil.setFloatPeople(MyApp.getContext(), true);
        EventBus.getDefault().post(new ClickAsButtonBean());
        awaitRun("key_long_power");
    }

    @Test
    public void keysReleasedWithinOneSecondRunNoLongBinding() {
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // 900 ms stays under one second, so the release runs the short binding; idling another
        // 1000 ms afterwards shows that no long binding fires late.
        hold(900);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP);
        awaitRun("key_home");
        hold(1000);
        assertFalse(SDK.isRunning);
        assertFalse(recorded("key_back"));

        // Back, home and recent have only long bindings here, so a 500 ms press must start no run
        // at all.
        for (int code : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_APP_SWITCH}) {
            key(KeyEvent.ACTION_DOWN, code);
            hold(500);
            key(KeyEvent.ACTION_UP, code);
            hold(1000);
            assertFalse(SDK.isRunning);
        }
    }
}
