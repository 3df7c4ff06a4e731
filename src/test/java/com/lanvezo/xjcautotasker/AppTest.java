package com.lanvezo.xjcautotasker;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the tests: starts each test as a fresh process would and the launcher does
 * (MyApp.init); after each, stops any run and drops the EventBus. The stand-ins and the bus keep
 * windows, receivers and subscribers in statics, which outlive each test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void initApp() throws Exception {
        ((Map<?, ?>) field(FloatWindow.class, "sWindows").get(null)).clear();
        field(YYFloatButton.class, "sFloatView").set(null, null);
        field(NoteInfoViewSDK.class, "mView").set(NoteInfoViewSDK.getInstance(), null);
        field(EvenSDK.class, "mScreenReceiver").set(EvenSDK.getInstance(), null);
        field(FloatUtil.class, "sContext").set(null, MyApp.getContext());
        ActionAsSDK.getInstance().getRecordList().clear();
        SDK.isRunning = false;
        SDK.pause = false;
        MyApp.mFinishNum = 0;
        ShadowSettings.setCanDrawOverlays(true);
        MyApp.getInstance().init();
    }

    @After
    public void resetApp() throws Exception {
        MyApp.getInstance().stopThread();
        field(EventBus.class, "defaultInstance").set(null, null);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
