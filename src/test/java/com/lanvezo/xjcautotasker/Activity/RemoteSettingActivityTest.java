/*
 * Checks the three remote setting toggles. For each one, clicking the row turns it on and clicking
 * the switch turns it off, and the value stored through FloatUtil is checked each time. A final
 * state is then set, the screen is left through the back entry, and a second activity must show
 * and keep those flags.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.content.Context;
import android.os.Looper;
import android.widget.CompoundButton;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.R;
import com.yhao.floatwindow.FloatUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemoteSettingActivityTest extends AppTest {

    /**
     * Row layout and switch ids, in the same order as the values stored() returns.
     */
    private static final int[][] ROWS = {
            {R.id.id_remote_layout, R.id.id_remote_switch},
            {R.id.id_doauto_layout, R.id.id_doauto_switch},
            {R.id.id_local_layout, R.id.id_local_switch},
    };

    private static boolean[] stored(Context c) {
        return new boolean[]{FloatUtil.getRemote(c), FloatUtil.getRemoteDoAuto(c), FloatUtil.getRemoteDoLocal(c)};
    }

    // ButterKnife's click listeners ignore a second click until the main looper has run.
    private static void click(RemoteSettingActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsAndSwitchesStoreTheRemoteFlagsAndReopeningShowsThem() {
        Context app = MyApp.getContext();
        try (ActivityController<RemoteSettingActivity> c = Robolectric.buildActivity(RemoteSettingActivity.class).setup()) {
            RemoteSettingActivity a = c.get();
            for (int i = 0; i < ROWS.length; i++) {
                CompoundButton sw = a.findViewById(ROWS[i][1]);
                // Every flag starts off on open, and each pass turns its flag back off, so every
                // row starts from the same state.
                assertFalse(sw.isChecked());
                click(a, ROWS[i][0]);
                assertTrue("row " + i, sw.isChecked());
                assertTrue("row stored " + i, stored(app)[i]);
                click(a, ROWS[i][1]);
                assertFalse("switch " + i, sw.isChecked());
                assertFalse("switch stored " + i, stored(app)[i]);
            }
            // leave remote and local on, do-auto off
            click(a, R.id.id_remote_switch);
            click(a, R.id.id_local_layout);
            AutoSettingActivityTest.tapBar(a, "back");
            assertTrue(a.isFinishing());
        }
        try (ActivityController<RemoteSettingActivity> c = Robolectric.buildActivity(RemoteSettingActivity.class).setup()) {
            boolean[] expected = {true, false, true};
            for (int i = 0; i < ROWS.length; i++) {
                assertEquals("stored " + i, expected[i], stored(app)[i]);
                assertEquals("shown " + i, expected[i], ((CompoundButton) c.get().findViewById(ROWS[i][1])).isChecked());
            }
        }
    }
}
