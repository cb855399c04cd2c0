/*
 * Provides one unit of work over the three lookup tables. The constructor copies each DAO config
 * from the master's map, sets its identity scope, builds the DAO and then registers it by entity
 * class. That registration lets the inherited generic methods route an entity to its DAO.
 */
package com.synovel.shop.data.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per table for this session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig carDaoConfig;
    private final DaoConfig mailProvinceDaoConfig;
    private final DaoConfig selfProvinceDaoConfig;

    private final CarDao carDao;
    private final MailProvinceDao mailProvinceDao;
    private final SelfProvinceDao selfProvinceDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so cached entities are not shared
        // with other sessions built from the same map. If DaoMaster did not register the class,
        // get returns null and the clone call fails.
        carDaoConfig = daoConfigMap.get(CarDao.class).clone();
        carDaoConfig.initIdentityScope(type);

        mailProvinceDaoConfig = daoConfigMap.get(MailProvinceDao.class).clone();
        mailProvinceDaoConfig.initIdentityScope(type);

        selfProvinceDaoConfig = daoConfigMap.get(SelfProvinceDao.class).clone();
        selfProvinceDaoConfig.initIdentityScope(type);

        carDao = new CarDao(carDaoConfig, this);
        mailProvinceDao = new MailProvinceDao(mailProvinceDaoConfig, this);
        selfProvinceDao = new SelfProvinceDao(selfProvinceDaoConfig, this);

        registerDao(Car.class, carDao);
        registerDao(MailProvince.class, mailProvinceDao);
        registerDao(SelfProvince.class, selfProvinceDao);
    }

    public CarDao getCarDao() {
        return carDao;
    }

    public MailProvinceDao getMailProvinceDao() {
        return mailProvinceDao;
    }

    public SelfProvinceDao getSelfProvinceDao() {
        return selfProvinceDao;
    }
}
