/*
 * Checks that the launcher list filters on the per-automation show flag. Two automations are
 * stored, one is hidden through DataUtil before the screen opens, and the list adapter must hold
 * only the visible one.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.widget.ListView;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class MainActivityNewTest extends AppTest {

    private static AutoBean auto(String id, String name) {
        // Builds an automation with the given id and name; all other fields are fixed.
        return new AutoBean(null, id, "click", name, 1, "", false, "2026-12-17 10:00:00", "666",
                720, 1280, "", "", "", "", false, "", false, "", 1, false, 0, 0);
    }

    @Test
    public void launcherListsShownAutomationsOnly() {
        AutoBeanSqlUtil.getInstance().add(auto("a1", "签到"));
        AutoBeanSqlUtil.getInstance().add(auto("a2", "隐藏的"));
        DataUtil.setShowAuto(MyApp.getContext(), "a2", false);

        try (ActivityController<MainActivityNew> c = Robolectric.buildActivity(MainActivityNew.class).setup()) {
            ListView list = c.get().findViewById(R.id.id_listview);
            // Only a1 remains, because a2 was marked not shown before the activity was built.
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("签到", ((AutoBean) list.getAdapter().getItem(0)).getAutoName());
        }
    }
}
