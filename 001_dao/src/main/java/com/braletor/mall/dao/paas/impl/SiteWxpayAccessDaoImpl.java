/*
 * Spring component for the wxpay access DAO on the paas session factory, inheriting its appid
 * lookup.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteWxpayAccessDao;
import com.braletor.mall.model.dbto.paas.SiteWxpayAccessDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteWxpayAccessDao)表数据库访问层
 */
@Component
public class SiteWxpayAccessDaoImpl extends PaasDefaultBaseDaoImpl<SiteWxpayAccessDbto> implements SiteWxpayAccessDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace.
     */
    @Override
    public String getNamespace() {
        return SiteWxpayAccessDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SiteWxpayAccessDbto createEmptyInstance() {
        return new SiteWxpayAccessDbto();
    }
}
