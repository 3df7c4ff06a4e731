/*
 * Checks the automation table: saving writes both the row and a JSON script file, lookups go by
 * id, name, group, type and enable flag, searchAll follows the stored sort mode, and unknown
 * groups can be reset. Each test seeds rows through the factory below and then reads them back
 * through the same singleton.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.lanvezo.xjcautotasker.Util.FileUtils;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AutoBeanSqlUtilTest extends AppTest {

    private final AutoBeanSqlUtil sql = AutoBeanSqlUtil.getInstance();

    static AutoBean auto(String id, String type, String name, boolean enable, String group, int sortNum) {
        // Every row gets the same create time, so the tests tell rows apart only by id, name,
        // type, group, enable and sortNum.
        return new AutoBean(null, id, type, name, 1, "", enable, "2026-01-01 10:00:00", group,
                720, 1280, "", "", "", "", false, "", false, "", sortNum, false, 0, 0);
    }

    private static List<String> ids(List<AutoBean> list) {
        // Keeps the order the query returned.
        List<String> ids = new ArrayList<>();
        for (AutoBean bean : list) {
            ids.add(bean.getAutoID());
        }
        return ids;
    }

    @Test
    public void addStoresRowAndScriptFileAndDelByIDRemovesBoth() {
        ActionBean action = new ActionBean(null, "x1", "点击", "key_click", 1, 0, "{}", "", "a1", "", "", "", true, "", "", "");
        // The actions are saved first so that the script file written by add can contain them.
        ActionBeanSqlUtil.getInstance().addList("a1", new ArrayList<>(Arrays.asList(action)));
        sql.add(auto("a1", "click", "签到", false, "666", 1));

        // The file is named after the autoID and holds an "auto" object and an "actions" array.
        File file = new File(Environment.getExternalStorageDirectory() + "/AutoToolFileNew", "a1.txt");
        JsonObject json = new Gson().fromJson(FileUtils.ReadTxtFile(file.getPath()), JsonObject.class);
        assertEquals("签到", json.getAsJsonObject("auto").get("autoName").getAsString());
        assertEquals("x1", json.getAsJsonArray("actions").get(0).getAsJsonObject().get("actionID").getAsString());
        assertEquals("签到", sql.searchByID("a1").getAutoName());

        // Saving an edited automation (new row object, same autoID) replaces the row.
        sql.add(auto("a1", "click", "签到2", false, "666", 1));
        assertEquals(1, sql.searchAll().size());
        assertTrue(FileUtils.ReadTxtFile(file.getPath()).contains("签到2"));

        sql.delByID("a1");
        assertNull(sql.searchByID("a1"));
        // Deleting removes the script file as well as the row.
        assertFalse(file.exists());
    }

    @Test
    public void queriesByNameIdGroupNoticAndTime() {
        // Two g1 rows and three in "666", with types click, time, notic and notic_now.
        sql.add(auto("a1", "click", "早上签到", false, "g1", 1));
        sql.add(auto("a2", "time", "晚上签到", true, "g1", 2));
        sql.add(auto("a3", "time", "打卡", false, "666", 3));
        sql.add(auto("a4", "notic", "通知A", false, "666", 4));
        sql.add(auto("a5", "notic_now", "通知B", false, "666", 5));

        // Substring match, the highest sortNum wins; the "Rrigh" form wants the whole name.
        assertEquals("a2", sql.searchByName("签到").getAutoID());
        assertEquals("a1", sql.searchByName("早上").getAutoID());
        assertNull(sql.searchByNameRrigh("签到"));
        assertEquals("a3", sql.searchByNameRrigh("打卡").getAutoID());
        assertEquals("打卡", sql.searchByID("a3").getAutoName());
        assertNull(sql.searchByID("nope"));

        assertEquals(Arrays.asList("a1", "a2"), ids(sql.searchAllByGroup("g1")));
        // "Other" is every row not in the given group.
        assertEquals(Arrays.asList("a3", "a4", "a5"), ids(sql.searchAllByGroupOther("g1")));
        // Both "notic" and "notic_now" count as notification types.
        assertEquals(Arrays.asList("a4", "a5"), ids(sql.searchAllNotic()));
        // The flag filters on enable: a2 is enabled, a3 is not.
        assertEquals(Arrays.asList("a2"), ids(sql.searchAllTime("time", true)));
        assertEquals(Arrays.asList("a3"), ids(sql.searchAllTime("time", false)));
    }

    @Test
    public void searchAllFollowsTheFourSortModes() {
        sql.add(auto("c", "click", "Charlie", false, "666", 1));
        sql.add(auto("a", "click", "alpha", false, "666", 2));
        sql.add(auto("b", "click", "Beta", false, "666", 3));

        // Mode 2 ignores case: a plain String compare would put "Beta" and "Charlie" before
        // "alpha" because capitals sort first.
        String[][] expected = {{"c", "a", "b"}, {"b", "a", "c"}, {"a", "b", "c"}, {"c", "b", "a"}};
        for (int mode = 0; mode < 4; mode++) {
            // searchAll reads the mode from this stored setting.
            DataUtil.setAutoSortNum(MyApp.getContext(), mode);
            assertEquals("mode " + mode, Arrays.asList(expected[mode]), ids(sql.searchAll()));
        }
    }

    @Test
    public void recoverGroupDataMovesEmptyAndUnknownGroupsTo666() {
        // Writes a group straight into the same "AutoBean-db" database through its own session.
        DaoMaster master = new DaoMaster(new DaoMaster.DevOpenHelper(MyApp.getContext(), "AutoBean-db", null).getWritableDatabase());
        master.newSession().getGroupBeanDao().insert(new GroupBean(null, "g1", "工作"));
        assertNotNull(GroupBeanSqlUtil.getInstance().searchByID("g1"));
        assertNull(GroupBeanSqlUtil.getInstance().searchByID("gone"));

        // "" and "gone" have no group row; g1 does.
        sql.add(auto("a1", "click", "一", false, "", 1));
        sql.add(auto("a2", "click", "二", false, "gone", 2));
        sql.add(auto("a3", "click", "三", false, "g1", 3));
        sql.recoverGroupData();

        // Read back through a fresh session, as after a restart.
        sql.initDbHelp(MyApp.getContext());
        assertEquals(Arrays.asList("a1", "a2"), ids(sql.searchAllByGroup("666")));
        // The two rows whose groups were not found now read as "666", and a3 keeps g1.
        assertEquals(Arrays.asList("a3"), ids(sql.searchAllByGroup("g1")));
    }

    @Test
    public void delByNameDropsTheHighestSortNumMatchAndDelAllEmptiesTheTable() {
        sql.add(auto("a1", "click", "同名", false, "666", 1));
        sql.add(auto("a2", "click", "同名", false, "666", 2));
        sql.add(auto("a3", "click", "其他", false, "666", 3));

        // Of the two same-named rows, only a2, which has the higher sortNum, is deleted.
        sql.delByName("同名");
        assertEquals(Arrays.asList("a1", "a3"), ids(sql.searchAll()));

        sql.delAll();
        assertTrue(sql.searchAll().isEmpty());
    }
}
