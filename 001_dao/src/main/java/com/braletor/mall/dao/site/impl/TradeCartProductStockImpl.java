/*
 * Data access for TradeCartProductStockDbto rows. It implements TradeCartProductStockDao and adds
 * only a namespace and a blank-record factory to the site base DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeCartProductStockDao;
import com.braletor.mall.model.dbto.site.TradeCartProductStockDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (TradeCartProductStockDao)表数据库访问层
 *
 */
@Component
public class TradeCartProductStockImpl extends SiteDefaultBaseDaoImpl<TradeCartProductStockDbto> implements TradeCartProductStockDao{
	
	/**
	 * The namespace is the fully qualified name of TradeCartProductStockDao.
	 */
	@Override
	public String getNamespace() {
		return TradeCartProductStockDao.class.getName();
	}

	/**
	 * Returns a new, empty record on each call.
	 */
	@Override
	public TradeCartProductStockDbto createEmptyInstance() {
		return new TradeCartProductStockDbto();
	}
}
