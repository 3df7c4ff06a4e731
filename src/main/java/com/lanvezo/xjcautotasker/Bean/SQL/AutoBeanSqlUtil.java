/*
 * Keeps one AutoBeanDao in a process-wide singleton and uses it to store, delete and query
 * AutoBean rows. initDbHelp must run before any method that touches the database, since
 * mAutoBeanDao stays null until then. add, addList, delByID and delByName call checkTime, which
 * re-queries enabled rows of type "time" and starts or cancels the timer alarm. List queries fetch
 * rows ordered by SortNum descending, then re-sort them in memory with sortAuto according to the
 * mode stored through DataUtil.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanvezo.xjcautotasker.App.MyApp;
import com.lanvezo.xjcautotasker.Util.AlarmUtil;
import com.lanvezo.xjcautotasker.Util.DataUtil;
import com.lanvezo.xjcautotasker.Util.FileUtils;

import org.greenrobot.greendao.query.Query;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AutoBeanSqlUtil {
    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AutoBeanSqlUtil() {
    }

    private AutoBeanDao mAutoBeanDao;

    public void initDbHelp(Context context) {
        // Opens or creates the "AutoBean-db" database and keeps the DAO from a new session;
        // calling it again swaps in a DAO from a fresh session.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "AutoBean-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mAutoBeanDao = mDaoMaster.newSession().getAutoBeanDao();
    }

    public void add(AutoBean autoBean) {
        // Because AUTO_ID is UNIQUE, adding a bean whose autoID is already stored replaces that
        // row instead of adding a second one.
        mAutoBeanDao.insertOrReplace(autoBean);
        FileUtils.saveLocalAuto(autoBean.getAutoID());
        checkTime();
    }

    private void checkTime() {
        try {
            // Exceptions from the query or the alarm calls are printed and swallowed, so a failure
            // here never aborts the write that triggered it.
            List<AutoBean> mTimeDatas = getInstance().searchAllTime("time", true);
            if (mTimeDatas.size() > 0) {
                AlarmUtil.startTimerAlarm();
            } else {
                AlarmUtil.cancelTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addList(List<AutoBean> autoBeans) {
        // All beans are written in one transaction, and unlike add no FileUtils call is made per
        // bean.
        mAutoBeanDao.insertOrReplaceInTx(autoBeans);
        checkTime();
    }

    public void delByID(String autoID) {
        try {
            // An empty or null ID skips both the file and row deletion, but the finally block
            // still re-checks the alarm. AUTO_ID is unique, so at most one row matches.
            if (!TextUtils.isEmpty(autoID)) {
                FileUtils.delLocalData(autoID);
                if (autoID == null) {
                    autoID = "";
                }
                List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(autoID)).list();
                if (autoBeans.size() > 0) {
                    mAutoBeanDao.delete(autoBeans.get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            checkTime();
        }
    }

    public void delByName(String sName) {
        try {
            if (sName == null) {
                sName = "";
            }
            // Names are not unique: when several rows share this exact name, only the one with the
            // highest SortNum is deleted.
            List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoName.eq(sName)).orderDesc(AutoBeanDao.Properties.SortNum).list();
            if (autoBeans.size() > 0) {
                mAutoBeanDao.delete(autoBeans.get(0));
            }
            // Reached only when the query and delete succeed; an exception skips the alarm check.
            checkTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void delAll() {
        try {
            // Loads every row, then deletes them all in one transaction; the alarm state is not
            // re-checked here.
            Query<AutoBean> build = mAutoBeanDao.queryBuilder().build();
            List<AutoBean> list = build.list();
            mAutoBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AutoBean searchByName(String sName) {
        // The LIKE pattern with % on both sides matches any name containing sName, e.g. "run"
        // finds "morning run"; the match with the highest SortNum is returned. A % or _ inside
        // sName acts as a wildcard.
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoName.like("%" + sName + "%")).orderDesc(AutoBeanDao.Properties.SortNum).list();
        if (autoBeans.size() > 0) {
            return autoBeans.get(0);
        } else {
            return null;
        }
    }

    public AutoBean searchByNameRrigh(String sName) {
        // Exact-name form of searchByName, again returning the highest-SortNum match or null.
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoName.eq(sName)).orderDesc(AutoBeanDao.Properties.SortNum).list();
        if (autoBeans.size() > 0) {
            return autoBeans.get(0);
        } else {
            return null;
        }
    }

    public AutoBean searchByID(String id) {
        // A null id returns null without querying.
        if (id == null) {
            return null;
        }
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(id)).orderDesc(AutoBeanDao.Properties.SortNum).list();
        if (autoBeans.size() > 0) {
            return autoBeans.get(0);
        } else {
            return null;
        }
    }

    public List<AutoBean> searchAllNotic() {
        List<AutoBean> mNoticDatas = new ArrayList<>();
        // Merges rows of type "notic" and "notic_now"; the second query has no ordering, which
        // sortAuto makes irrelevant by reordering the merged list.
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq("notic"))
                .orderDesc(AutoBeanDao.Properties.SortNum)
                .list();
        if (autoBeans != null) {
            mNoticDatas.addAll(autoBeans);
        }
        autoBeans = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoType.eq("notic_now"))
                .list();
        if (autoBeans != null) {
            mNoticDatas.addAll(autoBeans);
        }
        sortAuto(mNoticDatas);
        return mNoticDatas;
    }

    /**
     * Sorts in place by the mode from DataUtil. Mode 0 is id ascending and mode 1 is id
     * descending. Mode 2, and any value other than 0 to 3, is name order under the China-locale
     * Collator, and mode 3 is that name order reversed. For ids 3, 1, 2, mode 0 gives 1, 2, 3 and
     * mode 1 gives 3, 2, 1. Collections.sort is stable, so equal rows keep the query's
     * SortNum-descending order.
     */
    private void sortAuto(List<AutoBean> data) {
        if (data != null && data.size() > 0) {
            Collections.sort(data, new Comparator<AutoBean>() {
                @Override
                public int compare(AutoBean autoBean, AutoBean t1) {
                    switch (DataUtil.getAutoSortNum(MyApp.getContext())) {
                        case 0:
                            if (autoBean.getId() > t1.getId()) {
                                return 1;
                            } else if (autoBean.getId() == t1.getId()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        case 1:
                            if (autoBean.getId() > t1.getId()) {
                                return -1;
                            } else if (autoBean.getId() == t1.getId()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        case 2:
                            return Collator.getInstance(Locale.CHINA).compare(autoBean.getAutoName(), t1.getAutoName());
                        case 3:
                            return Collator.getInstance(Locale.CHINA).compare(autoBean.getAutoName(), t1.getAutoName());
                        default:
                            return Collator.getInstance(Locale.CHINA).compare(autoBean.getAutoName(), t1.getAutoName());
                    }
                }
            });
            if (DataUtil.getAutoSortNum(MyApp.getContext()) == 3) {
                Collections.reverse(data);
            }
        }
    }

    public List<AutoBean> searchAllTime(String filter, boolean mIsEnble) {
        List<AutoBean> mTimeDatas = new ArrayList<>();
        try {
            // Both conditions must hold: autoType equals filter and isEnable equals mIsEnble. On a
            // query exception the list stays empty, and that empty list is what gets returned.
            List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder()
                    .where(AutoBeanDao.Properties.AutoType.eq(filter), AutoBeanDao.Properties.IsEnable.eq(mIsEnble))
                    .orderDesc(AutoBeanDao.Properties.SortNum)
                    .list();
            if (autoBeans != null) {
                mTimeDatas = autoBeans;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sortAuto(mTimeDatas);
            return mTimeDatas;
        }
    }

    public List<AutoBean> searchAllByGroup(String filter) {
        // A null result is replaced by an empty list, so callers can iterate without a null check.
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.GroupID.eq(filter)).orderDesc(AutoBeanDao.Properties.SortNum).list();
        if (autoBeans == null) {
            autoBeans = new ArrayList<>();
        }
        sortAuto(autoBeans);
        return autoBeans;
    }

    public List<AutoBean> searchAllByGroupOther(String sGroupID) {
        List<AutoBean> mAllAutos = searchAll();
        // Group members are removed through AutoBean.equals, so what counts as the same bean
        // depends on that method.
        mAllAutos.removeAll(searchAllByGroup(sGroupID));
        sortAuto(mAllAutos);
        return mAllAutos;
    }

    public List<AutoBean> searchAll() {
        List<AutoBean> autoBeans = mAutoBeanDao.queryBuilder().orderDesc(AutoBeanDao.Properties.SortNum).build().list();
        if (autoBeans == null) {
            autoBeans = new ArrayList<>();
        }
        sortAuto(autoBeans);
        return autoBeans;
    }

    public void recoverGroupData() {
        // Each row whose group ID is empty, or is not found by GroupBeanSqlUtil, gets the fixed
        // group ID "666". All rows, changed or not, are then rewritten through addList, which also
        // re-checks the alarm.
        List<AutoBean> datas = searchAll();
        if (datas.size() > 0) {
            for (AutoBean auto : datas) {
                String id = auto.getGroupID();
                if (TextUtils.isEmpty(id)) {
                    auto.setGroupID("666");
                } else {
                    if (GroupBeanSqlUtil.getInstance().searchByID(id) == null) {
                        auto.setGroupID("666");
                    }
                }
            }
            addList(datas);
        }
    }
}
