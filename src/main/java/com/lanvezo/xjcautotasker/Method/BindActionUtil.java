/*
 * Reads the JSON ActionBean stored in DataUtil direct data under the given key. It posts the bean
 * on EventBus as a DoAutoBean of type DOAUTO_TYPE_START_ACTION for subscribers to handle. A
 * missing or empty value posts nothing.
 */
package com.lanvezo.xjcautotasker.Method;

import android.content.Context;
import android.text.TextUtils;

import com.lanvezo.xjcautotasker.Bean.DoAutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Util.Constants;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.youyi.yyviewsdklibrary.ArrayGson;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the action bound to a gesture or key (stored by ChoseFloatFragment).
 */
public class BindActionUtil {

    public static void resloveAction(Context context, String key) {
        String json = DataUtil.getDirectData(context, key);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ActionBean bean = new ArrayGson().fromJson(json, ActionBean.class);
        EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START_ACTION, null, bean, 0));
    }
}
