/*
 * Spring component for the site database connect DAO, using the paas session factory wired by its
 * base class.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteDatabaseConnectDao;
import com.braletor.mall.model.dbto.paas.SiteDatabaseConnectDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteDatabaseConnectDao)表数据库访问层
 */
@Component
public class SiteDatabaseConnectDaoImpl extends PaasDefaultBaseDaoImpl<SiteDatabaseConnectDbto> implements SiteDatabaseConnectDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace.
     */
    @Override
    public String getNamespace() {
        return SiteDatabaseConnectDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SiteDatabaseConnectDbto createEmptyInstance() {
        return new SiteDatabaseConnectDbto();
    }
}
