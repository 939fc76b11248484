/*
 * Spring component for Weixin order pay refund rows on the mall's own site base DAO; its only
 * member returns the interface's full class name.
 */
package com.braletor.mall.dao.site.impl;

import com.braletor.mall.dao.impl.SiteDefaultBaseDaoImpl;
import com.braletor.mall.dao.site.TradeOrderPayWeixinRefundDao;
import com.braletor.mall.model.dbto.site.TradeOrderPayWeixinRefundDbto;

import org.springframework.stereotype.Component;

@Component
public class TradeOrderPayWeixinRefundDaoImpl extends SiteDefaultBaseDaoImpl<TradeOrderPayWeixinRefundDbto>
        implements TradeOrderPayWeixinRefundDao {
    @Override
    public String getNamespace() {
        return TradeOrderPayWeixinRefundDao.class.getName();
    }
}
