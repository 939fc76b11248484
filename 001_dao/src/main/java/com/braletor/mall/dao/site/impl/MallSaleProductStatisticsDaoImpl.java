/*
 * Data access for MallSaleProductStatisticsDbto rows, with every operation inherited from the site
 * base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleProductStatisticsDao;
import com.braletor.mall.model.dbto.site.MallSaleProductStatisticsDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (MallSaleProductStatisticsDao)表数据库访问层
 *
 */
@Component
public class MallSaleProductStatisticsDaoImpl extends SiteDefaultBaseDaoImpl<MallSaleProductStatisticsDbto> implements MallSaleProductStatisticsDao{
	
	/**
	 * The namespace is the fully qualified name of MallSaleProductStatisticsDao, so moving that
	 * interface changes it.
	 */
	@Override
	public String getNamespace() {
		return MallSaleProductStatisticsDao.class.getName();
	}
}
