/*
 * Wraps a greenDAO NoticBeanDao for storing and finding notice records by their automation ID.
 * initDbHelp opens the writable database and must run before add, delByID or searchByID, because
 * all three use the DAO it sets up and mNoticBeanDao stays null until then.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Process-wide singleton over the NOTIC_BEAN table, keyed by the owning autoID.
 */
public class NoticBeanSqlUtil {
    private static final NoticBeanSqlUtil ourInstance = new NoticBeanSqlUtil();

    public static NoticBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NoticBeanSqlUtil() {
    }

    private NoticBeanDao mNoticBeanDao;

    /**
     * Opens the shared "AutoBean-db" file. Each call builds a new helper and session and replaces
     * the DAO.
     */
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "AutoBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mNoticBeanDao = mDaoMaster.newSession().getNoticBeanDao();
    }

    public void add(NoticBean noticBean) {
        // AUTO_ID is UNIQUE, so the automation's earlier row is replaced.
        mNoticBeanDao.insertOrReplace(noticBean);
    }

    /**
     * A null ID is ignored. Every matching row is deleted in one transaction, and nothing happens
     * when none match.
     */
    public void delByID(String autoID) {
        if (autoID == null) {
            return;
        }
        List<NoticBean> noticBeanList = mNoticBeanDao.queryBuilder()
                .where(NoticBeanDao.Properties.AutoID.eq(autoID))
                .list();
        if (noticBeanList.size() > 0) {
            mNoticBeanDao.deleteInTx(noticBeanList);
        }
    }

    /**
     * Returns the first match, or null for a null ID or when no row matches.
     */
    public NoticBean searchByID(String autoID) {
        if (autoID == null) {
            return null;
        }
        List<NoticBean> noticBeanList = mNoticBeanDao.queryBuilder()
                .where(NoticBeanDao.Properties.AutoID.eq(autoID))
                .list();
        if (noticBeanList.size() > 0) {
            return noticBeanList.get(0);
        } else {
            return null;
        }
    }
}
