/*
 * Spring component for the market account DAO, using the paas session factory wired by its base
 * class.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteWxpayMarketAccountDao;
import com.braletor.mall.model.dbto.paas.SiteWxpayMarketAccountDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteWxpayMarketAccountDao)表数据库访问层
 */
@Component
public class SiteWxpayMarketAccountDaoImpl extends PaasDefaultBaseDaoImpl<SiteWxpayMarketAccountDbto> implements SiteWxpayMarketAccountDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace.
     */
    @Override
    public String getNamespace() {
        return SiteWxpayMarketAccountDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SiteWxpayMarketAccountDbto createEmptyInstance() {
        return new SiteWxpayMarketAccountDbto();
    }
}
