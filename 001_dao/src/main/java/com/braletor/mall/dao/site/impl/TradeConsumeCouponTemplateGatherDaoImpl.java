/*
 * Data access for TradeConsumeCouponTemplateGatherDbto rows on the framework style2 site base DAO.
 * It has no @Component, so component scanning does not register it as a bean.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeConsumeCouponTemplateGatherDao;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTemplateGatherDbto;

/**
 * 
 * (TradeConsumeCouponTemplateGatherDao)表数据库访问层
 *
 */
public class TradeConsumeCouponTemplateGatherDaoImpl extends SiteDefaultBaseDaoImpl<TradeConsumeCouponTemplateGatherDbto> implements TradeConsumeCouponTemplateGatherDao{
	
	/**
	 * Returns a new, empty record on each call.
	 */
	@Override
	public TradeConsumeCouponTemplateGatherDbto createEmptyInstance() {
		return new TradeConsumeCouponTemplateGatherDbto();
	}

	/**
	 * Returns the fully qualified name of TradeConsumeCouponTemplateGatherDao as the namespace.
	 */
	public String getNamespace() {
		return TradeConsumeCouponTemplateGatherDao.class.getName();
	}
}
