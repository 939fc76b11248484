/*
 * Data access for MallSaleProductStockDbto rows, with every operation inherited from the site base
 * DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleProductStockDao;
import com.braletor.mall.model.dbto.site.MallSaleProductStockDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (MallSaleProductStockDao)表数据库访问层
 *
 */
@Component
public class MallSaleProductStockDaoImpl extends SiteDefaultBaseDaoImpl<MallSaleProductStockDbto> implements MallSaleProductStockDao{
	
	/**
	 * The namespace is the fully qualified name of MallSaleProductStockDao, which ties this DAO to
	 * that interface.
	 */
	@Override
	public String getNamespace() {
		return MallSaleProductStockDao.class.getName();
	}
}
