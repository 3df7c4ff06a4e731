/*
 * Holds one DAO per entity for one open database. The constructor clones each DaoConfig that
 * DaoMaster registered, gives the clone an identity scope of the requested type, builds the DAO on
 * it, and registers the DAO under its entity class so the generic entity methods of
 * AbstractDaoSession can find it. The getters return those fixed DAOs, and clear empties every
 * cache that this session's DAOs hold.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The cloned configs are kept so clear can reach each DAO's identity scope after construction.
     */
    private final DaoConfig autoBeanDaoConfig;
    private final DaoConfig saveVoiceBeanDaoConfig;
    private final DaoConfig actionBeanDaoConfig;
    private final DaoConfig noticBeanDaoConfig;
    private final DaoConfig groupBeanDaoConfig;

    private final AutoBeanDao autoBeanDao;
    private final SaveVoiceBeanDao saveVoiceBeanDao;
    private final ActionBeanDao actionBeanDao;
    private final NoticBeanDao noticBeanDao;
    private final GroupBeanDao groupBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up here belongs to this session alone and is not
        // shared with the master's config or with other sessions; a DAO class that DaoMaster never
        // registered makes get return null and this line throw.
        autoBeanDaoConfig = daoConfigMap.get(AutoBeanDao.class).clone();
        // With IdentityScopeType.Session, an entity loaded twice by the same key comes back as the
        // same Java instance; with None, nothing is cached.
        autoBeanDaoConfig.initIdentityScope(type);

        saveVoiceBeanDaoConfig = daoConfigMap.get(SaveVoiceBeanDao.class).clone();
        saveVoiceBeanDaoConfig.initIdentityScope(type);

        actionBeanDaoConfig = daoConfigMap.get(ActionBeanDao.class).clone();
        actionBeanDaoConfig.initIdentityScope(type);

        noticBeanDaoConfig = daoConfigMap.get(NoticBeanDao.class).clone();
        noticBeanDaoConfig.initIdentityScope(type);

        groupBeanDaoConfig = daoConfigMap.get(GroupBeanDao.class).clone();
        groupBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its config
        // at construction.
        autoBeanDao = new AutoBeanDao(autoBeanDaoConfig, this);
        saveVoiceBeanDao = new SaveVoiceBeanDao(saveVoiceBeanDaoConfig, this);
        actionBeanDao = new ActionBeanDao(actionBeanDaoConfig, this);
        noticBeanDao = new NoticBeanDao(noticBeanDaoConfig, this);
        groupBeanDao = new GroupBeanDao(groupBeanDaoConfig, this);

        // Maps entity class to DAO, so that a call such as insert on a GroupBean object is sent to
        // groupBeanDao.
        registerDao(AutoBean.class, autoBeanDao);
        registerDao(SaveVoiceBean.class, saveVoiceBeanDao);
        registerDao(ActionBean.class, actionBeanDao);
        registerDao(NoticBean.class, noticBeanDao);
        registerDao(GroupBean.class, groupBeanDao);
    }
    
    /**
     * Only the caches are emptied: objects that callers already hold are not changed, but later
     * loads build fresh instances from the database.
     */
    public void clear() {
        autoBeanDaoConfig.clearIdentityScope();
        saveVoiceBeanDaoConfig.clearIdentityScope();
        actionBeanDaoConfig.clearIdentityScope();
        noticBeanDaoConfig.clearIdentityScope();
        groupBeanDaoConfig.clearIdentityScope();
    }

    public AutoBeanDao getAutoBeanDao() {
        return autoBeanDao;
    }

    public SaveVoiceBeanDao getSaveVoiceBeanDao() {
        return saveVoiceBeanDao;
    }

    public ActionBeanDao getActionBeanDao() {
        return actionBeanDao;
    }

    public NoticBeanDao getNoticBeanDao() {
        return noticBeanDao;
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

}
