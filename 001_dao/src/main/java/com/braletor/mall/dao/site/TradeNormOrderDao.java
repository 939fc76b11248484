package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.TradeNormOrderDbto;

/**
 * (TradeNormOrderDao)表数据库访问层
 */
public interface TradeNormOrderDao extends SiteDefaultBaseDao<TradeNormOrderDbto> {
}
