package com.lanvezo.xjcautotasker.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton over the ACTION_BEAN table. initDbHelp must run before any other method.
 */
public class ActionBeanSqlUtil {
    private static final ActionBeanSqlUtil ourInstance = new ActionBeanSqlUtil();

    public static ActionBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ActionBeanSqlUtil() {
    }

    private ActionBeanDao mActionBeanDao;

    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "AutoBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mActionBeanDao = mDaoMaster.newSession().getActionBeanDao();
    }

    public void add(ActionBean actionBean) {
        // ACTION_ID is UNIQUE, so a row with the same actionID is replaced.
        mActionBeanDao.insertOrReplace(actionBean);
    }

    /**
     * Makes the stored actions of autoID equal the list: the old rows are deleted and the list is
     * inserted as new rows, numbered by its order.
     */
    public void addList(String autoID, List<ActionBean> actionBeanList) {
        delByID(autoID);
        for (int i = 0; i < actionBeanList.size(); i++) {
            ActionBean actionBean = actionBeanList.get(i);
            actionBean.setId(null);
            actionBean.setAutoID(autoID);
            actionBean.setSortNum(i);
        }
        mActionBeanDao.insertOrReplaceInTx(actionBeanList);
    }

    public void addList(List<ActionBean> actionBeanList) {
        mActionBeanDao.insertOrReplaceInTx(actionBeanList);
    }

    public void delByID(String autoID) {
        List<ActionBean> actionBeanList = searchByID(autoID);
        if (actionBeanList.size() > 0) {
            mActionBeanDao.deleteInTx(actionBeanList);
        }
    }

    /** The actions of one automation in SORT_NUM order; never null. */
    public List<ActionBean> searchByID(String autoID) {
        if (autoID == null) {
            return new ArrayList<>();
        }
        List<ActionBean> actionBeanList = mActionBeanDao.queryBuilder()
                .where(ActionBeanDao.Properties.AutoID.eq(autoID))
                .orderAsc(ActionBeanDao.Properties.SortNum)
                .list();
        if (actionBeanList == null) {
            actionBeanList = new ArrayList<>();
        }
        return actionBeanList;
    }

    public ActionBean searchByActionID(String actionID) {
        if (actionID == null) {
            return null;
        }
        List<ActionBean> actionBeanList = mActionBeanDao.queryBuilder()
                .where(ActionBeanDao.Properties.ActionID.eq(actionID))
                .list();
        if (actionBeanList.size() > 0) {
            return actionBeanList.get(0);
        } else {
            return null;
        }
    }

    public List<ActionBean> searchAll() {
        List<ActionBean> actionBeanList = mActionBeanDao.queryBuilder()
                .orderAsc(ActionBeanDao.Properties.AutoID, ActionBeanDao.Properties.SortNum)
                .list();
        if (actionBeanList == null) {
            actionBeanList = new ArrayList<>();
        }
        return actionBeanList;
    }
}
