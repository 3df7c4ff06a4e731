/*
 * Checks how Constants.findActionName turns an action type into a display name. The name can come
 * from the type's enum entry, from a stored automation, or from an installed app's label.
 */
package com.lanvezo.xjcautotasker.Util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConstantsTest extends AppTest {

    @Test
    public void findActionNameMatchesTheArgumentAtItsOwnEntry() {
        // A built-in type yields the name of its own ActionEnum entry.
        assertEquals(Constants.ActionEnum.Click_one.getName(), Constants.findActionName(Constants.ActionEnum.Click_one.getType()));
        assertEquals("模拟上滑", Constants.findActionName(Constants.ActionEnum.Swipe_up.getType()));

        // An automation whose id is "" (the detail of the in-app automation entry) is named only
        // for that entry's key, not for an unknown one.
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, "", "click", "无ID", 1, "", false, "", "666",
                720, 1280, "", "", "", "", false, "", false, "", 1, false, 0, 0));
        assertEquals("无ID", Constants.findActionName(Constants.ACTION_TYPE_DO_INSIGN_AUTO));
        // An unknown type yields "" rather than a name taken from another entry.
        assertEquals("", Constants.findActionName("no_such_type"));

        // The close-app entry names the app in its detail.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        // Installing the package with a non-localized label gives the package manager a name to
        // return.
        shadowOf(MyApp.getContext().getPackageManager()).installPackage(info);
        Constants.ActionEnum.APP_CLOSE.setDetail(info.packageName);
        try {
            assertEquals("Notes", Constants.findActionName(Constants.ACTION_TYPE_CLOSE_APP));
        } finally {
            // The enum's detail is static state that every test shares, so it is reset even when
            // the assertion fails.
            Constants.ActionEnum.APP_CLOSE.setDetail("");
        }
    }
}
