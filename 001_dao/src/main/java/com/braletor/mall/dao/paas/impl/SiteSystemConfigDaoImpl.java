/*
 * Spring component for the system config DAO, using the paas session factory wired by its base
 * class.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteSystemConfigDao;
import com.braletor.mall.model.dbto.paas.SiteSystemConfigDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteSystemConfigDao)表数据库访问层
 */
@Component
public class SiteSystemConfigDaoImpl extends PaasDefaultBaseDaoImpl<SiteSystemConfigDbto> implements SiteSystemConfigDao {

    /**
     * The DAO interface's fully qualified name serves as namespace.
     */
    @Override
    public String getNamespace() {
        return SiteSystemConfigDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SiteSystemConfigDbto createEmptyInstance() {
        return new SiteSystemConfigDbto();
    }
}
