package com.braletor.mall.dao.paas;

import com.braletor.mall.dao.PaasDefaultBaseDao;
import com.braletor.mall.model.dbto.paas.SiteWxpayMarketAccountCertificateDbto;

/**
 * (SiteWxpayMarketAccountCertificateDao)表数据库访问层
 */
public interface SiteWxpayMarketAccountCertificateDao extends PaasDefaultBaseDao<SiteWxpayMarketAccountCertificateDbto> {
}
