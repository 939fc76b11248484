/*
 * Spring component for the site DAO on the paas session factory.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteDao;
import com.braletor.mall.model.dbto.paas.SiteDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteDao)表数据库访问层
 */
@Component
public class SiteDaoImpl extends PaasDefaultBaseDaoImpl<SiteDbto> implements SiteDao {

    /**
     * The DAO interface's fully qualified name serves as namespace.
     */
    @Override
    public String getNamespace() {
        return SiteDao.class.getName();
    }

    /**
     * Constructs the entity directly, skipping the type-argument lookup.
     */
    @Override
    public SiteDbto createEmptyInstance() {
        return new SiteDbto();
    }
}
