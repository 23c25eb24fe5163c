/*
 * Builds one DAO per entity for a session. Each DaoConfig from the master's map is cloned, given
 * its own identity scope, wrapped in a DAO and registered under its entity class. Cloning keeps
 * the cached entities of sessions made from the same DaoMaster apart. clear() drops those caches
 * without touching the database.
 */
package com.ralbeto.tbk.db;

import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.db.module.GoodsContent;
import com.ralbeto.tbk.db.module.SearchContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchContentDaoConfig;
    private final DaoConfig goodsContentDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final SearchContentDao searchContentDao;
    private final GoodsContentDao goodsContentDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, and the clone call
        // would then throw. DaoMaster registers all three.
        searchContentDaoConfig = daoConfigMap.get(SearchContentDao.class).clone();
        searchContentDaoConfig.initIdentityScope(type);

        goodsContentDaoConfig = daoConfigMap.get(GoodsContentDao.class).clone();
        goodsContentDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        searchContentDao = new SearchContentDao(searchContentDaoConfig, this);
        goodsContentDao = new GoodsContentDao(goodsContentDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registering by entity class lets generic session calls such as insert(entity) find the
        // right DAO.
        registerDao(SearchContent.class, searchContentDao);
        registerDao(GoodsContent.class, goodsContentDao);
        registerDao(UserBean.class, userBeanDao);
    }

    public void clear() {
        // After clearing, the next load of any key reads the row again instead of returning a
        // cached object.
        searchContentDaoConfig.clearIdentityScope();
        goodsContentDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public SearchContentDao getSearchContentDao() {
        return searchContentDao;
    }

    public GoodsContentDao getGoodsContentDao() {
        return goodsContentDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }
}
