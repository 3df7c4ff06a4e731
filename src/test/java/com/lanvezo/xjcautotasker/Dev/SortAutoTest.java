/*
 * Drives the seven versions of the automation sort screen through Robolectric, plus the main list
 * that follows it. Before each test three automations are seeded; each screen is checked for
 * listing them, changing the stored sort mode through its title-bar menu, and toggling whether a
 * row is shown. The stored sort mode and show flags are shared through DataUtil, so the main
 * screen reflects what the sort screen changed once it is paused and resumed. Helpers idle the
 * main looper before reading views, so queued binding work has finished.
 */
package com.lanvezo.xjcautotasker.Dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lanvezo.xjcautotasker.Activity.AddAutoTaskActivity;
import com.lanvezo.xjcautotasker.Activity.MainActivityNew;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.DoAutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Thread.AutoThreadTest;
import com.lanvezo.xjcautotasker.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class SortAutoTest extends AppTest {

    private static final List<Class<? extends Activity>> VERSIONS = Arrays.asList(SortAuto001.class,
            SortAuto002.class, SortAuto003.class, SortAuto004.class, SortAuto005.class, SortAuto006.class, SortAuto007.class);

    // Stored in id order Beta, Alpha, Gamma: each of the four sort modes gives another order.
    private static final List<List<String>> ORDERS = Arrays.asList(
            Arrays.asList("Beta", "Alpha", "Gamma"),   // 0 time ascending
            Arrays.asList("Gamma", "Alpha", "Beta"),   // 1 time descending
            Arrays.asList("Alpha", "Beta", "Gamma"),   // 2 name ascending
            Arrays.asList("Gamma", "Beta", "Alpha"));  // 3 name descending

    @Before
    public void seed() {
        // Fields are id, name, repeat count and type. The date comes from the id letter: b gives
        // 2026-01-02, a gives 01-01 and g gives 01-07. Only letters a to i fit the single-digit
        // day.
        String[][] autos = {{"b", "Beta", "0", "click"}, {"a", "Alpha", "-1", "time"}, {"g", "Gamma", "5", "click"}};
        for (String[] s : autos) {
            AutoBeanSqlUtil.getInstance().add(new AutoBean(null, s[0], s[3], s[1], Integer.parseInt(s[2]), "", false,
                    "2026-01-0" + (s[0].charAt(0) - 'a' + 1) + " 10:00:00", "666", 720, 1280, "", "", "", "", false, "", false, "", 1, false, 0, 0));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> rows(Activity a) {
        // Idling first lets the adapter bind its rows.
        idle();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Assumes every position has a laid-out holder; all three rows fit here.
            rows.add(rv.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        for (View row : rows(a)) {
            names.add(text(row, R.id.id_name));
        }
        return names;
    }

    private static void tapBar(Activity a, String what) {
        ArrayList<View> found = new ArrayList<>();
        // Title-bar buttons are found by content description; the first match is clicked, and it
        // fails if there is none.
        a.findViewById(R.id.id_title_bar).findViewsWithText(found, what, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();
    }

    private static void chooseSort(Activity a, int mode) {
        tapBar(a, "menu");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu must have four entries, the last one being name descending.
        assertEquals(4, popup.getMenu().size());
        assertEquals("按名称倒序", popup.getMenu().getItem(3).getTitle().toString());
        // Selects by item id, so the ids must equal the mode numbers 0 to 3.
        popup.getMenu().performIdentifierAction(mode, 0);
    }

    private static void assertShown(View row, boolean shown) {
        // A shown row is fully opaque with "checked" visible; a hidden row is at 0.3 alpha with
        // "unchecked" visible.
        assertEquals(shown ? 1f : 0.3f, row.getAlpha(), 0.001f);
        assertEquals(shown ? View.VISIBLE : View.GONE, row.findViewById(R.id.checked).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, row.findViewById(R.id.unchecked).getVisibility());
    }

    @Test
    public void everyVersionListsSortsAndTogglesShowing() throws Exception {
        for (int v = 0; v < VERSIONS.size(); v++) {
            // Versions 0 to 6 use modes 1, 2, 3, 0, 1, 2, 3. The setting persists between
            // versions, so each version changes the mode left by the one before.
            int mode = (v + 1) % 4;
            String version = VERSIONS.get(v).getSimpleName();
            try (ActivityController<? extends Activity> c = Robolectric.buildActivity(VERSIONS.get(v)).setup()) {
                Activity a = c.get();
                assertEquals(version, 3, rows(a).size());
                ImageView icon = rows(a).get(0).findViewById(R.id.id_img);
                AutoThreadTest.waitUntil(() -> icon.getDrawable() != null);   // Glide loads off the main thread
                chooseSort(a, mode);
                assertEquals(version, mode, DataUtil.getAutoSortNum(MyApp.getContext()));
                assertEquals(version, ORDERS.get(mode), names(a));

                View row = rows(a).get(0);
                // searchAll uses the same stored mode as the screen, so its first id belongs to
                // the first row.
                String autoID = AutoBeanSqlUtil.getInstance().searchAll().get(0).getAutoID();
                // A click flips the row's state and stores it under its autoID.
                row.performClick();
                assertShown(row, false);
                assertEquals(version, false, DataUtil.getShowAuto(MyApp.getContext(), autoID));
                row.performClick();
                assertShown(row, true);
                assertEquals(version, true, DataUtil.getShowAuto(MyApp.getContext(), autoID));
                tapBar(a, "back");
                // Back finishes the screen.
                assertEquals(version, true, a.isFinishing());
            }
        }
    }

    @Test
    public void rowsShowRepeatAndTimeAndTheStoredHiddenState() {
        // Gamma is stored as hidden before the screen opens, so its row starts hidden.
        DataUtil.setShowAuto(MyApp.getContext(), "g", false);
        try (ActivityController<SortAuto001> c = Robolectric.buildActivity(SortAuto001.class).setup()) {
            List<View> rows = rows(c.get());
            assertEquals(ORDERS.get(0), names(c.get()));
            assertEquals("执行次数：1次", text(rows.get(0), R.id.id_repeat));
            // A repeat count of 0 shows as 1 time, and -1 as unlimited.
            assertEquals("执行次数：无限次", text(rows.get(1), R.id.id_repeat));
            assertEquals("执行次数：5次", text(rows.get(2), R.id.id_repeat));
            assertEquals("创建时间：2026-01-02 10:00:00", text(rows.get(0), R.id.id_time));
            assertShown(rows.get(0), true);
            assertShown(rows.get(2), false);
            // tapping a hidden row shows it again
            rows.get(2).performClick();
            assertShown(rows.get(2), true);
            assertEquals(true, DataUtil.getShowAuto(MyApp.getContext(), "g"));
        }
    }

    public static class RunListener {
        /**
         * Collects only the start events, as filtered in onEvent.
         */
        final List<DoAutoBean> beans = new ArrayList<>();

        // Only the starts: the run's own end (104) may come first from its thread.
        @Subscribe
        public void onEvent(DoAutoBean bean) {
            // 101 marks a run's start.
            if (bean.getType() == 101) {
                beans.add(bean);
            }
        }
    }

    @Test
    public void mainListFollowsSortAndShowTogglesAndOpensEditor() {
        try (ActivityController<SortAuto001> sort = Robolectric.buildActivity(SortAuto001.class).setup();
             ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class).setup()) {
            ListView list = main.get().findViewById(R.id.id_listview);
            // Mode 3 lists Gamma, Beta, Alpha, so row 1 is Beta.
            chooseSort(sort.get(), 3);
            rows(sort.get()).get(1).performClick();   // hide Beta
            // Pausing and resuming the main screen makes it show the changes: two rows in
            // name-descending order, without Beta.
            main.pause().resume();
            assertEquals(2, list.getAdapter().getCount());
            assertEquals("Gamma", ((AutoBean) list.getAdapter().getItem(0)).getAutoName());
            assertEquals("Alpha", ((AutoBean) list.getAdapter().getItem(1)).getAutoName());

            // In mode 2 row 1 is Beta again.
            chooseSort(sort.get(), 2);
            rows(sort.get()).get(1).performClick();   // show Beta again
            main.pause().resume();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                shown.add(((AutoBean) list.getAdapter().getItem(i)).getAutoName());
            }
            assertEquals(ORDERS.get(2), shown);

            // tap runs, long press edits, the menu adds
            RunListener listener = new RunListener();
            EventBus.getDefault().register(listener);
            MainActivityNew a = main.get();
            idle();
            // Position 1 is Beta; its start event must carry the same AutoBean object the list
            // holds.
            list.performItemClick(list.getChildAt(1), 1, 1);
            assertSame(list.getAdapter().getItem(1), listener.beans.get(0).getAutoBean());
            // Stops the run the click started before the next checks.
            MyApp.getInstance().stopThread();

            // Row 2 is Gamma, whose id "g" must reach the editor.
            list.getChildAt(2).performLongClick();
            Intent edit = shadowOf(a).getNextStartedActivity();
            assertEquals(AddAutoTaskActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals("edit", edit.getStringExtra("flag"));
            assertEquals("g", edit.getStringExtra("autoID"));
            tapBar(a, "menu");
            Intent add = shadowOf(a).getNextStartedActivity();
            assertEquals(AddAutoTaskActivity.class.getName(), add.getComponent().getClassName());
            assertEquals("new", add.getStringExtra("flag"));
        }
    }
}
