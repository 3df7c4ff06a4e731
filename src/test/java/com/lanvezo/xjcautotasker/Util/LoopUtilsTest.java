/*
 * Tests how LoopUtils exports automations to zips, captures the screen and checks shown text,
 * working on Robolectric's external storage. A script is made by storing actions and an automation
 * under the same id. The zip tests compare each archive's entry names with the expected scripts
 * and images. Callbacks hand back paths, flags and rectangles, which the tests catch in
 * one-element arrays or lists.
 */
package com.lanvezo.xjcautotasker.Util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.IfBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBeanSqlUtil;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoopUtilsTest extends AppTest {

    private File ext;
    private File cut;

    @Before
    public void dirs() {
        // Images and the single-automation zip end up in the shortcut folder under this storage
        // root.
        ext = Environment.getExternalStorageDirectory();
        cut = new File(ext, "AutoToolShortCut");
    }

    @Test
    public void strToMD5GivesTheKnownDigests() {
        // These are the well-known MD5 digests of "", "a" and "abc" in lowercase hex.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", LoopUtils.strToMD5(""));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", LoopUtils.strToMD5("a"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", LoopUtils.strToMD5("abc"));
    }

    private static void add(String autoID, ActionBean... actions) {
        ActionBeanSqlUtil.getInstance().addList(autoID, new ArrayList<>(Arrays.asList(actions)));
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, autoID, "click", autoID, 1, "", false, "", "666",
                720, 1280, "", "", "", "", false, "", false, "", 1, false, 0, 0));
    }

    private static ActionBean action(String type, DetailBean detail) {
        // Each action gets a new id and uses its type as its name; it belongs to no automation
        // until add stores it under one.
        return new ActionBean(null, TimeUtils.createActionID(), type, type, 1, 0, new Gson().toJson(detail), "", null, "", "", "", true, "", "", "");
    }

    private static ActionBean callAuto(String autoID) {
        DetailBean detail = new DetailBean();
        detail.setAutoID(autoID);
        return action(Constants.ACTION_TYPE_DO_INSIGN_AUTO, detail);
    }

    private static File touch(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds its own name, so it is never empty.
            out.write(name.getBytes());
        }
        return file;
    }

    private static Set<String> entries(String zipPath) throws Exception {
        Set<String> names = new HashSet<>();
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                names.add(e.nextElement().getName());
            }
        }
        return names;
    }

    private static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    @Test
    public void zipAllBySetAndOneAutomationWithWhatItCalls() throws Exception {
        // one automation exported before the shortcut folder exists
        add("autoD");
        final String[] path = new String[1];
        // Exported before the shortcut folder exists, the zip holds only the automation's script.
        LoopUtils.zipAuto("autoD", p -> path[0] = p);
        assertEquals(set("autoD.txt"), entries(path[0]));

        File img = touch(cut, "img1.png");
        touch(cut, "other.png");
        // readme.doc lies in another folder, and none of the archives take it.
        touch(new File(ext, "AutoToolFileNew"), "readme.doc");
        DetailBean imgDetail = new DetailBean();
        imgDetail.setImgPath(img.getAbsolutePath());
        DetailBean ifDetail = new DetailBean();
        ifDetail.setIFActionBean(callAuto("autoC"));
        // A calls B; B calls A and itself; C (called from inside A's if action) has no script yet.
        add("autoA", callAuto("autoB"), action(Constants.ACTION_TYPE_RES_CLICK, imgDetail), action(Constants.ACTION_TYPE_IF_TEXT, ifDetail));
        add("autoB", callAuto("autoA"), callAuto("autoB"));

        path[0] = null;
        LoopUtils.zipFile(new File(ext, "all.zip"), p -> path[0] = p);
        // Exporting everything takes each stored script and every image in the shortcut folder;
        // autoC has no stored script, so there is no autoC.txt.
        assertEquals(set("autoA.txt", "autoB.txt", "autoD.txt", "img1.png", "other.png"), entries(path[0]));

        path[0] = null;
        LoopUtils.zipFilePart(set("autoA", "autoD"), new File(ext, "part.zip"), p -> path[0] = p);
        // A partial export takes only the chosen scripts, leaving out autoB even though autoA
        // calls it, but still takes every image.
        assertEquals(set("autoA.txt", "autoD.txt", "img1.png", "other.png"), entries(path[0]));

        path[0] = null;
        LoopUtils.zipAuto("autoA", p -> path[0] = p);
        // A single automation is written to auto.zip in the shortcut folder.
        assertEquals(new File(cut, "auto.zip").getAbsolutePath(), path[0]);
        // This export follows calls, including the one inside the if action's detail, so autoC.txt
        // appears without a stored script; the A-B and B-B call loops do not keep it from
        // finishing, and only the image autoA clicks is taken.
        assertEquals(set("autoA.txt", "autoB.txt", "autoC.txt", "img1.png"), entries(path[0]));
    }

    @Test
    public void screenCutsHandBackWhatTheCaptureGives() {
        String full = LoopUtils.cutFull("shot1");
        assertEquals(new File(cut, "shot1.png").getAbsolutePath(), full);
        // The capture writes a non-empty file at the named path in the shortcut folder.
        assertTrue(new File(full).length() > 0);

        final List<Object> got = new ArrayList<>();
        LoopUtils.AllcutByRect((ok, p) -> Collections.addAll(got, ok, p));
        assertEquals(true, got.get(0));
        File rectImg = new File((String) got.get(1));
        assertEquals(cut.getAbsolutePath(), rectImg.getParent());
        assertTrue(rectImg.length() > 0);

        final Rect[] expected = new Rect[1];
        // The SDK is asked directly for the rectangle, so the wrapper's result can be compared
        // with it.
        YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, (ok, r) -> expected[0] = r);
        got.clear();
        LoopUtils.AllgetRectData((ok, r) -> Collections.addAll(got, ok, r));
        assertEquals(Arrays.asList(true, expected[0]), got);
    }

    private static boolean judge(String text) throws Exception {
        final boolean[] result = new boolean[1];
        // The check runs on its own thread while this thread keeps idling the main looper, so any
        // work the check posts to the main thread can complete.
        Thread thread = new Thread(() -> result[0] = LoopUtils.judgeAciton(new IfBean(Constants.ACTION_TYPE_IF_TEXT, text, 0)));
        thread.start();
        long end = System.currentTimeMillis() + 10000;
        while (thread.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Pumping stops after 10 s; join then waits for the thread to end.
        thread.join();
        return result[0];
    }

    @Test
    public void judgeAcitonReportsWhetherTheTextIsShown() throws Exception {
        try (ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup()) {
            TextView view = new TextView(c.get());
            view.setText("今日已签到");
            c.get().setContentView(view);
            // "已签到" appears inside "今日已签到", so a partial match counts.
            assertTrue(judge("已签到"));
            assertFalse(judge("未找到的文字"));
        }
    }
}
