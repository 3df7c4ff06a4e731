/*
 * Robolectric tests for the about screen and the web page screen. The first checks that both link
 * views start WebViewActivity with the expected title and URL extras, and that the back button
 * finishes the activity. The second starts WebViewActivity with those extras and checks the shown
 * title and the loaded URL. It also checks that the loading dialog closes when the page reports it
 * has finished, and that back finishes the activity.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.lanvezo.xjcautotasker.AD.ADSDK;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutAndWebViewTest extends AppTest {

    @Test
    public void aboutLinksOpenPrivacyAndServicePages() {
        // The controller is created in try-with-resources, so it is closed and the activity torn
        // down when the test ends.
        try (ActivityController<AboutUsActivity> c = Robolectric.buildActivity(AboutUsActivity.class).setup()) {
            AboutUsActivity a = c.get();
            // Entry i holds the expected title and URL for the view in ids[i].
            String[][] links = {{"《隐私政策》", ADSDK.HOST + "/private.html"}, {"《服务协议》", ADSDK.HOST + "/server.html"}};
            int[] ids = {R.id.id_private, R.id.id_server};
            for (int i = 0; i < ids.length; i++) {
                a.findViewById(ids[i]).performClick();
                // Idling the main looper runs any work the click posted before the started intent
                // is read.
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity consumes the intent, so the second pass sees only the
                // second link's start.
                Intent intent = shadowOf(a).getNextStartedActivity();
                assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(links[i][0], intent.getStringExtra("title"));
                assertEquals(links[i][1], intent.getStringExtra("url"));
            }
            AutoSettingActivityTest.tapBar(a, "back");
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void webViewShowsTitleLoadsUrlAndBackCloses() {
        String url = ADSDK.HOST + "/server.html";
        Intent intent = new Intent().putExtra("title", "《服务协议》").putExtra("url", url);
        try (ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent).setup()) {
            WebViewActivity a = c.get();
            ArrayList<View> found = new ArrayList<>();
            // Only the title bar is searched, and exactly one view there must carry the title
            // passed in the extra.
            a.findViewById(R.id.id_title_bar).findViewsWithText(found, "《服务协议》", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
            WebView webView = a.findViewById(R.id.webView);
            ShadowWebView shadow = shadowOf(webView);
            assertEquals(url, shadow.getLastLoadedUrl());

            // The latest dialog is the loading dialog opened while the page loads.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Robolectric loads no real page, so the registered WebViewClient's onPageFinished is
            // called directly to end the load.
            shadow.getWebViewClient().onPageFinished(webView, url);
            assertFalse(loading.isShowing());

            AutoSettingActivityTest.tapBar(a, "back");
            assertTrue(a.isFinishing());
        }
    }
}
