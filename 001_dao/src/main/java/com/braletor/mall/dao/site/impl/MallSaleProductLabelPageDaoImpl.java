/*
 * Data access for MallSaleProductLabelPageDbto rows. Every query and write is inherited from the
 * site base DAO, so this class supplies only its namespace and a factory for blank records.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.MallSaleProductLabelPageDao;
import com.braletor.mall.model.dbto.site.MallSaleProductLabelPageDbto;

import org.springframework.stereotype.Component;

/**
 * 
 * (MallSaleProductLabelPageDao)表数据库访问层
 *
 */
@Component
public class MallSaleProductLabelPageDaoImpl extends SiteDefaultBaseDaoImpl<MallSaleProductLabelPageDbto> implements MallSaleProductLabelPageDao{
	
	/**
	 * The namespace given to the base DAO is the fully qualified name of the
	 * MallSaleProductLabelPageDao interface, so moving or renaming that interface changes it.
	 */
	@Override
	public String getNamespace() {
		return MallSaleProductLabelPageDao.class.getName();
	}

	/**
	 * Returns a new, empty record on each call.
	 */
	@Override
	public MallSaleProductLabelPageDbto createEmptyInstance() {
		return new MallSaleProductLabelPageDbto();
	}
}
