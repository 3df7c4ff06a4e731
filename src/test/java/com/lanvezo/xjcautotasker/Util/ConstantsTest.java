package com.lanvezo.xjcautotasker.Util;

import com.lanvezo.xjcautotasker.AppTest;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConstantsTest extends AppTest {

    @Test
    public void findActionNameForPlainTypesAndAsWrittenForAppAndAutoEntries() {
        assertEquals(Constants.ActionEnum.Click_one.getName(), Constants.findActionName(Constants.ActionEnum.Click_one.getType()));
        assertEquals("模拟上滑", Constants.findActionName(Constants.ActionEnum.Swipe_up.getType()));

        // The walk stops at the first app/auto entry (Auto_open), whose detail "" is looked up as
        // an autoID: no such automation gives "", for an app type as for an unknown one.
        assertEquals("", Constants.findActionName(Constants.ACTION_TYPE_OPEN_APP_NEW));
        assertEquals("", Constants.findActionName("no_such_type"));
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, "", "click", "无ID", 1, "", false, "", "666",
                720, 1280, "", "", "", "", false, "", false, "", 1, false, 0, 0));
        assertEquals("无ID", Constants.findActionName(Constants.ACTION_TYPE_OPEN_APP_NEW));
    }
}
