package com.braletor.mall.dao.paas;

import com.braletor.mall.dao.PaasDefaultBaseDao;
import com.braletor.mall.model.dbto.paas.SiteWxpayMarketAccountAppidBindDbto;

/**
 * (SiteWxpayMarketAccountAppidBindDao)表数据库访问层
 */
public interface SiteWxpayMarketAccountAppidBindDao extends PaasDefaultBaseDao<SiteWxpayMarketAccountAppidBindDbto> {
}
