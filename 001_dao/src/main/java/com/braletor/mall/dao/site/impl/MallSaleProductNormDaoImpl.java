/*
 * Data access for MallSaleProductNormDbto rows, with every operation inherited from the site base
 * DAO.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleProductNormDao;
import com.braletor.mall.model.dbto.site.MallSaleProductNormDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (MallSaleProductNormDao)表数据库访问层
 *
 */
@Component
public class MallSaleProductNormDaoImpl extends SiteDefaultBaseDaoImpl<MallSaleProductNormDbto> implements MallSaleProductNormDao{
	
	/**
	 * The namespace is the fully qualified name of MallSaleProductNormDao, which ties this DAO to
	 * that interface.
	 */
	@Override
	public String getNamespace() {
		return MallSaleProductNormDao.class.getName();
	}
}
