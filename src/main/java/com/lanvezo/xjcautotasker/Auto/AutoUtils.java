/*
 * Maps a stored trigger-type string to ExecuteTypeEnum, with click as the default, and builds the
 * one-line description shown for an action. For the description, it resolves the display name from
 * ActionEnum and parses the action's detail JSON into DetailBean. It then either names the
 * referenced automation or app, or appends the text, the count and the coordinates where each
 * applies.
 */
package com.lanvezo.xjcautotasker.Auto;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBeanSqlUtil;
import com.lanvezo.xjcautotasker.Util.ApplicationInfoUtil;
import com.lanvezo.xjcautotasker.Util.Constants;

/**
 * Trigger-type lookup and the one-line description of an action.
 */
public class AutoUtils {
    private static final AutoUtils ourInstance = new AutoUtils();

    public static AutoUtils getInstance() {
        return ourInstance;
    }

    private AutoUtils() {
    }

    // autoType is stored as the constant name ("click"/"time"); anything else is click.
    public static ExecuteTypeEnum getExecuteType(String autoType) {
        // Enum valueOf throws NullPointerException on null, so null is handled before the call.
        if (autoType == null) {
            return ExecuteTypeEnum.click;
        }
        try {
            return ExecuteTypeEnum.valueOf(autoType);
        } catch (IllegalArgumentException e) {
            return ExecuteTypeEnum.click;
        }
    }

    public String getMarkString(ActionBean actionBean) {
        // A null type becomes "" so that the equals below and the string switch do not throw.
        String type = actionBean.getActionType() == null ? "" : actionBean.getActionType();
        Constants.ActionEnum actionEnum = null;
        for (Constants.ActionEnum ae : Constants.ActionEnum.values()) {
            if (ae.getType().equals(type)) {
                actionEnum = ae;
                break;
            }
        }
        // A type with no matching ActionEnum falls back to the action's own stored name.
        String name = actionEnum != null ? actionEnum.getName() : actionBean.getActionName();
        DetailBean detailBean = null;
        try {
            detailBean = new Gson().fromJson(actionBean.getDetail(), DetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Malformed JSON is caught above, and Gson returns null for a null detail. Either way, the
        // description is just the name.
        if (detailBean == null) {
            return name;
        }
        switch (type) {
            case Constants.ACTION_TYPE_DO_INSIGN_AUTO:
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(detailBean.getAutoID());
                // A dangling autoID still yields a description, using a fixed fallback text in
                // place of the automation name.
                return name + "：" + (autoBean != null ? autoBean.getAutoName() : "该自动化不存在");
            case Constants.ACTION_TYPE_OPEN_APP_NEW:
            case Constants.ACTION_TYPE_CLOSE_APP:
            case Constants.ACTION_TYPE_MANAGER_APP:
                return name + "：" + ApplicationInfoUtil.findApp(MyApp.getContext(), detailBean.getPackName());
        }
        StringBuilder sb = new StringBuilder(name);
        if (!TextUtils.isEmpty(detailBean.getText())) {
            sb.append("：").append(detailBean.getText());
        }
        // Worked example: text "hi", num 3 and a click type at (10,20) give "Name：hi [3] (10,20)".
        // With num 0, the " [3]" part is left out.
        if (detailBean.getNum() != 0) {
            sb.append(" [").append(detailBean.getNum()).append("]");
        }
        if (actionEnum != null && isPositionAction(actionEnum)) {
            sb.append(" (").append(detailBean.getX()).append(",").append(detailBean.getY()).append(")");
        }
        return sb.toString();
    }

    // Taps, swipes and typing at the aimed position.
    private boolean isPositionAction(Constants.ActionEnum actionEnum) {
        // Matches on the enum constant's name prefix, so any constant whose name starts with
        // click_ or swipe_ counts automatically, in any letter case.
        String n = actionEnum.name().toLowerCase();
        return n.startsWith("click_") || n.startsWith("swipe_")
                || actionEnum == Constants.ActionEnum.Text_input_xy
                || actionEnum == Constants.ActionEnum.Text_input_past;
    }
}
