package com.lanvezo.xjcautotasker;

import com.lanvezo.xjcautotasker.App.MyApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the tests: starts the app as the launcher does (MyApp.init) and, after each test, stops
 * any run and drops the EventBus, whose static instance would otherwise keep the subscribers of
 * earlier tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void initApp() {
        MyApp.getInstance().init();
    }

    @After
    public void resetApp() throws Exception {
        MyApp.getInstance().stopThread();
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
