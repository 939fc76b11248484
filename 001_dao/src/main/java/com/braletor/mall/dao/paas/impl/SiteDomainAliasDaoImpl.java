/*
 * Spring component for the domain alias DAO on the paas session factory, inheriting selectByAlias
 * unchanged.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteDomainAliasDao;
import com.braletor.mall.model.dbto.paas.SiteDomainAliasDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteDomainAliasDao)表数据库访问层
 */
@Component
public class SiteDomainAliasDaoImpl extends PaasDefaultBaseDaoImpl<SiteDomainAliasDbto> implements SiteDomainAliasDao {

    /**
     * The DAO interface's fully qualified name serves as namespace.
     */
    @Override
    public String getNamespace() {
        return SiteDomainAliasDao.class.getName();
    }

    /**
     * Constructs the entity directly, skipping the type-argument lookup.
     */
    @Override
    public SiteDomainAliasDbto createEmptyInstance() {
        return new SiteDomainAliasDbto();
    }
}
