/*
 * Checks how actions are stored per automation: addList(autoID, list) replaces that automation's
 * rows, while add and the one-argument addList keep the fields they are given. Lookups go by
 * action id or by automation id, and deletes go by automation id. The notification table, keyed by
 * automation id, is checked too.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

import com.lanvezo.xjcautotasker.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ActionBeanSqlUtilTest extends AppTest {

    /**
     * The singleton store shared with the app; the base class gives each test a fresh application.
     */
    private final ActionBeanSqlUtil sql = ActionBeanSqlUtil.getInstance();

    private static ActionBean action(String actionID, String autoID, int sortNum) {
        // One click action; only its ids and sortNum differ between calls.
        return new ActionBean(null, actionID, "点击", "key_click", 1, sortNum, "{}", "", autoID, "", "", "", true, "", "", "");
    }

    private static List<String> ids(List<ActionBean> list) {
        List<String> ids = new ArrayList<>();
        for (ActionBean bean : list) {
            // "actionID@sortNum" checks both order and numbering in one comparison, e.g. "x3@0".
            ids.add(bean.getActionID() + "@" + bean.getSortNum());
        }
        return ids;
    }

    @Test
    public void addListMakesTheStoredActionsEqualTheList() {
        sql.addList("a1", new ArrayList<>(Arrays.asList(action("x1", "a1", 0), action("x2", "a1", 1), action("x3", "a1", 2))));
        sql.addList("a2", new ArrayList<>(Arrays.asList(action("y1", "a2", 0))));

        // A second save of a1 with fewer actions, reordered, and autoID/sortNum not yet set.
        sql.addList("a1", new ArrayList<>(Arrays.asList(action("x3", null, 9), action("x1", null, 9))));
        // The replacement fills in autoID and renumbers by list position, so 9 and 9 become 0 and
        // 1, and x2 is gone.
        assertEquals(Arrays.asList("x3@0", "x1@1"), ids(sql.searchByID("a1")));
        assertEquals(Arrays.asList("y1@0"), ids(sql.searchByID("a2")));
        // 3 = a1's two actions plus a2's one: the other automation is left alone.
        assertEquals(3, sql.searchAll().size());
    }

    @Test
    public void addAddList01SearchByActionIDAndDelByAutoID() {
        sql.addList("a2", new ArrayList<>(Arrays.asList(action("y1", "a2", 0))));
        sql.add(action("z1", "a1", 0));
        // This form keeps the given sortNums; z3 is added before z2 yet listed after it.
        sql.addList(new ArrayList<>(Arrays.asList(action("z3", "a1", 2), action("z2", "a1", 1))));

        assertEquals("a1", sql.searchByActionID("z1").getAutoID());
        assertNull(sql.searchByActionID("none"));
        assertEquals(Arrays.asList("z1@0", "z2@1", "z3@2"), ids(sql.searchByID("a1")));
        // 4 = y1 plus z1, z2 and z3.
        assertEquals(4, sql.searchAll().size());

        // delByID takes the automation's id: an action id deletes nothing.
        sql.delByID("z1");
        assertEquals(3, sql.searchByID("a1").size());
        sql.delByID("a1");
        assertEquals(0, sql.searchByID("a1").size());
        // The automation delete removes its action rows too.
        assertNull(sql.searchByActionID("z1"));
        assertEquals(Arrays.asList("y1@0"), ids(sql.searchAll()));
    }

    @Test
    public void noticRowsAreKeyedByAutoID() {
        NoticBeanSqlUtil notic = NoticBeanSqlUtil.getInstance();
        // Null when no row exists for the automation.
        assertNull(notic.searchByID("a1"));
        notic.add(new NoticBean(null, "a1", 7, "", "auto", "", true));
        notic.add(new NoticBean(null, "a2", 8, "", "auto", "", true));
        assertEquals(7, notic.searchByID("a1").getNoticID());

        // Deletes only a1's row.
        notic.delByID("a1");
        assertNull(notic.searchByID("a1"));
        assertEquals(8, notic.searchByID("a2").getNoticID());
    }
}
