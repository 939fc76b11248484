package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleProductStatisticsDbto;

/**
 * (MallSaleProductStatisticsDao)表数据库访问层
 */
public interface MallSaleProductStatisticsDao extends SiteDefaultBaseDao<MallSaleProductStatisticsDbto> {
}
