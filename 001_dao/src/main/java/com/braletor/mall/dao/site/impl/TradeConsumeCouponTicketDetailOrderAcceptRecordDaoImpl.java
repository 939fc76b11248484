/*
 * Data access for TradeConsumeCouponTicketDetailOrderAcceptRecordDbto rows on the framework style2
 * site base DAO. It has no @Component, so component scanning does not register it as a bean.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeConsumeCouponTicketDetailOrderAcceptRecordDao;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketDetailOrderAcceptRecordDbto;

/**
 * 
 * (TradeConsumeCouponTicketDetailOrderAcceptRecordDao)表数据库访问层
 *
 */
public class TradeConsumeCouponTicketDetailOrderAcceptRecordDaoImpl extends SiteDefaultBaseDaoImpl<TradeConsumeCouponTicketDetailOrderAcceptRecordDbto> implements TradeConsumeCouponTicketDetailOrderAcceptRecordDao{
	
	/**
	 * Returns a new, empty record on each call.
	 */
	@Override
	public TradeConsumeCouponTicketDetailOrderAcceptRecordDbto createEmptyInstance() {
		return new TradeConsumeCouponTicketDetailOrderAcceptRecordDbto();
	}

	/**
	 * Returns the fully qualified name of TradeConsumeCouponTicketDetailOrderAcceptRecordDao as
	 * the namespace.
	 */
	public String getNamespace() {
		return TradeConsumeCouponTicketDetailOrderAcceptRecordDao.class.getName();
	}
}
