package com.lanvezo.xjcautotasker.Util;

import com.lanvezo.xjcautotasker.Bean.InitFloatBean;
import com.lanvezo.xjcautotasker.Bean.SetFloatBean;

import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows or hides a float window; MyApp handles the SetFloatBean.
 */
public class FloatManager {

    public static void show(InitFloatBean.FloatType floatType) {
        // The action window is built hidden (MyApp.setActionView); build it first when missing.
        if (floatType == InitFloatBean.FloatType.action && FloatWindow.get("actionView") == null) {
            EventBus.getDefault().post(new InitFloatBean(floatType));
        }
        EventBus.getDefault().post(new SetFloatBean(floatType, true));
    }

    public static void hide(InitFloatBean.FloatType floatType) {
        EventBus.getDefault().post(new SetFloatBean(floatType, false));
    }
}
