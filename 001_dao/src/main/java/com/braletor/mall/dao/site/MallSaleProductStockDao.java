package com.braletor.mall.dao.site;

import com.braletor.mall.dao.SiteDefaultBaseDao;
import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;

/**
 * (MallSaleProductStockDao)表数据库访问层
 */
public interface MallSaleProductStockDao extends SiteDefaultBaseDao<MallSaleProductStockDbto> {
}
