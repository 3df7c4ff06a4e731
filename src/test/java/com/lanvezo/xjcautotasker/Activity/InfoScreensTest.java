/*
 * Robolectric checks of the agreement, help and image crop screens, each left through the title
 * bar entries pressed by AutoSettingActivityTest.tapBar. The crop test checks the image chooser
 * request and the handling of its result. For each way out of the crop screen, it checks that a
 * detail dialog hidden while the screen was open is shown again.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.R;
import com.lanvezo.xjcautotasker.Util.EditDialogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoScreensTest extends AppTest {

    @Test
    public void serverShowsAgreementAndBackCloses() {
        try (ActivityController<ServerActivity> c = Robolectric.buildActivity(ServerActivity.class).setup()) {
            ServerActivity a = c.get();
            String text = ((TextView) a.findViewById(R.id.id_text)).getText().toString();
            // Checks the length and one fixed substring rather than the whole text, so wording
            // changes elsewhere in the agreement do not break the test.
            assertTrue(text.length() > 1000);
            assertTrue(text.contains("12.2"));
            AutoSettingActivityTest.tapBar(a, "back");
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void helpOpensAndBackCloses() {
        try (ActivityController<AsHelpActivity> c = Robolectric.buildActivity(AsHelpActivity.class).setup()) {
            AsHelpActivity a = c.get();
            assertTrue(a.findViewById(R.id.id_title_bar).isShown());
            AutoSettingActivityTest.tapBar(a, "back");
            assertTrue(a.isFinishing());
        }
    }

    private static boolean logged() {
        // True once the crop activity has logged its fixed image-set message under its own tag, as
        // kept by ShadowLog.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ImgCropActivity")) {
            if (item.msg.equals("设置图片")) return true;
        }
        return false;
    }

    @Test
    public void imgCropStartsChooserLogsResultAndLeavingResumesTheDetailDialog() {
        try (ActivityController<ImgCropActivity> c = Robolectric.buildActivity(ImgCropActivity.class).setup()) {
            ImgCropActivity a = c.get();
            a.findViewById(R.id.id_chose).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle(); // re-arms ButterKnife's click debounce
            ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(1001, chooser.requestCode);
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

            // A cancelled result with no data must log nothing; only the OK result with a URI
            // logs.
            shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
            assertFalse(logged());
            shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://img/1")));
            assertTrue(logged());
        }

        // each way out closes the screen and shows the hidden detail dialog again
        String[] ways = {"key", "back", "menu"};
        for (String way : ways) {
            try (ActivityController<ImgCropActivity> c = Robolectric.buildActivity(ImgCropActivity.class).setup()) {
                ImgCropActivity a = c.get();
                // Opens the detail dialog for an empty action and hides it, so the test can see
                // whether leaving the screen shows it again.
                EditDialogUtil.getInstance().detail(a, new ActionBean(), null);
                Dialog detail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                detail.hide();
                if (way.equals("key")) {
                    // The "key" way sends a hardware back key event; the other two ways tap the
                    // matching title bar entry.
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                } else {
                    AutoSettingActivityTest.tapBar(a, way);
                }
                assertTrue(way, a.isFinishing());
                assertTrue(way, detail.isShowing());
                // Closes this dialog before the next way is tried.
                detail.dismiss();
            }
        }
    }
}
