/*
 * Spring component for the tdt paas access DAO, using the paas session factory wired by its base
 * class.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteTdtPaasAccessDao;
import com.braletor.mall.model.dbto.paas.SiteTdtPaasAccessDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteTdtPaasAccessDao)表数据库访问层
 */
@Component
public class SiteTdtPaasAccessDaoImpl extends PaasDefaultBaseDaoImpl<SiteTdtPaasAccessDbto> implements SiteTdtPaasAccessDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace.
     */
    @Override
    public String getNamespace() {
        return SiteTdtPaasAccessDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SiteTdtPaasAccessDbto createEmptyInstance() {
        return new SiteTdtPaasAccessDbto();
    }
}
