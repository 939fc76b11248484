/*
 * Spring component for the market account certificate DAO, using the paas session factory wired by
 * its base class.
 */
package com.braletor.mall.dao.paas.impl;

import com.braletor.mall.dao.impl.PaasDefaultBaseDaoImpl;
import com.braletor.mall.dao.paas.SiteWxpayMarketAccountCertificateDao;
import com.braletor.mall.model.dbto.paas.SiteWxpayMarketAccountCertificateDbto;

import org.springframework.stereotype.Component;

/**
 * (SiteWxpayMarketAccountCertificateDao)表数据库访问层
 */
@Component
public class SiteWxpayMarketAccountCertificateDaoImpl extends PaasDefaultBaseDaoImpl<SiteWxpayMarketAccountCertificateDbto> implements SiteWxpayMarketAccountCertificateDao {

    /**
     * Uses the DAO interface's fully qualified class name as the namespace for its statements.
     */
    @Override
    public String getNamespace() {
        return SiteWxpayMarketAccountCertificateDao.class.getName();
    }

    /**
     * Builds the entity directly instead of going through the base class's type-argument lookup,
     * keeping construction cheap.
     */
    @Override
    public SiteWxpayMarketAccountCertificateDbto createEmptyInstance() {
        return new SiteWxpayMarketAccountCertificateDbto();
    }
}
