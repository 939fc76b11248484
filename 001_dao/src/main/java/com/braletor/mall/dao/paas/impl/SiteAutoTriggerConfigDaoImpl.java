/*
 * Spring component for the auto trigger config DAO, using the paas session factory wired by its
 * base class.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteAutoTriggerConfigDao;
import com.braletor.mall.model.dbto.paas.SiteAutoTriggerConfigDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteAutoTriggerConfigDao)表数据库访问层
 */
@Component
public class SiteAutoTriggerConfigDaoImpl extends PaasDefaultBaseDaoImpl<SiteAutoTriggerConfigDbto> implements SiteAutoTriggerConfigDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace.
     */
    @Override
    public String getNamespace() {
        return SiteAutoTriggerConfigDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SiteAutoTriggerConfigDbto createEmptyInstance() {
        return new SiteAutoTriggerConfigDbto();
    }
}
