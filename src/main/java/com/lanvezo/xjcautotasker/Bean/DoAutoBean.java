package com.lanvezo.xjcautotasker.Bean;

import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.SQL.AutoBean;

/**
 * Run command for MyApp: 101 start automation, 102 pause, 103 resume, 104 stop, 105 one action,
 * 106-108 restart (gotoNum as step / finishNum / step with finishNum 0), 109 the action list.
 */
public class DoAutoBean {
    private int type;
    private AutoBean autoBean;
    private ActionBean actionBean;
    private int gotoNum;

    public DoAutoBean(int type, AutoBean autoBean, ActionBean actionBean, int gotoNum) {
        this.type = type;
        this.autoBean = autoBean;
        this.actionBean = actionBean;
        this.gotoNum = gotoNum;
    }

    public int getType() {
        return type;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }

    public int getGotoNum() {
        return gotoNum;
    }
}
