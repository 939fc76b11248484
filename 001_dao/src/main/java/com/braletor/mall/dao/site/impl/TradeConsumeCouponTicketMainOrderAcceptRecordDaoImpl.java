/*
 * Spring component for main-order accept records of coupon tickets, built on the framework's site
 * base DAO; it adds no queries of its own, only a blank-record factory and a namespace.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.framework.model.dao.style2.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeConsumeCouponTicketMainOrderAcceptRecordDao;
import com.braletor.mall.model.dbto.site.TradeConsumeCouponTicketMainOrderAcceptRecordDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeConsumeCouponTicketMainOrderAcceptRecordDaoImpl extends SiteDefaultBaseDaoImpl<TradeConsumeCouponTicketMainOrderAcceptRecordDbto> implements TradeConsumeCouponTicketMainOrderAcceptRecordDao {

    /**
     * Returns a new empty record on each call, so no instance is ever shared between callers.
     */
    @Override
    public TradeConsumeCouponTicketMainOrderAcceptRecordDbto createEmptyInstance() {
        return new TradeConsumeCouponTicketMainOrderAcceptRecordDbto();
    }

    public String getNamespace() {
        return TradeConsumeCouponTicketMainOrderAcceptRecordDao.class.getName();
    }

}
