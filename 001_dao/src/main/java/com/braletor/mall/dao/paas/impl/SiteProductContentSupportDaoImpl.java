/*
 * Spring component for the product content support DAO on the paas session factory, inheriting its
 * type lookup.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteProductContentSupportDao;
import com.braletor.mall.model.dbto.paas.SiteProductContentSupportDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteProductContentSupportDao)表数据库访问层
 */
@Component
public class SiteProductContentSupportDaoImpl extends PaasDefaultBaseDaoImpl<SiteProductContentSupportDbto> implements SiteProductContentSupportDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace.
     */
    @Override
    public String getNamespace() {
        return SiteProductContentSupportDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SiteProductContentSupportDbto createEmptyInstance() {
        return new SiteProductContentSupportDbto();
    }
}
