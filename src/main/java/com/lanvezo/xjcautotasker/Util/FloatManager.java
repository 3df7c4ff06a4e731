package com.lanvezo.xjcautotasker.Util;

import com.lanvezo.xjcautotasker.Bean.InitFloatBean;
import com.lanvezo.xjcautotasker.Bean.SetFloatBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows or hides a float window; MyApp handles the SetFloatBean.
 */
public class FloatManager {

    public static void show(InitFloatBean.FloatType floatType) {
        EventBus.getDefault().post(new SetFloatBean(floatType, true));
    }

    public static void hide(InitFloatBean.FloatType floatType) {
        EventBus.getDefault().post(new SetFloatBean(floatType, false));
    }
}
