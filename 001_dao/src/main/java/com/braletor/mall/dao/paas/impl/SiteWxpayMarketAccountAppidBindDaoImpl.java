/*
 * Spring component for the market account appid bind DAO, using the paas session factory wired by
 * its base class.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteWxpayMarketAccountAppidBindDao;
import com.braletor.mall.model.dbto.paas.SiteWxpayMarketAccountAppidBindDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteWxpayMarketAccountAppidBindDao)表数据库访问层
 */
@Component
public class SiteWxpayMarketAccountAppidBindDaoImpl extends PaasDefaultBaseDaoImpl<SiteWxpayMarketAccountAppidBindDbto> implements SiteWxpayMarketAccountAppidBindDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace for its statements.
     */
    @Override
    public String getNamespace() {
        return SiteWxpayMarketAccountAppidBindDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup.
     */
    @Override
    public SiteWxpayMarketAccountAppidBindDbto createEmptyInstance() {
        return new SiteWxpayMarketAccountAppidBindDbto();
    }
}
