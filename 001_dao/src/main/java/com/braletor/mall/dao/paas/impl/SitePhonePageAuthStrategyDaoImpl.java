/*
 * Spring component for the phone page auth strategy DAO on the paas session factory, inheriting
 * its position lookup.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SitePhonePageAuthStrategyDao;
import com.braletor.mall.model.dbto.paas.SitePhonePageAuthStrategyDbto;

import org.springframework.stereotype.Component;

/**
 * (SitePhonePageAuthStrategyDao)表数据库访问层
 */
@Component
public class SitePhonePageAuthStrategyDaoImpl extends PaasDefaultBaseDaoImpl<SitePhonePageAuthStrategyDbto> implements SitePhonePageAuthStrategyDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace.
     */
    @Override
    public String getNamespace() {
        return SitePhonePageAuthStrategyDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SitePhonePageAuthStrategyDbto createEmptyInstance() {
        return new SitePhonePageAuthStrategyDbto();
    }
}
